// Stand-in for the Cast Companion Library's CastException, called as cast.b.a_2 (not served).
package com.google.android.libraries.cast.companionlibrary.cast.b;

public class a_2 extends Exception {
    public a_2(String message) {
        super(message);
    }
}
