/*
 * A debouncing click listener that forwards each accepted click, with its view, to
 * SettingsActivity.decUnplayed. It keeps the binding it was created with alongside the activity.
 */
package com.elrinix.app.podcast.ui.personalcenter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UnplayedClickListener extends DebouncingOnClickListener {
    final SettingsActivity_ViewBinding binding;
    final SettingsActivity activity;

    UnplayedClickListener(SettingsActivity_ViewBinding binding, SettingsActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.decUnplayed(view);
    }
}
