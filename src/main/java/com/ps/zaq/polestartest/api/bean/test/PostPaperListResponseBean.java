/*
 * Models a paper list response: a top bean holding a list of DataBean entries, each a flat record
 * whose getters and setters read and write one field with no checks. The same DataBean type is
 * also the list element of PostPaperRecordResponseBean, so changes to its fields reach both
 * responses.
 */
package com.ps.zaq.polestartest.api.bean.test;

import com.ps.zaq.polestartest.api.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Data stays null until setData is called; getData returns the stored list, not a copy.
 */
public class PostPaperListResponseBean extends BaseBean {
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> data) {
        Data = data;
    }

    /**
     * Every field is a String, including counts, line numbers and the money value, so callers must
     * parse them and handle null or non-numeric text; unset fields read as null.
     */
    public static class DataBean implements Serializable{
        /**
         * Spellings differ from PostPaperInfoForBCResponseBean.DataBean, which uses PaperId,
         * PaperResultId and PublishId, so values moved between the two beans go through each
         * bean's own accessors.
         */
        private String PaperID;
        private String OwnerShow_rowNum;
        private String PaperCode;
        private String PaperName;
        /**
         * LineNumber is a String here but an int in PostPaperInfoForBCResponseBean.DataBean, so
         * moving it between them needs a parse.
         */
        private String LineNumber;
        private String Remark;
        private String Introduction;
        private String Money;
        private String TestCount;
        private String TestState;
        private String QuestionCount;
        private String FavoriteState;
        private String PaperCoverURL;
        private String PaperContentURL;
        private String PaperRecommend;
        private String CreatedDate;
        private String PaperResultID;
        /**
         * PublishID starts as "0", so a fresh instance returns "0" rather than null until
         * setPublishID is called.
         */
        private String PublishID="0";

        public String getPublishID() {
            return PublishID;
        }

        /**
         * Any value is accepted, including null, which replaces the "0" default.
         */
        public void setPublishID(String publishID) {
            PublishID = publishID;
        }

        public String getCreatedDate() {
            return CreatedDate;
        }

        /**
         * The setter parameters here use lower-case names, so the plain assignment already targets
         * the field without this.
         */
        public void setCreatedDate(String createdDate) {
            CreatedDate = createdDate;
        }

        /**
         * The underscore in OwnerShow_rowNum is part of the field and accessor names and must be
         * kept when calling them.
         */
        public String getOwnerShow_rowNum() {
            return OwnerShow_rowNum;
        }

        public void setOwnerShow_rowNum(String OwnerShow_rowNum) {
            this.OwnerShow_rowNum = OwnerShow_rowNum;
        }

        public String getPaperResultID() {
            return PaperResultID;
        }

        public void setPaperResultID(String paperResultID) {
            PaperResultID = paperResultID;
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
}
