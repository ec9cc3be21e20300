/*
 * Binds a HomePageItem into a home page row. It fills the logo and title, shows a new-episode
 * count only when it is above zero, and switches the follow button's background, text color and
 * label on the podcast's is_follow value. setItem sets bit 0x1 and invalidateAll sets 0x2; both
 * request a rebind. executeBindings computes every value under the 0x3 mask and writes all views
 * in one pass.
 */
package com.elrinix.app.podcast.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.model.HomePageItem;
import com.elrinix.app.podcast.model.Podcast;
import com.elrinix.app.podcast.ui.home.BindingAdapters;

public class HomePagePodcastBinding extends HomePageItemBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    /**
     * With no id map, all five slots, the root and four views, are filled from view tags.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = null;

    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * -1 sets every bit until the constructor's invalidateAll replaces it with 0x2.
     */
    private long dirtyFlags = -1L;


    public HomePagePodcastBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    private HomePagePodcastBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 4 is the follow button, 1 the logo, 2 the new count and 3 the title.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        this.followButton.setTag(null);
        this.logoView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.newCountView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the item. Any other id returns false.
        if (2 == variableId) {
            setItem((HomePageItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void setItem(@Nullable HomePageItem Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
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
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing under the lock keeps bits set during binding for the next pass.
            this.dirtyFlags = 0;
        }
        java.lang.String podcastLogo = null;
        java.lang.String podcastTitle = null;
        java.lang.String newCountText = null;
        java.lang.String followText = null;
        Drawable followBackground = null;
        int followTextColor = 0;
        int newCountVisibility = 0;
        com.elrinix.app.podcast.model.HomePageItem item = this.item;
        if ((dirtyFlags & 0x3L) != 0) {
            // These defaults apply when the item or its podcast is null: a count of 0 hides the
            // badge, is_follow 0 gives the unfollowed style, and the title and logo stay null.
            Podcast itemPodcast = null;
            int itemNewCount = 0;
            int podcastIsFollow = 0;

            if (item != null) {
                // read item.podcast
                itemPodcast = item.getPodcast();
                // read item.newCount
                itemNewCount = item.getNewCount();
            }
            if (itemPodcast != null) {
                // read item.podcast.logo
                podcastLogo = itemPodcast.getLogo();
                // read item.podcast.is_follow
                podcastIsFollow = itemPodcast.getIs_follow();
                // read item.podcast.title
                podcastTitle = itemPodcast.getTitle();
            }


            // read itemNewCount > 0
            boolean itemNewCountIsGt0 = itemNewCount > 0;
            // read Integer.toString(itemNewCount)
            newCountText = Integer.toString(itemNewCount);
            // The count text is always built; for example, 0 gives "0". The badge is hidden for 0
            // and negative counts, so only a count such as 3 shows "3".
            if((dirtyFlags & 0x3L) != 0) {
                if(itemNewCountIsGt0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


            // read podcastIsFollow != 0
            boolean isFollowed = podcastIsFollow != 0;
            // read (itemNewCount > 0) ? View.VISIBLE : View.GONE
            newCountVisibility = (itemNewCountIsGt0) ? View.VISIBLE : View.GONE;
            if((dirtyFlags & 0x3L) != 0) {
                // Any nonzero is_follow, such as 1, counts as followed; only 0 gives the
                // unfollowed style.
                if(isFollowed) {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }

            // Followed rows get following_btn_bg, the default text color and the "following"
            // label. Others get follow_btn_bg, white and "follow". All three are resolved through
            // the button's resources on each rebind.
            followBackground = ViewDataBinding.getDrawableFromResource(this.followButton,
                    isFollowed ? R.drawable.following_btn_bg : R.drawable.follow_btn_bg);
            followTextColor = ViewDataBinding.getColorFromResource(this.followButton,
                    isFollowed ? R.color.default_text_color : R.color.white);
            followText = isFollowed
                    ? this.followButton.getResources().getString(R.string.following)
                    : this.followButton.getResources().getString(R.string.follow);
        }

        // Every view property is rewritten on each pass, so a row last bound to a followed podcast
        // is fully reset when bound to an unfollowed one.
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.bindImageSrc(this.logoView, podcastLogo);
            ViewBindingAdapter.setBackground(this.followButton, followBackground);
            TextViewBindingAdapter.setText(this.followButton, followText);
            // The value is a resolved color int, not a resource id.
            this.followButton.setTextColor(followTextColor);
            this.newCountView.setVisibility(newCountVisibility);
            TextViewBindingAdapter.setText(this.newCountView, newCountText);
            TextViewBindingAdapter.setText(this.titleView, podcastTitle);
            }
        }

    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
