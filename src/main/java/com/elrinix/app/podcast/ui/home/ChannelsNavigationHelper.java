/*
 * Gives ChannelsActivity one shared NavigationClickListener for its navigation items. It is
 * created once per helper and returned by every getClickListener call, and it passes each click
 * back to this helper's activity.
 */
package com.elrinix.app.podcast.ui.home;

import android.view.View;

public class ChannelsNavigationHelper {

    ChannelsActivity activity;

    public ChannelsNavigationHelper(ChannelsActivity activity) {
        this.activity = activity;
    }

    private View.OnClickListener clickListener = new NavigationClickListener(this);

    public View.OnClickListener getClickListener() {
        return clickListener;
    }


}
