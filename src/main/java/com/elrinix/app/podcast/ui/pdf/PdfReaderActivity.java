/*
 * The activity takes the Episode from its intent, shows the spinner, and starts an Rx chain:
 * PdfPagesLoader renders the pages on an io thread, then PdfPagesLoadedAction or
 * PdfLoadErrorAction runs on the main thread. Either one hides the spinner, and success adds the
 * page images.
 */
package com.elrinix.app.podcast.ui.pdf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.base.BaseActivity;
import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.widget.TitleBar;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shows a pdf episode: the downloaded file, or else the file at its media URL, drawn page by page
 * below the title bar.
 */
public class PdfReaderActivity extends BaseActivity implements TitleBar.TitleClickListener {

    /**
     * Package-visible so the loader and the two result actions in this package can reach the views
     * and context.
     */
    Episode episode;
    LinearLayout pagesView;
    ProgressBar pbLoading;

    public static void start(Context context, Episode episode) {
        Intent intent = new Intent(context, PdfReaderActivity.class);
        // The key "episode" must match the one onCreate reads back with getSerializableExtra.
        intent.putExtra("episode", episode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContentLayout(R.layout.activity_pdf_reader);
        pagesView = (LinearLayout) findViewById(R.id.pdf_view);
        pbLoading = (ProgressBar) findViewById(R.id.pb_loading);
        episode = (Episode) getIntent().getSerializableExtra("episode");
        getTitleBar().setDisplay(5);
        getTitleBar().init(R.drawable.back_btn_bg, 0, 0);
        getTitleBar().setTitle(episode.getTitle());
        getTitleBar().setListener(this);

        // Stays visible until showPages or PdfLoadErrorAction hides it.
        pbLoading.setVisibility(View.VISIBLE);
        // The result is observed on the main thread because both handlers change views.
        addSubscription(Observable.just(episode).map(new PdfPagesLoader(this)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new PdfPagesLoadedAction(this), new PdfLoadErrorAction(this)));
    }

    /**
     * Adds one image per page.
     */
    void showPages(List<Bitmap> pages) {
        // Each page gets full width and wrap-content height, and with adjustViewBounds each
        // image's height follows its bitmap's aspect ratio.
        pbLoading.setVisibility(View.GONE);
        for (Bitmap page : pages) {
            ImageView imageView = new ImageView(this);
            imageView.setAdjustViewBounds(true);
            imageView.setImageBitmap(page);
            pagesView.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void onLeftBtnClick(View v) {
        finish();
        playSlideOutTransition();
    }

    @Override
    public void onRightBtnClick(View v) {
    }
}
