/*
 * Turns HTTP results into EventBus posts under eventTAG, so subscribers receive either the parsed
 * BaseEntity or an ErrorEntity. onSuccess reads the entity's status string inside a runnable
 * queued through postRunnable and picks what to post. onFailure maps the HTTP status code to a
 * user message. setParams stores the request parameters, which both callbacks pass to
 * reportBusinessException. mContext is cleared at the end of each callback.
 */
package com.loopj.android.http.ext;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torsanix.androideventbus.EventBus;
import com.torsanix.model.basic_entity.BaseEntity;
import com.torsanix.model.basic_entity.ErrorEntity;

import cz.msebera.android.httpclient.Header;

/**
 * 请求回包
 */
public class HttpResponseHandler extends GsonObjectHttpResponseHandler {
    /**
     * 用户信息失效
     */
    public static final String Tag_LoginExpired = "loginExpired";
    /**
     * 消息传递时候的TAG
     */
    private String eventTAG;
    /**
     * 入参内容对象
     */
    private String params;

    /**
     * Holds the class also passed to super, typed as a BaseEntity subtype; onSuccess casts the
     * parsed response to BaseEntity.
     */
    protected final Class<? extends BaseEntity> clazz;

    /**
     * Set to null at the end of onSuccess and onFailure.
     */
    private Context mContext;
    /**
     * 请求回包
     *
     * @param clazz    转换回包数据的类
     * @param eventTAG eventbus传递事件时候的TAG
     * @param mContext 整个上下文
     */
    public HttpResponseHandler(Class clazz, String eventTAG, Context mContext) {
        super(clazz);
        this.clazz = clazz;
        this.eventTAG = eventTAG;
        this.mContext = mContext;
        // Also hands eventTAG to the base handler.
        setTag(eventTAG);
    }


    /**
     * 网络判断操作
     */
    private boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as disconnected.
        return ni != null && ni.isConnectedOrConnecting();
    }

    /**
     * http请求成功回调
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Object response) {
        // A 204 has no body to parse, so it posts an ErrorEntity at once with status "204" and the
        // raw text as its message.
        if (204 != statusCode) {
            postRunnable(new Runnable() {
                @Override
                public void run() {
                    //请求成功后，业务回调会在这里进行转发
                    if (response != null) {
                        BaseEntity baseEntity = (BaseEntity) response;
                        //token失效了
                        if ("5".equals(baseEntity.getStatus())) {
                            EventBus.getDefault().post("expired", Tag_LoginExpired);
                        }
                        // Only "1" and "11" forward the parsed entity itself; "-1", "001" and
                        // "902" are reported first and then become ErrorEntity posts.
                        if ("1".equals(baseEntity.getStatus())) {
                            EventBus.getDefault().post(response, eventTAG);
                        } else if ("-1".equals(baseEntity.getStatus()) || "001".equals(baseEntity.getStatus())) {
                            reportBusinessException(getParams(), rawJsonResponse);
                            EventBus.getDefault().post(generateErrorEntity(baseEntity.getStatus(), baseEntity.getMessage()), eventTAG);
                        } else if ("902".equals(baseEntity.getStatus())) {
                            reportBusinessException(getParams(), rawJsonResponse);
                            EventBus.getDefault().post(generateErrorEntity(baseEntity.getStatus(), baseEntity.getMessage()), eventTAG);
                        } else if ("11".equals(baseEntity.getStatus())) {
                            EventBus.getDefault().post(response, eventTAG);
                        } else {
                            EventBus.getDefault().post(generateErrorEntity(baseEntity.getStatus(), baseEntity.getMessage()), eventTAG);
                        }

                    } else {
                        // A null parse result on a successful call posts the HTTP code as text,
                        // for example "200", with the raw body as the message.
                        EventBus.getDefault().post(generateErrorEntity(statusCode + "", rawJsonResponse), eventTAG);
                    }
                }
            });
        } else {
            EventBus.getDefault().post(generateErrorEntity(statusCode + "", rawJsonResponse), eventTAG);
        }
        // The queued runnable never reads mContext, so clearing it before the runnable runs does
        // not change what it posts.
        mContext = null;
    }

    /**
     * http 请求响应失败回调传递
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, String rawJsonData, Throwable throwable) {
        if (404 == statusCode) {
            EventBus.getDefault().post(generateErrorEntity(statusCode + "", "系统繁忙，请稍后再试或检查客户端是否有更新"), eventTAG);
        } else if (400 == statusCode || 500 == statusCode || 502 == statusCode || 504 == statusCode) {
            EventBus.getDefault().post(generateErrorEntity(statusCode + "", "业务繁忙,请稍后再试"), eventTAG);
        } else {
            EventBus.getDefault().post(generateErrorEntity(statusCode + "", "无法连接网络，请检查网络后重试"), eventTAG);
        }
        // The report text joins the code and body directly, for example "code=500" followed by the
        // raw data.
        reportBusinessException(getParams(), "code=" + statusCode + rawJsonData);
        mContext = null;
    }

    /**
     * 生成错误实体对象
     */
    private ErrorEntity generateErrorEntity(String errorCode, String errorInfo) {
        ErrorEntity obj = new ErrorEntity();
        // A null errorCode, such as an entity without a status, becomes the text "null".
        obj.setStatus(String.valueOf(errorCode));
        obj.setMessage(errorInfo);
        return obj;
    }

    private void reportBusinessException(String params, String rspDesc) {
    }

    @Override
    public void setParams(String params) {
        this.params = params;
    }

    @Override
    public String getParams() {
        return this.params;
    }
}
