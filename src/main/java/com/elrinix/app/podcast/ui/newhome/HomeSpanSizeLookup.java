/*
 * Gives each grid position a column span based on the item type in the view model's current list,
 * matching the three-column spacing used by the home item decoration. The list is read on each
 * call and must be loaded, or a NullPointerException is thrown.
 */
package com.elrinix.app.podcast.ui.newhome;

import android.arch.lifecycle.LiveData;
import android.support.v7.widget.GridLayoutManager;

import com.elrinix.app.podcast.model.HomePageItem;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class HomeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final HomePageActivity activity;

    HomeSpanSizeLookup(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        HomePageVM vm = HomePageActivity.getViewModel(activity);
        LiveData<ArrayList<HomePageItem>> liveData = vm != null ? vm.getHomeItems() : null;
        ArrayList<HomePageItem> data = liveData != null ? liveData.getValue() : null;
        if (data != null) {
            // header items take the whole row of three columns
            return data.get(position).getType() == 0 ? 3 : 1;
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

}
