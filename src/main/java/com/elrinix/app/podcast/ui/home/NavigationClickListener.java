/*
 * Passes every click to the ChannelsActivity held by its ChannelsNavigationHelper, handing the
 * clicked view to onNavigationItemSelected.
 */
package com.elrinix.app.podcast.ui.home;

import android.view.View;

class NavigationClickListener implements View.OnClickListener {

        final ChannelsNavigationHelper navigation;

        NavigationClickListener(ChannelsNavigationHelper navigation) {
            this.navigation = navigation;
        }
        @Override
        public void onClick(View view) {
            navigation.activity.onNavigationItemSelected(view);
        }
    }
