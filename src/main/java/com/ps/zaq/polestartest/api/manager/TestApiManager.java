/*
 * Wraps a Retrofit-created TestInterface so each method issues one paper-related request and
 * returns the resulting Disposable. Every method follows the same chain: build the call, often
 * adding the stored UserID, run it on the io scheduler, deliver results on the Android main
 * thread, bind it to a fragment's or activity's lifecycle, then subscribe the caller's observer.
 * Callers get a fresh manager from builder() and keep the returned Disposable if they need to
 * cancel early. Results and errors reach them only through the observer they passed in.
 */
package com.ps.zaq.polestartest.api.manager;

import com.ps.zaq.polestartest.api.bean.BaseBean;
import com.ps.zaq.polestartest.api.bean.test.PostPaperInfoForBCResponseBean;
import com.ps.zaq.polestartest.api.bean.test.PostPaperListResponseBean;
import com.ps.zaq.polestartest.api.bean.test.PostPaperRecordResponseBean;
import com.ps.zaq.polestartest.api.bean.test.PostPaperReportInfoResponseBean;
import com.ps.zaq.polestartest.api.bean.test.PostPaperStateResponseBean;
import com.ps.zaq.polestartest.api.bean.test.PostPublicPaperListResponseBean;
import com.ps.zaq.polestartest.api.bean.test.PostSubmitRequestBean;
import com.ps.zaq.polestartest.api.service.TestInterface;
import com.ps.zaq.polestartest.base.BaseActivity;
import com.ps.zaq.polestartest.base.BaseFragment;
import com.ps.zaq.polestartest.core.RetrofitManager;
import com.ps.zaq.polestartest.core.SharedPreferUtil;
import com.ps.zaq.polestartest.utils.Constants;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 测试相关接口
 */
public class TestApiManager {

    private TestInterface testInterface;

    /**
     * The field starts null in every new instance, so each manager creates its own TestInterface
     * proxy from RetrofitManager.
     */
    private TestApiManager() {
        if (testInterface == null) {
            testInterface = RetrofitManager.builder().create(TestInterface.class);
        }
    }

    public static TestApiManager builder() {
        return new TestApiManager();
    }

    /**
     * 获取试卷列表，通过试卷父Id
     *
     * @param disposableObserver
     * @param PaperID
     * @param baseFragment
     * @param baseActivity
     * @return
     */
    public Disposable postPaperList(DisposableObserver<PostPaperListResponseBean> disposableObserver, String PaperID, BaseFragment baseFragment, BaseActivity baseActivity) {
        // Sends the fixed literals "3" and "0" ahead of PaperID, then the stored UserID, a page
        // size of 50 and page index 0, so only the first 50 entries are requested. The lifecycle
        // owner is the fragment when it is non-null, otherwise the activity. At least one must be
        // non-null, or bindToLifecycle is called on null and throws.
        return testInterface.postPaperList("3", "0", PaperID, SharedPreferUtil.getSharedValue("UserID", "1"), String.valueOf(50), String.valueOf(0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((LifecycleProvider<?>) (baseFragment == null ? baseActivity : baseFragment)).bindToLifecycle())
                .subscribeWith(disposableObserver);
    }

    /**
     * 获取公共试卷列表
     * @param disposableObserver
     * @param baseFragment
     * @return
     */
    public Disposable postPublicPaperList(DisposableObserver<PostPublicPaperListResponseBean> disposableObserver, BaseFragment baseFragment) {
        // Needs only the stored UserID; baseFragment must be non-null because its lifecycle is
        // bound without a fallback.
        return testInterface.postPublicPaperList(SharedPreferUtil.getSharedValue("UserID", "1"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseFragment.bindToLifecycle())
                .subscribeWith(disposableObserver);
    }

    /**
     * 查询是否做过功能测试
     * @param disposableObserver
     * @param baseActivity
     * @param PaperID
     * @param PublishID
     * @return
     */
    public Disposable postPaperState(DisposableObserver<PostPaperStateResponseBean> disposableObserver, BaseActivity baseActivity, String PaperID,String PublishID) {
       // Sends the stored UserID with PaperID and PublishID in that order, bound to the activity's
       // lifecycle.
       return  testInterface.postPaperState(SharedPreferUtil.getSharedValue("UserID", "1"),PaperID,PublishID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseActivity.bindToLifecycle())
                .subscribeWith(disposableObserver);
    }

    /**
     * Loads a paper's content. PaperID, the stored UserID, isTemp and PublishId are passed through
     * unchanged in that order.
     */
    public Disposable postPaperInfoForBC(DisposableObserver<PostPaperInfoForBCResponseBean> disposableObserver, String PaperID, BaseActivity baseActivity, String isTemp,String PublishId){
        return  testInterface.postPaperInfoForBC(PaperID, SharedPreferUtil.getSharedValue("UserID", "1"),isTemp,PublishId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseActivity.bindToLifecycle())
                .subscribeWith(disposableObserver);
    }

    /**
     * 提交问卷到服务器
     * @param disposableObserver
     * @param baseActivity
     * @param dataBean
     * @return
     */
    public Disposable postSubmitForBC(DisposableObserver<BaseBean> disposableObserver, BaseActivity baseActivity, PostPaperInfoForBCResponseBean.DataBean dataBean){
        // Posts the whole dataBean as the request; the overload below takes a
        // PostSubmitRequestBean for the same TestInterface method name.
        return  testInterface.postSubmitForBC(dataBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseActivity.bindToLifecycle())
                .subscribeWith(disposableObserver);
    }

    /**
     * Same chain as the DataBean overload; Java picks the overload from the static type of the
     * third argument.
     */
    public Disposable postSubmitForBC(DisposableObserver<BaseBean> disposableObserver, BaseActivity baseActivity, PostSubmitRequestBean postSubmitRequestBean){
        return  testInterface.postSubmitForBC(postSubmitRequestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseActivity.bindToLifecycle())
                .subscribeWith(disposableObserver);
    }

    /**
     * Posts the same kind of body as postSubmitForBC but through postSaveForBC, so callers choose
     * the endpoint by method, not by flag.
     */
    public Disposable postSaveForBC(DisposableObserver<BaseBean> disposableObserver, BaseActivity baseActivity, PostPaperInfoForBCResponseBean.DataBean dataBean){
        return  testInterface.postSaveForBC(dataBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseActivity.bindToLifecycle())
                .subscribeWith(disposableObserver);
    }

    /**
     * PostSubmitRequestBean counterpart of the save call above.
     */
    public Disposable postSaveForBC(DisposableObserver<BaseBean> disposableObserver, BaseActivity baseActivity, PostSubmitRequestBean postSubmitRequestBean){
        return  testInterface.postSaveForBC(postSubmitRequestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseActivity.bindToLifecycle())
                .subscribeWith(disposableObserver);
    }

    /**
     * 查询某用户的评估记录列表
     * @param disposableObserver
     * @param baseFragment
     * @param TyoeCode 0 查询临时记录，其他查询正式记录
     * @param PageIndex
     * @return
     */
    public Disposable postPaperRecord(DisposableObserver<PostPaperRecordResponseBean> disposableObserver, BaseFragment baseFragment,int TyoeCode,int PageIndex){
        // Both branches yield the same response type, so the scheduling and binding after the if
        // are written once.
        Observable<PostPaperRecordResponseBean> observable;
        // Only TyoeCode 0 selects the temporary list. For example, TyoeCode 0 with PageIndex 2
        // calls postPaperReportTmpList(UserID, PAGE_COUNT, "2").
        if(TyoeCode == 0){
            observable = testInterface.postPaperReportTmpList(SharedPreferUtil.getSharedValue("UserID", "1"),String.valueOf(Constants.PAGE_COUNT)
                    ,String.valueOf(PageIndex));
        } else {
            // Any other TyoeCode, such as 1 or -1, reads the formal list with the same user, page
            // size and page index.
            observable =testInterface.postPaperReportList(SharedPreferUtil.getSharedValue("UserID", "1"),String.valueOf(Constants.PAGE_COUNT)
                ,String.valueOf(PageIndex));
        }

            // Bound to baseFragment, which must be non-null here.
            return  observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(baseFragment.bindToLifecycle())
                        .subscribeWith(disposableObserver);
    }

    /**
     * 查看某次评估详情
     * @param disposableObserver
     * @param baseFragment
     * @param PaperResultId
     * @return
     */
    public Disposable postPaperReportInfo(DisposableObserver<PostPaperReportInfoResponseBean> disposableObserver, BaseFragment baseFragment,String PaperResultId){
        // Looks up a single result by PaperResultId alone; no UserID is added to this request.
        return testInterface.postPaperReportInfo(PaperResultId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseFragment.bindToLifecycle())
                .subscribeWith(disposableObserver);
    }
}
