// Stand-in for xUtils' DbUtils ORM (not served): only the download state enum is used.
package com.lidroid.xutils.http;

/**
 * Holds only State; xUtils' HttpHandler also runs and cancels requests.
 */
public class HttpHandler {

    public enum State {
        NULL(-1), WAITING(0), STARTED(1), LOADING(2), FAILURE(3), CANCELLED(4), SUCCESS(5);

        private final int value;

        State(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /** An unknown value gives NULL. */
        public static State valueOf(int value) {
            for (State state : values()) {
                if (state.value == value) {
                    return state;
                }
            }
            return NULL;
        }
    }
}
