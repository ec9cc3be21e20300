/*
 * PdfReaderActivity runs this as a map step on the io scheduler, so the blocking download and
 * rendering stay off the main thread. Any IOException is wrapped in a RuntimeException, which the
 * subscription delivers to PdfLoadErrorAction.
 */
package com.elrinix.app.podcast.ui.pdf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.elrinix.app.podcast.http.RetrofitClient;
import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.player.PlayerLauncher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Response;
import rx.functions.Func1;

/**
 * Off the main thread: finds the episode's pdf (the downloaded file, or else a copy of its media
 * URL in the cache folder) and draws each page to a bitmap as wide as the screen.
 */
class PdfPagesLoader implements Func1<Episode, List<Bitmap>> {
    final PdfReaderActivity activity;

    PdfPagesLoader(PdfReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public List<Bitmap> call(Episode episode) {
        try {
            // The same string is tried as a local file path first and, when no file exists there,
            // passed to downloadEpisode as the address to fetch.
            String path = PlayerLauncher.getEpisodePath(episode, activity);
            File file = new File(path);
            if (!file.exists()) {
                // The cache name depends only on the episode id, so fetching the same episode
                // again overwrites its earlier copy.
                file = new File(activity.getCacheDir(), "pdf_" + episode.getId() + ".pdf");
                // execute() blocks until the response arrives, which is allowed here because this
                // runs on an io thread.
                Response<ResponseBody> response = RetrofitClient.getApi().downloadEpisode(path).execute();
                // A failed status or an empty body ends the load with an IOException carrying the
                // HTTP code, for example "HTTP 404".
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code());
                }
                InputStream in = response.body().byteStream();
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                    in.close();
                }
            }
            List<Bitmap> pages = new ArrayList<>();
            // PdfRenderer owns the read-only descriptor and closes it when the renderer is closed
            // in the finally block.
            PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
            try {
                int width = activity.getResources().getDisplayMetrics().widthPixels;
                for (int i = 0; i < renderer.getPageCount(); i++) {
                    PdfRenderer.Page page = renderer.openPage(i);
                    // Keeps the page's aspect ratio at screen width; for a 1080 px screen and a
                    // 612 by 792 page, the height is 1080 * 792 / 612 = 1397 after integer
                    // division. Both max calls keep a zero page width from dividing by zero and
                    // the bitmap height at least 1.
                    Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth())), Bitmap.Config.ARGB_8888);
                    // The renderer only draws page content, so the bitmap is filled with white
                    // first to keep the areas the page leaves transparent white.
                    bitmap.eraseColor(Color.WHITE);
                    // With no clip and no transform, the page is scaled to fill the whole bitmap.
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    // PdfRenderer allows only one open page at a time, so each page must be closed
                    // before the next openPage.
                    page.close();
                    pages.add(bitmap);
                }
            } finally {
                renderer.close();
            }
            return pages;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
