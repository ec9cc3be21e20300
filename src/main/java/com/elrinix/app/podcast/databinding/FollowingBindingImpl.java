/*
 * Connects the following layout to FollowingBinding. mapBindings fills five slots: the root
 * LinearLayout at 0 and the views for the four ids below at 1 to 4. The private constructor hands
 * these to the base class and calls invalidateAll for a first pass. Because setFollowingViewModel
 * marks no dirty bit and executeBindings only resets mDirtyFlags, no view is ever updated by
 * binding here.
 */
package com.elrinix.app.podcast.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.ui.following.FollowingVM;

public class FollowingBindingImpl extends FollowingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_bar, 1);
        // These ids give slots 1 to 4; the root at slot 0 is located by its binding tag instead.
        sViewsWithIds.put(R.id.rv_following, 2);
        sViewsWithIds.put(R.id.tv_empty_hint, 3);
        sViewsWithIds.put(R.id.pb_loading, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FollowingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FollowingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[4]
            , (RecyclerView) bindings[2]
            , (com.elrinix.app.podcast.widget.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root is the only view carrying a binding tag, so it is the only one whose tag is
        // cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the sole flag ever set once the object is built.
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
        if (3 == variableId) {
            setFollowingViewModel((FollowingVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFollowingViewModel(@Nullable FollowingVM FollowingViewModel) {
        // Stores the model only; no dirty bit is set, no listener is notified and no rebind is
        // requested.
        this.mFollowingViewModel = FollowingViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Resetting the flags to 0 makes hasPendingBindings false; there is no further work since
        // no view reads the model.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
