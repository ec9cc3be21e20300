// Stand-in for the launcher badge library, called as e.a.a.c_2 (not served): keeps the badge count in SharedPreferences "shortcut_badger", key "badge_count".
package e.a.a;

import android.content.Context;

public class c_2 {
    // applyCount
    public static boolean a(Context context, int count) {
        return context.getSharedPreferences("shortcut_badger", Context.MODE_PRIVATE).edit()
                .putInt("badge_count", count).commit();
    }

    // removeCount
    public static boolean a(Context context) {
        return a(context, 0);
    }
}
