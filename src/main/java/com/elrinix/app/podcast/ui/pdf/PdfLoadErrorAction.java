package com.elrinix.app.podcast.ui.pdf;

import android.view.View;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.utils.AppUtil;
import com.orhanobut.logger.Logger;

import rx.functions.Action1;

/**
 * Hides the spinner and tells the user the document could not be loaded.
 */
class PdfLoadErrorAction implements Action1<Throwable> {
    final PdfReaderActivity activity;

    PdfLoadErrorAction(PdfReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        Logger.e("pdf load error: %s", throwable);
        // Runs on the main thread because of the observeOn in PdfReaderActivity, so touching the
        // view here is allowed.
        activity.pbLoading.setVisibility(View.GONE);
        AppUtil.showToast(R.string.loading_failed, activity);
    }
}
