/*
 * Declares the Retrofit endpoint for the home page list: a form-encoded POST whose response is
 * parsed into PostHomeListResponse and delivered through an RxJava Observable.
 */
package com.ps.zaq.polestartest.api.service;

import com.ps.zaq.polestartest.api.bean.home.PostHomeListResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation at runtime, and nothing is sent until the returned Observable
 * is subscribed.
 */
public interface HomeInterface {

    //TODO-----------------------------------------首页----------------------------------------------

    @FormUrlEncoded
    @POST("Paper/PostHomeList")
    Observable<PostHomeListResponse> postHomeList(@Field("UserID") String userId,
                                                  @Field("PageCount") String pageCount,
                                                  @Field("PageIndex") String pageIndex);

}
