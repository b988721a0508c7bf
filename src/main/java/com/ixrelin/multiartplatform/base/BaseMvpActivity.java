/*
 * Base class for MVP screens. onCreate gets the presenter from the subclass, attaches this
 * activity as its view, subscribes to ExitLoginEvent on the RxBus, and then runs initData and
 * initClickListener. onDestroy undoes both the subscription and the attachment. While an instance
 * is alive, a posted ExitLoginEvent clears the user info, finishes every tracked activity and
 * opens LoginActivity.
 */
package com.ixrelin.multiartplatform.base;

import android.content.Intent;
import android.os.Bundle;

import com.ixrelin.multiartplatform.entity.ExitLoginEvent;
import com.ixrelin.multiartplatform.mine.activity.LoginActivity;
import com.ixrelin.multiartplatform.utils.LoginCheckUtils;
import com.ixrelin.multiartplatform.utils.RxBus;
import com.mirinor.baselibrary.base.BaseActivity;
import com.mirinor.baselibrary.base.BasePresenter;
import com.mirinor.baselibrary.utils.ActivityManageUtils;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

public abstract class BaseMvpActivity<T extends BasePresenter> extends BaseActivity {
    protected
    Bundle savedInstanceState;
    public
    T mPresenter;
    private Disposable mExitLoginDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        // getPresenter must return a non-null presenter because attachView is called on it at
        // once; since this happens before initData, subclasses can use mPresenter there.
        mPresenter = getPresenter();
        mPresenter.attachView(this);
        mExitLoginDisposable = RxBus.getDefault().toObservable(ExitLoginEvent.class)
                .subscribe(new Consumer<ExitLoginEvent>() {
                    @Override
                    public void accept(ExitLoginEvent exitLoginEvent) throws Exception {
                        LoginCheckUtils.INSTANCE.clearUserInfo();
                        ActivityManageUtils.getInstance().finishAll();
                        startActivity(new Intent(BaseMvpActivity.this, LoginActivity.class));
                    }
                });
        initData();
        initClickListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the subscription stops the bus from calling back into this destroyed activity.
        if (null != mExitLoginDisposable) {
            mExitLoginDisposable.dispose();
        }
        // detachView is the counterpart of the attachView call in onCreate.
        if (null != mPresenter) {
            mPresenter.detachView();
        }
    }

    /**
     * 创建presenter
     */
    protected abstract T getPresenter();
    @Override
    protected void getNetStatus(boolean netstatus) {

    }
    /**
     * 初始化数据
     */
    protected abstract void initData();
}
