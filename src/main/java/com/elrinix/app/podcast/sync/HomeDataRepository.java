/*
 * Supplies home-page and category data. getHomePage prefers a cached JSON copy in AppPrefs and
 * fetches from the server only when there is none or it has timed out. Fresh results get follow
 * marks from the user's following list and their podcasts are saved to the database, while cached
 * results have their podcasts swapped for database rows. The two category loaders return Rx
 * subscriptions that deliver to an HttpCallback on the main thread: one reads the database, and
 * the other fetches, stores and then delivers company categories.
 */
package com.elrinix.app.podcast.sync;

import android.content.Context;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.DbException;
import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.db.PodcastDbManager;
import com.elrinix.app.podcast.http.HttpCallback;
import com.elrinix.app.podcast.http.RetrofitClient;
import com.elrinix.app.podcast.model.Category;
import com.elrinix.app.podcast.model.HomePageResult;
import com.elrinix.app.podcast.model.Podcast;
import com.elrinix.app.podcast.model.PodcastId;
import com.elrinix.app.podcast.model.PodcastIdListResult;
import com.elrinix.app.podcast.utils.AppPrefs;
import com.elrinix.app.podcast.utils.RxSchedulers;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class HomeDataRepository extends BaseSyncService {

    /**
     * Sets is_follow to 1 on every podcast matching followedId in any category, since one podcast
     * may appear in several, and returns whether any matched. A null category list gives false.
     */
    private boolean markFollowedPodcasts(List<HomePageResult.Category> categoryList, String followedId) {
        boolean followed = false;
        if (categoryList != null) {
            for (HomePageResult.Category c : categoryList) {
                Logger.i("categories = %s", c);
                List<Podcast> podcasts = c.getPodcasts();
                Logger.i("podcasts size = %d", podcasts.size());
                for (Podcast p : podcasts) {
                    if (p.getId().equals(followedId)) {
                        p.setIs_follow(1);
                        followed = true;
                    }
                }
            }
        }
        return followed;
    }

    /**
     * The server call uses execute and blocks, so this must run off the main thread. It returns
     * null when there is no usable cache and the fetch yields nothing.
     */
    public HomePageResult getHomePage(Context ctxt) {
        HomePageResult result = null;
        try {
            String json = AppPrefs.getInstance(ctxt).getString("home_page_result_key");
            if (json != null) {
                Logger.i("json string = %s", json);
                // Any read or parse failure leaves result null, which forces a server fetch.
                result = new Gson().fromJson(json, new HomePageResultType(this).getType());
            }
        } catch (Exception e) {
            Logger.e("read home data from cache failed:%s", e);
        }
        Response<HomePageResult> response = null;
        boolean fromServer = false;
        if (result == null || result.isTimeout()) {
            Logger.i("homePage result = %s", result);
            try {
                Logger.i("home page result is timeout!");
                String companyCode = ctxt.getString(R.string.email_login_code);
                // Only IOException is caught around this call; other runtime exceptions reach the
                // caller.
                response = RetrofitClient.getApi().reqHomepageObject(true, companyCode).execute();
                // An error status has no body, and the cached result stays.
                if (response != null && response.body() != null) {
                    result = response.body();
                    if (result != null && result.getError() == null) {
                        // The JSON is cached before follow marks are applied, so the stored copy
                        // keeps the server's is_follow values. A later cache read takes follow
                        // state from the database rows instead.
                        AppPrefs.getInstance(ctxt).putString("home_page_result_key",
                                new Gson().toJson(result));
                        PodcastRepository podcastRepository = new PodcastRepository();
                        PodcastIdListResult podcastIdListResult = podcastRepository.getFollowingIds();
                        Logger.i("following result = %s", podcastIdListResult);
                        Logger.i("following size = %d", podcastIdListResult == null || podcastIdListResult.getPodcasts() == null ? 0 : podcastIdListResult.getPodcasts().size());
                        if (podcastIdListResult != null && podcastIdListResult.getError() == null) {
                            List<PodcastId> podcastIdList = podcastIdListResult.getPodcasts();
                            if (podcastIdList != null) {
                                for (PodcastId id : podcastIdList) {
                                    boolean isFollowed = markFollowedPodcasts(result.getCategories(), id.getId());
                                    // hasNewFollowing becomes true once a podcast that is followed
                                    // on the server and shown on the home page is not yet followed
                                    // locally. After that the database check is skipped, but
                                    // marking goes on. For example, with following ids a and b,
                                    // and a shown but unfollowed locally, it turns true on a.
                                    if (!result.isHasNewFollowing() && isFollowed) {
                                        if (!PodcastDbManager.getInstance().isPodcastFollowed(id.getId())) {
                                            result.setHasNewFollowing(true);
                                            Logger.i("find one new following podcast");
                                        }
                                    }
                                }
                            }
                            // Home podcasts are saved only when the following list loaded without
                            // error.
                            if (result.getCategories() != null)
                            for (HomePageResult.Category c : result.getCategories()) { // all the podcasts in Home page
                                for (Podcast p : c.getPodcasts()) {
                                    PodcastDbManager.getInstance().savePodcastSafely(p);
                                }
                            }
                        }
                    }
                    // Set whenever a response body arrives, even one carrying an error. The
                    // fresh result is then returned without the database merge below.
                    fromServer = true;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Cache path. It is also taken when the fetch threw IOException or returned no body, in
        // which case the timed-out cached result is still returned.
        if (result != null && !fromServer) {
            Logger.i("read categories from cache: read podcast info from db");
            if (result.getCategories() != null)
            for (HomePageResult.Category c : result.getCategories()) { // all the podcasts in Home page
                List<Podcast> podcasts = c.getPodcasts();
                if (podcasts != null) {
                    for (int j = 0; j < podcasts.size(); j++) {
                        Podcast pc = null;
                        try {
                            // Stored rows win over cached ones: a cached podcast p1 is replaced by
                            // the database p1 with its is_follow value. Podcasts missing from the
                            // database, or failing to load, keep the cached entry.
                            pc = PodcastDbManager.getInstance().getPodcast(podcasts.get(j).getId());
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        if (pc != null) {
                            Logger.i("podcast followed: %d", pc.getIs_follow());
                            podcasts.set(j, pc);
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * No subscribeOn is set, so the database read in map runs on the subscribing thread; only the
     * callbacks move to the main thread.
     */
    public Subscription loadCategories(final HttpCallback<List<Category>> httpCallback) {
        return Observable.just("")
                .map(new CategoriesFromDbFunc(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CategoriesSuccessAction(this, httpCallback),
                        new CategoriesErrorAction(this, httpCallback));
    }

    /**
     * CategoryResultSaveAction runs in doOnNext before observeOn, so the categories are stored
     * before the callback sees the result.
     */
    public Subscription loadCompanyCategories(final HttpCallback<List<Category>> httpCallback) {
        return RetrofitClient.getApi().companyCategories()
                .doOnNext(new CategoryResultSaveAction(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CategoryResultAction(this, httpCallback),
                        new CompanyCategoriesErrorAction(this, httpCallback));
    }
}
