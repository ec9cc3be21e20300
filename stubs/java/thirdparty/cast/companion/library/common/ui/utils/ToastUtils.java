// Stand-in for the Cast Companion Library's toast helper (not served): shows a short toast of a string resource.
package thirdparty.cast.companion.library.common.ui.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void showToast(Context context, int resourceId) {
        Toast.makeText(context, resourceId, Toast.LENGTH_SHORT).show();
    }
}
