/*
 * Plain holder for one dialog menu entry: display name, resource id and checked flag, all public
 * and mutable.
 */
package com.ps.zaq.polestartest.widget.dialog.entity;

/**
 * Menu item def
 */

public class DialogMenuItem {
    public int mResId;
    public String mOperName;
    public boolean isChecked;

    public DialogMenuItem(final String operName, final int resId, boolean isChecked) {
        this.mOperName = operName;
        this.mResId = resId;
        this.isChecked = isChecked;
    }

    /**
     * isChecked stays at Java's default false here.
     */
    public DialogMenuItem(final String operName, final int resId) {
        this.mOperName = operName;
        this.mResId = resId;
    }
}
