/*
 * Base for presenters that hold a Context and a view callback. Construction runs the initModel and
 * onCreate hooks. onCreate and onDestroy register and unregister the presenter on the default
 * EventBus only when isRegisterEvent is overridden to return true.
 */
package com.eldatia.common.basic_mvp;

import android.content.Context;

import com.loopj.android.http.ext.HttpResponseHandler;
import com.torsanix.androideventbus.EventBus;

public abstract class BasePresenter<V extends IBaseView> {
    protected Context context;
    //视图回调，传递进来，根据情况而定
    protected V mViewCallback;

    public BasePresenter(Context context, V mViewCallback) {
        this.context = context;
        this.mViewCallback = mViewCallback;
        // Both hooks run inside this constructor, before any subclass constructor body, so
        // overrides still see subclass fields unassigned.
        initModel();
        onCreate();
    }

    public HttpResponseHandler generateHandler(Class clazz, String tag, Context context) {
        return new HttpResponseHandler(clazz, tag, context);
    }

    protected void initModel() {

    }

    public void onCreate() {
        if (isRegisterEvent()) {
            EventBus.getDefault().register(this);
        }
    }

    public void onDestroy() {
        if (isRegisterEvent()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 是否注册EventBus事件
     *
     * @return true 注册 false 忽略
     */
    public boolean isRegisterEvent() {
        return false;
    }

}
