/*
 * Renders and edits one approval-form row for the leave, out-of-office, overtime and time-off
 * controls (control types 10 to 13). convert restores the row's start and end times and chosen
 * type, sets its labels, and routes taps either to a type dialog or to one shared time picker.
 * Picking times gives a local minute count and, except for overtime without formula calculation, a
 * server working-hours figure; leave and time-off picks also load balance figures into the tip
 * view. Provider fields such as startTime, endTime, timelong, select, leaveType, flag and timeData
 * are shared by every row this instance binds. Each change is pushed back through
 * iNoDataChange.changeAdapter so the adapter rebinds.
 */
package com.eldatia.oa.module.approval.adapter.provider;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.eldatia.common.app_manager.EventManager;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.common.databases.business.EnumCacheOperation;
import com.eldatia.common.network_helper.OkRestUtils;
import com.eldatia.common.utils.TimeUtils;
import com.eldatia.oa.OAInterfaceValues;
import com.eldatia.oa.R;
import com.eldatia.oa.module.approval.SelectEnumDialog;
import com.eldatia.oa.module.approval.SelectLeaveTimeDialog;
import com.eldatia.oa.module.approval.adapter.AddAppracalAdapter;
import com.torsanix.model.approcal.AddApprocalBean;
import com.torsanix.model.approcal.LeaveTimeBean;
import com.torsanix.model.approcal.LeaveTypeBean;
import com.torsanix.model.approcal.MonthOverTimeBean;
import com.torsanix.model.basic_entity.EnumValue;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.basic_entity.Result;
import com.torsanix.model.basic_entity.ThreeItemEntity2;
import com.torsanix.utils.DateUtils;
import com.torsanix.utils.LogUtil;
import com.torsanix.utils.MathUtil;
import com.torsanix.utils.ext.ToastUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp.callback.GenericsV2Callback;

import okhttp3.Call;

public class LeaveOutProvider extends BaseItemProvider<AddApprocalBean.FormsSetBean, BaseViewHolder> {
    private SelectEnumDialog selectItemDialog;
    private TimePickerView pvTime;
    private List<ThreeItemEntity2> list;
    /**
     * Tells the shared picker listener which end a pick fills: 1 writes the start time, and any
     * other value (the end-time tap sets 2) writes the end time.
     */
    private int flag;
    private TextView tvTip;
    private String startTime;
    private String endTime;
    /**
     * Duration in minutes, shown as hours with one decimal, so 90 displays as 1.5小时.
     */
    private int timelong = 0;
    /**
     * Lets convert fire the automatic time-off balance request only once; getMonthOvertime clears
     * it, so later requests come only from start-time picks.
     */
    private boolean isfirst = true;
    /**
     * Display name of the chosen type; it survives rebinds and is replaced only when a stored
     * title matches an enum entry, a dialog pick is made, or the row is a time-off row.
     */
    private String select = "";
    private EnumValue enumValue;
    /**
     * -1 means no type has been picked yet, which blocks the leave-balance request in the picker
     * listener.
     */
    private int leaveType = -1;
    private boolean isenableLeaveBalance;//isEnableLeaveBalance是否启用剩余天数提示
    /**
     * Adapter callback used after each change to rebind the given position.
     */
    private INoDataChange iNoDataChange;

    public LeaveOutProvider() {
        // Enum snapshot taken once here is what the type dialog and the leave-type name mapping
        // use, while convert re-reads the cache on every bind.
        enumValue = EnumCacheOperation.getInstance().getEnumValue();
    }

    public void setiNoDataChange(INoDataChange iNoDataChange) {
        this.iNoDataChange = iNoDataChange;
    }

    @Override
    public int viewType() {
        return AddAppracalAdapter.LEAVEOUT;
    }

    @Override
    public int layout() {
        return R.layout.item_leave_out;
    }

    @Override
    public void convert(BaseViewHolder helper, AddApprocalBean.FormsSetBean data, int position) {
        // The tip view of the most recently bound row; the asynchronous balance callbacks write
        // into whichever row this field holds when they return.
        tvTip = helper.getView(R.id.tv_tip);
        // Null stored dates do not clear the fields, so values kept from an earlier bind stay in
        // place.
        if (data.getControlValue().getStartDate() != null) {
            startTime = data.getControlValue().getStartDate();
        }
        if (data.getControlValue().getEndDate() != null) {
            endTime = data.getControlValue().getEndDate();
        }
        // For types 10 to 12 the stored title holds the numeric enum value; a non-numeric title
        // makes parseInt throw. For example, title "3" matching an entry with value 3 puts that
        // entry's name in select and copies the title into the control value; with no match,
        // select keeps its earlier text.
        if (data.getControlType() != 13) {
            if (data.getControlType() == 10) {
                if (!TextUtils.isEmpty(data.getTitle())) {
                    List<ThreeItemEntity2> list = EnumCacheOperation.getInstance().getEnumValue().geteAskLeaveType();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getValue() == Integer.parseInt(data.getTitle())) {
                            select = list.get(i).getName();
                            data.getControlValue().setTitle(data.getTitle());
                            break;
                        }
                    }
                }
            } else if (data.getControlType() == 11) {
                if (!TextUtils.isEmpty(data.getTitle())) {
                    List<ThreeItemEntity2> list = EnumCacheOperation.getInstance().getEnumValue().geteBusinessTripType();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getValue() == Integer.parseInt(data.getTitle())) {
                            select = list.get(i).getName();
                            data.getControlValue().setTitle(data.getTitle());
                            break;
                        }
                    }
                }
            } else if (data.getControlType() == 12) {
                if (!TextUtils.isEmpty(data.getTitle())) {
                    List<ThreeItemEntity2> list = EnumCacheOperation.getInstance().getEnumValue().geteWorkOvertimeType();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getValue() == Integer.parseInt(data.getTitle())) {
                            select = list.get(i).getName();
                            data.getControlValue().setTitle(data.getTitle());
                            break;
                        }
                    }
                }
            }
        }
        // The time-off balance is fetched automatically only if a start time is already known, and
        // only on the first such bind.
        if (data.getControlType() == 13) {
            if (startTime != null && isfirst) {
                getMonthOvertime(data, startTime);
            }
        }
        // A stored positive minute count replaces timelong only when both ends are known;
        // otherwise the earlier value is shown.
        if (startTime != null && endTime != null) {
            if (data.getControlValue().getMinute() > 0) {
                timelong = data.getControlValue().getMinute();
            }
        }
        if (data.getControlType() == 10) {
            helper.setText(R.id.tv_title, "请假类型");
            helper.setText(R.id.tv_time_title, "请假时长");
        } else if (data.getControlType() == 11) {
            helper.setText(R.id.tv_title, "外出类型");
            helper.setText(R.id.tv_time_title, "外出时长");
        } else if (data.getControlType() == 12) {
            helper.setText(R.id.tv_title, "加班类型");
            helper.setText(R.id.tv_time_title, "加班时长");
        } else if (data.getControlType() == 13) {
            helper.setText(R.id.tv_title, "调休类型");
            helper.setText(R.id.tv_time_title, "调休时长");
            select = "调休";
        }
        helper.setText(R.id.tv_type_select, select);
        helper.setText(R.id.tv_time_length, (new DecimalFormat("#0.0").format((double) timelong / 60.0) + "小时"));
        helper.setText(R.id.tv_start_time, startTime);
        helper.setText(R.id.tv_end_time, endTime);
        helper.getView(R.id.ll_strat_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BasicActivity) mContext).hideSoftKey();
                // The flag must be set before the picker opens because the picker's single
                // listener reads it to choose the field.
                flag = 1;
                showTimeDialog(data, position);
            }
        });
        helper.getView(R.id.ll_end_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BasicActivity) mContext).hideSoftKey();
                flag = 2;
                showTimeDialog(data, position);
            }
        });
        // Time-off rows have the fixed type 调休, so the tap does nothing for them. Leave rows load
        // their types from the server first, and other rows use the cached enum lists.
        helper.getView(R.id.ll_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BasicActivity) mContext).hideSoftKey();
                if (data.getControlType() != 13) {
                    if (data.getControlType() == 10) {
                        getLeaveType(data);
                    } else {
                        showSelectDialog(data, position);
                    }
                }
            }
        });

    }

    /**
     * 选择请假类型弹窗
     */
    private void showLeaveTimeDialog(final AddApprocalBean.FormsSetBean formsSetBean,
                                     List<LeaveTypeBean> list, final int postion) {
        // On a pick, the type's name, number and balance-tip switch are kept in the provider
        // fields, and the type number becomes the control value's title.
        selectLeaveTimeDialog = new SelectLeaveTimeDialog(mContext, list);
        selectLeaveTimeDialog.setiSelectOption(new SelectLeaveTimeDialog.ISelectOption() {
            @Override
            public void onSelect(LeaveTypeBean leaveTypeBean) {
                select = leaveTypeBean.getName();
                leaveType = leaveTypeBean.getLeaveType();
                isenableLeaveBalance = leaveTypeBean.isEnableLeaveBalance();
                formsSetBean.getControlValue().setTitle(String.valueOf(leaveTypeBean.getLeaveType()));
                selectLeaveTimeDialog.dismiss();
                iNoDataChange.changeAdapter(postion);
                // This writes to the item whose dialog was used.
                formsSetBean.setEnableLeaveBalance(isenableLeaveBalance);
            }
        });
        selectLeaveTimeDialog.show();
    }

    /**
     * The list is rebuilt on each call from the constructor's enum snapshot; only types 11 and 12
     * add entries, so any other type opens an empty dialog.
     */
    private void showSelectDialog(final AddApprocalBean.FormsSetBean data, final int position) {
        list = new ArrayList<>();
        if (data.getControlType() == 11) {
            list.addAll(enumValue.geteBusinessTripType());
        } else if (data.getControlType() == 12) {
            list.addAll(enumValue.geteWorkOvertimeType());
        }
        selectItemDialog = new SelectEnumDialog(mContext, list);
        selectItemDialog.setiSelectOption(entity -> {
            select = entity.getName();
            leaveType = entity.getValue();
            data.getControlValue().setTitle(String.valueOf(entity.getValue()));
            selectItemDialog.dismiss();
            iNoDataChange.changeAdapter(position);
        });
        selectItemDialog.show();
    }


    private SelectLeaveTimeDialog selectLeaveTimeDialog;
    /**
     * Row handed to the most recent showTimeDialog call; the picker listener and getLeaveTime read
     * it instead of their own captured arguments.
     */
    private AddApprocalBean.FormsSetBean timeData;
    /**
     * Adapter position paired with timeData, refreshed after each pick.
     */
    private int timePosition;

    /**
     * Parses text in the control's date pattern; unparseable text gives 0, which the listener
     * treats the same as a time not yet picked.
     */
    private long parseMillis(String time, String pattern) {
        Date date = DateUtils.parse2date(pattern, time);
        return date == null ? 0 : date.getTime();
    }

    @SuppressLint("SimpleDateFormat")
    private void showTimeDialog(final AddApprocalBean.FormsSetBean data, final int position) {
        // Bounds of the picker's wheels; Calendar months count from zero, so the end bound lies in
        // the last month of its year.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2016, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 11, 1);
        // The picker is built only once and reused for every later tap. Its listener reads the
        // data and position stored by the latest call, and the flag field decides whether a pick
        // fills the start or the end time.
        timeData = data;
        timePosition = position;
        if (pvTime == null) {
            pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                // These stay between picks and are 0 until a time is chosen in this picker. A
                // start or end time loaded from the stored form is parsed from its text instead.
                long start = 0;
                long end = 0;

                @Override
                @SuppressLint("SimpleDateFormat")
                public void onTimeSelect(Date date, View v) {
                    // Read from the fields because the listener is created on the first call and
                    // would otherwise keep that call's row and position forever.
                    AddApprocalBean.FormsSetBean data = timeData;
                    int position = timePosition;
                    if (flag == 1) {
                        start = TimeUtils.date2Milliseconds(date);
                        // The text uses the control's own date pattern, the same pattern
                        // parseMillis uses later, so the text and the millisecond values agree.
                        startTime = TimeUtils.date2String(date, new SimpleDateFormat(data.getControlValue().getDateFormat()));
                        if (data.getControlType() == 10) {
                            // The balance request runs only for leave types whose balance tip is
                            // on and only after a type has been picked.
                            if (isenableLeaveBalance && leaveType != -1) {//该类型请假启用剩余天数提示
                                getLeaveTime(startTime);
                            }
                        } else if (data.getControlType() == 13) {
                            getMonthOvertime(data, startTime);//调休
                        }
                        data.getControlValue().setStartDate(startTime);
                    } else {
                        end = TimeUtils.date2Milliseconds(date);
                        endTime = TimeUtils.date2String(date, new SimpleDateFormat(data.getControlValue().getDateFormat()));
                        data.getControlValue().setEndDate(endTime);
                    }
                    // No duration is computed until both ends have text, so the first of the two
                    // picks only stores its value.
                    if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {//开始时间结束时间都有值
                        if (start == 0) {
                            start = parseMillis(startTime, data.getControlValue().getDateFormat());
                        }
                        if (end == 0) {
                            end = parseMillis(endTime, data.getControlValue().getDateFormat());
                        }
                        // An end earlier than the start gives a zero duration, and the pick that
                        // made it is not kept; the one below is only computed when the end is not
                        // earlier than the start.
                        if (end < start) {
                            // Only the end that was just picked is cleared, and the stored minute
                            // is reset before returning without computing a duration.
                            ToastUtils.show(mContext, "结束时间不能小于开始时间");
                            if (flag == 1) {
                                start = 0;
                                startTime = null;
                                data.getControlValue().setStartDate(null);
                            } else {
                                end = 0;
                                endTime = null;
                                data.getControlValue().setEndDate(null);
                            }
                            timelong = 0;
                            data.getControlValue().setMinute(0);
                            iNoDataChange.changeAdapter(position);
                            return;
                        }
                        // Whole minutes between the two instants; for example 09:00 to 17:30 gives
                        // 510.
                        timelong = (int) ((end - start) / (60 * 1000));
                        if (data.getControlType() == 12) {//加班
                            if (data.getControlValue().getRuleTime() == 2) {//舍去不足一小时的部分
                                // Drops the partial hour: 510 minus 510 % 60 gives 480.
                                timelong = (int) ((end - start) / (60 * 1000) - (end - start) / (60 * 1000) % 60);
                            }
                            // With formula calculation the server's figure becomes the stored
                            // minute; otherwise the local count is stored directly.
                            if (data.getControlValue().getComputeTime() == 1) {//开启公式计算
                                getLeaveTimeLong(data, startTime, endTime);
                            } else {
                                data.getControlValue().setMinute(timelong);
                            }
                        } else {
                            // Leave, out-of-office and time-off rows always take the server's
                            // working-hours figure; the local count is what shows until it
                            // arrives.
                            getLeaveTimeLong(data, startTime, endTime);
                        }
                    }
                    // Rebinds the row so the new times and duration appear.
                    iNoDataChange.changeAdapter(position);
                }
            })

                    .setLayoutRes(R.layout.layout_time_select, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            final TextView cancelView = (TextView) v.findViewById(R.id.tv_cancel);
                            final TextView okView = (TextView) v.findViewById(R.id.tv_ok);
                            cancelView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (pvTime != null) {
                                        pvTime.dismiss();
                                    }
                                }
                            });
                            okView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // returnData hands the wheels' current date to onTimeSelect,
                                    // so the listener runs before the event call and the dismiss.
                                    pvTime.returnData();
                                    EventManager.getApprovalSameTime();
                                    pvTime.dismiss();
                                }
                            });
                        }
                    })
                    .setType(new boolean[]{true, true, true, true, true, false})
                    .setRangDate(startDate, endDate)
                    .setDate(Calendar.getInstance())
                    .setLabel("年", "月", "日", "时", "分", "")
                    .isCenterLabel(false)
                    .isDialog(false)
                    .build();
        }
        pvTime.show();
    }

    /**
     * 获取请假类型
     */
    private void getLeaveType(final AddApprocalBean.FormsSetBean formsSetBean) {
        // Posts with no body; on success each server type whose number matches a cached leave enum
        // takes that enum's name, and unmatched types keep the server name.
        OkRestUtils.postJson(mContext, OAInterfaceValues.Approcal.GET_LEAVETYPE, null, new GenericsV2Callback<List<LeaveTypeBean>>() {
            @Override
            public void onError(Call call, ErrorEntity error, int id) {
                ToastUtils.show(mContext, error.getMessage());
            }

            @Override
            public void onSuccess(Result<List<LeaveTypeBean>> result, int id) {
                // With null data no dialog opens and no message is shown.
                if (result.getData() != null) {
                    List<LeaveTypeBean> list = result.getData();
                    for (int i = 0; i < list.size(); i++) {
                        for (int j = 0; j < enumValue.geteAskLeaveType().size(); j++) {
                            if (list.get(i).getLeaveType() == enumValue.geteAskLeaveType().get(j).getValue()) {
                                list.get(i).setName(enumValue.geteAskLeaveType().get(j).getName());
                            }
                        }
                    }
                    // Position 0 is passed, so the refresh after a pick targets the adapter's
                    // first position whatever row was tapped.
                    showLeaveTimeDialog(formsSetBean, list, 0);
                }

            }
        });
    }

    //获取请假剩余时间
    private void getLeaveTime(String startTime) {
        // Captured now so the reply is attached to the row that asked, even if another row opens
        // the picker before the reply arrives.
        final AddApprocalBean.FormsSetBean requestData = timeData;
        Map<String, Object> map = new HashMap<>();
        map.put("leaveType",leaveType);
        map.put("startDate",startTime);
        // Only the start time and the leave type go with the request; the end is sent as an empty
        // string.
        map.put("endDate","");

        OkRestUtils.postJson(mContext, OAInterfaceValues.Approcal.GET_LEAVE_TIME, map, new GenericsV2Callback<LeaveTimeBean>() {
            @Override
            public void onError(Call call, ErrorEntity error, int id) {
                ToastUtils.show(mContext, error.getMessage());
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Result<LeaveTimeBean> result, int id) {
                if (result != null && result.getData() != null) {
                    LeaveTimeBean list = result.getData();
                    tvTip.setVisibility(View.VISIBLE);
                    // Minute figures are shown as hours rounded to two places, so 450 minutes
                    // reads 7.5小时.
                    tvTip.setText("您的请假时间 :总共时间是" +
                    MathUtil.round(list.getTotalTime() / 60.0,2) + "小时," +
                    "累计占用:"+ MathUtil.round(list.getUsedTime() / 60.0,2) + "小时," +
                    "剩余:"+ MathUtil.round(list.getRemainingTime() / 60.0,2) + "小时," +
                            "("+list.getExpireTime() +"前可用)");
                    requestData.setLeaveTimeBean(list);
                }
            }
        });
    }

    //获取加班剩余时间
    private void getMonthOvertime(final AddApprocalBean.FormsSetBean data, String startTime) {
        // Cleared before the request is sent, so convert does not fire it again even if this
        // request fails.
        isfirst = false;
        Map map = new HashMap<>();
        // The row's days-offset value is sent as text under the key leaveType, together with the
        // start time.
        map.put("leaveType", data.getControlValue().getDaysOffSet() + "");
        map.put("StartTime", startTime);

        OkRestUtils.getJson(mContext, OAInterfaceValues.Approcal.GET_MONTH_OVERTIME, map, new GenericsV2Callback<MonthOverTimeBean>() {
            @Override
            public void onError(Call call, ErrorEntity error, int id) {
                ToastUtils.show(mContext, error.getMessage());
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Result<MonthOverTimeBean> result, int id) {
                if (result != null && result.getData() != null) {
                    MonthOverTimeBean list = result.getData();
                    tvTip.setVisibility(View.VISIBLE);
                    // Offsets 1 to 4 choose between last month, this month, the previous day and
                    // the running total; any other offset makes the tip visible without setting
                    // its text.
                    if (data.getControlValue().getDaysOffSet() == 1) {
                        tvTip.setText("您上月的加班时间剩余" + MathUtil.round(list.getRemainingTime() / 60.0,2) + "小时," +
                                "总共加班时间是" + MathUtil.round(list.getTotalTime() / 60.0,2) + "小时");
                    }
                    if (data.getControlValue().getDaysOffSet() == 2) {
                        tvTip.setText("您本月的加班时间剩余" + MathUtil.round(list.getRemainingTime() / 60.0,2) + "小时," +
                                "总共加班时间是" + MathUtil.round(list.getTotalTime() / 60.0,2) + "小时");
                    }
                    if (data.getControlValue().getDaysOffSet() == 3) {
                        tvTip.setText("您前一日的加班时间剩余" + MathUtil.round(list.getRemainingTime() / 60.0,2) + "小时," +
                                "总共加班时间是" + MathUtil.round(list.getTotalTime() / 60.0,2) + "小时");
                    }
                    if (data.getControlValue().getDaysOffSet() == 4) {
                        tvTip.setText("您累计加班时间剩余" + MathUtil.round(list.getRemainingTime() / 60.0,2) + "小时," +
                                "总共加班时间是" + MathUtil.round(list.getTotalTime() / 60.0,2) + "小时");
                    }

                    // Rebinds position 0 regardless of which row made the request.
                    iNoDataChange.changeAdapter(0);
                    data.setMonthOverTimeBean(list);
                }
            }
        });
    }

    private void getLeaveTimeLong(AddApprocalBean.FormsSetBean data, String startTime, String endTime) {

        // Start and end go as query parameters in the picker's text format, which is the same text
        // shown in the row.
        OkRestUtils.getJson(mContext, OAInterfaceValues.Approcal.GET_WORKING_HOURS + "?startTime=" + startTime + "&endTime=" +
                endTime, new GenericsV2Callback<Integer>() {
            @Override
            public void onError(Call call, ErrorEntity error, int id) {
                ToastUtils.show(mContext, error.getMessage());
            }

            @Override
            public void onSuccess(Result<Integer> result, int id) {
                if (result != null && result.getData() != null) {
                    LogUtil.d("chg", "时长是" + String.valueOf(result.getData()));
                    // Formula-calculated overtime only stores the minute; the shown duration
                    // follows on the next bind, when convert copies a positive minute into
                    // timelong.
                    if (data.getControlType() == 12&&data.getControlValue().getComputeTime()==1) {
                        data.getControlValue().setMinute(result.getData());
                    } else {
                        timelong = result.getData();
                        data.getControlValue().setMinute(result.getData());
                    }

                    // Like the other callbacks, this rebinds position 0 whichever row's times were
                    // picked.
                    iNoDataChange.changeAdapter(0);
                }
            }
        });
    }
}
