/*
 * Holds the custom person list and the search results that CustomUserFragment's adapters display,
 * and keeps both in step with the server. loadCustom replaces the custom list, and addCustomUser
 * and deleteCustomUser post a one-entry change and then reload it. filterByKey fills the search
 * list from keyword queries, discarding stale replies. A tagged event-bus subscriber flips the
 * checked state of a person who was removed elsewhere, and each change ends with a view callback
 * so the fragment refreshes.
 */
package com.eldatia.oa.module.choose_user.fragment.custom_user;

import android.content.Context;
import android.text.TextUtils;

import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.network_helper.OkRestUtils;
import com.eldatia.oa.OAInterfaceValues;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.approcal.UserDupBean;
import com.torsanix.model.basic_entity.BaseEntity;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.basic_entity.PageDataEntity;
import com.torsanix.model.dept.StaffInfo;
import com.torsanix.utils.ext.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp.callback.GenericsCallback;
import okhttp.callback.GenericsPageCallBack;

import okhttp3.Call;

public class CustomUserPresenter extends BasePresenter<ICustomUserView> {

	/**
	 * The adapters hold these list objects, so they are only cleared and refilled, never
	 * reassigned; a new list would leave the adapters showing the old one.
	 */
	private List<StaffInfo> mUserList = new ArrayList<>();
	private List<UserDupBean> mFilterList = new ArrayList<>();
	/**
	 * Counts searches sent; only a reply whose captured number still equals this one is applied.
	 */
	private int mFilterSeq;

	public CustomUserPresenter(Context context, ICustomUserView viewCallback) {
		super(context, viewCallback);
	}

	@Subscriber(tag = "tag_remove_choose_user")
	public void onRemove(StaffInfo staffInfo) {
		if(staffInfo == null
				|| ListUtils.isEmpty(mUserList)){
			return;
		}

		for (int i = 0; i < mUserList.size(); i++) {
			StaffInfo temp = mUserList.get(i);
			if (staffInfo.getId().equals(temp.getId())) {
				//update checked
				temp.setChecked(!temp.isChecked());
				break;
			}
		}
		mViewCallback.onUpdateRecently();
	}

    public List<StaffInfo> getUserList() {
        return mUserList;
    }

    public List<UserDupBean> getFilterList() {
        return mFilterList;
    }

    /**
     * Out-of-range positions are ignored, so a click that comes after the list shrank does
     * nothing.
     */
    public void updateCheck(int position) {
		if (ListUtils.isEmpty(mUserList)
				|| position >= mUserList.size()) {
			return;
		}
		StaffInfo info = mUserList.get(position);
		info.setChecked(!info.isChecked());
	}

    /**
     * On success the list is cleared and refilled in place and the view is told to refresh; on
     * error the previous contents stay and a toast shows.
     */
    void loadCustom() {
        mViewCallback.showPageLoadingView();
        Map<String, Object> params = new HashMap<>();
        params.put("chooseType", 2);
        params.put("scenarioType", 10);
        OkRestUtils.postJson(context, OAInterfaceValues.Dept.GET_RECENT_CHOOSE, params, new GenericsPageCallBack<StaffInfo>(PageDataEntity.class) {
            @Override
            public void onError(Call call, ErrorEntity errorEntity, int id) {
                mViewCallback.hidePageLoadingView();
                mViewCallback.showToast(errorEntity.getMessage());
            }

            @Override
            public void onSuccess(PageDataEntity<StaffInfo> data, int id) {
                mViewCallback.hidePageLoadingView();
                List<StaffInfo> result = data.getData();
                mUserList.clear();
                mUserList.addAll(result);
                mViewCallback.onUpdateRecently();
            }
        });
    }

    /**
     * Posts a single-entry choose list for the given id; on success it reloads the whole list
     * instead of inserting locally, so the server's order and contents win.
     */
    void addCustomUser(String eventId, final int position) {
        List<Map<String, Object>> choose = new ArrayList<>();
        Map<String, Object> chooseItem = new HashMap<>();
        chooseItem.put("chooseType", "2");
        chooseItem.put("eventId", eventId);
        choose.add(chooseItem);

        Map<String, Object> params = new HashMap<>();
        params.put("scenarioType", "10");
        params.put("choose", choose);
        OkRestUtils.postJson(context, OAInterfaceValues.Dept.WRITE_RECENT_CHOOSE, params, new GenericsCallback<BaseEntity>() {
            @Override
            public void onError(Call call, ErrorEntity errorEntity, int id) {

            }

            @Override
            public void onSuccess(BaseEntity data, int id) {
                mViewCallback.onToggleChooseUser(position);
                loadCustom();
            }
        });
    }

	void deleteCustomUser(String eventId) {
		Map<String, Object> params = new HashMap<>();
		params.put("scenarioType", "10");
		List<Map<String, Object>> choose = new ArrayList<>();
		Map<String, Object> chooseMap = new HashMap<>();
		chooseMap.put("chooseType", "2");
		chooseMap.put("eventId", eventId);
		choose.add(chooseMap);
		params.put("choose", choose);
		OkRestUtils.postJson(context, OAInterfaceValues.Dept.DELETE_RECENT_CHOOSE_USER,
                params, new GenericsCallback<BaseEntity>() {
            @Override
            public void onError(Call call, ErrorEntity errorEntity, int id) {
				mViewCallback.showToast(errorEntity.getMessage());
            }

            @Override
            public void onSuccess(BaseEntity data, int id) {
                // -1 is passed because a delete has no filter-row position to report.
                mViewCallback.onToggleChooseUser(-1);
				loadCustom();
            }
        });
	}

	void filterByKey(String key) {
		// Example: typing "a" then "ab" sends requests numbered 1 and 2; if reply 1 arrives after
		// request 2 was sent, both checks drop it.
		if (!TextUtils.isEmpty(key)) {
			// Numbers each new search, so an earlier
			// keystroke's reply is not applied.
			final int seq = ++mFilterSeq;
			Map<String, String> params = new HashMap<>();
			params.put("Input", key);
			params.put("SelType", "2");
			OkRestUtils.getJson(context, OAInterfaceValues.Dept.FILTER_USER_BY_KEY, params, new GenericsPageCallBack<UserDupBean>(PageDataEntity.class) {
				@Override
				public void onError(Call call, ErrorEntity errorEntity, int id) {
					if (seq != mFilterSeq) {
						return;
					}
					mViewCallback.showToast(errorEntity.getMessage());
				}

				@Override
				public void onSuccess(PageDataEntity<UserDupBean> data, int id) {
					if (seq != mFilterSeq) {
						return;
					}
					List<UserDupBean> entities = data.getData();
					mFilterList.clear();
					// Duplicates in the reply are skipped by contains, which relies on
					// UserDupBean's equals.
					for (UserDupBean entity: entities) {
						if (!mFilterList.contains(entity)) {
							mFilterList.add(entity);
						}
					}
					mViewCallback.onUpdateFilterList();
				}
			});
		} else {
			// An empty key clears the results locally without a network call.
			mFilterList.clear();
			mViewCallback.onUpdateFilterList();
		}
	}

}
