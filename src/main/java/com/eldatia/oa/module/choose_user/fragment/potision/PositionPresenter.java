/*
 * Holds the full position list from the server and a filtered list that the view displays.
 * loadPositionList fetches positions and fills both lists, and filterByKey rebuilds the displayed
 * list from the full one. Both lists are only changed in place and never reassigned, because the
 * view's adapter holds the list returned by getResultList. Each change ends with onUpdateList.
 */
package com.eldatia.oa.module.choose_user.fragment.potision;

import android.content.Context;
import android.text.TextUtils;

import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.network_helper.OkRestUtils;
import com.eldatia.oa.OAInterfaceValues;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.basic_entity.PageDataEntity;
import com.torsanix.model.dept.PositionInfo;

import java.util.ArrayList;
import java.util.List;

import okhttp.callback.GenericsPageCallBack;

import okhttp3.Call;

public class PositionPresenter extends BasePresenter<IPositionView> {

    /**
     * Every position from the last successful load, used as the source for filtering.
     */
    private List<PositionInfo> mPositionList = new ArrayList<>();

    private List<PositionInfo> mResultList = new ArrayList<>();

    private String mKey;

    public PositionPresenter(Context context, IPositionView viewCallback) {
        super(context, viewCallback);
    }

    List<PositionInfo> getResultList(){
        return mResultList;
    }


    void loadPositionList() {
        mViewCallback.showPageLoadingView();
        OkRestUtils.getJson(context, OAInterfaceValues.Dept.GET_POSITION_LIST, new GenericsPageCallBack<PositionInfo>(PageDataEntity.class) {
            @Override
            public void onError(Call call, ErrorEntity errorEntity, int id) {
                mViewCallback.hidePageLoadingView();
                // The lists are not touched, so any earlier data stays on screen.
                mViewCallback.showToast(errorEntity.getMessage());
            }

            @Override
            public void onSuccess(PageDataEntity<PositionInfo> pageDataEntity, int id) {
                mViewCallback.hidePageLoadingView();
                // Replaces the loaded positions in place, so a second call to loadPositionList
                // does not add the same page again.
                mPositionList.clear();
                mResultList.clear();
                mPositionList.addAll(pageDataEntity.getData());
                mResultList.addAll(pageDataEntity.getData());
                mViewCallback.onUpdateList();
            }
        });
    }

    /**
     * Matching is a case-sensitive substring test on the position name, so the key "Eng" keeps
     * "Engineer" but not "engineer". An empty or null key restores every position.
     */
    void filterByKey(String key){
        mKey = key;
        mResultList.clear();

        if (!TextUtils.isEmpty(key)) {
            for (PositionInfo info : mPositionList) {
                if (info.getPositionName().contains(key)) {
                    mResultList.add(info);
                }
            }
        } else {
            mResultList.addAll(mPositionList);
        }

        mViewCallback.onUpdateList();
    }

}
