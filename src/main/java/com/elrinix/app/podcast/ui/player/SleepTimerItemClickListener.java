/*
 * Applies the sleep-timer row tapped in SleepAlarmActivity's list. It marks the row selected,
 * records its minutes in playState, and starts a sleep clock for positive values or cancels it
 * otherwise.
 */
package com.elrinix.app.podcast.ui.player;

import android.view.View;
import android.widget.AdapterView;

import com.elrinix.app.podcast.player.AudioPlayerService;

import java.util.Map;

class SleepTimerItemClickListener implements AdapterView.OnItemClickListener {
    final SleepAlarmActivity activity;
    SleepTimerItemClickListener(SleepAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          Map item = activity.items.get(position);
          // Unboxing needs the "value" entry to be a non-null Integer; a missing entry throws
          // NullPointerException.
          int minutes = (Integer) item.get("value");
          activity.selectItem(position);
          AudioPlayerService.playState = minutes;
          if (minutes > 0) {
              AudioPlayerService.setSleepClock(minutes);
          } else if (minutes <= 0) {
              AudioPlayerService.cancelSleepClock();
          }
    }
}
