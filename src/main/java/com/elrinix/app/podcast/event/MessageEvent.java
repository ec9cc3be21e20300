package com.elrinix.app.podcast.event;

/**
 * Carries one text message; the message may be null.
 */
public class MessageEvent {
    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
