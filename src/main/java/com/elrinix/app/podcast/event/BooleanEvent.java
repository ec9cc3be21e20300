/*
 * Immutable event carrying one boolean, fixed when constructed and read through getValue.
 */
package com.elrinix.app.podcast.event;

public class BooleanEvent {

    private boolean value;

    public BooleanEvent(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }

}
