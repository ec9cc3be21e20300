/*
 * Runs one sync of followed podcasts for a logged-in user: it refreshes the followed podcasts, may
 * notify about deleted episodes, then resumes downloads. A static flag shared by all instances
 * makes a call return at once while another run is in progress. Without an access token nothing is
 * synced.
 */
package com.elrinix.app.podcast.bgservice;

import android.content.Context;
import android.text.TextUtils;

import com.elrinix.app.podcast.App;
import com.elrinix.app.podcast.download.DownloaderService;
import com.elrinix.app.podcast.sync.FollowingPodcastUpdater;
import com.elrinix.app.podcast.utils.SharedPrefs;
import com.orhanobut.logger.Logger;

public class SyncTaskHelper {
    /**
     * Static, so helpers created from scheduled and direct starts all see the same running state.
     * The finally block below clears it.
     */
    public static boolean syncRunning = false;
    private Context context;
    private FollowingPodcastUpdater syncer;

    public SyncTaskHelper(Context context) {
        syncer = new FollowingPodcastUpdater();
        this.context = context;
    }

    protected void syncNow(){
        doSync(false);
    }
 protected void doSync(boolean justUpdate){
     Logger.i("just update = %b",justUpdate);
     // A call made while a sync is running is dropped, not queued.
     if (syncRunning){
         Logger.e("sync helper is already running now!");
         return;
     }
     syncRunning = true;
     try {
         Logger.i("following sync task is scheduled");
         String access = SharedPrefs.getAccessToken(App.appContext);
         if (!TextUtils.isEmpty(access)) {
             syncer.updateFollowedPodcastsInBg();
             // syncNow always passes false, so deleted-episode notices are skipped only by direct
             // callers of doSync(true).
             if (!justUpdate){
                 syncer.notifyDeletedEpisodes(App.appContext);
             }
             DownloaderService.resumeAll(App.appContext);
         } else {
             Logger.d("user is not login, and sync task quit");
         }
     }catch (Exception e){
         e.printStackTrace();
     }finally {
         // The flag is cleared even after an exception; otherwise no later sync could ever start.
         syncRunning = false;
     }
 }

}
