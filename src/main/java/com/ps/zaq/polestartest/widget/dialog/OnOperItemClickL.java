/*
 * Callback interface: one method receives the adapter view, the tapped row, its position and id.
 */
package com.ps.zaq.polestartest.widget.dialog;

import android.view.View;
import android.widget.AdapterView;

/**
 * ActionSheetDialog 条目点击回调
 */
public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
