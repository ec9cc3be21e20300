package com.elrinix.app.podcast;

import com.elrinix.app.lenovo.R;

/**
 * Attribute sets read with obtainStyledAttributes. Each array lists its attributes in ascending id
 * order, as obtainStyledAttributes requires, and a value's index in the array is its index in the
 * returned TypedArray.
 */
public final class Styleable {

    /** ListItemMenu: 0 icon, 1 info, 2 name, 3 arrow, 4 showArrow, 5 showIcon. */
    public static final int[] ListItemMenu = {
            R.attr.icon, R.attr.info, R.attr.name, R.attr.arrow, R.attr.showArrow, R.attr.showIcon
    };
}
