// Stand-in for the Cast Companion Library's NoConnectionException, called as cast.b.b_2 (not served): no cast device is connected.
package com.google.android.libraries.cast.companionlibrary.cast.b;

import java.io.IOException;

public class b_2 extends IOException {
    public b_2() {
        super("No cast device is connected");
    }
}
