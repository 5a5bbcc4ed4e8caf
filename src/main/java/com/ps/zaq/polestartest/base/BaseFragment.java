/*
 * Gives each fragment one creation path. onCreate reads the login flag, onCreateView inflates
 * getLayoutId and binds the views, and onViewCreated calls afterCreate once those views exist.
 * View bindings end in onDestroyView, while subscriptions live until onDestroy. So a page whose
 * view is torn down and rebuilt keeps its subscriptions and runs afterCreate again. The dialog,
 * toast and loading helpers forward to the host activity and shared utilities.
 */
package com.ps.zaq.polestartest.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ps.zaq.polestartest.core.SharedPreferUtil;
import com.ps.zaq.polestartest.core.ToastUtil;
import com.ps.zaq.polestartest.widget.load.LoadingDialogUtil;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of every fragment: inflates the layout, binds the views, then hands over to afterCreate.
 */
public abstract class BaseFragment extends RxFragment {

    /**
     * Subscriptions that end with the fragment; cleared in onDestroy.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Whether a user is logged in; read from the stored login when the fragment is created.
     */
    protected boolean isLogin;

    /**
     * Set in onCreateView and released in onDestroyView; it is null between those.
     */
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void afterCreate(Bundle savedInstanceState);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per fragment instance. A later login or logout is not seen until the fragment
        // is created again.
        isLogin = SharedPreferUtil.getSharedValue("IsLogin", false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        afterCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and the reset make a second call do nothing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    public void showLoadingDialog() {
        LoadingDialogUtil.showLoadingDialog(getActivity(), true);
    }

    public void dismissLoadingDialog() {
        LoadingDialogUtil.dismissLoadingDialog();
    }

    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * Builds a two-button dialog; the caller shows it.
     */
    public AlertDialog showDialog(String title, String message, String positive, String negative,
                                  DialogInterface.OnClickListener positiveListener,
                                  DialogInterface.OnClickListener negativeListener) {
        // The host activity must be a BaseActivity, or this cast throws ClassCastException.
        return ((BaseActivity) getActivity()).showDialog(title, message, positive, negative,
                positiveListener, negativeListener);
    }
}
