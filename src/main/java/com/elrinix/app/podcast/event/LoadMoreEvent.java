/*
 * Event with no data; receivers act on its type alone.
 */
package com.elrinix.app.podcast.event;

public class LoadMoreEvent {

    public LoadMoreEvent() {
    }
}
