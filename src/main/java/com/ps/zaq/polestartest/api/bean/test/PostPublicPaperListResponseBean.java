/*
 * Models published groups of papers in a form a sectioned list adapter can show: each DataBean
 * extends SectionEntity from the BaseRecyclerViewAdapterHelper library, so one object is either a
 * header row or an item row wrapping a ListBean. Three constructors pick the row kind. The first
 * builds a header from publish data and uses CreatedDate as its header text. The second builds a
 * row given only the isFotter flag and a date. The third builds an item that wraps one paper
 * together with its publish id and subject. The outer class carries Code and Message as public
 * fields beside the private Data list.
 */
package com.ps.zaq.polestartest.api.bean.test;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;
import java.util.List;

public class PostPublicPaperListResponseBean {

    /**
     * Public and without accessors, unlike Data. When unset, Code defaults to 0 and Message to
     * null.
     */
    public int Code;
    public String Message;
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Serializable is declared here, but whether a whole instance serializes also depends on the
     * SectionEntity superclass and on the wrapped ListBean, which is Serializable itself.
     */
    public static class DataBean extends SectionEntity<DataBean.ListBean> implements Serializable {

        private String CreatedDate;
        private String PublishSubject;
        private String PublishID;
        /**
         * No constructor fills this field, so it stays null until setList is called, and a row
         * built by either header constructor has no paper list of its own.
         */
        private List<ListBean> List;
        private String ValidStartDate;
        private String ValidEndDate;

        /**
         * Only the second constructor sets this flag; the other two leave it false. It sits beside
         * the isHeader value passed to SectionEntity, so callers can tell this kind of row apart
         * from an ordinary header.
         */
        private boolean isFotter;

        /**
         * Header row: SectionEntity receives isHeader and uses CreatedDate as its header text, and
         * the same date is also kept in this class's CreatedDate. For example, new DataBean(true,
         * d, id, subj, s, e) gives a header whose header text is d.
         */
        public DataBean(boolean isHeader, String CreatedDate, String PublishID, String PublishSubject,
                        String ValidStartDate,String ValidEndDate) {
            super(isHeader, CreatedDate);
            this.CreatedDate = CreatedDate;
            this.PublishID = PublishID;
            this.PublishSubject = PublishSubject;
            this.ValidStartDate = ValidStartDate;
            this.ValidEndDate = ValidEndDate;
        }

        /**
         * Passes isHeader and Date to SectionEntity but stores none of the publish fields.
         * CreatedDate, PublishID, PublishSubject and both valid dates therefore stay null here,
         * and only the SectionEntity header text holds the date.
         */
        public DataBean(boolean isHeader, boolean isFotter, String Date) {
            super(isHeader, Date);
            this.isFotter = isFotter;
        }

        /**
         * Item row: SectionEntity's single-argument constructor stores listBean as the row's
         * payload and marks the row as not a header. This class keeps only the publish id and
         * subject, so the group's dates stay null on item rows.
         */
        public DataBean(String PublishID, String PublishSubject, ListBean listBean) {
            super(listBean);

            this.PublishID = PublishID;
            this.PublishSubject = PublishSubject;
        }


        public boolean isFotter() {
            return isFotter;
        }

        /**
         * Changes the flag after construction without touching the isHeader value held by
         * SectionEntity.
         */
        public void setFotter(boolean fotter) {
            isFotter = fotter;
        }

        public String getValidStartDate() {
            return ValidStartDate;
        }

        public void setValidStartDate(String validStartDate) {
            ValidStartDate = validStartDate;
        }

        public String getValidEndDate() {
            return ValidEndDate;
        }

        public void setValidEndDate(String validEndDate) {
            ValidEndDate = validEndDate;
        }

        public String getPublishID() {
            return PublishID;
        }

        public void setPublishID(String PublishID) {
            this.PublishID = PublishID;
        }

        public String getPublishSubject() {
            return PublishSubject;
        }

        public void setPublishSubject(String PublishSubject) {
            this.PublishSubject = PublishSubject;
        }

        public String getCreatedDate() {
            return CreatedDate;
        }

        public void setCreatedDate(String CreatedDate) {
            this.CreatedDate = CreatedDate;
        }


        public List<ListBean> getList() {
            return List;
        }

        public void setList(List<ListBean> List) {
            this.List = List;
        }

        /**
         * One paper inside a publish group. Every field is a String, including flags such as
         * IsTest and IsCanTest, so callers compare text rather than booleans.
         */
        public static class ListBean implements Serializable {

            private String PaperID;
            private String PaperCode;
            private String PaperName;
            private String Remark;
            private String Introduction;
            private String Money;
            private String QuestionCount;
            private String FavoriteState;
            private String TestCount;
            private String IsTest;
            private String IsCanTest;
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

            public String getIsTest() {
                return IsTest;
            }

            public void setIsTest(String IsTest) {
                this.IsTest = IsTest;
            }

            public String getIsCanTest() {
                return IsCanTest;
            }

            public void setIsCanTest(String IsCanTest) {
                this.IsCanTest = IsCanTest;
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

            public void setPaperRecommend(String paperRecommend) {
                PaperRecommend = paperRecommend;
            }
        }
    }
}
