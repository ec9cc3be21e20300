// Stand-in for the Cast Companion Library's TransientNetworkDisconnectionException, (not served).
package com.google.android.libraries.cast.companionlibrary.cast.exceptions;

import java.io.IOException;

public class TransientNetworkDisconnectionException extends IOException {
    public TransientNetworkDisconnectionException() {
        super("The connection to the cast device is suspended");
    }
}
