/*
 * Reuses PostPaperListResponseBean.DataBean as its list element, so both responses share one
 * record type; Data is null until set.
 */
package com.ps.zaq.polestartest.api.bean.test;

import com.ps.zaq.polestartest.api.bean.BaseBean;

import java.util.List;

public class PostPaperRecordResponseBean extends BaseBean {

    private List<PostPaperListResponseBean.DataBean> Data;

    public List<PostPaperListResponseBean.DataBean> getData() {
        return Data;
    }

    public void setData(List<PostPaperListResponseBean.DataBean> Data) {
        this.Data = Data;
    }
}
