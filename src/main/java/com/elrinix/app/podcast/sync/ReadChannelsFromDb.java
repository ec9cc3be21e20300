/*
 * Builds the podcast list for a category from local tables, as the map step of
 * loadPodcastsByCategory; the incoming string is ignored. A null cateId returns every podcast
 * ordered by sorted_order ascending. Otherwise the category's map rows, ordered by sortby, give
 * both the podcast ids to load and the order in which to return them.
 */
package com.elrinix.app.podcast.sync;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.elrinix.app.podcast.App;
import com.elrinix.app.podcast.model.CategoryPodcastMap;
import com.elrinix.app.podcast.model.Podcast;

import com.orhanobut.logger.Logger;

import rx.functions.Func1;

import java.util.ArrayList;
import java.util.List;

final class ReadChannelsFromDb implements Func1<String, List<Podcast>> {
    final String cateId;

    ReadChannelsFromDb(String cateId) {
        this.cateId = cateId;
    }

    @Override
    public List<Podcast> call(String text) {
        Logger.i("read all channel from db:cateId = %s", cateId);
        List<Podcast> list = null;
        try {
            if (cateId == null) {
                list = App.getDatabase().findAll(Selector.from(Podcast.class).orderBy("sorted_order", false));
            } else {
                List<CategoryPodcastMap> companyCategoryPodcasts = App.getDatabase().findAll(Selector.from(CategoryPodcastMap.class).where("company_cate_id", "=", cateId).orderBy("sortby", false));
                Logger.i("maps size = %d", companyCategoryPodcasts == null ? 0 : companyCategoryPodcasts.size());
                if (companyCategoryPodcasts != null && companyCategoryPodcasts.size() > 0) {
                    String[] ids = new String[companyCategoryPodcasts.size()];
                    int i = 0;
                    for (CategoryPodcastMap map : companyCategoryPodcasts) {
                        ids[i] = map.getPodcastId();
                        i += 1;
                    }
                    // A single IN query loads all mapped podcasts, but SQL does not promise an
                    // order for it, so the results are re-sorted below.
                    List<Podcast> companyPodcasts = App.getDatabase().findAll(Selector.from(Podcast.class).where("id", "IN", ids));
                    if (!(companyPodcasts == null || companyPodcasts.size() <= 0 || companyCategoryPodcasts == null || companyCategoryPodcasts.size() <= 0)) {
                        list = new ArrayList<>();
                        // keep the order of the category map
                        for (i = 0; i < companyCategoryPodcasts.size(); i += 1) {
                            // This nested scan keeps the map order and skips map rows whose
                            // podcast is not stored. For example, map rows [B, A, C] with only A
                            // and B stored give [B, A].
                            for (Podcast companyPodcast : companyPodcasts) {
                                if (companyPodcast.getId().equals(companyCategoryPodcasts.get(i).getPodcastId())) {
                                    list.add(companyPodcast);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            Logger.i("list size = %d", list == null ? 0 : list.size());
        } catch (DbException e) {
            Logger.i("get channels failed");
            e.printStackTrace();
        }
        // Returns null when no map rows or podcasts match or the query fails, and map emits that
        // null as the value.
        return list;
    }
}
