/*
 * Wraps a Retrofit-created UserInterface for login, registration, department lookup, feedback,
 * profile update, avatar upload and password change. Each method builds one call, subscribes it on
 * the io scheduler, observes on the main thread, binds it to the given activity's lifecycle and
 * subscribes the caller's observer. The returned Disposable lets the caller cancel early. Several
 * calls read the stored "UserID" or "Account" value, with "1" as the default, so they depend on
 * those values having been saved after login.
 */
package com.ps.zaq.polestartest.api.manager;

import com.ps.zaq.polestartest.api.bean.BaseBean;
import com.ps.zaq.polestartest.api.bean.user.PostDepartmentForRegResponse;
import com.ps.zaq.polestartest.api.bean.user.PostLoginResponse;
import com.ps.zaq.polestartest.api.bean.user.SaveImageResponse;
import com.ps.zaq.polestartest.api.service.UserInterface;
import com.ps.zaq.polestartest.base.BaseActivity;
import com.ps.zaq.polestartest.core.RetrofitManager;
import com.ps.zaq.polestartest.core.SharedPreferUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

/**
 * 用户模块网络请求
 */
public class UserApiManager {

    private UserInterface userInterface;

    /**
     * A new instance always has a null field, so every manager builds its own UserInterface proxy.
     */
    private UserApiManager() {
        if (userInterface == null) {
            userInterface = RetrofitManager.builder().create(UserInterface.class);
        }
    }

    /**
     * Returns a fresh manager per call rather than a shared one.
     */
    public static UserApiManager builder() {
        return new UserApiManager();
    }

    /**
     * 用户登录
     *
     * @param Account
     * @param Password
     * @param disposableObserver
     * @param baseActivity
     * @return
     */
    public Disposable postLogin(String Account, String Password, DisposableObserver<PostLoginResponse> disposableObserver, BaseActivity baseActivity) {
        // Account and Password go out exactly as given; no stored value is read, so this works
        // before any user is saved.
        return userInterface.postLogin(Account, Password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseActivity.bindToLifecycle())
                .subscribeWith(disposableObserver);
    }

    /**
     * 用户注册
     *
     * @param Account
     * @param Password
     * @param DeptID
     * @param RealName
     * @param Sex
     * @param BirthDate
     * @param disposableObserver
     * @param baseActivity
     * @return
     */
    public Disposable postRegisterForJN(String Account, String Password, String DeptID, String RealName, String Sex, String BirthDate, DisposableObserver<BaseBean> disposableObserver, BaseActivity baseActivity) {
        // The six fields are forwarded in the order the interface declares. The outcome arrives as
        // a plain BaseBean.
        return userInterface.postRegisterForJN(Account, Password, DeptID, RealName, Sex, BirthDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseActivity.bindToLifecycle())
                .subscribeWith(disposableObserver);
    }

    /**
     * 部门树查询接口
     *
     * @param disposableObserver
     * @param baseActivity
     * @return
     */
    public Disposable postDepartmentForReg(DisposableObserver<PostDepartmentForRegResponse> disposableObserver, BaseActivity baseActivity) {
        // Sends the fixed code "RegUT0101" as the only argument, so every caller gets the same
        // department tree.
        return userInterface.postDepartmentForReg("RegUT0101")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseActivity.bindToLifecycle())
                .subscribeWith(disposableObserver);
    }

    /**
     * Bound to the activity's lifecycle like the other calls here.
     */
    public Disposable postFeedback(DisposableObserver<BaseBean> disposableObserver, BaseActivity baseActivity, String content, String phone) {
        // The request carries the stored UserID, defaulting to "1", the content text and the contact.
        return userInterface.postFeedback(SharedPreferUtil.getSharedValue("UserID", "1"), content, phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseActivity.bindToLifecycle())
                .subscribeWith(disposableObserver);
    }

    /**
     * Sends the stored UserID, sex and birthDate, then two empty strings in fixed positions, then
     * realName, mobile and email. The reply is parsed as a PostLoginResponse, so it has the same
     * shape as the login reply.
     */
    public Disposable setUserInfoForBC(String sex, String birthDate, String realName, String mobile, String email, DisposableObserver<PostLoginResponse> disposableObserver, BaseActivity baseActivity) {
        return userInterface.setUserInfoForBC(SharedPreferUtil.getSharedValue("UserID", "1"), sex, birthDate, "", "", realName, mobile, email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseActivity.bindToLifecycle())
                .subscribeWith(disposableObserver);
    }

    /**
     * 上传图片至服务器
     *
     * @param file
     * @param disposableObserver
     * @param baseActivity
     */
    public Disposable postSaveImage(RequestBody file, DisposableObserver<SaveImageResponse> disposableObserver, BaseActivity baseActivity) {
        // The caller builds the multipart RequestBody; it is passed through unchanged and the
        // reply lists UserID and HeadPhotoURL pairs.
        return userInterface.postSaveImage(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseActivity.bindToLifecycle())
                .subscribeWith(disposableObserver);
    }

    /**
     * 更新用户密码
     * @param disposableObserver
     * @param baseActivity
     * @param oldPWD
     * @param newPWD
     * @return
     */
    public Disposable postUpdatePWDForBC(DisposableObserver<BaseBean> disposableObserver, BaseActivity baseActivity,String oldPWD,String newPWD){
        // Identifies the user by the stored "Account" value, not "UserID", with "1" as the
        // default, followed by the old and new passwords.
        return userInterface.postUpdatePWDForBC(SharedPreferUtil.getSharedValue("Account", "1")
                ,oldPWD,newPWD)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseActivity.bindToLifecycle())
                .subscribeWith(disposableObserver);
    }
}
