package com.ps.zaq.polestartest.core;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * A BaseQuickAdapter whose rows also get their position in the data (header rows not counted).
 */
public abstract class CommonAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public CommonAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        mConvert(helper, item, helper.getLayoutPosition() - getHeaderLayoutCount());
    }

    protected abstract void mConvert(BaseViewHolder helper, T item, int position);
}
