/*
 * Abstract base binding for a category header row. It holds the indicator and title views and a
 * bindable category that subclasses render after setCategory.
 */
package com.elrinix.app.podcast.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.elrinix.app.podcast.model.HomePageResult;

public abstract class CategoryHeaderBinding extends ViewDataBinding{
    @NonNull public final View indicatorView;
    @NonNull public final TextView titleView;

    protected CategoryHeaderBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , View indicatorView
        , TextView titleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicatorView = indicatorView;
        this.titleView = titleView;
    }

    /**
     * Subclasses read this field in executeBindings, so setCategory must assign it before
     * requesting a rebind.
     */
    @Bindable
    protected HomePageResult.Category category;

    public abstract void setCategory(@Nullable HomePageResult.Category category);

}
