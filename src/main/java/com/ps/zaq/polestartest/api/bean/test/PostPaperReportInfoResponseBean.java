/*
 * Holds a list of report entries, each a DataBean carrying identifiers, state strings, scores,
 * timing values and three untyped lists for one paper result. The outer class adds only the Data
 * list on top of BaseBean. That list can be reached through the public field or through getData
 * and setData, and both routes read and write the same reference. Each DataBean is a plain mutable
 * holder: every accessor reads or writes its one field with no checks or conversion, so nulls and
 * any string values pass through unchanged.
 */
package com.ps.zaq.polestartest.api.bean.test;

import com.ps.zaq.polestartest.api.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class PostPaperReportInfoResponseBean extends BaseBean {

    /**
     * Public as well as exposed through accessors, so assigning it directly has the same effect as
     * setData, which does nothing beyond the assignment. It is null until set, so callers that
     * iterate it must check for null first.
     */
    public List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Serializable, so an entry can be written with Java object serialization, provided the
     * objects placed in QuestionList, PaperCurrList and ListGuide are serializable too; the List
     * interface itself does not guarantee that.
     */
    public static class DataBean implements Serializable{

        /**
         * Identifiers, states and dates are all kept as raw strings and nothing here parses or
         * validates them, so a date's format or an id's emptiness is whatever the setter last
         * received.
         */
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
         * Primitive boolean, so an entry whose flag was never set reads false, the same as an
         * explicit false.
         */
        private boolean IsMissQuestion;
        private String PaperCover;
        private String PublishId;
        private String PublishSubject;
        /**
         * Primitive ints default to 0, so an unset progress, time limit or line number cannot be
         * told apart from a real 0.
         */
        private int PaperTestProgress;
        private String TreatmentId;
        private String TesterId;
        private String TesterIP;
        private int TimeLimit;
        private int LineNumber;
        private String StartDateTime;
        private String EndDateTime;
        private String ModuleId;
        private String ComTypCode;
        private String RealName;
        /**
         * Scores stay strings; a caller doing arithmetic must parse them and handle null or
         * non-numeric text itself.
         */
        private String PaperIniScore;
        private String PaperStandScore;
        private String PaperReReportType;
        private String CreatedDate;
        private String PaperReReportID;
        private String PaperReportURL;
        /**
         * Wildcard element types: callers get elements back as Object and must cast them, and the
         * setters accept a list of any element type, so nothing here enforces what each list
         * holds.
         */
        private List<?> QuestionList;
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
         * Uses the is-prefix for boolean accessors, which doubles the Is already in the field
         * name.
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
         * Returns the stored reference itself, so changes a caller makes through it show in this
         * entry; it is null if never set.
         */
        public List<?> getQuestionList() {
            return QuestionList;
        }

        public void setQuestionList(List<?> QuestionList) {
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

        /**
         * Stores the given reference without copying, so later changes to the caller's list show
         * through getListGuide.
         */
        public void setListGuide(List<?> ListGuide) {
            this.ListGuide = ListGuide;
        }
    }
}
