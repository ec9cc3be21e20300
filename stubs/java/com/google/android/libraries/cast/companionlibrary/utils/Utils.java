// Stand-in for the Cast Companion Library's Utils (not served), its toast helper: shows a short toast of a string resource.
package com.google.android.libraries.cast.companionlibrary.utils;

import android.content.Context;
import android.widget.Toast;

public class Utils {
    public static void showToast(Context context, int resourceId) {
        Toast.makeText(context, resourceId, Toast.LENGTH_SHORT).show();
    }
}
