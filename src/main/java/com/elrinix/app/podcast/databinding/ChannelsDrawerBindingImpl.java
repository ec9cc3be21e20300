/*
 * Wires the channels drawer layout to a ChannelsNavigationHelper. The public constructor has
 * mapBindings walk the inflated view tree into a 17-slot array. The private constructor hands the
 * slots to ChannelsDrawerBinding, clears the lookup tags, and calls invalidateAll to schedule a
 * first pass. Setting the helper marks bit 0 of mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears the flags under the lock and, when bit 0 or 1 is set, gives one click
 * listener from the helper to five views.
 */
package com.elrinix.app.podcast.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.ui.home.ChannelsNavigationHelper;

public class ChannelsDrawerBindingImpl extends ChannelsDrawerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that have no binding expressions to slots 7 to 16 of the bindings array.
     * Slots 0 to 6 are the views found through their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_bar, 7);
        sViewsWithIds.put(R.id.rv_channels_list, 8);
        sViewsWithIds.put(R.id.tv_empty_hint, 9);
        sViewsWithIds.put(R.id.pb_loading, 10);
        sViewsWithIds.put(android.support.v4.R.id.line1, 11);
        sViewsWithIds.put(R.id.line2, 12);
        sViewsWithIds.put(android.support.v4.R.id.line3, 13);
        sViewsWithIds.put(R.id.line4, 14);
        sViewsWithIds.put(R.id.lmSuggestTopic, 15);
        sViewsWithIds.put(R.id.lmSuggestTopicDivider, 16);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView1;

    public ChannelsDrawerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the slot count, covering indices 0 to 16 as read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ChannelsDrawerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (DrawerLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (com.elrinix.app.podcast.ui.customized.ListItemMenu) bindings[4]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]
            , (ConstraintLayout) bindings[2]
            , (com.elrinix.app.podcast.ui.customized.ListItemMenu) bindings[15]
            , (android.view.View) bindings[16]
            , (android.widget.ProgressBar) bindings[10]
            , (com.elrinix.app.podcast.ui.customized.ListItemMenu) bindings[5]
            , (RecyclerView) bindings[8]
            , (com.elrinix.app.podcast.ui.customized.ListItemMenu) bindings[6]
            , (com.elrinix.app.podcast.widget.TitleBar) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tags that mapBindings read to locate the bound views. Only slots 0 to 6 carry
        // such tags.
        this.drawer.setTag(null);
        this.menuButton.setTag(null);
        this.menuProfile.setTag(null);
        this.contentLayout.setTag(null);
        // Slot 1 is a ConstraintLayout with no public field; it is kept only so its tag can be
        // cleared.
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.menuSecond.setTag(null);
        this.menuThird.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones starting value becomes 0x2. Bit 1 alone
                // already passes the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is due, including the all-ones value the field holds until
            // the constructor's invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is accepted. Any other id returns false, telling the caller this
        // layout has no such variable.
        if (3 == variableId) {
            setMenuViewModel((ChannelsNavigationHelper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMenuViewModel(@Nullable ChannelsNavigationHelper MenuViewModel) {
        this.mMenuViewModel = MenuViewModel;
        synchronized(this) {
            // Bit 0 marks the helper as changed. The lock keeps this OR from racing with the
            // read-and-clear in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear about id 3 before the rebind is queued; the views themselves change only
        // when executeBindings runs.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are tracked (the local field count is 0), so no field change ever
        // causes a rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setter call that lands mid-pass
        // sets a fresh bit and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener menuViewModelGetClickListener = null;
        com.elrinix.app.podcast.ui.home.ChannelsNavigationHelper menuViewModel = mMenuViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                    // With a null helper the listener stays null, and the calls below remove any
                    // earlier click listener from all five views.
                    if (menuViewModel != null) {
                        // read menuViewModel.getClickListener()
                        menuViewModelGetClickListener = menuViewModel.getClickListener();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All five views share the one listener instance returned by a single
            // getClickListener() call.
            this.menuButton.setOnClickListener(menuViewModelGetClickListener);
            this.menuProfile.setOnClickListener(menuViewModelGetClickListener);
            this.contentLayout.setOnClickListener(menuViewModelGetClickListener);
            this.menuSecond.setOnClickListener(menuViewModelGetClickListener);
            this.menuThird.setOnClickListener(menuViewModelGetClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
