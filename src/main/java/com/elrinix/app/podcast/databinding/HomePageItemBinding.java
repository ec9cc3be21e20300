/*
 * Abstract base binding for a home page podcast row. It holds the follow button, logo, new-count
 * and title views and a bindable HomePageItem that subclasses render after setItem.
 */
package com.elrinix.app.podcast.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrinix.app.podcast.model.HomePageItem;

public abstract class HomePageItemBinding extends ViewDataBinding{
    @NonNull public final TextView followButton;
    @NonNull public final ImageView logoView;
    @NonNull public final TextView newCountView;
    @NonNull public final TextView titleView;

    protected HomePageItemBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView followButton
        , ImageView logoView
        , TextView newCountView
        , TextView titleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.followButton = followButton;
        this.logoView = logoView;
        this.newCountView = newCountView;
        this.titleView = titleView;
    }

    /**
     * Subclasses read this field in executeBindings, so setItem must assign it before requesting a
     * rebind.
     */
    @Bindable
    protected HomePageItem item;

    public abstract void setItem(@Nullable HomePageItem item);

}
