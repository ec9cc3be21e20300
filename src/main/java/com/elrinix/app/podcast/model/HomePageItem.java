package com.elrinix.app.podcast.model;

import com.elrinix.app.podcast.App;
import com.elrinix.app.podcast.utils.SharedPrefs;

/**
 * One cell of a podcast grid: type 0 is a category header, type 1 a podcast tile.
 */
public class HomePageItem {
    private int type;
    private Podcast podcast;
    private HomePageResult.Category category;

    public HomePageItem(int type, Podcast podcast, HomePageResult.Category category) {
        this.type = type;
        this.podcast = podcast;
        this.category = category;
    }

    public int getType() {
        return type;
    }

    public Podcast getPodcast() {
        return podcast;
    }

    public HomePageResult.Category getCategory() {
        return category;
    }

    /**
     * The podcast's stored new-episode count (see EpisodeRepository.increaseNewEpisodeCount); -1
     * when none is stored, 0 for a header.
     */
    public int getNewCount() {
        // A category header has no podcast, so it reports 0 without reading preferences.
        if (podcast == null) {
            return 0;
        }
        // For example, podcast id "42" reads the key count_new_episode_of_42.
        return SharedPrefs.getIntPrefOrDefault(App.appContext,
                String.format("count_new_episode_of_%s", podcast.getId()));
    }
}
