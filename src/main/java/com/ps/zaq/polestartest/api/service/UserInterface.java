/*
 * Declares the Retrofit endpoints for user accounts: login, department lookup for registration,
 * registration, profile editing, avatar upload, feedback and password change. Every call except
 * the avatar upload sends string form fields, while the upload takes a prebuilt OkHttp
 * RequestBody, so the caller chooses its content type and encoding. Each method returns an RxJava
 * Observable that issues the POST when subscribed and emits the parsed response bean. A field
 * passed as null is omitted from the form rather than sent empty.
 */
package com.ps.zaq.polestartest.api.service;

import com.ps.zaq.polestartest.api.bean.BaseBean;
import com.ps.zaq.polestartest.api.bean.user.PostDepartmentForRegResponse;
import com.ps.zaq.polestartest.api.bean.user.PostLoginResponse;
import com.ps.zaq.polestartest.api.bean.user.SaveImageResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Profile editing returns PostLoginResponse, the same type as login, while registration, feedback
 * and password change return only BaseBean. Numeric and date values such as BodyHeight and
 * BirthDate travel as strings formatted by the caller. Form keys, including mixed-case ones like
 * eMail and PWD, go out exactly as written in the annotations, so changing an annotation value
 * changes the request.
 */
public interface UserInterface {

    //TODO-----------------------------------------登录----------------------------------------------

    @FormUrlEncoded
    @POST("User/PostLogin")
    Observable<PostLoginResponse> postLogin(@Field("Account") String account,
                                            @Field("PWD") String pwd);

    //TODO------------------------------------注册部门-------------------------------------

    @FormUrlEncoded
    @POST("User/PostDepartmentForReg")
    Observable<PostDepartmentForRegResponse> postDepartmentForReg(@Field("UserType") String UserType);

    //TODO------------------------------------注册-------------------------------------

    @FormUrlEncoded
    @POST("User/PostRegisterForJN")
    Observable<BaseBean> postRegisterForJN(@Field("Account") String Account,
                                           @Field("PWD") String PWD,
                                           @Field("DeptID") String DeptID,
                                           @Field("RealName") String RealName,
                                           @Field("Sex") String Sex,
                                           @Field("BirthDate") String BirthDate);

    //TODO------------------------------------编辑用户-------------------------------------

    @FormUrlEncoded
    @POST("User/SetUserInfoForBC")
    Observable<PostLoginResponse> setUserInfoForBC(@Field("UserID") String UserID,
                                                   @Field("Sex") String Sex,
                                                   @Field("BirthDate") String BirthDate,
                                                   @Field("BodyHeight") String BodyHeight,
                                                   @Field("BodyWeight") String BodyWeight,
                                                   @Field("RealName") String RealName,
                                                   @Field("Mobile") String Mobile,
                                                   @Field("eMail") String eMail);

    //TODO------------------------------------保存头像-------------------------------------

    @POST("User/PostSaveImage")
    Observable<SaveImageResponse> postSaveImage(@Body RequestBody body);

    //TODO------------------------------------意见反馈-------------------------------------

    @FormUrlEncoded
    @POST("User/PostFeedback")
    Observable<BaseBean> postFeedback(@Field("Account") String Account,
                                      @Field("Feed") String Feed,
                                      @Field("Mobile") String Mobile);


    //TODO------------------------------------密码修改-------------------------------------

    @FormUrlEncoded
    @POST("User/PostUpdatePWDForBC")
    Observable<BaseBean> postUpdatePWDForBC(@Field("Account") String Account,
                                            @Field("OldPWD") String OldPWD,
                                            @Field("NewPWD") String NewPWD);
}
