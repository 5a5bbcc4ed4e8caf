/*
 * Holds the service base address and the relative paths of its endpoints, grouped into User, Paper
 * and CMS. Each group joins its prefix to a method name, so User.POST_LOGIN is "User/PostLogin".
 */
package com.ps.zaq.polestartest.api;

import java.io.Serializable;

public class HttpPath {

    /**
     * Computed once when the class is loaded, so changing the system property afterwards has no
     * effect.
     */
    public final static String BASE_URL = getLocalHost();//获取url链接

    private static String getLocalHost() {
          // The system property "polestartest.api.url" overrides the built-in default; the default
          // ends with a slash, which matches the relative paths below, since none of them starts
          // with one.
          return System.getProperty("polestartest.api.url", "http://server.example:8201/api/");
    }

    /**
     * Only the joined paths are public; each group keeps its prefix private.
     */
    public static class User implements Serializable {
        private static final String USER="User/";

        public static final String POST_LOGIN = USER + "PostLogin";
        public static final String SET_USER_INFO = USER + "SetUserInfoForBC";//设置个人信息
        public static final String SAVE_IMAGE = USER + "PostSaveImage";//头像上传
        public static final String PostFeedback = USER + "PostFeedback";//意见反馈
        public static final String PostDepartmentForReg = USER + "PostDepartmentForReg";//获取注册选择部门信息
        public static final String PostRegisterForJN = USER + "PostRegisterForJN";//注册接口
        public static final String PostUpdatePWDForBC = USER + "PostUpdatePWDForBC";//忘记密码修改密码
    }

    /**
     * Paper endpoints cover the home list, paper lists, test state, paper content, saving and
     * submitting answers, and reports.
     */
    public static class Paper implements Serializable{
        private static final String PAPER_="Paper/";
        public static final String PostHomeList = PAPER_+"PostHomeList";//首页
        public static final String postPaperList = PAPER_+"PostPaperList";//测试
        public static final String postPaperState = PAPER_+"PostPaperState";//测评状态
        public static final String postPaperInfoForBC = PAPER_+"PostPaperInfoForBC";//试卷真实信息
        public static final String postSaveForBC = PAPER_+"PostSaveForBC";//保存答卷
        public static final String postSubmitForBC = PAPER_+"PostSubmitForBC";//提交答卷
        public static final String postPaperReportList = PAPER_+"PostPaperReportList";//测评过的列表(已测)
        public static final String postPaperReportTmpList = PAPER_+"PostPaperReportTmpList";//暂存列表（未测）
        public static final String PostPaperReportInfo = PAPER_+"PostPaperReportInfo";//试卷报告信息
        public static final String postPublicPaperList = PAPER_+"PostPublicPaperList";
    }

    /**
     * Content endpoints cover info lists, hit counts, music and book details, keyword search and
     * favourites.
     */
    public static class CMS implements Serializable {
        private static final String CMS_="CMS/";
        public static final String INFO_BY_ID = CMS_+"PostInfoByID";//根据信息栏目ID查询对应信息列表
        public static final String HITS = CMS_+"PostHits";//点击量
        public static final String MUSIC_INFO = CMS_+"PostMusicInfo";//睡眠音乐详细
        public static final String BOOK_INFO = CMS_+"PostBookInfo";   //有声读物
        public static final String ITEM_INFO = CMS_+"PostItemInfo";      //根据关键字获取内容列表(模糊搜索类目项相关信息)
        public static final String FAVORITE = CMS_+"PostFavorite";              // 收藏信息
        public static final String CANCEL_FAVORITE = CMS_+"PostCancelFavorite";   //取消收藏
    }

}
