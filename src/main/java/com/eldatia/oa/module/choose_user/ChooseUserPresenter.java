/*
 * Holds the users chosen on the staff picker and turns each change into a display string for the
 * view. Adds and removes recompute the joined names and count, then push them through
 * onUpdateChooseTxt. Confirming posts the chosen ids to the recent-choice endpoint, without a
 * callback, and hands a new list of the same users back to the view. The list is returned by
 * reference from getChooseUserList, so the activity's adapter shows it directly.
 */
package com.eldatia.oa.module.choose_user;

import android.content.Context;

import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.network_helper.OkRestUtils;
import com.eldatia.oa.OAInterfaceValues;
import com.torsanix.model.dept.StaffInfo;
import com.torsanix.utils.ext.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseUserPresenter extends BasePresenter<IChooseUserView> {
    private List<StaffInfo> mChooseUserList = new ArrayList<>();

    public ChooseUserPresenter(Context context, IChooseUserView viewCallback) {
        super(context, viewCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns early on an empty list, which is what ends the two-way call with the activity's
     * onCleanChooseUser.
     */
    void cleanChooseUser() {
        if (mChooseUserList == null || mChooseUserList.isEmpty()) {
            return;
        }
        mChooseUserList.clear();
        mViewCallback.onCleanChooseUser();
    }

    void addChooseUser(StaffInfo user) {
        // Duplicates are not checked, so adding the same user twice lists their name twice.
        mChooseUserList.add(user);
        calculateChooseUser();
    }

    void removeChooseUser(StaffInfo user) {
        // Removes only the first entry with the user's id (the tabs hand over new StaffInfo objects).
        for (StaffInfo chosen : mChooseUserList) {
            if (chosen.getId().equals(user.getId())) {
                mChooseUserList.remove(chosen);
                // Breaking right after the remove keeps the for-each loop from advancing the
                // iterator over a list that has just been changed.
                break;
            }
        }
        calculateChooseUser();
    }

    private void calculateChooseUser() {
        if (!ListUtils.isEmpty(mChooseUserList)) {
            StringBuilder userNames = new StringBuilder();
            for (int i = 0; i < mChooseUserList.size(); i++) {
                // Names are joined with a separator between them: users A and B give
                // "A、B" with count 2.
                if (i > 0) {
                    userNames.append("、");
                }
                userNames.append(mChooseUserList.get(i).getName());
            }
            mViewCallback.onUpdateChooseTxt(userNames.toString().trim(), mChooseUserList.size());
        } else {
            // An empty list shows the prompt text with count 0, which hides the badge.
            mViewCallback.onUpdateChooseTxt("请选择人员", 0);
        }
    }

    List<StaffInfo> getChooseUserList() {
        return mChooseUserList;
    }

    void sureChooseUser() {
        if (ListUtils.isEmpty(mChooseUserList)) {
            mViewCallback.showToast("请选择人员");
        } else {
            ArrayList<StaffInfo> list = new ArrayList<>();
            Map<String, Object> params = new HashMap<>();
            params.put("scenarioType", "10");
            List<Map<String, Object>> chooseArr = new ArrayList<>();
            for (StaffInfo u : mChooseUserList) {
                Map<String, Object> v = new HashMap<>();
                v.put("chooseType", "2");
                v.put("eventId", u.getId());
                chooseArr.add(v);
                list.add(u);
            }
            // The body sent is scenarioType with a choose array of one chooseType and eventId
            // entry per chosen user.
            params.put("choose", chooseArr);
            OkRestUtils.postJson(context, OAInterfaceValues.Dept.WRITE_RECENT_CHOOSE, params, null);
            // The view gets its own ArrayList built in the loop, not the presenter's list.
            mViewCallback.onFinishChoose(list);
        }
    }
}
