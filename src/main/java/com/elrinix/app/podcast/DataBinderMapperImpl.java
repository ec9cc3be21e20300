/*
 * Maps Android data binding layout resources to their binding classes in two steps: a layout
 * resource id is turned into a small internal constant, then the root view's tag is checked
 * against the expected "layout/<name>_0" string before the matching binding is constructed.
 * getLayoutId goes the other way, from a tag string to a resource id, and convertBrIdToString
 * turns a binding variable id into its name. The constants, both lookup tables and the switch must
 * list the same layouts; a layout missing from any of them makes a lookup return null or 0 instead
 * of a binding.
 */
package com.elrinix.app.podcast;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.databinding.CategoryTitleBinding;
import com.elrinix.app.podcast.databinding.ChannelsDrawerBindingImpl;
import com.elrinix.app.podcast.databinding.FavoriteBindingImpl;
import com.elrinix.app.podcast.databinding.FavoriteEpisodeBinding;
import com.elrinix.app.podcast.databinding.FollowingBindingImpl;
import com.elrinix.app.podcast.databinding.ForgetPwdBindingImpl;
import com.elrinix.app.podcast.databinding.HistoryBindingImpl;
import com.elrinix.app.podcast.databinding.HomePageBindingImpl;
import com.elrinix.app.podcast.databinding.HomePageItemBindingImpl;
import com.elrinix.app.podcast.databinding.HomePagePodcastBinding;
import com.elrinix.app.podcast.databinding.LicenseBindingImpl;
import com.elrinix.app.podcast.databinding.LoginBindingImpl;
import com.elrinix.app.podcast.databinding.PodcastItemBindingImpl;
import com.elrinix.app.podcast.databinding.SignUpBindingImpl;

import java.util.HashMap;

public class DataBinderMapperImpl extends DataBinderMapper {

    // region=================constants
    private static final int LAYOUT_ACTIVITYCHANNELS = 1;

    /**
     * Constants run 1 to 14 with no gaps or repeats; none may be 0, which stands for "not found".
     */
    private static final int LAYOUT_ACTIVITYFAVORITE = 2;

    private static final int LAYOUT_ACTIVITYFOLLOWING = 3;

    private static final int LAYOUT_ACTIVITYFORGETPWD = 4;

    private static final int LAYOUT_ACTIVITYHOMEPAGE = 5;

    private static final int LAYOUT_ACTIVITYLICENSE = 6;

    private static final int LAYOUT_ACTIVITYLOGIN = 7;

    private static final int LAYOUT_ACTIVITYPLAYHISTORY = 8;

    private static final int LAYOUT_ACTIVITYSIGNUP = 9;

    private static final int LAYOUT_CHANNELSITEMLAYOUT = 10;

    private static final int LAYOUT_FAVORITEITEM = 11;

    private static final int LAYOUT_FOLLOWINGPODCASTITEM = 12;

    private static final int LAYOUT_HOMEPAGECATEGORYITEM = 13;

    /**
     * Highest constant; a new layout would take 15 and need an entry in both lookup tables plus a
     * case in the switch.
     */
    private static final int LAYOUT_HOMEPAGEPODCASTITEM = 14;

    /**
     * Keys are R.layout ids, values the constants above. SparseIntArray.get returns 0 for a
     * missing key, which is why every constant is nonzero and getDataBinder tests for a value
     * above 0.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_channels, LAYOUT_ACTIVITYCHANNELS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_favorite, LAYOUT_ACTIVITYFAVORITE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_following, LAYOUT_ACTIVITYFOLLOWING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_pwd, LAYOUT_ACTIVITYFORGETPWD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_page, LAYOUT_ACTIVITYHOMEPAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_license, LAYOUT_ACTIVITYLICENSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_play_history, LAYOUT_ACTIVITYPLAYHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_up, LAYOUT_ACTIVITYSIGNUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.channels_item_layout, LAYOUT_CHANNELSITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.favorite_item, LAYOUT_FAVORITEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.following_podcast_item, LAYOUT_FOLLOWINGPODCASTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_category_item, LAYOUT_HOMEPAGECATEGORYITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_podcast_item, LAYOUT_HOMEPAGEPODCASTITEM);
    }
    //endregion

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.activity_login maps to 7 (LAYOUT_ACTIVITYLOGIN); an id not in the
        // table gives 0 and the method returns null without reading the tag.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Unknown layouts fall through to return null.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root view carries no tag is an error rather than a null result,
            // since the tag decides which binding is built.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only its own tag string; any other tag throws
            // IllegalArgumentException naming the tag received, so a view from a different layout
            // is not bound with the wrong class.
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYCHANNELS: {
                    if ("layout/activity_channels_0".equals(tag)) {
                        // The pairing of layout to binding class comes from this switch, not from
                        // the names: activity_channels is bound by ChannelsDrawerBindingImpl.
                        return new ChannelsDrawerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_channels is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYFAVORITE: {
                    if ("layout/activity_favorite_0".equals(tag)) {
                        return new FavoriteBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_favorite is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYFOLLOWING: {
                    if ("layout/activity_following_0".equals(tag)) {
                        return new FollowingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_following is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYFORGETPWD: {
                    if ("layout/activity_forget_pwd_0".equals(tag)) {
                        return new ForgetPwdBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_forget_pwd is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYHOMEPAGE: {
                    if ("layout/activity_home_page_0".equals(tag)) {
                        return new HomePageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_home_page is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYLICENSE: {
                    if ("layout/activity_license_0".equals(tag)) {
                        return new LicenseBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_license is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYLOGIN: {
                    if ("layout/activity_login_0".equals(tag)) {
                        return new LoginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYPLAYHISTORY: {
                    if ("layout/activity_play_history_0".equals(tag)) {
                        // activity_play_history is bound by HistoryBindingImpl.
                        return new HistoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_play_history is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSIGNUP: {
                    if ("layout/activity_sign_up_0".equals(tag)) {
                        return new SignUpBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
                }
                case LAYOUT_CHANNELSITEMLAYOUT: {
                    if ("layout/channels_item_layout_0".equals(tag)) {
                        // channels_item_layout is bound by PodcastItemBindingImpl.
                        return new PodcastItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for channels_item_layout is invalid. Received: " + tag);
                }
                case LAYOUT_FAVORITEITEM: {
                    if ("layout/favorite_item_0".equals(tag)) {
                        // favorite_item builds FavoriteEpisodeBinding, a class without the Impl
                        // suffix, with the same component and view arguments.
                        return new FavoriteEpisodeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for favorite_item is invalid. Received: " + tag);
                }
                case LAYOUT_FOLLOWINGPODCASTITEM: {
                    if ("layout/following_podcast_item_0".equals(tag)) {
                        // following_podcast_item builds HomePagePodcastBinding, while
                        // home_page_podcast_item below builds HomePageItemBindingImpl.
                        return new HomePagePodcastBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for following_podcast_item is invalid. Received: " + tag);
                }
                case LAYOUT_HOMEPAGECATEGORYITEM: {
                    if ("layout/home_page_category_item_0".equals(tag)) {
                        // home_page_category_item is bound by CategoryTitleBinding.
                        return new CategoryTitleBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for home_page_category_item is invalid. Received: " + tag);
                }
                case LAYOUT_HOMEPAGEPODCASTITEM: {
                    if ("layout/home_page_podcast_item_0".equals(tag)) {
                        return new HomePageItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for home_page_podcast_item is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids outside INTERNAL_LAYOUT_ID_LOOKUP, since every known id
        // either returns a binding or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Multi-root variant: a null or empty array gives null; the first view's tag is still
        // checked for null, but the switch has no cases, so every call that passes that check
        // returns null.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Reverse lookup: "layout/activity_login_0" gives R.layout.activity_login, while null or
        // an unknown tag gives 0.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // A missing key yields a null Integer, and unboxing null would throw, so it is turned into
        // 0 before returning.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id without an entry, that is, anything outside 0 to
        // 5.
        return InnerBrLookup.sKeys.get(localId);
    }

    // region=================private inner classes
    private static class InnerBrLookup {
        /**
         * Nested holder classes are initialized only on first use, so this table and the one below
         * are built the first time convertBrIdToString or getLayoutId runs.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(7);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "cate");
            sKeys.put(2, "item");
            sKeys.put(3, "vm");
            sKeys.put(4, "podcast");
            sKeys.put(5, "downloadedCount");
        }
    }

    private static class InnerLayoutIdLookup {
        /**
         * Keys are the same tag strings the switch compares against; the two must stay in step so
         * that a tag resolved here maps to a layout getDataBinder accepts.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

        static {
            sKeys.put("layout/activity_channels_0", R.layout.activity_channels);
            sKeys.put("layout/activity_favorite_0", R.layout.activity_favorite);
            sKeys.put("layout/activity_following_0", R.layout.activity_following);
            sKeys.put("layout/activity_forget_pwd_0", R.layout.activity_forget_pwd);
            sKeys.put("layout/activity_home_page_0", R.layout.activity_home_page);
            sKeys.put("layout/activity_license_0", R.layout.activity_license);
            sKeys.put("layout/activity_login_0", R.layout.activity_login);
            sKeys.put("layout/activity_play_history_0", R.layout.activity_play_history);
            sKeys.put("layout/activity_sign_up_0", R.layout.activity_sign_up);
            sKeys.put("layout/channels_item_layout_0", R.layout.channels_item_layout);
            sKeys.put("layout/favorite_item_0", R.layout.favorite_item);
            sKeys.put("layout/following_podcast_item_0", R.layout.following_podcast_item);
            sKeys.put("layout/home_page_category_item_0", R.layout.home_page_category_item);
            sKeys.put("layout/home_page_podcast_item_0", R.layout.home_page_podcast_item);
        }
    }
    //endregion
}
