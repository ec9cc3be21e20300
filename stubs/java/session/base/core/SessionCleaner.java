// Stand-in for the web session cleaner session.base.core.SessionCleaner (not served): ends the web session by removing the WebView cookies.
package session.base.core;

import android.content.Context;
import android.webkit.CookieManager;

public class SessionCleaner {
    public static void clear(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }
}
