/*
 * Shows either the home page list or an empty-state message as the item list changes. A non-empty
 * list is handed to the adapter, the view model is told the data changed, and the last refresh
 * time is set to now. A null or empty list hides the list and shows the empty hint, filled with
 * the no-podcasts text formatted with the user name.
 */
package com.elrinix.app.podcast.ui.newhome;

import android.arch.lifecycle.Observer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.databinding.HomePageBinding;
import com.elrinix.app.podcast.model.HomePageItem;
import com.elrinix.app.podcast.utils.SharedPrefs;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;

final class HomeListObserver implements Observer<ArrayList<HomePageItem>> {

    final HomePageActivity activity;

    HomeListObserver(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(@Nullable ArrayList<HomePageItem> it) {
        Logger.i("data is changed!");
        if (it != null && it.size() > 0) {
            HomePageActivity.getBinding(activity).categoryList.setVisibility(View.VISIBLE);
            HomePageActivity.getBinding(activity).emptyHint.setVisibility(View.GONE);
            HomePageAdapter adapter = HomePageActivity.getAdapter(activity);
            if (adapter != null) {
                adapter.setItems(it);
            }
             HomePageVM vm = HomePageActivity.getViewModel(activity);
            if (vm != null) {
                vm.onDataChanged();
            }
            // The refresh time is recorded only for non-empty data, so an empty result does not
            // count as a refresh.
            HomePageActivity.setLastRefreshTime(activity, System.currentTimeMillis());
        } else {
            HomePageBinding binding = HomePageActivity.getBinding(activity);
            if (binding != null) {
                ViewGroup viewGroup = binding.categoryList;
                if (viewGroup != null) {
                    viewGroup.setVisibility(View.GONE);
                }
            }
            HomePageBinding binding2 = HomePageActivity.getBinding(activity);
            if (binding2 != null) {
                TextView textView = binding2.emptyHint;
                if (textView != null) {
                    textView.setVisibility(View.VISIBLE);
                }
            }
            HomePageBinding binding3 = HomePageActivity.getBinding(activity);
            if (binding3 != null) {
                TextView textView2 = binding3.emptyHint;
                if (textView2 != null) {
                    // The resource string serves as a format pattern, with the user name as its
                    // only argument.
                    String string = activity.getString(R.string.no_podcasts_available);
                    String format = String.format(string, SharedPrefs.getUserName());
                    Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
                    textView2.setText(format);
                }
            }
        }
    }

}
