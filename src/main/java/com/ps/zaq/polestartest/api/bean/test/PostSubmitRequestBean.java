/*
 * Collects the values sent when submitting a finished paper: the ids of the paper, answer sheet,
 * publication, treatment and tester, the progress, start and end times, the module and unit codes,
 * the answers, a flag and a version. It can be built empty and filled through setters, or built
 * with the twelve-argument constructor. That constructor fills every field except TmpResult, which
 * stays null until setTmpResult is called. toString renders all thirteen fields as one line of
 * text.
 */
package com.ps.zaq.polestartest.api.bean.test;

import java.io.Serializable;

/**
 * 提交量表
 *
 *        PaperId：测试试卷ID
              PaperResultId：答题卡Id
              PublishId：测试发布Id
              PaperTestProgress：测试进度
              TreatmentId：授权ID
              TesterId：考生id
              StartDateTime：开始时间
              EndDateTime：结束时间
              ModuleId：访问模块号
              ComTypCode：单位编号
              TmpResult：所有作答项
              IsSimple：是否简答题
              Version：作答卡Version
 */
public class PostSubmitRequestBean implements Serializable{

    private String PaperId;
    private String PaperResultId;
    private String PublishId;
    /**
     * Primitive int, so an object built with the no-argument constructor reports progress 0 until
     * it is set.
     */
    private int PaperTestProgress;
    private String TreatmentId;
    private String TesterId;
    private String StartDateTime;
    private String EndDateTime;
    private String ModuleId;
    private String ComTypCode;


    /**
     * The answers travel as one string. Nothing here builds or checks its format, so the caller
     * must encode them before calling setTmpResult.
     */
    private String TmpResult;
    /**
     * Text rather than boolean, so whatever string the caller passes is stored unchanged.
     */
    private String IsSimple;
    private String Version;


    /**
     * Leaves every String null and PaperTestProgress at 0; fill the fields with setters
     * afterwards.
     */
    public PostSubmitRequestBean() {
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and the int is not, and null fields print as
        // 'null'. For example, a fresh empty object shows PaperId='null' and PaperTestProgress=0.
        return "PostSubmitRequestBean{" +
                "PaperId='" + PaperId + '\'' +
                ", PaperResultId='" + PaperResultId + '\'' +
                ", PublishId='" + PublishId + '\'' +
                ", PaperTestProgress=" + PaperTestProgress +
                ", TreatmentId='" + TreatmentId + '\'' +
                ", TesterId='" + TesterId + '\'' +
                ", StartDateTime='" + StartDateTime + '\'' +
                ", EndDateTime='" + EndDateTime + '\'' +
                ", ModuleId='" + ModuleId + '\'' +
                ", ComTypCode='" + ComTypCode + '\'' +
                ", TmpResult='" + TmpResult + '\'' +
                ", IsSimple='" + IsSimple + '\'' +
                ", Version='" + Version + '\'' +
                '}';
    }

    /**
     * Arguments are positional and most are Strings, so swapping two ids still compiles but stores
     * them in the wrong fields. TmpResult is not among the parameters.
     */
    public PostSubmitRequestBean(String paperId, String paperResultId, String publishId,
            int paperTestProgress, String treatmentId, String testerId, String startDateTime,
            String endDateTime, String moduleId, String comTypCode, String isSimple,
            String version) {
        PaperId = paperId;
        PaperResultId = paperResultId;
        PublishId = publishId;
        PaperTestProgress = paperTestProgress;
        TreatmentId = treatmentId;
        TesterId = testerId;
        StartDateTime = startDateTime;
        EndDateTime = endDateTime;
        ModuleId = moduleId;
        ComTypCode = comTypCode;
        IsSimple = isSimple;
        Version = version;
    }

    public String getPaperId() {
        return PaperId;
    }

    public void setPaperId(String paperId) {
        PaperId = paperId;
    }

    public String getPaperResultId() {
        return PaperResultId;
    }

    public void setPaperResultId(String paperResultId) {
        PaperResultId = paperResultId;
    }

    public String getPublishId() {
        return PublishId;
    }

    public void setPublishId(String publishId) {
        PublishId = publishId;
    }

    public int getPaperTestProgress() {
        return PaperTestProgress;
    }

    public void setPaperTestProgress(int paperTestProgress) {
        PaperTestProgress = paperTestProgress;
    }

    public String getTreatmentId() {
        return TreatmentId;
    }

    public void setTreatmentId(String treatmentId) {
        TreatmentId = treatmentId;
    }

    public String getTesterId() {
        return TesterId;
    }

    public void setTesterId(String testerId) {
        TesterId = testerId;
    }

    public String getStartDateTime() {
        return StartDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        StartDateTime = startDateTime;
    }

    public String getEndDateTime() {
        return EndDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        EndDateTime = endDateTime;
    }

    public String getModuleId() {
        return ModuleId;
    }

    public void setModuleId(String moduleId) {
        ModuleId = moduleId;
    }

    public String getComTypCode() {
        return ComTypCode;
    }

    public void setComTypCode(String comTypCode) {
        ComTypCode = comTypCode;
    }

    public String getTmpResult() {
        return TmpResult;
    }

    /**
     * The only way to fill TmpResult after using the twelve-argument constructor.
     */
    public void setTmpResult(String tmpResult) {
        TmpResult = tmpResult;
    }

    public String getIsSimple() {
        return IsSimple;
    }

    public void setIsSimple(String isSimple) {
        IsSimple = isSimple;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }
}
