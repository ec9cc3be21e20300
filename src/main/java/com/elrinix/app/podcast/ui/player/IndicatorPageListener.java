/*
 * Swaps the two page indicator dots on AudioPlayerActivity as the pager settles on a page, so the
 * pressed image marks the visible page. It writes the activity's ivIndi1 and ivIndi2 fields
 * directly, so both must be set before the pager reports a selection.
 */
package com.elrinix.app.podcast.ui.player;

import android.support.v4.view.ViewPager;

import com.elrinix.app.lenovo.R;

class IndicatorPageListener implements ViewPager.OnPageChangeListener{
    final AudioPlayerActivity activity;
    IndicatorPageListener(AudioPlayerActivity activity){
        this.activity=activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only pages 0 and 1 are handled; any other position leaves both dots as they were.
        if(position==0){
            activity.ivIndi1.setImageResource(R.mipmap.indicator_point_pressed);
            activity.ivIndi2.setImageResource(R.mipmap.indicator_point_normal);
        }else if(1==position){
            activity.ivIndi1.setImageResource(R.mipmap.indicator_point_normal);
            activity.ivIndi2.setImageResource(R.mipmap.indicator_point_pressed);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
