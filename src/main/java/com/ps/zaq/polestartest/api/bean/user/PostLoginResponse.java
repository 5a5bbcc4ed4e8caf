/*
 * Data-holder for the login reply: alongside the shared fields from BaseBean, it carries the
 * payload in Data as a raw string and declares DataBean with the profile fields a user record
 * holds.
 */
package com.ps.zaq.polestartest.api.bean.user;

import com.ps.zaq.polestartest.api.bean.BaseBean;

/**
 * 用户登录接口实体类
 */
public class PostLoginResponse extends BaseBean {

    /**
     * Kept as a String, not a DataBean, so whatever the server puts here is stored unparsed.
     */
    public String Data;

    public static class DataBean {
        public String UserID;
        public String RealName;
        public String Mobile;
        public String eMail;
        public String DeptName;
        public String Sex;
        public String BirthDate;
        public String UserType;
        public String HeadPhotoURL;
        public String BodyHeight;
        public String BodyWeight;
        public String State;
        public String VirtualName;
    }
}
