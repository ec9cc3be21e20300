package com.elrinix.app.podcast.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Shares a piece of text through the system chooser.
 */
public class ShareUtil {

    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, null));
    }
}
