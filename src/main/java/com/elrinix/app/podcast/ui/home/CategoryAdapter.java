package com.elrinix.app.podcast.ui.home;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.model.Category;
import com.elrinix.app.podcast.utils.ImageLoader;

/**
 * Grid cell of one category: its name under up to four logos in a square of two by two.
 */
class CategoryAdapter extends BaseQuickAdapter<Category, BaseViewHolder> {
    /**
     * iconIds and itemHeight are read from the activity on every bind.
     */
    final CategoryActivity activity;

    CategoryAdapter(CategoryActivity activity, int layoutResId) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Category item) {
        helper.setText(R.id.tv_title, item.getName());
        String[] logos = item.getLogo();
        // The loop runs over the activity's icon ids, not the logos, so logos beyond the last icon
        // id are not shown.
        for (int i = 0; i < activity.iconIds.length; i++) {
            ImageView icon = helper.getView(activity.iconIds[i]);
            // Two logos fill one column's width, so each is half the column wide and as high.
            icon.getLayoutParams().height = activity.itemHeight / 2;
            // A category with fewer logos leaves the remaining places empty.
            if (logos != null && i < logos.length) {
                ImageLoader.loadImage(activity, logos[i], icon);
            } else {
                // Cells are recycled. Without this, a place would keep a logo from the category
                // bound there before.
                icon.setImageDrawable(null);
            }
        }
    }
}
