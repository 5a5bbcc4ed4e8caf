/*
 * Declares the Retrofit endpoints for assessment papers: paged paper lists, one paper's content,
 * saving and submitting answers, public papers, finished and unfinished report lists, one report's
 * detail and a paper's state. Most calls send string form fields, while save and submit send an
 * object as the request body, serialized by the converter the Retrofit instance was built with.
 * Each method returns an RxJava Observable that performs the POST only when subscribed and emits
 * the parsed response bean. Paging calls take PageCount and PageIndex as strings, so callers
 * format the numbers themselves.
 */
package com.ps.zaq.polestartest.api.service;

import com.ps.zaq.polestartest.api.bean.BaseBean;
import com.ps.zaq.polestartest.api.bean.test.PostPaperInfoForBCResponseBean;
import com.ps.zaq.polestartest.api.bean.test.PostPaperListResponseBean;
import com.ps.zaq.polestartest.api.bean.test.PostPaperRecordResponseBean;
import com.ps.zaq.polestartest.api.bean.test.PostPaperReportInfoResponseBean;
import com.ps.zaq.polestartest.api.bean.test.PostPaperStateResponseBean;
import com.ps.zaq.polestartest.api.bean.test.PostPublicPaperListResponseBean;
import com.ps.zaq.polestartest.api.bean.test.PostSubmitRequestBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TestInterface {

    //TODO-----------------------------------------评估列表----------------------------------------------

    @FormUrlEncoded
    @POST("Paper/PostPaperList")
    Observable<PostPaperListResponseBean> postPaperList(@Field("Type") String Type,
                                                        @Field("ChargingType") String ChargingType,
                                                        @Field("PaperID") String PaperID,
                                                        @Field("UserID") String UserID,
                                                        @Field("PageCount") String PageCount,
                                                        @Field("PageIndex") String PageIndex);

    //TODO-----------------------------------------评估表----------------------------------------------

    @FormUrlEncoded
    @POST("Paper/PostPaperInfoForBC")
    Observable<PostPaperInfoForBCResponseBean> postPaperInfoForBC(@Field("PaperID") String PaperID,
                                                                  @Field("UserID") String UserID,
                                                                  @Field("IsTemp") String IsTemp,
                                                                  @Field("PublishId") String PublishId);

    //TODO-----------------------------------------保存评估----------------------------------------------

    @POST("Paper/PostSaveForBC")
    Observable<BaseBean> postSaveForBC(@Body PostSubmitRequestBean PostSubmitRequestBean);

    /**
     * Overload that posts the DataBean from a postPaperInfoForBC response back to the same save
     * path, so a fetched paper can be saved as edited without copying it into
     * PostSubmitRequestBean. The server sees only the serialized body, so both overloads must
     * produce field names it accepts.
     */
    @POST("Paper/PostSaveForBC")
    Observable<BaseBean> postSaveForBC(@Body PostPaperInfoForBCResponseBean.DataBean DataBean);

    //TODO-----------------------------------------评估提交----------------------------------------------

    @POST("Paper/PostSubmitForBC")
    Observable<BaseBean> postSubmitForBC(@Body PostSubmitRequestBean PostSubmitRequestBean);

    /**
     * Submit mirrors save: this overload sends the fetched DataBean and the other sends a
     * PostSubmitRequestBean to Paper/PostSubmitForBC, and both yield only a BaseBean. The finished
     * and unfinished report list calls share PostPaperRecordResponseBean, so one parser serves
     * both.
     */
    @POST("Paper/PostSubmitForBC")
    Observable<BaseBean> postSubmitForBC(@Body PostPaperInfoForBCResponseBean.DataBean DataBean);

    //TODO-----------------------------------------公共评估列表----------------------------------------------

    @FormUrlEncoded
    @POST("Paper/PostPublicPaperList")
    Observable<PostPublicPaperListResponseBean> postPublicPaperList(@Field("UserID") String UserID);

    //TODO-----------------------------------------评估记录----------------------------------------------

    @FormUrlEncoded
    @POST("Paper/PostPaperReportList")
    Observable<PostPaperRecordResponseBean> postPaperReportList(@Field("UserID") String UserID,
                                                                @Field("PageCount") String PageCount,
                                                                @Field("PageIndex") String PageIndex);

    //TODO-----------------------------------------评估详情----------------------------------------------

    @FormUrlEncoded
    @POST("Paper/PostPaperReportInfo")
    Observable<PostPaperReportInfoResponseBean> postPaperReportInfo(@Field("PaperResultId") String PaperResultId);

    //TODO-----------------------------------------未完成评估----------------------------------------------

    //未完成评估
    @FormUrlEncoded
    @POST("Paper/PostPaperReportTmpList")
    Observable<PostPaperRecordResponseBean> postPaperReportTmpList(@Field("UserID") String UserID,
                                                                   @Field("PageCount") String PageCount,
                                                                   @Field("PageIndex") String PageIndex);

    //TODO-----------------------------------------评估状态----------------------------------------------

    @FormUrlEncoded
    @POST("Paper/PostPaperState")
    Observable<PostPaperStateResponseBean> postPaperState(@Field("UserID") String UserID,
                                                          @Field("PaperID") String PaperID,
                                                          @Field("PublishID") String PublishID);
}
