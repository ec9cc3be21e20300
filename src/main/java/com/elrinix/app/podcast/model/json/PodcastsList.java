/*
 * Gson fills podcasts from the reply's podcasts key; when the key is absent the getter returns
 * null, not an empty list.
 */
package com.elrinix.app.podcast.model.json;

import com.elrinix.app.podcast.model.Podcast;

import java.util.List;

/**
 * Reply of podcast/myCompanyPodcasts and company/categoryPodcasts.
 */
public class PodcastsList {
    private List<Podcast> podcasts;

    public List<Podcast> getPodcasts() {
        return podcasts;
    }
}
