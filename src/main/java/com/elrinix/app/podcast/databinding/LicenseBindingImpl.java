/*
 * Binds the license layout, whose root is a ScrollView holding the ll_root LinearLayout. No view
 * takes a value from the LicenseVM, so the binding only stores the view model, and its bind pass
 * only clears the dirty bits.
 */
package com.elrinix.app.podcast.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elrinix.app.lenovo.R;

public class LicenseBindingImpl extends LicenseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {sViewsWithIds = new android.util.SparseIntArray();
        // ll_root is found by id and goes into slot 1. Slot 0 is the tagged ScrollView root.
        sViewsWithIds.put(R.id.ll_root, 1);
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollRoot;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LicenseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LicenseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            );
        this.scrollRoot = (android.widget.ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // After construction this is the only place a bit is set. Bit 0x2 keeps
                // hasPendingBindings true until executeBindings clears it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the only accepted variable. Other ids return false.
        if (3 == variableId) {
            setViewModel((com.elrinix.app.podcast.ui.license.LicenseVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.elrinix.app.podcast.ui.license.LicenseVM ViewModel) {
        // No dirty bit, notification or rebind follows, because executeBindings reads no variable.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed under the lock and nothing else happens, which is all
            // that ending a pending bind needs here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
