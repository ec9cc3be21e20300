/*
 * Binds an Episode into a favorite-list row, filling its logo, title, publish date and duration.
 * setEpisode sets bit 0x1 and requests a rebind; setFavoriteVM only stores the view model without
 * setting a bit or rebinding. executeBindings parses the string publish time and duration into
 * numbers and formats them with AppUtil before writing the views.
 */
package com.elrinix.app.podcast.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.ui.favorite.FavoriteVM;
import com.elrinix.app.podcast.ui.home.BindingAdapters;
import com.elrinix.app.podcast.utils.AppUtil;

public class FavoriteEpisodeBinding extends ItemBindingBase {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * -1 sets every bit until the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        // Slots 5 to 9 are found by id. Slots 1 to 4, the views that get their tags cleared below,
        // are filled from view tags.
        viewIdMap.put(R.id.cb, 5);
        viewIdMap.put(R.id.iv_publish_date_icon, 6);
        viewIdMap.put(R.id.iv_clock_icon, 7);
        viewIdMap.put(R.id.tv_played_completion, 8);
        viewIdMap.put(R.id.iv_download_btn, 9);
    }


    public FavoriteEpisodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root plus nine views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }

    private FavoriteEpisodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot index must line up with the matching parameter of the ItemBindingBase
        // constructor, and the cast must fit the view in that slot.
        super(bindingComponent, root, 0
                , (CheckBox) bindings[5]
                , (ImageView) bindings[7]
                , (ImageView) bindings[9]
                , (ImageView) bindings[1]
                , (ImageView) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[8]
        );
        this.logoView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.publishDateView.setTag(null);
        this.titleView.setTag(null);
        this.durationView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }


    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the episode and id 3 the view model. Any other id returns false.
        if (2 == variableId) {
            setEpisode((Episode) variable);
        } else if (3 == variableId) {
            setFavoriteVM((FavoriteVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void setEpisode(@Nullable Episode Episode) {
        this.episode = Episode;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setFavoriteVM(@Nullable FavoriteVM FavoriteVM) {
        // No dirty bit is set and no rebind is requested, so the 0x2 flag in the mapping below is
        // never set by this setter.
        this.favoriteVM = FavoriteVM;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock keeps bits set during binding for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String episodeFormattedDuration = null;
        java.lang.String episodeTitle = null;
        com.elrinix.app.podcast.model.Episode episode = this.episode;
        java.lang.String episodeFormattedPublishDate = null;
        java.lang.String episodeLogo = null;
        java.lang.String episodeDuration = null;
        java.lang.Long episodeDurationLong = null;
        java.lang.String episodePublishTime = null;
        long episodePublishTimeLong = 0;
        // The 0x5 mask fires for an episode change (0x1) or a full invalidate (0x4); the
        // view-model bit is not included.
        if ((dirtyFlags & 0x5L) != 0) {

            // A null episode leaves every value null, so the text views show empty text. Otherwise
            // publish_time and duration must be decimal digit strings, such as "1500000000" and
            // "125", or parsing throws NumberFormatException inside executeBindings.
            if (episode != null) {
                // read episode.title
                episodeTitle = episode.getTitle();
                // read episode.logo
                episodeLogo = episode.getLogo();
                // read episode.duration
                episodeDuration = episode.getDuration();
                // read episode.publish_time
                episodePublishTime = episode.getPublish_time();
            }


            // read java.lang.Long.parseLong(episode.publish_time); a missing value leaves its text empty
            episodePublishTimeLong = episodePublishTime == null ? 0 : java.lang.Long.parseLong(episodePublishTime);

            // read java.lang.Long.valueOf(episode.duration)
            episodeDurationLong = episodeDuration == null ? null : java.lang.Long.valueOf(episodeDuration);
            // read AppUtil.formatDate(java.lang.Long.parseLong(episode.publish_time))
            episodeFormattedPublishDate = episodePublishTime == null ? null : AppUtil.formatDate(episodePublishTimeLong);
            // read AppUtil.formatDuration(ViewDataBinding.safeUnbox(java.lang.Long.valueOf(episode.duration)))
            episodeFormattedDuration = episodeDuration == null ? null : AppUtil.formatDuration(ViewDataBinding.safeUnbox(episodeDurationLong));
        }
        // All four views are written together whenever the mask matches, so a new episode fully
        // replaces the previous row's values.
        if ((dirtyFlags & 0x5L) != 0) {

            BindingAdapters.bindImageSrc(this.logoView, episodeLogo);
            TextViewBindingAdapter.setText(this.publishDateView, episodeFormattedPublishDate);
            TextViewBindingAdapter.setText(this.titleView, episodeTitle);
            TextViewBindingAdapter.setText(this.durationView, episodeFormattedDuration);
        }
    }

    /* flag mapping
        flag 0 (0x1L): episode
        flag 1 (0x2L): favoriteVM
        flag 2 (0x4L): null
    flag mapping end*/
}
