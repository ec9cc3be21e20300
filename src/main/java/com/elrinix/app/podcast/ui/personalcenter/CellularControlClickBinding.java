/*
 * Routes debounced clicks on one view to SettingsActivity.lmCellularControl, passing the clicked
 * view unchanged.
 */
package com.elrinix.app.podcast.ui.personalcenter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CellularControlClickBinding extends DebouncingOnClickListener {
	final SettingsActivity_ViewBinding binding;
	final SettingsActivity activity;

	CellularControlClickBinding(SettingsActivity_ViewBinding viewBinding, SettingsActivity settingsActivity) {
		binding = viewBinding;
		activity = settingsActivity;
	}

	@Override
	public void doClick(View view) {
		activity.lmCellularControl(view);
	}
}
