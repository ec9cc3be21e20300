/*
 * Final event wrapping one podcast. The NotNull marking serves static checkers and adds no runtime
 * check, and the class has no getter.
 */
package com.elrinix.app.podcast.event;

import com.elrinix.app.podcast.model.Podcast;

import org.jetbrains.annotations.NotNull;

public final class PodcastEvent {
    @NotNull
    private Podcast podcast;

    public PodcastEvent(@NotNull Podcast podcast) {
        this.podcast = podcast;
    }
}
