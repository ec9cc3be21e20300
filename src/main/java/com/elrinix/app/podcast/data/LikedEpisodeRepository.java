package com.elrinix.app.podcast.data;

import com.elrinix.app.podcast.model.Episode;

import java.util.List;

/**
 * The liked-episode part of the episode store, as the favourites screen sees it; implemented by
 * sync.EpisodeRepository.
 */
public interface LikedEpisodeRepository {

    List<Episode> getLikedEpisodes();

    /**
     * The episode is named by its id alone; no podcast id is passed.
     */
    void unlikeEpisode(String episodeId);
}
