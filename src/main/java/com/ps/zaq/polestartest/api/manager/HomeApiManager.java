/*
 * Issues the home-list request through a Retrofit-created HomeInterface and hands results to a
 * caller-supplied observer. A caller gets an instance from builder() and calls postHomeList, which
 * adds the stored UserID and the fixed page size, runs the call on the io scheduler and delivers
 * on the main thread. The stream is bound to the calling fragment's lifecycle.
 */
package com.ps.zaq.polestartest.api.manager;

import com.ps.zaq.polestartest.api.bean.home.PostHomeListResponse;
import com.ps.zaq.polestartest.api.service.HomeInterface;
import com.ps.zaq.polestartest.base.BaseFragment;
import com.ps.zaq.polestartest.core.RetrofitManager;
import com.ps.zaq.polestartest.core.SharedPreferUtil;
import com.ps.zaq.polestartest.utils.Constants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 首页模块网络请求
 */
public class HomeApiManager {

    private HomeInterface homeInterface;

    /**
     * Each construction starts with the field null, so the check always passes and a new service
     * proxy is created per instance.
     */
    private HomeApiManager() {
        if(homeInterface == null){
            homeInterface = RetrofitManager.builder().create(HomeInterface.class);
        }
    }

    /**
     * Returns a new manager on every call; no instance is shared between callers.
     */
    public static HomeApiManager builder(){
        return new HomeApiManager();
    }

    /**
     * 首页列表数据请求
     * @param pageIndex
     * @param disposableObserver
     * @param baseFragment
     * @return
     */
    public Disposable postHomeList(String pageIndex, DisposableObserver<PostHomeListResponse> disposableObserver, BaseFragment baseFragment){
        // Arguments are the stored "UserID" (default "1"), Constants.PAGE_COUNT as a string, then
        // pageIndex; bindToLifecycle ends the stream when the fragment reaches the matching
        // teardown event, so results never reach a destroyed view.
        return homeInterface.postHomeList(SharedPreferUtil.getSharedValue("UserID","1"),String.valueOf(Constants.PAGE_COUNT),pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseFragment.bindToLifecycle())
                .subscribeWith(disposableObserver);
    }
}
