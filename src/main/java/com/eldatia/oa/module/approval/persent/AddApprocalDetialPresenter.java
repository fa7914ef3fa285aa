/*
 * Builds and sends the requests behind an approval add-or-edit screen and reports every result to
 * an IAddApprocalDetialView. getDetial loads the form definition as FormsSetBean entries, and the
 * view fills those entries in. getApprovalSameTime and requestUserInfo fetch supporting data for
 * single fields. submitApprocal validates the filled entries and serialises them into one JSON
 * body posted to the submit or update endpoint. Each request runs asynchronously through
 * OkRestUtils with a GenericsV2Callback, and results, error messages and validation failures reach
 * the user only through mViewCallback, which comes from BasePresenter together with context.
 */
package com.eldatia.oa.module.approval.persent;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.databases.business.UserOperation;
import com.eldatia.common.network_helper.OkRestUtils;
import com.eldatia.common.utils.TimeUtils;
import com.eldatia.oa.OAInterfaceValues;
import com.eldatia.oa.module.approval.view.IAddApprocalDetialView;
import com.torsanix.model.approcal.AddApprocalBean;
import com.torsanix.model.approcal.LeaveTimeBean;
import com.torsanix.model.approcal.MoneyListBean;
import com.torsanix.model.approcal.MonthOverTimeBean;
import com.torsanix.model.approcal.SameTimeApprocalBean;
import com.torsanix.model.approcal.SubmitApprocalBean;
import com.torsanix.model.approcal.TravelBean;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.basic_entity.Result;
import com.torsanix.model.user_entity.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

import okhttp.callback.GenericsV2Callback;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no fields of its own; each public method starts one request and reports back only through
 * the view callback.
 */
public class AddApprocalDetialPresenter extends BasePresenter<IAddApprocalDetialView> {

    /**
     * Hands the context and view to BasePresenter, which supplies the context and mViewCallback
     * fields used by every request below.
     */
    public AddApprocalDetialPresenter(Context context, IAddApprocalDetialView viewCallback) {
        super(context, viewCallback);
    }

    /**
     * Fetches the form definition for the given id with type=add in the query string; the page
     * loading view shown here is hidden on both success and error.
     */
    public void getDetial(final String id) {
        mViewCallback.showPageLoadingView();
        OkRestUtils.getJson(context, OAInterfaceValues.Approcal.ADD_APPROCAL + "?id=" + id + "&type=add", new GenericsV2Callback<AddApprocalBean>() {
            @Override
            public void onError(Call call, ErrorEntity errorEntity, int attachedObjectId) {
                mViewCallback.hidePageLoadingView();
                mViewCallback.showToast(errorEntity.getMessage());
            }

            @Override
            public void onSuccess(Result<AddApprocalBean> result, int attachedObjectId) {
                mViewCallback.hidePageLoadingView();
                // A successful response whose data is null hides the loader but notifies the view
                // of nothing, so the page stays empty with no message.
                if (result.getData() != null) {
                    mViewCallback.onGetDetialSuccess(result.getData());
                }
            }
        });
    }

    /**
     * Posts the field's start and end dates with a userId to the period-detail endpoint, then
     * hands the view a list that can be non-empty only for control types 10 to 13 with a matching
     * approval.
     */
    public void getApprovalSameTime(AddApprocalBean.FormsSetBean formsSetBean, String userId) {
        JSONObject json = new JSONObject();
        try {
            // Without both dates the method returns before any request is sent, and the view
            // receives no callback at all.
            if (formsSetBean.getControlValue().getStartDate() != null && formsSetBean.getControlValue().getEndDate() != null) {
                json.put("startTime", formsSetBean.getControlValue().getStartDate());
                json.put("endTime", formsSetBean.getControlValue().getEndDate());
                json.put("userId", userId);
            } else {
                return;
            }

        } catch (Exception e) {

        }
        // The JSON body carries startTime, endTime and userId; no loading dialog is shown for this
        // request.
        OkRestUtils.postJsonString(context, OAInterfaceValues.Approcal.ApprovalPeriodTimeDetail, json.toString(), new GenericsV2Callback<String>() {
            @Override
            public void onError(Call call, ErrorEntity errorEntity, int attachedObjectId) {
                mViewCallback.hideLoadingDialog();
                mViewCallback.showToast(errorEntity.getMessage());
            }

            @Override
            public void onSuccess(Result<String> result, int attachedObjectId) {
                // Null data ends the callback silently, leaving whatever same-time list the view
                // already shows.
                if (result.getData() != null) {
                    // The data arrives as a JSON string and is parsed with fastjson into beans;
                    // only entries whose approvalStatus value is 0 or 1 are kept in newList.
                    List<SameTimeApprocalBean> sameTimeList = JSON.parseArray(result.getData(), SameTimeApprocalBean.class);
                    List<SameTimeApprocalBean> newList = new ArrayList<>();
                    for (int i = 0; i < sameTimeList.size(); i++) {
                        if (sameTimeList.get(i).getApprovalStatus().getValue() == 0 || sameTimeList.get(i).getApprovalStatus().getValue() == 1) {
                            newList.add(sameTimeList.get(i));
                        }
                    }
                    // Fields with a control type below 10 or above 13 skip to the empty list sent
                    // at the end, so only types 10 to 13 can ever surface entries.
                    if (formsSetBean.getControlType() < 10 || formsSetBean.getControlType() > 13) {

                    } else {
                        // For types 10 to 13 the whole filtered list is passed on if any entry has
                        // control type 10 or 13. For example, filtered entries of types 12 and 13
                        // are both sent, while entries of only types 11 and 12 yield an empty
                        // list.
                        boolean isFind = false;
                        for (int i = 0; i < newList.size(); i++) {
                            int control = newList.get(i).getControlType().getValue();
                            if (control == 10 || control == 13) {
                                isFind = true;
                                break;
                            }
                        }
                        if (isFind) {
                            mViewCallback.onSameTimeData(newList);
                        } else {
                            mViewCallback.onSameTimeData(new ArrayList<SameTimeApprocalBean>());
                        }
                        // Returning here stops the view from receiving a second, empty list from
                        // the line below.
                        return;
                    }
                    // Reached only for control types outside 10 to 13.
                    mViewCallback.onSameTimeData(new ArrayList<SameTimeApprocalBean>());

                }
            }
        });
    }


    //type=0添加 type=1修改
    public void submitApprocal(SubmitApprocalBean mSubmitinfo, List<AddApprocalBean.FormsSetBean> formsSet, int type, String applyId) {
        // Validation runs field by field while the body is built; a failing field shows a toast
        // and returns before the loading dialog or the request. A null mSubmitinfo likewise ends
        // the call with no feedback.
        if (mSubmitinfo == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            // applyId is included only when given, so the same body shape serves both adding and
            // updating.
            if (applyId != null) {
                json.put("applyId", applyId);
            }
            // remindWay and processId are copied straight from mSubmitinfo.
            json.put("remindWay", mSubmitinfo.getRemindWay());
            json.put("processId", mSubmitinfo.getProcessId());

            // Each current approver becomes an object with userId and userType, kept in list
            // order.
            JSONArray nowUser = new JSONArray();
            for (int i = 0; i < mSubmitinfo.getNowApprovalUser().size(); i++) {
                JSONObject userObj = new JSONObject();
                userObj.put("userId", mSubmitinfo.getNowApprovalUser().get(i).getUserId());
                userObj.put("userType", mSubmitinfo.getNowApprovalUser().get(i).getUserType());
                nowUser.put(userObj);
            }
            json.put("nowApprovalUser", nowUser);

            // formsContent gets one object per field except type 15, and it is attached to the
            // body only inside the loop, so an empty formsSet produces a body with no formsContent
            // key.
            JSONArray formsContent = new JSONArray();
            //添加描述内容
            for (int i = 0; i < formsSet.size(); i++) {
                // Type 15 fields are skipped entirely; the put here only re-attaches the same
                // array, so formsContent exists even when a type 15 field is the only entry.
                if (formsSet.get(i).getControlType() == 15) {
                    json.put("formsContent", formsContent);
                    continue;
                }
                // Every other field carries controlType, sort and title; a type the switch does
                // not list is still appended with these three keys and no value key.
                JSONObject itemValue = new JSONObject();

                itemValue.put("controlType", formsSet.get(i).getControlType());
                itemValue.put("sort", formsSet.get(i).getSort());
                itemValue.put("title", formsSet.get(i).getControlValue().getTitle());

                // Each case reads the field's controlValue and sets value in the shape its control
                // type needs, returning early on the first failed check.
                switch (formsSet.get(i).getControlType()) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 6:
                    case 7:
                        // These single-value controls send the select text; an empty text is
                        // rejected only when isIsMust is set, and otherwise it goes out as an
                        // empty string.
                        if (TextUtils.isEmpty(formsSet.get(i).getControlValue().getSelect())) {
                            if (formsSet.get(i).getControlValue().isIsMust()) {
                                mViewCallback.showToast("请正确输入字段");
                                return;
                            }
                            itemValue.put("value", "");
                        } else {
                            itemValue.put("value", formsSet.get(i).getControlValue().getSelect());
                        }
                        break;
                    case 5:
                        // Type 5 sends its datalist entries as a JSON array; a null or empty
                        // datalist is rejected when required and otherwise sends an empty array.
                        JSONArray selectValueArrays = new JSONArray();
                        if (formsSet.get(i).getDatalist() != null && formsSet.get(i).getDatalist().size() > 0) {
                            for (String s : formsSet.get(i).getDatalist()) {
                                selectValueArrays.put(s);
                            }
                        } else {
                            if (formsSet.get(i).getControlValue().isIsMust()) {
                                mViewCallback.showToast("请正确输入字段");
                                return;
                            }
                        }
                        itemValue.put("value", selectValueArrays);

                        break;
                    case 8:
                        // This check fails when the field is required and either date is
                        // empty. An optional empty range is sent with
                        // whatever the getters return.
                        if (formsSet.get(i).getControlValue().isIsMust() && (TextUtils.isEmpty(formsSet.get(i).getControlValue().getStartDate()) || TextUtils.isEmpty(formsSet.get(i).getControlValue().getEndDate()))) {
                            mViewCallback.showToast("请正确输入字段");
                            return;
                        }
                        // The range goes out as an object with startDate and endDate.
                        JSONObject timeInterval = new JSONObject();
                        timeInterval.put("startDate", formsSet.get(i).getControlValue().getStartDate());
                        timeInterval.put("endDate", formsSet.get(i).getControlValue().getEndDate());
                        itemValue.put("value", timeInterval);
                        break;
                    case 9:
                        // Image ids are joined with commas and no trailing comma; for example, ids
                        // 5, 7 and 9 give "5,7,9", and a single image gives just its id.
                        String IDS = "";
                        if (formsSet.get(i).getImages() != null && formsSet.get(i).getImages().size() > 0) {
                            for (int z = 0; z < formsSet.get(i).getImages().size(); z++) {
                                if (z == formsSet.get(i).getImages().size() - 1) {
                                    IDS = IDS + formsSet.get(i).getImages().get(z).getId();
                                } else {
                                    IDS = IDS + formsSet.get(i).getImages().get(z).getId() + ",";
                                }
                            }
                            itemValue.put("value", IDS);
                        } else {
                            if (formsSet.get(i).getControlValue().isIsMust()) {
                                mViewCallback.showToast("请正确输入字段");
                                return;
                            }
                            itemValue.put("value", "");
                        }


                        break;
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                        // Type 13 replaces the title copied above with the number 1.
                        if (formsSet.get(i).getControlType() == 13) {
                            itemValue.put("title", 1);
                        }
                        // Types 10 to 13 are required whatever isIsMust says. The check fails
                        // when either date is empty.
                        if (TextUtils.isEmpty(formsSet.get(i).getControlValue().getStartDate()) || TextUtils.isEmpty(formsSet.get(i).getControlValue().getEndDate())) {
                            mViewCallback.showToast("请正确输入字段");
                            return;
                        }
                        // hour is taken from getMinute; enableLeaveBalance comes from the field
                        // itself, while isrestrict and daysOffSet come from its controlValue.
                        JSONObject leaveJson = new JSONObject();
                        leaveJson.put("startDate", formsSet.get(i).getControlValue().getStartDate());
                        leaveJson.put("endDate", formsSet.get(i).getControlValue().getEndDate());
                        leaveJson.put("hour", formsSet.get(i).getControlValue().getMinute());
                        leaveJson.put("enableLeaveBalance", formsSet.get(i).isEnableLeaveBalance());
                        leaveJson.put("isrestrict", formsSet.get(i).getControlValue().isIsrestrict());
                        leaveJson.put("daysOffSet", formsSet.get(i).getControlValue().getDaysOffSet());
                        // leaveTimes and overTimes are attached only when the field holds the
                        // matching bean, so either key may be absent.
                        if (formsSet.get(i).getLeaveTimeBean() != null) {
                            LeaveTimeBean leaveTimeBean = formsSet.get(i).getLeaveTimeBean();
                            JSONObject leaveTimes = new JSONObject();
                            leaveTimes.put("totalTime", leaveTimeBean.getTotalTime());
                            leaveTimes.put("usedTime", leaveTimeBean.getUsedTime());
                            leaveTimes.put("remainingTime", leaveTimeBean.getRemainingTime());
                            leaveJson.put("leaveTimes", leaveTimes);
                        }
                        if (formsSet.get(i).getMonthOverTimeBean() != null) {
                            MonthOverTimeBean monthOverTimeBean = formsSet.get(i).getMonthOverTimeBean();
                            JSONObject overTimes = new JSONObject();
                            overTimes.put("totalTime", monthOverTimeBean.getTotalTime());
                            overTimes.put("usedTime", monthOverTimeBean.getUsedTime());
                            overTimes.put("remainingTime", monthOverTimeBean.getRemainingTime());
                            leaveJson.put("overTimes", overTimes);
                        }
                        itemValue.put("value", leaveJson);
                        break;
                    case 14:
                        // hour comes from getMinute and remark from the select text; userId is the
                        // signed-in user from UserOperation, not a user stored on the field.
                        JSONObject signData = new JSONObject();

                        signData.put("hour", formsSet.get(i).getControlValue().getMinute());
                        signData.put("remark", formsSet.get(i).getControlValue().getSelect());

                        //本人
                        signData.put("userId", UserOperation.getInstance().getUserInfo().getId());
                        //时间计算
                        JSONArray signDays = new JSONArray();
                        //排序后，首个、末尾、数组
                        List<String> mSignDays = TimeUtils.sortDate(formsSet.get(i).getDatalist());
                        // The days are sorted, so the first becomes startDate and the last becomes
                        // endDate, with all of them in timeList. With three chosen days, startDate
                        // is the earliest, endDate the latest, and timeList holds all three in
                        // order. A null or empty result is rejected whatever isIsMust says.
                        if (mSignDays != null && mSignDays.size() > 0) {
                            for (String s : mSignDays) {
                                signDays.put(s);
                            }
                            signData.put("startDate", mSignDays.get(0));
                            signData.put("endDate", mSignDays.get(mSignDays.size() - 1));
                            signData.put("timeList", signDays);
                            itemValue.put("value", signData);
                        } else {
                            //签到时间没设置
                            mViewCallback.showToast("请选择签到时间");
                            return;
                        }

                        break;
                    case 22:
                        // Type 22 requires both endDate and the remark text, regardless of
                        // isIsMust.
                        if (TextUtils.isEmpty(formsSet.get(i).getControlValue().getEndDate())) {
                            mViewCallback.showToast("请正确输入字段");
                            return;
                        }
                        if (TextUtils.isEmpty(formsSet.get(i).getControlValue().getSelect())) {
                            mViewCallback.showToast("请正确输入字段");
                            return;
                        }

                        JSONObject restingJson = new JSONObject();
                        // startDate is the join time from the field's UserInfoBean rather than a
                        // date entered on the form. The same user fills actualUser with id, title
                        // and a type object whose value is 2.
                        restingJson.put("startDate", formsSet.get(i).getUserInfoBean().getJoinTime());
                        restingJson.put("endDate", formsSet.get(i).getControlValue().getEndDate());
                        restingJson.put("userId", formsSet.get(i).getUserInfoBean().getUserId());
                        restingJson.put("positionName", formsSet.get(i).getUserInfoBean().getPositionName());
                        restingJson.put("realName", formsSet.get(i).getUserInfoBean().getRealName());
                        restingJson.put("positionId", formsSet.get(i).getUserInfoBean().getPositionId());
                        restingJson.put("remark", formsSet.get(i).getControlValue().getSelect());
                        JSONObject accountable = new JSONObject();
                        accountable.put("id", formsSet.get(i).getUserInfoBean().getUserId());
                        accountable.put("title", formsSet.get(i).getUserInfoBean().getRealName());
                        JSONObject accountableType = new JSONObject();
                        accountableType.put("value", 2);
                        accountable.put("type", accountableType);
                        restingJson.put("actualUser", accountable);
                        itemValue.put("value", restingJson);
                        break;
                    case 21:
                        // Type 21 needs only endDate; it sends the same user and join-time data as
                        // type 22, but without a remark.
                        if (TextUtils.isEmpty(formsSet.get(i).getControlValue().getEndDate())) {
                            mViewCallback.showToast("请正确输入字段");
                            return;
                        }
                        JSONObject resting = new JSONObject();
                        resting.put("startDate", formsSet.get(i).getUserInfoBean().getJoinTime());
                        resting.put("endDate", formsSet.get(i).getControlValue().getEndDate());
                        resting.put("positionName", formsSet.get(i).getUserInfoBean().getPositionName());
                        resting.put("realName", formsSet.get(i).getUserInfoBean().getRealName());
                        resting.put("userId", formsSet.get(i).getUserInfoBean().getUserId());
                        resting.put("positionId", formsSet.get(i).getUserInfoBean().getPositionId());

                        JSONObject accountable2 = new JSONObject();
                        accountable2.put("id", formsSet.get(i).getUserInfoBean().getUserId());
                        accountable2.put("title", formsSet.get(i).getUserInfoBean().getRealName());
                        JSONObject accountableType2 = new JSONObject();
                        accountableType2.put("value", 2);
                        accountable2.put("type", accountableType2);
                        resting.put("actualUser", accountable2);
                        itemValue.put("value", resting);

                        break;
                    case 31:
                        // Type 31 requires a positive amount and a reason text; its title is
                        // overwritten with 1, and the payload names the signed-in user as userId.
                        if (formsSet.get(i).getControlValue().getMoney() <= 0) {
                            mViewCallback.showToast("请输入请款金额");
                            return;
                        }
                        if (TextUtils.isEmpty(formsSet.get(i).getControlValue().getSelect())) {
                            mViewCallback.showToast("请输入请款事由");
                            return;
                        }
                        itemValue.put("title", 1);
                        JSONObject reimburse = new JSONObject();
                        reimburse.put("userId", UserOperation.getInstance().getUserInfo().getId());
                        reimburse.put("money", formsSet.get(i).getControlValue().getMoney());
                        reimburse.put("purpose", formsSet.get(i).getControlValue().getSelect());
                        itemValue.put("value", reimburse);
                        break;
                    case 32:
                        // Type 32 rejects a null or empty money list; each entry becomes an object
                        // with purpose and money inside moneyList, in list order.
                        List<MoneyListBean> moneyLists = formsSet.get(i).getMoneyList();
                        if (moneyLists == null) {
                            mViewCallback.showToast("请正确输入字段");
                            return;
                        } else if (moneyLists.size() == 0) {
                            mViewCallback.showToast("请正确输入字段");
                            return;
                        }
                        // The user details and the actualUser object come from the field's
                        // UserInfoBean, built the same way as for types 21 and 22.
                        JSONObject reimburseSpread = new JSONObject();
                        JSONObject expenserJson = new JSONObject();
                        expenserJson.put("id", formsSet.get(i).getUserInfoBean().getUserId());
                        expenserJson.put("title", formsSet.get(i).getUserInfoBean().getRealName());
                        JSONObject returnAmountTyp = new JSONObject();
                        returnAmountTyp.put("value", 2);
                        expenserJson.put("type", returnAmountTyp);
                        reimburseSpread.put("actualUser", expenserJson);
                        reimburseSpread.put("userId", formsSet.get(i).getUserInfoBean().getUserId());
                        reimburseSpread.put("positionName", formsSet.get(i).getUserInfoBean().getPositionName());
                        reimburseSpread.put("realName", formsSet.get(i).getUserInfoBean().getRealName());
                        reimburseSpread.put("positionId", formsSet.get(i).getUserInfoBean().getPositionId());

                        JSONArray moneyListArrays = new JSONArray();

                        for (MoneyListBean moneyBean : moneyLists) {
                            JSONObject moneyJsonItem = new JSONObject();
                            moneyJsonItem.put("purpose", moneyBean.getPurpose());
                            moneyJsonItem.put("money", moneyBean.getMoney());

                            moneyListArrays.put(moneyJsonItem);
                        }
                        reimburseSpread.put("moneyList", moneyListArrays);
                        itemValue.put("value", reimburseSpread);

                        break;
                    case 33://出差
                        // The travel form needs a non-empty travel list plus startDate, endDate
                        // and a reason text; the checks run in that order, and the first failure
                        // stops the submission.
                        List<TravelBean> travelBeans = formsSet.get(i).getTravelList();
                        if (travelBeans == null) {
                            mViewCallback.showToast("请正确输入字段");
                            return;
                        } else if (travelBeans.size() == 0) {
                            mViewCallback.showToast("请正确输入字段");
                            return;
                        } else if (TextUtils.isEmpty(formsSet.get(i).getControlValue().getStartDate())) {
                            mViewCallback.showToast("请正确输入字段");
                            return;
                        } else if (TextUtils.isEmpty(formsSet.get(i).getControlValue().getEndDate())) {
                            mViewCallback.showToast("请正确输入字段");
                            return;
                        } else if (TextUtils.isEmpty(formsSet.get(i).getControlValue().getSelect())) {
                            mViewCallback.showToast("请正确输入字段");
                            return;
                        }

                        JSONObject tripJson = new JSONObject();
                        JSONObject accountable3 = new JSONObject();
                        accountable3.put("id", formsSet.get(i).getUserInfoBean().getUserId());
                        accountable3.put("title", formsSet.get(i).getUserInfoBean().getRealName());
                        JSONObject accountableType3 = new JSONObject();
                        accountableType3.put("value", 2);
                        accountable3.put("type", accountableType3);
                        tripJson.put("actualUser", accountable3);
                        tripJson.put("userId", formsSet.get(i).getUserInfoBean().getUserId());
                        tripJson.put("positionName", formsSet.get(i).getUserInfoBean().getPositionName());
                        tripJson.put("realName", formsSet.get(i).getUserInfoBean().getRealName());
                        tripJson.put("positionId", formsSet.get(i).getUserInfoBean().getPositionId());
                        tripJson.put("purpose", formsSet.get(i).getControlValue().getSelect());//出差事由
                        // totalNumberDays reuses the getMinute value.
                        tripJson.put("totalNumberDays", formsSet.get(i).getControlValue().getMinute());
                        tripJson.put("startDate", formsSet.get(i).getControlValue().getStartDate());
                        tripJson.put("endDate", formsSet.get(i).getControlValue().getEndDate());
                        JSONArray tripListArrays = new JSONArray();

                        // Each travel entry is copied field by field into moneyList, keeping list
                        // order.
                        for (TravelBean travelBean : travelBeans) {
                            JSONObject travelBeanItem = new JSONObject();

                            travelBeanItem.put("date", travelBean.getDate());
                            travelBeanItem.put("place", travelBean.getPlace());
                            travelBeanItem.put("numberDays", travelBean.getNumberDays());
                            travelBeanItem.put("airfare", travelBean.getAirfare());
                            travelBeanItem.put("transport", travelBean.getTransport());
                            travelBeanItem.put("trafficCity", travelBean.getTrafficCity());
                            travelBeanItem.put("accommodation", travelBean.getAccommodation());
                            travelBeanItem.put("business", travelBean.getBusiness());
                            travelBeanItem.put("saving", travelBean.getSaving());
                            travelBeanItem.put("other", travelBean.getOther());
                            tripListArrays.put(travelBeanItem);
                        }

                        tripJson.put("moneyList", tripListArrays);
                        itemValue.put("value", tripJson);


                        break;
                }
                // Appending and then re-putting the same array object keeps formsContent current
                // after each field.
                formsContent.put(itemValue);
                json.put("formsContent", formsContent);
            }

        } catch (JSONException e) {
            // A JSONException only prints its stack trace; execution continues, and the body built
            // so far is still posted.
            e.printStackTrace();
        }
        // The loading dialog is shown only after the field loop, so the validation returns above
        // never leave it open.
        mViewCallback.showLoadingDialog();
        // Type 1 selects the update endpoint; any other value, including 0, posts to the submit
        // endpoint.
        String url = type == 1 ? OAInterfaceValues.Approcal.Update_APPROCAL : OAInterfaceValues.Approcal.SUBMIT_APPROCAL;
        OkRestUtils.postJsonString(context, url, json.toString(), new GenericsV2Callback<String>() {
            @Override
            public void onError(Call call, ErrorEntity errorEntity, int attachedObjectId) {
                mViewCallback.hideLoadingDialog();
                mViewCallback.showToast(errorEntity.getMessage());
            }

            @Override
            public void onSuccess(Result<String> result, int attachedObjectId) {
                mViewCallback.hideLoadingDialog();
                // onAddSuccess fires only when the response data is non-null, while the dialog is
                // hidden either way.
                if (result.getData() != null) {
                    mViewCallback.onAddSuccess();
                }
            }
        });
    }


    /**
     * Looks up a user's details by id and passes them to onUserInfo; no loading UI is shown, and
     * errors surface only as a toast.
     */
    public void requestUserInfo(String userId) {
        OkRestUtils.getJson(context, OAInterfaceValues.User.USER_INFO + "?userid=" + userId, new GenericsV2Callback<UserInfoBean>() {
            @Override
            public void onError(Call call, ErrorEntity errorEntity, int attachedObjectId) {
                mViewCallback.showToast(errorEntity.getMessage());
            }

            @Override
            public void onSuccess(Result<UserInfoBean> result, int attachedObjectId) {
                // A null result or null data is dropped without notifying the view.
                if (result != null && result.getData() != null) {
                    mViewCallback.onUserInfo(result.getData());
                }
            }
        });
    }
}
