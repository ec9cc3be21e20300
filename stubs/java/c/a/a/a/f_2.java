// Stand-in for the crash reporter's entry point, called as c.a.a.a.f_2 (not served): installs the kits it is given, once per process.
package c.a.a.a;

import android.content.Context;

import b.d.a.a_2;

public class f_2 {
    private static f_2 instance;

    // with
    public static synchronized f_2 a(Context context, a_2... kits) {
        if (instance == null) {
            instance = new f_2();
            for (a_2 kit : kits) {
                kit.install();
            }
        }
        return instance;
    }
}
