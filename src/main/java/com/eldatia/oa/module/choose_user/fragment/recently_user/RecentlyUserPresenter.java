/*
 * Loads recently chosen users and keeps their check state in step with removals made elsewhere.
 * The constructor registers with EventBus so that onRemove receives the StaffInfo posted under the
 * removal tag, and onDestroy must run to unregister. loadUserList replaces the list in place,
 * updateCheck toggles one entry and onRemove unchecks a match. All three work on the same list the
 * fragment's adapter reads.
 */
package com.eldatia.oa.module.choose_user.fragment.recently_user;

import android.content.Context;

import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.network_helper.OkRestUtils;
import com.eldatia.oa.OAInterfaceValues;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.basic_entity.PageDataEntity;
import com.torsanix.model.dept.StaffInfo;
import com.torsanix.utils.ext.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp.callback.GenericsPageCallBack;

import okhttp3.Call;

public class RecentlyUserPresenter extends BasePresenter<IRecentlyUserView> {

    /**
     * Changed only in place, because the fragment's adapter holds this reference.
     */
    private List<StaffInfo> mUserList = new ArrayList<>();


    public RecentlyUserPresenter(Context context, IRecentlyUserView viewCallback) {
        super(context, viewCallback);

        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Undoes the constructor's registration so that events stop reaching this presenter once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Clears the check state of the first user whose id equals the removed one. The incoming id
     * must be non-null.
     */
    @Subscriber(tag = "tag_remove_choose_user")
    public void onRemove(StaffInfo info) {

        if (info == null || ListUtils.isEmpty(mUserList)) {
            return;
        }

        // Users are matched by id only, and the loop stops at the first match. If none matches,
        // the list is unchanged but the view is still asked to redraw.
        for (int i = 0; i < mUserList.size(); i++) {
            StaffInfo staffInfo = mUserList.get(i);
            if (info.getId().equals(staffInfo.getId())) {
                staffInfo.setChecked(false);
                break;
            }
        }

        mViewCallback.onUpdateRecently();
    }

    public List<StaffInfo> getUserList() {
        return mUserList;
    }

    public void updateCheck(int position) {
        // Out-of-range taps are ignored: with 2 users, position 2 returns without any change.
        if (ListUtils.isEmpty(mUserList) || position >= mUserList.size()) {
            return;
        }

        StaffInfo info = mUserList.get(position);
        info.setChecked(!info.isChecked());
    }

    void loadUserList() {
        mViewCallback.showPageLoadingView();

        Map<String, Object> params = new HashMap<>();
        // Fixed request filters sent as the JSON body.
        params.put("chooseType", 2);
        params.put("commonly", true);
        params.put("scenarioType", 10);
        OkRestUtils.postJson(context, OAInterfaceValues.Dept.GET_RECENT_CHOOSE, params, new GenericsPageCallBack<StaffInfo>(PageDataEntity.class) {
            @Override
            public void onError(Call call, ErrorEntity errorEntity, int id) {
                mViewCallback.hidePageLoadingView();
                mViewCallback.showToast(errorEntity.getMessage());
            }

            @Override
            public void onSuccess(PageDataEntity<StaffInfo> staffInfoPageDataEntity, int id) {
                mViewCallback.hidePageLoadingView();
                List<StaffInfo> list = staffInfoPageDataEntity.getData();
                mUserList.clear();
                // The whole list is replaced, so a reload does not repeat entries, and the check
                // flags come from the new objects.
                mUserList.addAll(list);
                mViewCallback.onUpdateRecently();
            }
        });
    }
}
