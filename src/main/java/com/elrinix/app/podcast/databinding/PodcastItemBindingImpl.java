/*
 * Fills one podcast row: cover image, title, last publish time and play count. setPodcast and
 * setPlayCount each store their value, set their own dirty bit and request a rebind.
 * executeBindings then takes the bits and refreshes only the views tied to the changed values. Bit
 * 0x1 stands for the podcast, 0x2 for the play count and 0x4 for a full refresh from
 * invalidateAll.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.model.Podcast;
import com.elrinix.app.podcast.ui.home.BindingAdapters;

public class PodcastItemBindingImpl extends ChannelsItemBinding {

  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  private static final SparseIntArray VIEWS_WITH_IDS;

  static {
    VIEWS_WITH_IDS = new SparseIntArray();
    // Only the arrow image is found by id. The four bound views in slots 1 to 4 are found by their
    // binding tags, which the constructor clears afterwards.
    VIEWS_WITH_IDS.put(R.id.iv_arrow, 5);
  }

  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public PodcastItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6,
        INCLUDES, VIEWS_WITH_IDS));
  }

  private PodcastItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0,
        (ImageView) bindings[5],
        (ImageView) bindings[1],
        (TextView) bindings[4],
        (TextView) bindings[2],
        (TextView) bindings[3]
    );
    this.logoImage.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.playCountText.setTag(null);
    this.titleText.setTag(null);
    this.lastPublishTimeText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {

    synchronized (this) {
      // 0x4 by itself falls in both masks, 0x5 and 0x6, so a full refresh rewrites every bound
      // view.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {

    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (4 == variableId) {
      setPodcast((Podcast) variable);
    } else if (5 == variableId) {
      setPlayCount((Integer) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPodcast(@Nullable Podcast Podcast) {
    this.mPodcast = Podcast;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public void setPlayCount(@Nullable Integer PlayCount) {
    this.mPlayCount = PlayCount;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Podcast podcast = mPodcast;
    java.lang.String podcastTitle = null;
    java.lang.String podcastCoverImageUrl = null;
    java.lang.Integer playCount = mPlayCount;
    long podcastLastPublishTime = 0;

    String playCountString = null;
    // 0x5 is the podcast bit or the full-refresh bit. If the podcast is null, the title and image
    // URL stay null and the publish time stays 0, and those values are still passed to the views
    // below.
    if ((dirtyFlags & 0x5L) != 0) {



        if (podcast != null) {
            // read podcast.getLast_publish_time()
            podcastLastPublishTime = podcast.getLast_publish_time();
            // read podcast.getTitle()
            podcastTitle = podcast.getTitle();
            // read podcast.getLogo()
            podcastCoverImageUrl = podcast.getLogo();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {



        // read Integer.toString(playCount)
        playCountString = Integer.toString(ViewDataBinding.safeUnbox(playCount));
    }
    // Example: after setPlayCount alone the bits are 0x2, and 0x2 & 0x5 is 0, so this block is
    // skipped and only the play count text is rewritten.
    if ((dirtyFlags & 0x5L) != 0) {

        BindingAdapters.bindImageSrc(this.logoImage, podcastCoverImageUrl);
        TextViewBindingAdapter.setText(this.titleText, podcastTitle);
        BindingAdapters.bindDateTime(this.lastPublishTimeText, podcastLastPublishTime);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        TextViewBindingAdapter.setText(this.playCountText, playCountString);
    }
  }
}
