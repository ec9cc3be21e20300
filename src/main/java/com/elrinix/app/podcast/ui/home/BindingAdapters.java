/*
 * Data-binding adapters for home layouts: "iv_src" loads an image URL into an ImageView through
 * ImageLoader, and "date_time" shows a time value in a TextView, formatted by AppUtil.formatDate.
 */
package com.elrinix.app.podcast.ui.home;

import android.databinding.BindingAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrinix.app.podcast.utils.AppUtil;
import com.elrinix.app.podcast.utils.ImageLoader;

public class BindingAdapters {

    @BindingAdapter("iv_src")
    public static void bindImageSrc(ImageView iv, String url) {
        ImageLoader.loadImage(iv.getContext(), url, iv);
    }

    @BindingAdapter("date_time")
    public static void bindDateTime(TextView datetimeText, Long time) {
        String text = String.format("Last Update: %s", AppUtil.formatDate(time));
        datetimeText.setText(text);
    }
}
