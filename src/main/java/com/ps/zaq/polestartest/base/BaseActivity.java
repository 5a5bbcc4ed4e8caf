package com.ps.zaq.polestartest.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import butterknife.ButterKnife;

import com.ps.zaq.polestartest.core.ToastUtil;
import com.ps.zaq.polestartest.service.FloatingService;
import com.ps.zaq.polestartest.widget.load.LoadingDialogUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of every screen: sets the layout, binds the views, then hands over to afterCreate.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    /**
     * Subscriptions that end with the screen; cleared in onDestroy.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Called by FloatingService when the status bar is tapped while this screen is in front.
     */
    public FloatingService.OnStatusBarClickListener onStatusBarClickListener;

    protected abstract int getLayoutId();

    protected abstract void afterCreate(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        afterCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    public void showLoadingDialog() {
        LoadingDialogUtil.showLoadingDialog(this, true);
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
        return new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, positiveListener)
                .setNegativeButton(negative, negativeListener)
                .create();
    }
}
