/*
 * Event holding one int index, fixed when constructed.
 */
package com.elrinix.app.podcast.event;

public class IndexEvent {

    private int index;

    public IndexEvent(int index) {
        this.index = index;
    }

}
