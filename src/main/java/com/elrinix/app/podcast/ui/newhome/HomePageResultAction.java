/*
 * Turns a fetched home page result into the flat list the grid shows, clearing the loading flag
 * first. When the result has no error, it is stored, and each category becomes a header item of
 * type 0 followed by one type 1 item per podcast; otherwise the error is published. For example,
 * two categories with three and two podcasts give seven items: header, three podcasts, header, two
 * podcasts.
 */
package com.elrinix.app.podcast.ui.newhome;

import android.arch.lifecycle.MutableLiveData;

import com.orhanobut.logger.Logger;
import com.elrinix.app.podcast.model.HomePageItem;
import com.elrinix.app.podcast.model.HomePageResult;
import com.elrinix.app.podcast.model.Podcast;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

final class HomePageResultAction implements Action1<HomePageResult> {

    final HomePageVM viewModel;

    HomePageResultAction(HomePageVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void call(HomePageResult it) {
        this.viewModel.getLoading().setValue(false);
        if ((it != null ? it.getError() : null) == null) {
            HomePageVM.getHomeResult(this.viewModel).setValue(it);
            Logger.i("home page result = %s", it);
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            List<HomePageResult.Category> list = it.getCategories();
            Logger.i("categories size = %d", list.size());
            ArrayList<HomePageItem> homeItems = new ArrayList<>();
            for (HomePageResult.Category cate : list) {
                Logger.i("categories = %s", cate);
                HomePageItem item = new HomePageItem(0, null, cate);
                homeItems.add(item);
                Intrinsics.checkExpressionValueIsNotNull(cate, "cate");
                List<Podcast> podcasts = cate.getPodcasts();
                Logger.i("podcasts size = %d", podcasts.size());
                for (Podcast podcast : podcasts) {
                    homeItems.add(new HomePageItem(1, podcast, null));
                }
            }
            // The items are published in one setValue after the whole list is built, so observers
            // never see a partial list.
            MutableLiveData<ArrayList<HomePageItem>> livePodcasts = this.viewModel.getHomeItems();
            if (livePodcasts != null) {
                livePodcasts.setValue(homeItems);
            }
            Logger.i("item size = %d", homeItems.size());
            return;
        }
        // Reached only when the result carries an error, so the error text is published and the
        // item list keeps its previous value.
        this.viewModel.getError().setValue(it.getError());
    }

}
