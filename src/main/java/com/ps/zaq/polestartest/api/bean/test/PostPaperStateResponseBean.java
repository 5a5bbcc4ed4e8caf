/*
 * Holds a list of DataBean entries, each describing one paper with its id, code, name, texts,
 * counts, state strings and two URL strings. The outer class adds only the private Data list to
 * BaseBean, reached through getData and setData. Each DataBean field is a String, read and written
 * by one accessor pair with no checks.
 */
package com.ps.zaq.polestartest.api.bean.test;

import com.ps.zaq.polestartest.api.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 量表详情
 */

public class PostPaperStateResponseBean extends BaseBean {

    /**
     * Private here, so getData and setData are the only way in. It is null until set, and getData
     * returns the stored reference rather than a copy.
     */
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Every field is a String, so an entry needs nothing beyond String's own serializability to be
     * written with Java object serialization.
     */
    public static class DataBean implements Serializable{

        private String PaperID;
        private String PaperCode;
        private String PaperName;
        /**
         * Count-like values such as LineNumber, Money, QuestionCount and TestCount are kept as
         * text, unlike the int LineNumber of the report entries. Callers must parse them and cope
         * with null or non-numeric values.
         */
        private String LineNumber;
        private String Remark;
        private String Introduction;
        private String Money;
        private String QuestionCount;
        /**
         * FavoriteState and TestState are free strings; no set of allowed values is enforced here.
         */
        private String FavoriteState;
        private String TestCount;
        private String TestState;
        private String PaperCoverURL;
        private String PaperContentURL;
        private String PaperRecommend;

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

        /**
         * Same plain write as the other setters, so passing null clears the recommendation text.
         */
        public void setPaperRecommend(String PaperRecommend) {
            this.PaperRecommend = PaperRecommend;
        }
    }
}
