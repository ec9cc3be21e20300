/*
 * Shows a list of sleep timer choices, pairing each entry of the sleep_timer string array with a
 * minute value. The entry whose value equals AudioPlayerService.playState is marked with a check
 * icon. Rows are maps that a SimpleAdapter copies into each row's text and image view. Taps go to
 * SleepTimerItemClickListener, and selectItem moves the check to one row and refreshes the
 * adapter. onCreate must inflate and bind before initList, because ButterKnife.bind is what fills
 * lvTime.
 */
package com.elrinix.app.podcast.ui.player;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.base.BaseActivity;
import com.elrinix.app.podcast.player.AudioPlayerService;
import com.elrinix.app.podcast.utils.ActivityUtils;
import com.elrinix.app.podcast.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SleepAlarmActivity extends BaseActivity implements TitleBar.TitleClickListener {
    @BindView(R.id.rv_time_list)
    ListView lvTime;
    /**
     * Each map is one row, with keys name, value and checked. The adapter and selectItem both work
     * on this list in place.
     */
    List<Map<String, Object>> items = new ArrayList<>();
    private SimpleAdapter adapter;
    /**
     * Minute values matched by index to the sleep_timer names. The list gets only as many rows as
     * the shorter of the two arrays.
     */
    private int[] sleepMinutes = new int[]{0, 5, 10, 15, 30, 45, 60, -1};
    private String timeNames[];

    @Override
    public void onLeftBtnClick(View leftBtn) {
        onBackPressed();
    }

    @Override
    public void onRightBtnClick(View rightBtn) {

    }

    @Override
    public void onBackPressed() {
        // The slide-out transition is played after super.onBackPressed has started finishing the
        // activity.
        super.onBackPressed();
        playSlideOutTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.applyScreenOrientation(this);
        inflateContentLayout(R.layout.activity_sleep_alarm);
        ButterKnife.bind(this);
        initTitleBar();
        initList();
    }

    private void initList() {
        timeNames = getResources().getStringArray(R.array.sleep_timer);
        for (int i = 0; i < timeNames.length && i < sleepMinutes.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("name", timeNames[i]);
            map.put("value", sleepMinutes[i]);
            // The minute values are distinct, so at most one row starts checked. If none equals
            // playState, no row is checked.
            if (sleepMinutes[i] == AudioPlayerService.playState) {
                map.put("checked", R.mipmap.iv_sleep_checked);
            } else {
                // Unchecked rows get the transparent color resource, so their image view shows
                // nothing.
                map.put("checked", R.color.transparent);
            }
            items.add(map);
        }
        // Keys map to view ids by position: name goes to sleep_name and checked goes to
        // iv_is_checked. The value entry stays in the map but is not shown.
        adapter = new SimpleAdapter(this, items, R.layout.sleep_item, new String[]{"name", "checked"}, new int[]{R.id.sleep_name, R.id.iv_is_checked});
        lvTime.setAdapter(adapter);
        lvTime.setOnItemClickListener(new SleepTimerItemClickListener(this));
    }

    /**
     * Rewrites every row's checked entry in place, then notifies the adapter so the list redraws.
     * A position outside the list leaves every row unchecked.
     */
    final void selectItem(int position) {
        for (int i = 0; i < items.size(); i++) {
            if (position == i) {
                items.get(i).put("checked", R.mipmap.iv_sleep_checked);
            } else {
                items.get(i).put("checked", R.color.transparent);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void initTitleBar() {
        this.getTitleBar().setDisplay(5);
        this.getTitleBar().init(R.drawable.back_btn_bg, 0, R.string.sleep_alarm);
        this.getTitleBar().setListener(this);
    }
}
