/*
 * Binds a sectioned list of papers. Each section entry becomes either a date-and-subject header or
 * a test-time footer. Each plain entry becomes a paper card showing the cover, recommendation,
 * name, test count and a tested or untested label.
 */
package com.ps.zaq.polestartest.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ps.zaq.polestartest.R;
import com.ps.zaq.polestartest.api.bean.test.PostPublicPaperListResponseBean;
import com.ps.zaq.polestartest.core.GlideUtil;

import java.util.List;

public class SectionAdapter extends BaseSectionQuickAdapter<PostPublicPaperListResponseBean.DataBean,BaseViewHolder> {
    private Context context;
    private int size;

    /**
     * data must not be null, because size() is called on it.
     */
    public SectionAdapter(Context context, int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
        this.context = context;
        size = data.size()-1;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, PostPublicPaperListResponseBean.DataBean item) {
        // A footer shows only tv_date, with the header text after the "测试时间 : " label; a header
        // hides tv_date and shows ll_header with the created date and subject.
        if (item.isFotter()){
            helper.setGone(R.id.ll_header,false);
            helper.setGone(R.id.tv_date,true);//footer
            helper.setText(R.id.tv_date,"测试时间 : "+item.header);
        }else {
            helper.setGone(R.id.ll_header,true);
            helper.setGone(R.id.tv_date,false);//header
            helper.setText(R.id.tv_title_date,item.getCreatedDate());
            helper.setText(R.id.tv_title,item.getPublishSubject());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, PostPublicPaperListResponseBean.DataBean item) {
        // A content entry carries its paper in t.
        final PostPublicPaperListResponseBean.DataBean.ListBean listBean = item.t;
        GlideUtil.radius(context,6, listBean.getPaperCoverURL(), helper.getView(R.id.iv_photo));//封面
        helper.setText(R.id.tv_name,listBean.getPaperRecommend());
        helper.setText(R.id.tv_test_paper_name,listBean.getPaperName());//试卷名称
        helper.setText(R.id.tv_test_count,listBean.getTestCount());
        // IsTest is parsed as an integer string, so it must be numeric; a value above zero, e.g.
        // "1", selects yice with baseColor, while "0" selects weice with home_red.
        helper.setText(R.id.tv_test_state,Integer.valueOf(listBean.getIsTest())>0?R.string.yice:R.string.weice);
        helper.setTextColor(R.id.tv_test_state,context.getResources().getColor(Integer.valueOf(listBean.getIsTest())>0?R.color.baseColor:R.color.home_red));
    }
}
