package com.ps.zaq.polestartest.widget.dialog;

/**
 * May fire many times during one scroll, once per position reached.
 */
public interface LoopListener {
    /**
     * 每Item滚动到一个位置则触发此回调
     * @param position 当前滚动到的位置
     */
    void onItemSelect(int position);
}
