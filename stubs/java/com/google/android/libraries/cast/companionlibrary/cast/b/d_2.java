// Stand-in for the Cast Companion Library's TransientNetworkDisconnectionException, called as cast.b.d_2 (not served).
package com.google.android.libraries.cast.companionlibrary.cast.b;

import java.io.IOException;

public class d_2 extends IOException {
    public d_2() {
        super("The connection to the cast device is suspended");
    }
}
