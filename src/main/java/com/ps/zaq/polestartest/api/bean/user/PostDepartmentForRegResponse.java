/*
 * The department list returned for registration; each entry has an ID and a name.
 */
package com.ps.zaq.polestartest.api.bean.user;

import com.ps.zaq.polestartest.api.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 注册部门列表返回数据
 */
public class PostDepartmentForRegResponse extends BaseBean {
    public List<DataBean> Data;

    /**
     * Serializable, so one department can be put in an Intent or a Bundle.
     */
    public static class DataBean implements Serializable {
        public String DeptID;
        public String DeptName;
    }
}
