/*
 * Event carrying one int value, read back through getValue.
 */
package com.elrinix.app.podcast.event;

public class IntEvent {

    private int value;

    public IntEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
