/*
 * Models the home-screen reply as plain data holders: the Message and Code fields come from
 * BaseBean, a Data list sits beside them, and each DataBean in that list groups three lists for
 * banners, paper classes and papers. No method here does more than store or return one reference,
 * so every rule about content, order or emptiness comes from whatever fills the beans. Setters
 * keep the passed list itself, not a copy, and getters hand back that same list, so a change made
 * through either side shows in the bean. Every scalar field is a String, so numeric-looking values
 * such as Money or QuestionCount must be parsed by the reader.
 */
package com.ps.zaq.polestartest.api.bean.home;

import com.ps.zaq.polestartest.api.bean.BaseBean;
import com.ps.zaq.polestartest.api.bean.test.PostPaperListResponseBean;

import java.util.List;

/**
 * Inherits BaseBean's toString, which prints only Message and Code, so the contents of Data never
 * appear in a toString result.
 */
public class PostHomeListResponse extends BaseBean{

    /**
     * Stays null until setData is called, so code reading getData must cope with null as well as
     * with an empty list.
     */
    private List<DataBean> Data;

    /**
     * Returns the stored reference unchanged; adding or removing elements on the result alters
     * this response's own list.
     */
    public List<DataBean> getData() {
        return Data;
    }

    /**
     * Accepts null and replaces any earlier list outright, without merging its entries.
     */
    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * One block of home content whose three lists are held in separate fields, so one can be null
     * or empty while the others hold entries.
     */
    public static class DataBean {
        private List<BannerBean> Banner;
        /**
         * Elements are PostPaperListResponseBean.DataBean from the test package, not a class
         * nested here, so a change to that class changes the shape of this list's entries too.
         */
        private List<PostPaperListResponseBean.DataBean> PaperClass;
        /**
         * Each element is a PaperBean; the list is stored as given, so order and duplicates are
         * whatever the caller of setPaper supplied.
         */
        private List<PaperBean> Paper;

        public List<BannerBean> getBanner() {
            return Banner;
        }

        public void setBanner(List<BannerBean> Banner) {
            this.Banner = Banner;
        }

        /**
         * Callers need PostPaperListResponseBean imported to work with the elements this returns.
         */
        public List<PostPaperListResponseBean.DataBean> getPaperClass() {
            return PaperClass;
        }

        /**
         * Stores the reference directly, like the other two setters, so the caller and this bean
         * share one list.
         */
        public void setPaperClass(List<PostPaperListResponseBean.DataBean> PaperClass) {
            this.PaperClass = PaperClass;
        }

        public List<PaperBean> getPaper() {
            return Paper;
        }

        /**
         * Passing null here clears the papers without touching Banner or PaperClass.
         */
        public void setPaper(List<PaperBean> Paper) {
            this.Paper = Paper;
        }

        /**
         * A banner entry carrying its own banner fields plus the fourteen paper fields that
         * PaperBean also has, from PaperID to PaperRecommend, so one banner can describe a paper
         * directly. Copying a PaperBean into a banner means setting those fourteen fields one by
         * one, since the two classes share no parent.
         */
        public static class BannerBean {

            /**
             * Every field defaults to null until its setter runs, and each getter returns exactly
             * what was last set.
             */
            private String OwnerShow_rowNum;
            private String BannerID;
            private String BannerTitle;
            /**
             * Http is held as an opaque String; no code here joins it with BannerImgURL or
             * BannerLinkURL.
             */
            private String Http;
            private String BannerImgURL;
            private String BannerLinkURL;
            /**
             * BannerType is a free String; nothing here limits it to a fixed set of values.
             */
            private String BannerType;
            /**
             * From here on the fields match PaperBean's in name and order.
             */
            private String PaperID;
            private String PaperCode;
            private String PaperName;
            private String LineNumber;
            private String Remark;
            private String Introduction;
            /**
             * Money stays text, so a caller doing arithmetic must parse it and deal with null or
             * non-numeric content itself.
             */
            private String Money;
            /**
             * Integer.parseInt on this value throws NumberFormatException when it is null or
             * empty, so guard before converting.
             */
            private String QuestionCount;
            /**
             * FavoriteState and TestState are plain Strings; no allowed values are enforced here.
             */
            private String FavoriteState;
            private String TestCount;
            private String TestState;
            private String PaperCoverURL;
            private String PaperContentURL;
            private String PaperRecommend;

            public String getOwnerShow_rowNum() {
                return OwnerShow_rowNum;
            }

            public void setOwnerShow_rowNum(String OwnerShow_rowNum) {
                this.OwnerShow_rowNum = OwnerShow_rowNum;
            }

            public String getBannerID() {
                return BannerID;
            }

            public void setBannerID(String BannerID) {
                this.BannerID = BannerID;
            }

            public String getBannerTitle() {
                return BannerTitle;
            }

            public void setBannerTitle(String BannerTitle) {
                this.BannerTitle = BannerTitle;
            }

            public String getHttp() {
                return Http;
            }

            public void setHttp(String Http) {
                this.Http = Http;
            }

            public String getBannerImgURL() {
                return BannerImgURL;
            }

            public void setBannerImgURL(String BannerImgURL) {
                this.BannerImgURL = BannerImgURL;
            }

            public String getBannerLinkURL() {
                return BannerLinkURL;
            }

            public void setBannerLinkURL(String BannerLinkURL) {
                this.BannerLinkURL = BannerLinkURL;
            }

            public String getBannerType() {
                return BannerType;
            }

            public void setBannerType(String BannerType) {
                this.BannerType = BannerType;
            }

            public String getPaperID() {
                return PaperID;
            }

            public void setPaperID(String PaperID) {
                this.PaperID = PaperID;
            }

            public String getPaperCode() {
                return PaperCode;
            }

            public void setPaperCode(String PaperCode) {
                this.PaperCode = PaperCode;
            }

            public String getPaperName() {
                return PaperName;
            }

            public void setPaperName(String PaperName) {
                this.PaperName = PaperName;
            }

            public String getLineNumber() {
                return LineNumber;
            }

            public void setLineNumber(String LineNumber) {
                this.LineNumber = LineNumber;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }

            public String getIntroduction() {
                return Introduction;
            }

            public void setIntroduction(String Introduction) {
                this.Introduction = Introduction;
            }

            /**
             * Returns the raw text as stored, with no formatting or currency handling.
             */
            public String getMoney() {
                return Money;
            }

            /**
             * Accepts any String, including null or blank; nothing validates the amount.
             */
            public void setMoney(String Money) {
                this.Money = Money;
            }

            public String getQuestionCount() {
                return QuestionCount;
            }

            /**
             * The count is taken as text, so a value like "abc" is stored without complaint.
             */
            public void setQuestionCount(String QuestionCount) {
                this.QuestionCount = QuestionCount;
            }

            public String getFavoriteState() {
                return FavoriteState;
            }

            public void setFavoriteState(String FavoriteState) {
                this.FavoriteState = FavoriteState;
            }

            public String getTestCount() {
                return TestCount;
            }

            public void setTestCount(String TestCount) {
                this.TestCount = TestCount;
            }

            public String getTestState() {
                return TestState;
            }

            public void setTestState(String TestState) {
                this.TestState = TestState;
            }

            public String getPaperCoverURL() {
                return PaperCoverURL;
            }

            public void setPaperCoverURL(String PaperCoverURL) {
                this.PaperCoverURL = PaperCoverURL;
            }

            public String getPaperContentURL() {
                return PaperContentURL;
            }

            public void setPaperContentURL(String PaperContentURL) {
                this.PaperContentURL = PaperContentURL;
            }

            public String getPaperRecommend() {
                return PaperRecommend;
            }

            public void setPaperRecommend(String PaperRecommend) {
                this.PaperRecommend = PaperRecommend;
            }
        }

        /**
         * Has the same fifteen fields in the same order as PaperBean, with identical accessors,
         * yet the two classes are unrelated types, so an instance of one cannot be passed where
         * the other is expected.
         */
        public static class PaperClassBean {

            /**
             * Like every field in this class, starts as null.
             */
            private String OwnerShow_rowNum;
            private String PaperID;
            private String PaperCode;
            private String PaperName;
            private String LineNumber;
            private String Remark;
            private String Introduction;
            /**
             * Kept as text here too; numeric use requires parsing by the caller.
             */
            private String Money;
            private String QuestionCount;
            private String FavoriteState;
            /**
             * Comparing counts as text gives the wrong order, since "10" sorts before "9"; convert
             * to a number first.
             */
            private String TestCount;
            private String TestState;
            private String PaperCoverURL;
            private String PaperContentURL;
            private String PaperRecommend;

            public String getOwnerShow_rowNum() {
                return OwnerShow_rowNum;
            }

            public void setOwnerShow_rowNum(String OwnerShow_rowNum) {
                this.OwnerShow_rowNum = OwnerShow_rowNum;
            }

            public String getPaperID() {
                return PaperID;
            }

            public void setPaperID(String PaperID) {
                this.PaperID = PaperID;
            }

            public String getPaperCode() {
                return PaperCode;
            }

            public void setPaperCode(String PaperCode) {
                this.PaperCode = PaperCode;
            }

            public String getPaperName() {
                return PaperName;
            }

            public void setPaperName(String PaperName) {
                this.PaperName = PaperName;
            }

            public String getLineNumber() {
                return LineNumber;
            }

            public void setLineNumber(String LineNumber) {
                this.LineNumber = LineNumber;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }

            public String getIntroduction() {
                return Introduction;
            }

            public void setIntroduction(String Introduction) {
                this.Introduction = Introduction;
            }

            /**
             * Returns exactly the stored String, or null if setMoney was never called.
             */
            public String getMoney() {
                return Money;
            }

            public void setMoney(String Money) {
                this.Money = Money;
            }

            public String getQuestionCount() {
                return QuestionCount;
            }

            public void setQuestionCount(String QuestionCount) {
                this.QuestionCount = QuestionCount;
            }

            public String getFavoriteState() {
                return FavoriteState;
            }

            public void setFavoriteState(String FavoriteState) {
                this.FavoriteState = FavoriteState;
            }

            public String getTestCount() {
                return TestCount;
            }

            public void setTestCount(String TestCount) {
                this.TestCount = TestCount;
            }

            public String getTestState() {
                return TestState;
            }

            public void setTestState(String TestState) {
                this.TestState = TestState;
            }

            public String getPaperCoverURL() {
                return PaperCoverURL;
            }

            public void setPaperCoverURL(String PaperCoverURL) {
                this.PaperCoverURL = PaperCoverURL;
            }

            public String getPaperContentURL() {
                return PaperContentURL;
            }

            public void setPaperContentURL(String PaperContentURL) {
                this.PaperContentURL = PaperContentURL;
            }

            public String getPaperRecommend() {
                return PaperRecommend;
            }

            public void setPaperRecommend(String PaperRecommend) {
                this.PaperRecommend = PaperRecommend;
            }
        }

        /**
         * One paper in the Paper list of DataBean; none of its String fields is checked on set,
         * and each getter returns exactly what was last set, or null.
         */
        public static class PaperBean {

            private String OwnerShow_rowNum;
            private String PaperID;
            private String PaperCode;
            private String PaperName;
            private String LineNumber;
            private String Remark;
            private String Introduction;
            /**
             * Money is a String here as well, so callers must parse it and handle null.
             */
            private String Money;
            private String QuestionCount;
            private String FavoriteState;
            /**
             * TestCount is text; sorting papers by it as Strings puts "10" before "9", so convert
             * before comparing numerically.
             */
            private String TestCount;
            /**
             * TestState is an opaque String; no code here maps it to fixed states.
             */
            private String TestState;
            private String PaperCoverURL;
            private String PaperContentURL;
            private String PaperRecommend;

            public String getOwnerShow_rowNum() {
                return OwnerShow_rowNum;
            }

            public void setOwnerShow_rowNum(String OwnerShow_rowNum) {
                this.OwnerShow_rowNum = OwnerShow_rowNum;
            }

            public String getPaperID() {
                return PaperID;
            }

            public void setPaperID(String PaperID) {
                this.PaperID = PaperID;
            }

            public String getPaperCode() {
                return PaperCode;
            }

            public void setPaperCode(String PaperCode) {
                this.PaperCode = PaperCode;
            }

            public String getPaperName() {
                return PaperName;
            }

            public void setPaperName(String PaperName) {
                this.PaperName = PaperName;
            }

            public String getLineNumber() {
                return LineNumber;
            }

            public void setLineNumber(String LineNumber) {
                this.LineNumber = LineNumber;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }

            public String getIntroduction() {
                return Introduction;
            }

            public void setIntroduction(String Introduction) {
                this.Introduction = Introduction;
            }

            public String getMoney() {
                return Money;
            }

            public void setMoney(String Money) {
                this.Money = Money;
            }

            /**
             * Returns the count as text; convert before doing arithmetic on it.
             */
            public String getQuestionCount() {
                return QuestionCount;
            }

            public void setQuestionCount(String QuestionCount) {
                this.QuestionCount = QuestionCount;
            }

            public String getFavoriteState() {
                return FavoriteState;
            }

            public void setFavoriteState(String FavoriteState) {
                this.FavoriteState = FavoriteState;
            }

            public String getTestCount() {
                return TestCount;
            }

            public void setTestCount(String TestCount) {
                this.TestCount = TestCount;
            }

            public String getTestState() {
                return TestState;
            }

            public void setTestState(String TestState) {
                this.TestState = TestState;
            }

            /**
             * Cover and content URLs are stored as given; nothing here resolves them against a
             * base address or checks their format.
             */
            public String getPaperCoverURL() {
                return PaperCoverURL;
            }

            public void setPaperCoverURL(String PaperCoverURL) {
                this.PaperCoverURL = PaperCoverURL;
            }

            public String getPaperContentURL() {
                return PaperContentURL;
            }

            /**
             * Overwrites any earlier URL; passing null clears it.
             */
            public void setPaperContentURL(String PaperContentURL) {
                this.PaperContentURL = PaperContentURL;
            }

            /**
             * PaperRecommend is an opaque String; no code here turns it into a flag or a number.
             */
            public String getPaperRecommend() {
                return PaperRecommend;
            }

            public void setPaperRecommend(String PaperRecommend) {
                this.PaperRecommend = PaperRecommend;
            }
        }
    }
}
