/*
 * Binds the home page layout to a HomePageVM by handing one click listener from the view model to
 * the menu icon, the four menu entries and flRoot. No observable fields are tracked, so
 * setViewModel and invalidateAll are the only triggers for a rebind. Each sets a bit in
 * mDirtyFlags, and executeBindings takes and clears those bits under the lock before it touches
 * any view.
 */
package com.elrinix.app.podcast.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elrinix.app.lenovo.R;

public class HomePageBindingImpl extends HomePageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 8);
        sViewsWithIds.put(R.id.rv_categories, 9);
        sViewsWithIds.put(R.id.tv_empty_hint, 10);
        sViewsWithIds.put(R.id.pb_loading, 11);
        sViewsWithIds.put(android.support.v4.R.id.line1, 12);
        sViewsWithIds.put(R.id.line2, 13);
        sViewsWithIds.put(android.support.v4.R.id.line3, 14);
        sViewsWithIds.put(R.id.line4, 15);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout contentLayout;
    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full invalidation.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HomePageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private HomePageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing inside the view model is observed. Later changes inside
        // it reach the views only through a fresh setViewModel or invalidateAll.
        super(bindingComponent, root, 0
            , (android.support.v4.widget.DrawerLayout) bindings[0]
            , (com.elrinix.app.podcast.ui.customized.ListItemMenu) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (com.elrinix.app.podcast.ui.customized.ListItemMenu) bindings[5]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[15]
            , (android.support.constraint.ConstraintLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[11]
            , (com.elrinix.app.podcast.ui.customized.ListItemMenu) bindings[6]
            , (android.support.v7.widget.RecyclerView) bindings[9]
            , (com.elrinix.app.podcast.ui.customized.ListItemMenu) bindings[7]
            , (com.elrinix.app.podcast.widget.TitleBar) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        // Only the tagged views in slots 0 to 7 are handled here. The views in slots 8 to 15 are
        // left untouched.
        this.drawerLayout.setTag(null);
        this.menuFirst.setTag(null);
        this.menuIcon.setTag(null);
        this.menuSecond.setTag(null);
        this.flRoot.setTag(null);
        this.contentLayout = (android.support.constraint.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.menuThird.setTag(null);
        this.menuFourth.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 alone passes the 0x3 mask in executeBindings, so
                // the listener is read again.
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
        // Only id 3 is accepted. Other ids return false and leave the binding unchanged.
        if (3 == variableId) {
            setViewModel((com.elrinix.app.podcast.ui.newhome.HomePageVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.elrinix.app.podcast.ui.newhome.HomePageVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no tracked fields the switch has no cases, and every change report returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.elrinix.app.podcast.ui.newhome.HomePageVM viewModel = mViewModel;
        // viewModel.getClickListener()
        android.view.View.OnClickListener viewModelClickListener = null;

        // Either bit re-reads the listener. With a null view model the listener stays null.
        if ((dirtyFlags & 0x3L) != 0) {
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelClickListener = viewModel.getClickListener();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // One listener instance serves all six views, and its onClick receives the clicked
            // View, which is how it can tell them apart. A null view model passes null to all six.
            this.menuFirst.setOnClickListener(viewModelClickListener);
            this.menuIcon.setOnClickListener(viewModelClickListener);
            this.menuSecond.setOnClickListener(viewModelClickListener);
            this.flRoot.setOnClickListener(viewModelClickListener);
            this.menuThird.setOnClickListener(viewModelClickListener);
            this.menuFourth.setOnClickListener(viewModelClickListener);
        }
    }
}
