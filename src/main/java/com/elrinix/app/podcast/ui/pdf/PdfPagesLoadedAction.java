/*
 * Success handler of the pdf load, run on the main thread by the subscription in
 * PdfReaderActivity, which hands the page bitmaps to showPages.
 */
package com.elrinix.app.podcast.ui.pdf;

import android.graphics.Bitmap;

import java.util.List;

import rx.functions.Action1;

class PdfPagesLoadedAction implements Action1<List<Bitmap>> {
    final PdfReaderActivity activity;

    PdfPagesLoadedAction(PdfReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(List<Bitmap> pages) {
        activity.showPages(pages);
    }
}
