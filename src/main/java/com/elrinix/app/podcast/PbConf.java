/*
 * Holds app-wide configuration as static fields: server values obtained from a native library,
 * device details read from Build, endpoint paths, broadcast and cache key names, storage paths,
 * timeouts and database versions. The native library is loaded in the static initializer, which
 * runs before the field initializers below it because class initialization follows textual order,
 * so baseUrl, apiKey and apiSec can be called when BASE_URL, API_KEY and API_PWD are computed.
 */
package com.elrinix.app.podcast;

import android.os.Build;

public class PbConf {
    static {
        System.loadLibrary("pbconfig");
    }

    /**
     * Implemented in the pbconfig native library; the fields below call these only with debug
     * false and env 0.
     */
    public native static String apiKey(boolean debug);

    public native static String apiSec(boolean debug);

    public native static String baseUrl(int env);

    /**
     * These calls run once, when PbConf is first initialized. Their values are not compile-time
     * constants, so reading them triggers that initialization, unlike the literal String constants
     * below, which javac copies into the code that uses them.
     */
    public static final String BASE_URL = baseUrl(0);
    public static final String API_KEY = apiKey(false);
    public static final String API_PWD = apiSec(false);

    public static final String OS = "android";
    /**
     * Read from Build when the class is initialized.
     */
    public static final String OS_VERSION = Build.VERSION.RELEASE;
    public static final String DEVICE_NAME = Build.MODEL;
    public static final String PLAYER_AGENT = "Castapp/Android vendor 1.0.3 (http://castapp.example)";
    public static final String IMGLOADER_AGENT = "Castapp/Android vendor 1.0.3 +  (http://castapp.example)";
    public static final String MEDIA_TYPE_PDF = "pdf";
    public static final String MEDIA_TYPE_AUDIO = "audio";
    public static final String SP_NAME = "com_elrinix_app_singlepodcast";
    /**
     * Paths without a host; parts in braces such as {pdcId} or {comment_id} are placeholders to be
     * replaced with an id before use. URL_HOMEPAGE and URL_COMPANY_CATES hold the same path.
     */
    public static final String URL_FORGET_PASSWORD = "users/retrieve";
    public static final String URL_LOGIN = "users/login";
    public static final String URL_SIGN_UP = "users/signup";
    public static final String URL_HOMEPAGE = "company/categories";
    public static final String URL_REFRESH_TOKEN = "oauth/refresh";
    public static final String URL_FOLLOW = "podcasts/{pdcId}/follow";
    public static final String URL_UNFOLLOW = "podcasts/{pdcId}/unfollow";
    public static final String URL_PODCASTIDS = "users/checkfollowing";
    public static final String URL_EPISODE_IDS = "podcasts/{podcast_id}/episodeIdList";
    public static final String URL_EPISODES_LIST_BY_IDS = "episode/list";
    public static final String URL_UPDATE_DEVICE_TOKEN = "users/companyDevice";
    public static final String URL_PODCAST_INFO = "podcasts/{podcast_id}";
    public static final String URL_PODCAST_EPISODE = "podcasts/{podcast_id}/episodes";
    public static final String URL_LIKE = "episodes/{epiId}/{like}";
    public static final String URL_STATS_V2 = "users/androidEpisodeStatsV2";
    public static final String URL_COMPANY_CATES = "company/categories";
    public static final String URL_COMPANY_PODCASTS = "podcast/myCompanyPodcasts";
    public static final String URL_PODCASTS_CATES = "company/categoryPodcasts";
    public static final String URL_PODCASTS_UPDATE = "podcasts/update";
    public static final String URL_EPISODE_SEARCH = "episode/companysearch";
    public static final String URL_TOKEN = "oauth/token";
    public static final String URL_EPISODE_INFO = "episodes/{episode_id}";
    public static final String URL_CREATE_COMMENT = "episodeComments/create";
    public static final String URL_EPI_COMMENTS = "episodeComments";
    public static final String URL_UNLIKE_COMMENT = "episodeComments/{comment_id}/unlike";
    public static final String URL_LIKE_COMMENT = "episodeComments/{comment_id}/like";
    public static final String URL_BLOCK_COMMENT = "episodeComments/{comment_id}/block";
    public static final String URL_DELETE_COMMENT = "episodeComments/{comment_id}/delete";
    public static final String URL_EPISODES_ID_LIST = "podcasts/{podcast_id}/episodeIdListV2";
    public static final int SIGNUP_MIN_PWD_LEN = 8;
    public static final String API_SCOPE = "mobile_app";
    public static final String DEVICE_TYPE = "android";
    public static final String DEFAULT_EXT = "epi";
    /**
     * Comma-separated extensions, each with its leading dot.
     */
    public static final String AUDIO_FORMAT_SUPPORTED = ".mp3,.m4a";
    public static final String ELRINIX_DIR = "Android/data/com.elrinix.app.lenovo/media_files";
    public static final String MY_PDC_DIR = "Android/data/com.elrinix.app.lenovo/mypodcast";
    /**
     * String.format template: formatting it with "42" gives "42.dl.progress"; the other keys below
     * that contain %s work the same way.
     */
    public static final String DL_PROGRESS_KEY = "%s.dl.progress";
    public static final String EPISODE_DELETED_ACTION = "com.elrinix.app.lenovo.episode_delelted_action";
    public static final String DOWNLOADED_EPISODE_DEL = "com.elrinix.pb.deldownloadedepisode";
    public static final String GCM_REGISTRATION_COMPLETE = "com.elrinix.app.lenovo.gcm_registration_complete";
    public static final String LOGIN_BROADCAST = "com.elrinix.login.broadcast";
    public static final String CACHE_LIKED_COMMENT_ID_LIST_KEY = "com.elrinix.likedcomment.ids.list";
    /**
     * Not final, so it can be changed at run time, but PODCAST_UPDATE_INTERVAL is computed from it
     * only once, at class initialization: 3600 × 1000 = 3,600,000, and later changes here do not
     * reach it.
     */
    public static long BG_SYNC_INTERVAL = 60 * 60;
    public static long PODCAST_UPDATE_INTERVAL = BG_SYNC_INTERVAL * 1000;
    /**
     * Largest int value, so every int count is at most this; adding to it wraps to a negative
     * number.
     */
    public static final int MAX_UNPLAYED_COUNT = Integer.MAX_VALUE;
    /**
     * Non-final timeouts: 60 × 30 = 1800 here and for the other two 30-based values, while
     * FOLLOWING_LIST_TIMEOUT is 60 × 60 × 24 × 7 = 604,800.
     */
    public static int CHANNEL_LIST_TIMEOUT = 60 * 30;
    public static int FOLLOWING_LIST_TIMEOUT = 60 * 60 * 24 * 7;
    public static int COMPANY_CATEGORY_TIMEOUT = 60 * 30;
    public static int EPISODE_COMMENTS_CACHE_TIME = 60 * 30;
    /**
     * Written as PbConf.MIN because a forward reference to MIN by simple name in an initializer
     * would not compile; MIN is a compile-time constant, so its value 60,000 is already set and
     * this gives 30 × 60,000 = 1,800,000.
     */
    public static long HOMEPAGE_TIMEOUT = 30 * PbConf.MIN;
    public static final String CACHE_PB_TAB_DOWNLOAD_ASCENDING = "com.elrinix.pb.tab.download.ascending.%s";
    public static final String CACHE_PB_TAB_ALL_ASCENDING = "com.elrinix.pb.tab.all.ascending.%s";
    public static final int DEFAULT_AUTO_DOWNLOADS_COUNT = 3;
    /**
     * 20 × 1024 × 1024 = 20,971,520, computed in int without overflow and then widened to long.
     */
    public static final long DISK_CACHE_MAX = 20 * 1024 * 1024;
    /**
     * 30 × 1000 = 30,000.
     */
    public static final int SEEK_STEP = 30 * 1000;
    //Database
    public static final String DB_NAME = "podcast.db";
    /**
     * DB_VERSION_START is the lowest version DbMigrationListener will upgrade from; DB_VERSION_5
     * is the version App.initDatabase opens and equals the length of the migration array.
     */
    public static final int DB_VERSION_START = 1;
    public static final int DB_VERSION_2 = 2;
    public static final int DB_VERSION_3 = 3;
    public static final int DB_VERSION_4 = 4;
    public static final int DB_VERSION_5 = 5;
    public static final String RELATED_PDC_KEY = "com.elrinix.related.pdc.%s";

    //Time
    public static final long YEAR = 365 * 24 * 60 * 60 * 1000l;
    /**
     * The l suffix makes the last multiplication long: 86,400 × 1000 = 86,400,000. For YEAR above,
     * 31,536,000 × 1000 = 31,536,000,000 would overflow int without it.
     */
    public static final long DAY = 24 * 60 * 60 * 1000l;
    public static final long HOUR = 60 * 60 * 1000l;
    /**
     * The int product 60,000 is widened to long; as a compile-time constant it is already usable
     * by HOMEPAGE_TIMEOUT above.
     */
    public static final long MIN = 60 * 1000;
}
