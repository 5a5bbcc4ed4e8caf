/*
 * Models a nested response in three levels: the top bean holds a list of DataBean entries, each
 * DataBean holds a list of QuestionListBean entries, and each of those holds a list of
 * AnswerListBean entries. Each nested class is a mutable holder whose getters and setters read and
 * write one field each with no checks. Data is reached only by walking down these lists, since no
 * class holds a reference back to its parent. The nested classes implement Serializable, so an
 * entry at any level can be serialized on its own.
 */
package com.ps.zaq.polestartest.api.bean.test;

import com.ps.zaq.polestartest.api.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so Data starts as null; a caller must tell a response with no list
 * (null) from one with an empty list.
 */
public class PostPaperInfoForBCResponseBean extends BaseBean {
    /**
     * The field name starts with a capital letter while the accessors are getData and setData, so
     * anything matching by field name sees Data, while JavaBeans introspection sees the property
     * data.
     */
    private List<DataBean> Data;

    /**
     * Returns the stored list itself, not a copy, so changes made through the result are seen by
     * every other holder of this bean.
     */
    public List<DataBean> getData() {
        return Data;
    }

    /**
     * Keeps the caller's list reference; later edits the caller makes to that list show through
     * getData.
     */
    public void setData(List<DataBean> data) {
        Data = data;
    }

    /**
     * As a static nested class, DataBean can be serialized without its enclosing bean. Writing
     * succeeds only if every list assigned to it, and every element in those lists, is
     * serializable at run time; otherwise ObjectOutputStream throws NotSerializableException. Its
     * serialization identifier is computed from its members, so adding, removing or renaming a
     * field makes earlier serialized copies fail to load.
     */
    public static class DataBean implements Serializable{
        private String PaperId;
        private String PPaperId;
        private String PaperCode;
        private String PaperName;
        private String PaperUrl;
        private String PaperGuide;
        private String PaperIntroduction;
        private String CollectState;
        private String TestState;
        private String PaperResultId;
        /**
         * A primitive boolean, so a value that was never set reads as false and cannot be told
         * apart from an explicit false.
         */
        private boolean IsMissQuestion;
        private String PaperCover;
        private String PublishId;
        private String PublishSubject;
        /**
         * Primitive ints such as this one, TimeLimit and LineNumber read as 0 when never set,
         * never as null.
         */
        private int PaperTestProgress;
        private String TreatmentId;
        private String TesterId;
        private String TesterIP;
        private int TimeLimit;
        private int LineNumber;
        /**
         * Times are kept as raw strings; nothing here parses or checks them, so StartDateTime and
         * EndDateTime may hold any text in any order.
         */
        private String StartDateTime;
        private String EndDateTime;
        private String ModuleId;
        private String ComTypCode;
        private String RealName;
        /**
         * Scores are held as strings, so arithmetic needs parsing, and a null or non-numeric value
         * must be handled by the caller.
         */
        private String PaperIniScore;
        private String PaperStandScore;
        private String PaperReReportType;
        private String CreatedDate;
        private String PaperReReportID;
        private String PaperReportURL;
        /**
         * The only typed list in DataBean; PaperCurrList and ListGuide below use a wildcard
         * element type.
         */
        private List<QuestionListBean> QuestionList;
        /**
         * With List<?> a caller can read elements only as Object and can add nothing but null, so
         * code that fills these lists must build a typed list first and pass it to the setter.
         */
        private List<?> PaperCurrList;
        private List<?> ListGuide;

        public String getPaperId() {
            return PaperId;
        }

        public void setPaperId(String PaperId) {
            this.PaperId = PaperId;
        }

        public String getPPaperId() {
            return PPaperId;
        }

        public void setPPaperId(String PPaperId) {
            this.PPaperId = PPaperId;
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

        public String getPaperUrl() {
            return PaperUrl;
        }

        public void setPaperUrl(String PaperUrl) {
            this.PaperUrl = PaperUrl;
        }

        public String getPaperGuide() {
            return PaperGuide;
        }

        public void setPaperGuide(String PaperGuide) {
            this.PaperGuide = PaperGuide;
        }

        public String getPaperIntroduction() {
            return PaperIntroduction;
        }

        public void setPaperIntroduction(String PaperIntroduction) {
            this.PaperIntroduction = PaperIntroduction;
        }

        public String getCollectState() {
            return CollectState;
        }

        public void setCollectState(String CollectState) {
            this.CollectState = CollectState;
        }

        public String getTestState() {
            return TestState;
        }

        public void setTestState(String TestState) {
            this.TestState = TestState;
        }

        public String getPaperResultId() {
            return PaperResultId;
        }

        public void setPaperResultId(String PaperResultId) {
            this.PaperResultId = PaperResultId;
        }

        /**
         * The getter keeps the field's Is prefix after the is of the boolean convention, so
         * JavaBeans introspection reports the property as isMissQuestion.
         */
        public boolean isIsMissQuestion() {
            return IsMissQuestion;
        }

        public void setIsMissQuestion(boolean IsMissQuestion) {
            this.IsMissQuestion = IsMissQuestion;
        }

        public String getPaperCover() {
            return PaperCover;
        }

        public void setPaperCover(String PaperCover) {
            this.PaperCover = PaperCover;
        }

        public String getPublishId() {
            return PublishId;
        }

        public void setPublishId(String PublishId) {
            this.PublishId = PublishId;
        }

        public String getPublishSubject() {
            return PublishSubject;
        }

        public void setPublishSubject(String PublishSubject) {
            this.PublishSubject = PublishSubject;
        }

        /**
         * PaperTestProgress is stored unchecked; no bound is enforced, so any int, negative or
         * large, passes through as given.
         */
        public int getPaperTestProgress() {
            return PaperTestProgress;
        }

        public void setPaperTestProgress(int PaperTestProgress) {
            this.PaperTestProgress = PaperTestProgress;
        }

        public String getTreatmentId() {
            return TreatmentId;
        }

        public void setTreatmentId(String TreatmentId) {
            this.TreatmentId = TreatmentId;
        }

        public String getTesterId() {
            return TesterId;
        }

        public void setTesterId(String TesterId) {
            this.TesterId = TesterId;
        }

        public String getTesterIP() {
            return TesterIP;
        }

        public void setTesterIP(String TesterIP) {
            this.TesterIP = TesterIP;
        }

        public int getTimeLimit() {
            return TimeLimit;
        }

        public void setTimeLimit(int TimeLimit) {
            this.TimeLimit = TimeLimit;
        }

        public int getLineNumber() {
            return LineNumber;
        }

        public void setLineNumber(int LineNumber) {
            this.LineNumber = LineNumber;
        }

        public String getStartDateTime() {
            return StartDateTime;
        }

        public void setStartDateTime(String StartDateTime) {
            this.StartDateTime = StartDateTime;
        }

        public String getEndDateTime() {
            return EndDateTime;
        }

        public void setEndDateTime(String EndDateTime) {
            this.EndDateTime = EndDateTime;
        }

        public String getModuleId() {
            return ModuleId;
        }

        public void setModuleId(String ModuleId) {
            this.ModuleId = ModuleId;
        }

        public String getComTypCode() {
            return ComTypCode;
        }

        public void setComTypCode(String ComTypCode) {
            this.ComTypCode = ComTypCode;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getPaperIniScore() {
            return PaperIniScore;
        }

        public void setPaperIniScore(String PaperIniScore) {
            this.PaperIniScore = PaperIniScore;
        }

        public String getPaperStandScore() {
            return PaperStandScore;
        }

        public void setPaperStandScore(String PaperStandScore) {
            this.PaperStandScore = PaperStandScore;
        }

        public String getPaperReReportType() {
            return PaperReReportType;
        }

        public void setPaperReReportType(String PaperReReportType) {
            this.PaperReReportType = PaperReReportType;
        }

        public String getCreatedDate() {
            return CreatedDate;
        }

        public void setCreatedDate(String CreatedDate) {
            this.CreatedDate = CreatedDate;
        }

        /**
         * PaperReReportID ends in ID while PaperResultId ends in Id; each accessor follows its
         * field's spelling exactly, so both spellings must be kept when calling them.
         */
        public String getPaperReReportID() {
            return PaperReReportID;
        }

        public void setPaperReReportID(String PaperReReportID) {
            this.PaperReReportID = PaperReReportID;
        }

        public String getPaperReportURL() {
            return PaperReportURL;
        }

        public void setPaperReportURL(String PaperReportURL) {
            this.PaperReportURL = PaperReportURL;
        }

        /**
         * Returns null until setQuestionList has been called, so callers looping over questions
         * must guard for that.
         */
        public List<QuestionListBean> getQuestionList() {
            return QuestionList;
        }

        public void setQuestionList(List<QuestionListBean> QuestionList) {
            this.QuestionList = QuestionList;
        }

        public List<?> getPaperCurrList() {
            return PaperCurrList;
        }

        public void setPaperCurrList(List<?> PaperCurrList) {
            this.PaperCurrList = PaperCurrList;
        }

        public List<?> getListGuide() {
            return ListGuide;
        }

        public void setListGuide(List<?> ListGuide) {
            this.ListGuide = ListGuide;
        }

        /**
         * Each question carries its own AnswerList; serializing a question also writes all of its
         * answers, so every element must be serializable.
         */
        public static class QuestionListBean implements Serializable{
            private String QuestionId;
            private String PQuestionId;
            private String GuideId;
            /**
             * QuestionNumber and QuestionLineNumber are independent ints; nothing keeps them equal
             * or ordered, and both read 0 when unset.
             */
            private int QuestionNumber;
            private int QuestionLineNumber;
            private String QuestionName;
            private String PQuestionName;
            private String QuestionImgPath;
            /**
             * QuestionType and QuestionTimeLimit are raw ints with no range check; any value,
             * including negatives, is stored as given.
             */
            private int QuestionType;
            private int QuestionTimeLimit;
            /**
             * IsMultiSelect is an int rather than a boolean, so callers compare it with a number;
             * PIsMultiSelect is a separate int of the same form.
             */
            private int IsMultiSelect;
            private int PIsMultiSelect;
            /**
             * These times belong to the question and are separate from the StartDateTime and
             * EndDateTime of the enclosing DataBean; setting one pair never changes the other.
             */
            private String StartDateTime;
            private String EndDateTime;
            private String PaReQueAnsID;
            private String PPaReQueAnsID;
            /**
             * AnswerList is typed to AnswerListBean, while PAnswerList uses a wildcard and so can
             * be read only as Object.
             */
            private List<AnswerListBean> AnswerList;
            private List<?> PAnswerList;

            public String getQuestionId() {
                return QuestionId;
            }

            public void setQuestionId(String QuestionId) {
                this.QuestionId = QuestionId;
            }

            public String getPQuestionId() {
                return PQuestionId;
            }

            public void setPQuestionId(String PQuestionId) {
                this.PQuestionId = PQuestionId;
            }

            public String getGuideId() {
                return GuideId;
            }

            public void setGuideId(String GuideId) {
                this.GuideId = GuideId;
            }

            public int getQuestionNumber() {
                return QuestionNumber;
            }

            public void setQuestionNumber(int QuestionNumber) {
                this.QuestionNumber = QuestionNumber;
            }

            public int getQuestionLineNumber() {
                return QuestionLineNumber;
            }

            public void setQuestionLineNumber(int QuestionLineNumber) {
                this.QuestionLineNumber = QuestionLineNumber;
            }

            public String getQuestionName() {
                return QuestionName;
            }

            public void setQuestionName(String QuestionName) {
                this.QuestionName = QuestionName;
            }

            public String getPQuestionName() {
                return PQuestionName;
            }

            public void setPQuestionName(String PQuestionName) {
                this.PQuestionName = PQuestionName;
            }

            public String getQuestionImgPath() {
                return QuestionImgPath;
            }

            public void setQuestionImgPath(String QuestionImgPath) {
                this.QuestionImgPath = QuestionImgPath;
            }

            public int getQuestionType() {
                return QuestionType;
            }

            public void setQuestionType(int QuestionType) {
                this.QuestionType = QuestionType;
            }

            public int getQuestionTimeLimit() {
                return QuestionTimeLimit;
            }

            public void setQuestionTimeLimit(int QuestionTimeLimit) {
                this.QuestionTimeLimit = QuestionTimeLimit;
            }

            public int getIsMultiSelect() {
                return IsMultiSelect;
            }

            public void setIsMultiSelect(int IsMultiSelect) {
                this.IsMultiSelect = IsMultiSelect;
            }

            public int getPIsMultiSelect() {
                return PIsMultiSelect;
            }

            public void setPIsMultiSelect(int PIsMultiSelect) {
                this.PIsMultiSelect = PIsMultiSelect;
            }

            public String getStartDateTime() {
                return StartDateTime;
            }

            public void setStartDateTime(String StartDateTime) {
                this.StartDateTime = StartDateTime;
            }

            public String getEndDateTime() {
                return EndDateTime;
            }

            public void setEndDateTime(String EndDateTime) {
                this.EndDateTime = EndDateTime;
            }

            public String getPaReQueAnsID() {
                return PaReQueAnsID;
            }

            public void setPaReQueAnsID(String PaReQueAnsID) {
                this.PaReQueAnsID = PaReQueAnsID;
            }

            public String getPPaReQueAnsID() {
                return PPaReQueAnsID;
            }

            public void setPPaReQueAnsID(String PPaReQueAnsID) {
                this.PPaReQueAnsID = PPaReQueAnsID;
            }

            /**
             * Returns the stored reference, or null if never set, with no copy made.
             */
            public List<AnswerListBean> getAnswerList() {
                return AnswerList;
            }

            public void setAnswerList(List<AnswerListBean> AnswerList) {
                this.AnswerList = AnswerList;
            }

            public List<?> getPAnswerList() {
                return PAnswerList;
            }

            public void setPAnswerList(List<?> PAnswerList) {
                this.PAnswerList = PAnswerList;
            }

            /**
             * The innermost level of the tree; it has no reference back to its question, so code
             * that needs the question must keep it alongside the answer.
             */
            public static class AnswerListBean implements Serializable{
                private String AnswerId;
                private String PAnswerId;
                private String AnswerOptions;
                private String AnswerName;
                private String AnswerResult;
                /**
                 * AnswerChecked defaults to false and has a public setter, so a change made on a
                 * shared instance is seen by every holder of that answer.
                 */
                private boolean AnswerChecked;
                private int LineNumber;
                private int AnswerType;
                private int AnsOptionType;
                private String AnswerImgPath;
                /**
                 * SkipToQuestionId and SkipToQuestionNumber are set independently; nothing here
                 * checks that they agree, and the number reads 0 when unset.
                 */
                private String SkipToQuestionId;
                private int SkipToQuestionNumber;
                /**
                 * The field is named List, the same as the java.util.List type. Java tells them
                 * apart by context, but inside this class the simple name List in an expression
                 * means the field, so a static call on the List type here needs the qualified name
                 * java.util.List.
                 */
                private List<?> List;

                public String getAnswerId() {
                    return AnswerId;
                }

                public void setAnswerId(String AnswerId) {
                    this.AnswerId = AnswerId;
                }

                public String getPAnswerId() {
                    return PAnswerId;
                }

                public void setPAnswerId(String PAnswerId) {
                    this.PAnswerId = PAnswerId;
                }

                public String getAnswerOptions() {
                    return AnswerOptions;
                }

                public void setAnswerOptions(String AnswerOptions) {
                    this.AnswerOptions = AnswerOptions;
                }

                public String getAnswerName() {
                    return AnswerName;
                }

                public void setAnswerName(String AnswerName) {
                    this.AnswerName = AnswerName;
                }

                public String getAnswerResult() {
                    return AnswerResult;
                }

                public void setAnswerResult(String AnswerResult) {
                    this.AnswerResult = AnswerResult;
                }

                public boolean isAnswerChecked() {
                    return AnswerChecked;
                }

                public void setAnswerChecked(boolean AnswerChecked) {
                    this.AnswerChecked = AnswerChecked;
                }

                /**
                 * This LineNumber is the answer's own int and is separate from the LineNumber of
                 * DataBean.
                 */
                public int getLineNumber() {
                    return LineNumber;
                }

                public void setLineNumber(int LineNumber) {
                    this.LineNumber = LineNumber;
                }

                public int getAnswerType() {
                    return AnswerType;
                }

                public void setAnswerType(int AnswerType) {
                    this.AnswerType = AnswerType;
                }

                public int getAnsOptionType() {
                    return AnsOptionType;
                }

                public void setAnsOptionType(int AnsOptionType) {
                    this.AnsOptionType = AnsOptionType;
                }

                public String getAnswerImgPath() {
                    return AnswerImgPath;
                }

                public void setAnswerImgPath(String AnswerImgPath) {
                    this.AnswerImgPath = AnswerImgPath;
                }

                public String getSkipToQuestionId() {
                    return SkipToQuestionId;
                }

                public void setSkipToQuestionId(String SkipToQuestionId) {
                    this.SkipToQuestionId = SkipToQuestionId;
                }

                public int getSkipToQuestionNumber() {
                    return SkipToQuestionNumber;
                }

                public void setSkipToQuestionNumber(int SkipToQuestionNumber) {
                    this.SkipToQuestionNumber = SkipToQuestionNumber;
                }

                public List<?> getList() {
                    return List;
                }

                /**
                 * The parameter named List hides the field, which is why the assignment goes
                 * through this.List; written without this, the line would assign the parameter to
                 * itself.
                 */
                public void setList(List<?> List) {
                    this.List = List;
                }
            }
        }
    }
}
