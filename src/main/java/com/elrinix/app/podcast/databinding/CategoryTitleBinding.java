/*
 * Binds a Category to a header row so that the title view shows the category's name. setCategory
 * and invalidateAll set dirty bits and request a rebind; executeBindings then copies and clears
 * those bits under a lock and writes the name when either bit is set. Bit 0x1 marks a category
 * change and 0x2 a full invalidate.
 */
package com.elrinix.app.podcast.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.model.HomePageResult;

public class CategoryTitleBinding extends CategoryHeaderBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * -1 sets every bit until the constructor's invalidateAll replaces it with 0x2.
     */
    private long dirtyFlags = -1L;
    static {
        // Only the indicator is found by id, in slot 2. Slots 0 and 1, the root and the title, are
        // filled by mapBindings from view tags, which the constructor clears afterwards.
        viewIdMap.put(R.id.iv_top_title_indicator, 2);
    }


    public CategoryTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count: root, title and indicator.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private CategoryTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // Variable id 1 is the category. Any other id returns false, so the caller knows the
        // variable was not taken.
        if (1 == variableId) {
            setCategory((HomePageResult.Category) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void setCategory(@Nullable HomePageResult.Category Category) {
        this.category = Category;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during binding sets
            // bits for the next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String categoryName = null;
        com.elrinix.app.podcast.model.HomePageResult.Category category = this.category;
        // The 0x3 mask covers both bits. For example, after invalidateAll only 0x2 is set, and the
        // current category is still rebound.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null category leaves the name null, and TextView shows null text as empty.
            if (category != null) {
                // read category.name
                categoryName = category.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, categoryName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): category
        flag 1 (0x2L): null
    flag mapping end*/
}
