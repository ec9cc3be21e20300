/*
 * Binds one home-page podcast row. setHomePageItem stores a HomePageItem and marks bit 0;
 * executeBindings reads its podcast and new-episode count to fill the logo, title, count badge and
 * follow button. The follow button takes its background, text colour and label from one test,
 * whether is_follow equals 0, so the three always match. A null item or podcast falls back to
 * count 0 with the badge gone, null logo and title, and the not-followed style.
 */
package com.elrinix.app.podcast.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.model.HomePageItem;
import com.elrinix.app.podcast.model.Podcast;

public class HomePageItemBindingImpl extends HomePagePodcastItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HomePageItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot order is 0 root LinearLayout, 1 logo, 2 newCountText, 3 titleText, 4 followButton;
        // the constructor below depends on it. sViewsWithIds is null because every slot is found
        // by its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HomePageItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags mapBindings used to find these views, including the root.
        this.followButton.setTag(null);
        this.logo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.newCountText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 2 routes to setHomePageItem; the setter passes the same id to
        // notifyPropertyChanged.
        if (2 == variableId) {
            setHomePageItem((HomePageItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHomePageItem(@Nullable HomePageItem HomePageItem) {
        this.mHomePageItem = HomePageItem;
        synchronized(this) {
            // Bit 0 marks the item changed; executeBindings acts when bit 0 or bit 1 is set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String homePageItemPodcastLogo = null;
        // These defaults stand when the item or its podcast is null: count 0, treated as not
        // followed, with no logo or title.
        int homePageItemNewCount = 0;
        Podcast homePageItemPodcast = null;
        HomePageItem homePageItem = mHomePageItem;
        String homePageItemNewCountString = null;
        int homePageItemPodcastIsFollow = 0;
        boolean podcastNotFollowed = false;
        boolean hasNewEpisodes = false;
        String followButtonText = null;
        int followButtonTextColor = 0;
        int newCountTextVisibility = 0;
        String homePageItemPodcastTitle = null;
        Drawable followButtonBackground = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (homePageItem != null) {
                    homePageItemPodcast = homePageItem.getPodcast();
                    homePageItemNewCount = homePageItem.getNewCount();
                }

                if (homePageItemPodcast != null) {
                    homePageItemPodcastLogo = homePageItemPodcast.getLogo();
                    homePageItemPodcastIsFollow = homePageItemPodcast.getIs_follow();
                    homePageItemPodcastTitle = homePageItemPodcast.getTitle();
                }

                // Example: newCount 3 gives hasNewEpisodes true and badge text "3". A newCount of
                // 0 or below hides the badge, though its text is still set, e.g. "0".
                hasNewEpisodes = homePageItemNewCount > 0;
                homePageItemNewCountString = Integer.toString(homePageItemNewCount);

            if((dirtyFlags & 0x3L) != 0) {
                if(hasNewEpisodes) {
                        // These bits go into the local copy only, after mDirtyFlags was already
                        // cleared, so they do not carry into the next pass.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // any non-zero is_follow counts as followed
                podcastNotFollowed = homePageItemPodcastIsFollow == 0;
                newCountTextVisibility = hasNewEpisodes ? View.VISIBLE : View.GONE;

            if((dirtyFlags & 0x3L) != 0) {
                if(podcastNotFollowed) {
                        dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                }
            }

                // Example: is_follow 1 picks following_btn_bg, default_text_color and the
                // following string. is_follow 0 picks follow_btn_bg, white and the follow string.
                followButtonBackground = podcastNotFollowed ? getDrawableFromResource(this.followButton, R.drawable.follow_btn_bg) : getDrawableFromResource(this.followButton, R.drawable.following_btn_bg);
                followButtonTextColor = podcastNotFollowed ? getColorFromResource(this.followButton, R.color.white) : getColorFromResource(this.followButton, R.color.default_text_color);
                followButtonText = podcastNotFollowed ? this.followButton.getResources().getString(R.string.follow) : this.followButton.getResources().getString(R.string.following);
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // All seven updates run together whenever bit 0 or 1 is set, so binding a new item
            // rewrites every bound view and leaves no state from the previous item.
            this.followButton.setTextColor(followButtonTextColor);
            ViewBindingAdapter.setBackground(this.followButton, followButtonBackground);
            TextViewBindingAdapter.setText(this.followButton, followButtonText);
            // The logo string, which is null when there is no podcast, goes to bindImageSrc
            // unchanged.
            com.elrinix.app.podcast.ui.home.BindingAdapters.bindImageSrc(this.logo, homePageItemPodcastLogo);
            this.newCountText.setVisibility(newCountTextVisibility);
            TextViewBindingAdapter.setText(this.newCountText, homePageItemNewCountString);
            TextViewBindingAdapter.setText(this.titleText, homePageItemPodcastTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag bit 0 for homePageItem */
    /* flag bit 1 for invalidateAll */
    /* flag bits 2, 6, 8 for a followed podcast; bits 3, 7, 9 for a podcast not followed */
    /* flag bit 4 for newCount <= 0; bit 5 for newCount > 0 */
}
