/*
 * Runs the pdf path of the app under Robolectric. The nested shadow replaces the platform pdf
 * engine and reads just enough of the file to report how many pages there are and how big each one
 * is. The test opens a pdf episode from a podcast list and checks that the reader shows one page
 * whose bitmap keeps that page's proportions. The shadow's create must run before any of its
 * getters, because they only read the list it fills.
 */
package com.elrinix.app.podcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.ParcelFileDescriptor;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.ui.pdf.PdfReaderActivity;

import org.junit.Test;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PodcastPdfTest extends AppHost {

    /**
     * The device's pdf engine, which Robolectric lacks (robolectric.properties names it): reads the
     * page count and each page's MediaBox from the file; drawing leaves the bitmap as it is.
     */
    @Implements(className = "android.graphics.pdf.PdfProcessor", isInAndroidSdk = false, minSdk = 35)
    public static class PdfEngine {
        /**
         * Holds one {width, height} pair per page object, in file order, filled by create. The
         * getters index it directly, so an index past the end throws IndexOutOfBoundsException.
         */
        private final List<int[]> pages = new ArrayList<>();

        @Implementation
        protected void create(ParcelFileDescriptor input, android.graphics.pdf.LoadParams params) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            FileInputStream in = new FileInputStream(input.getFileDescriptor());
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) bytes.write(buffer, 0, n);
            // ISO-8859-1 maps every byte to exactly one char, so binary streams decode without
            // error and the regex sees the raw bytes.
            String pdf = bytes.toString(StandardCharsets.ISO_8859_1.name());
            if (!pdf.startsWith("%PDF-")) throw new IOException("file not in PDF format or corrupted");
            // The \b after /Page keeps /Type /Pages, the page tree node, from matching. The lazy
            // [^>]*? needs /MediaBox to come before any '>'. Only boxes made of four whole numbers
            // match.
            Matcher page = Pattern.compile("/Type\\s*/Page\\b[^>]*?/MediaBox\\s*\\[\\s*(\\d+)\\s+(\\d+)\\s+(\\d+)\\s+(\\d+)").matcher(pdf);
            while (page.find()) {
                // Width is the upper-right x minus the lower-left x, and height is the same in y,
                // so a box [0 0 595 842] gives {595, 842}.
                pages.add(new int[]{Integer.parseInt(page.group(3)) - Integer.parseInt(page.group(1)),
                        Integer.parseInt(page.group(4)) - Integer.parseInt(page.group(2))});
            }
        }

        @Implementation
        protected int getNumPages() {
            return pages.size();
        }

        @Implementation
        protected int getPageWidth(int index) {
            return pages.get(index)[0];
        }

        @Implementation
        protected int getPageHeight(int index) {
            return pages.get(index)[1];
        }

        /**
         * Draws nothing, so the reader's bitmap keeps whatever pixels it had and only its size
         * tells the test anything.
         */
        @Implementation
        protected void renderPage(int index, Bitmap bitmap, Rect clip, Matrix transform, android.graphics.pdf.RenderParams params, boolean forPrinting) {
        }

        @Implementation
        protected void retainPage(int index) {
        }

        @Implementation
        protected void releasePage(int index) {
        }

        @Implementation
        protected void ensurePdfDestroyed() {
        }
    }

    @Test
    public void aPdfEpisodeOpensFromThePodcastListAndShowsItsPage() {
        DownloadTest.onWifi();
        signIn();
        Activity podcast = PodcastScreenTest.openPodcast("Product Guides");
        RecyclerView episodes = podcast.findViewById(R.id.rv_episodes);
        // Product Guides lists old to new, the server's default order: the first row is a pdf.
        PodcastScreenTest.row(episodes, 0).performClick();
        idle();
        Activity reader = follow("the pdf reader");
        assertTrue(reader instanceof PdfReaderActivity);
        assertTrue(screen(reader).contains("Expense tool quick guide"));
        LinearLayout pages = reader.findViewById(R.id.pdf_view);
        // Polled because the page may not be added yet when the reader first appears.
        waitFor("the page", () -> pages.getChildCount() > 0);
        // The reader adds one child per page the engine reports.
        assertEquals(1, pages.getChildCount());
        assertEquals(View.GONE, reader.findViewById(R.id.pb_loading).getVisibility());
        // Each page is an ImageView holding a BitmapDrawable; the casts fail otherwise. The
        // expected ratio is 842 / 595 ≈ 1.415, with ±0.01 allowed for the scaled height being
        // rounded to whole pixels.
        Bitmap page = ((BitmapDrawable) ((ImageView) pages.getChildAt(0)).getDrawable()).getBitmap();
        // A4 portrait (595 x 842 points) drawn as wide as the screen.
        assertEquals(842.0 / 595, (double) page.getHeight() / page.getWidth(), 0.01);
    }
}
