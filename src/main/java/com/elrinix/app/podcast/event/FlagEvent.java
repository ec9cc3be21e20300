/*
 * Event holding one enabled flag, fixed when constructed.
 */
package com.elrinix.app.podcast.event;

public class FlagEvent {

    private boolean enabled;

    public FlagEvent(boolean enabled) {
        this.enabled = enabled;
    }

}
