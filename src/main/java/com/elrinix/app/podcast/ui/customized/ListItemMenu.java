/*
 * Reusable menu row made of an icon, a name, info text and a right arrow inflated from
 * list_item_menu. The attribute constructor reads the initial resources and whether the icon and
 * arrow show, and initViews applies them. The setters later change the name, info and icon.
 * setEnabled passes the enabled state on to the icon and name.
 */
package com.elrinix.app.podcast.ui.customized;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.Styleable;

public class ListItemMenu extends RelativeLayout {

    private int iconRes;
    private int nameRes;
    private int infoRes;
    private int arrowRes;
    private boolean showIcon;
    private boolean showArrow;

    private ImageView iconView;
    private TextView nameText;
    private TextView infoText;
    private ImageView arrowView;

    /**
     * A row created in code skips attribute reading, so both flags stay false. The icon is gone,
     * the arrow is invisible, and name and info fall back to R.string.empty.
     */
    public ListItemMenu(Context context) {
        super(context);
        initViews();
    }

    public ListItemMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListItemMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The indices below must match the order of the attributes in Styleable.ListItemMenu.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.ListItemMenu);
        iconRes = typedArray.getResourceId(0, 0);
        nameRes = typedArray.getResourceId(2, 0);
        infoRes = typedArray.getResourceId(1, 0);
        arrowRes = typedArray.getResourceId(3, 0);
        // Both visibility flags default to true when the attribute is absent.
        showIcon = typedArray.getBoolean(5, true);
        showArrow = typedArray.getBoolean(4, true);
        // Every value is copied into a field before the TypedArray is recycled.
        typedArray.recycle();
        if (arrowRes == 0) {
            // A missing arrow attribute falls back to the icon_more image.
            arrowRes = R.mipmap.icon_more;
        }
        initViews();
    }

    private void initViews() {
        // attachToRoot true adds the inflated children directly to this row.
        LayoutInflater.from(getContext()).inflate(R.layout.list_item_menu, this, true);
        iconView = findViewById(R.id.ivIcon);
        nameText = findViewById(R.id.tvMenuName);
        infoText = findViewById(R.id.tvMenuInfo);
        arrowView = findViewById(R.id.ivRightArrow);
        iconView = findViewById(R.id.ivIcon);

        // A zero name or info id is replaced by R.string.empty, so setText always receives a real
        // resource id.
        if (nameRes == 0)
            nameRes = R.string.empty;
        if (infoRes == 0)
            infoRes = R.string.empty;
        getResources().getString(nameRes);
        getResources().getString(infoRes);
        nameText.setText(nameRes);
        infoText.setText(infoRes);
        // An iconRes of 0 leaves the icon without an image.
        iconView.setImageResource(iconRes);
        if (!showIcon) {
            iconView.setVisibility(View.GONE);
        }
        if (showArrow) {
            arrowView.setImageResource(arrowRes);
        } else {
            // INVISIBLE keeps the arrow's space in the row, whereas the hidden icon uses GONE and
            // takes no space.
            arrowView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        iconView.setEnabled(enabled);
        nameText.setEnabled(enabled);
    }

    public void setMenuName(String name) {
        nameText.setText(name);
    }

    /**
     * Takes a string resource id rather than text.
     */
    public void setMenuName(int text) {
        nameText.setText(text);
    }

    public void setMenuInfo(String info) {
        infoText.setText(info);
    }


    public void setMenuIcon(int resId) {
        iconView.setImageResource(resId);
    }
}
