/*
 * Holds a count together with a list of Podcast objects, built through a constructor that sets
 * both fields. Because the two are stored independently, total_count is not derived from the list.
 */
package com.elrinix.app.podcast.model.json;

import com.elrinix.app.podcast.model.Podcast;

import java.util.List;

public class FollowingPodcast {
    private int total_count;
    private List<Podcast> podcasts;

    /**
     * Both values are stored as given: nothing checks that total_count matches podcasts.size(),
     * and a null list is accepted.
     */
    public FollowingPodcast(int total_count, List<Podcast> podcasts) {
        this.total_count = total_count;
        this.podcasts = podcasts;
    }

    public List<Podcast> getPodcasts() {
        return podcasts;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setPodcasts(List<Podcast> podcasts) {
        this.podcasts = podcasts;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    /**
     * Prints the count and then the whole podcast list.
     */
    @Override
    public String toString() {
        return "FollowingPodcast{" +
                "total_count=" + total_count +
                ", podcasts=" + podcasts +
                '}';
    }
}
