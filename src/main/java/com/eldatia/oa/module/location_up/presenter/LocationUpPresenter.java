/*
 * Sends the location report, built by the caller as a JSON string, and drives the view through the
 * request. A loading dialog is shown before posting and hidden on either outcome. The server's
 * message is shown in MyToast with an error or success icon. On success, the React Native side is
 * told to refresh its history before the view closes.
 */
package com.eldatia.oa.module.location_up.presenter;

import android.content.Context;

import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.network_helper.OkRestUtils;
import com.eldatia.oa.OAInterfaceValues;
import com.eldatia.oa.module.location_up.view.ILocationUpView;
import com.eldatia.oa.module.location_up.widget.MyToast;
import com.eldatia.oa.reactnative.constants.EventName;
import com.eldatia.oa.reactnative.module.MapModule;
import com.torsanix.model.basic_entity.BaseEntity;
import com.torsanix.model.basic_entity.ErrorEntity;

import okhttp.callback.GenericsCallback;

import okhttp3.Call;

public class LocationUpPresenter extends BasePresenter<ILocationUpView> {
    public LocationUpPresenter(Context context, ILocationUpView viewCallback) {
        super(context, viewCallback);
    }

    public void commitMsg(String jsonString) {
        mViewCallback.showLoadingDialog();
        OkRestUtils.postJsonString(context, OAInterfaceValues.LocationUp.LOCATION_UP, jsonString, new GenericsCallback<BaseEntity>() {
            @Override
            public void onError(Call call, ErrorEntity errorEntity, int id) {
                mViewCallback.hideLoadingDialog();
                MyToast.getInstance(context).showToast(errorEntity.getMessage(), MyToast.STATU_ERROR);
            }

            @Override
            public void onSuccess(BaseEntity response, int id) {
                mViewCallback.hideLoadingDialog();
                MyToast.getInstance(context).showToast(response.getMessage(), MyToast.STATU_OK);
                //通知RN页面刷新
                if (MapModule.mReactContext != null){
                    MapModule.mReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                            .emit(EventName.refreshHistory,"");
                }

                mViewCallback.close();
            }


        });


    }
}
