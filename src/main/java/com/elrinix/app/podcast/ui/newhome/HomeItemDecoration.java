/*
 * Adds horizontal spacing to podcast cells in the three-column home grid according to each cell's
 * column, while header items of type 0 get no extra offset. For other items it walks back from the
 * item's adapter position to the nearest header and uses the distance to pick the column. The list
 * is read again from the view model on each step and must be loaded, or a NullPointerException is
 * thrown.
 */
package com.elrinix.app.podcast.ui.newhome;

import android.arch.lifecycle.LiveData;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elrinix.app.podcast.model.HomePageItem;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class HomeItemDecoration extends RecyclerView.ItemDecoration {

    final HomePageActivity activity;

    HomeItemDecoration(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        Intrinsics.checkParameterIsNotNull(outRect, "outRect");
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Intrinsics.checkParameterIsNotNull(state, "state");
        // The base call resets the rect to zero offsets, so only the fields set below end up
        // non-zero.
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
        Intrinsics.checkExpressionValueIsNotNull(viewHolder, "parent.getChildViewHolder(view)");
        // This position indexes the view model's list directly, so the adapter must show that list
        // in the same order.
        int pos = viewHolder.getAdapterPosition();
        HomePageVM vm = HomePageActivity.getViewModel(activity);
        LiveData<ArrayList<HomePageItem>> liveData = vm != null ? vm.getHomeItems() : null;
        ArrayList<HomePageItem> data = liveData != null ? liveData.getValue() : null;
        if (data != null) {
            if (data.get(pos).getType() == 0) {
                return;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
        // walk back to the nearest header to find the column of this item
        int headPos = pos;
        // The loop stops at a header; if no header comes before the item, headPos ends at -1 and
        // distance becomes pos + 1, so position 0 gives distance 1 and a right offset of 10.
        while (headPos >= 0) {
            HomePageVM vm2 = HomePageActivity.getViewModel(activity);
            LiveData<ArrayList<HomePageItem>> liveData2 = vm2 != null ? vm2.getHomeItems() : null;
            ArrayList<HomePageItem> data2 = liveData2 != null ? liveData2.getValue() : null;
            if (data2 != null) {
                if (data2.get(headPos).getType() == 0) {
                    break;
                }
                headPos--;
            }
            else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        // The header sits at distance 0, so the first item after it gives distance = 1. For
        // example, positions 1, 2, 3 after a header give remainder = 1, 2, 0: right 10, both 5,
        // left 10.
        int distance = pos - headPos;
        int remainder = distance % 3;
        switch (remainder) {
            case 0:
                outRect.left = 10;
                return;
            case 1:
                outRect.right = 10;
                return;
            case 2:
                outRect.left = 5;
                outRect.right = 5;
                return;
            default:
                return;
        }
    }
}
