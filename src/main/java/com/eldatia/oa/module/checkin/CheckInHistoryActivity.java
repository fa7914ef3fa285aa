/*
 * Shows one day's check-in history. The selected day is kept as a millisecond timestamp in
 * selectTimeMills and shown as a yyyy-MM-dd label. Opening the screen, the wheel dialog, the
 * previous/next-day buttons and the today button each update both and ask MyHistoryPresenter for
 * that date's records. The presenter gets this activity as its IMyHistoryView. setMyHistory
 * receives a day's list, sorts it by check time and shows it in a new HistoryAdapter whose rows
 * open CheckInDetailActivity for their record.
 */
package com.eldatia.oa.module.checkin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.oa.R;
import com.eldatia.oa.module.checkin.presenter.MyHistoryPresenter;
import com.eldatia.oa.module.checkin.view.IMyHistoryView;
import com.eldatia.oa.module.checkin.widget.DateSelectWheelDialog;
import com.torsanix.model.interface_entity.CheckInHistoryBean;
import com.torsanix.utils.DateUtils;

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CheckInHistoryActivity extends BasicActivity implements IMyHistoryView {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tv_date_time)
    TextView mTvDateTime;
    @BindView(R.id.rv_history)
    RecyclerView    mRvHistory;
    @BindView(R.id.forgetZhifu)
    TextView mTvMap;
    HistoryAdapter  adapter;

    DateSelectWheelDialog dateSelectWheelDialog;
    MyHistoryPresenter mPresenter;
    /**
     * Timestamp of the selected day, time of day included; the previous and next buttons step from
     * this value, not from the label text.
     */
    long selectTimeMills;

    /**
     * Starts the screen with no extras; bindData then sets it to today.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CheckInHistoryActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_in_history);
        // Binding right after the layout is set fills the @BindView fields and registers the
        // @OnClick handler that the other methods rely on.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        mTvMap.setVisibility(View.VISIBLE);
        mTvMap.setText("地图");
        mTvMap.setVisibility(View.GONE);
        mTitle.setText("历史轨迹");
    }

    @Override
    public void setListener() {

    }

    @Override
    public void bindData() {
        // Starts on today: the current time gives both the stored timestamp and the yyyy-MM-dd
        // string shown and sent to the presenter.
        selectTimeMills = System.currentTimeMillis();
        String time = DateUtils.formatLong(System.currentTimeMillis(), "yyyy-MM-dd");
        mTvDateTime.setText(time);
        getPresenter().getMyHistory(time);
    }

    @Override
    public MyHistoryPresenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new MyHistoryPresenter(this, this);
        }
        return mPresenter;
    }

    @Override
    public void setMyHistory(List<CheckInHistoryBean> data) {
        mRvHistory.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        Collections.sort(data, new Comparator<CheckInHistoryBean>() {
            @Override
            public int compare(CheckInHistoryBean checkInHistoryBean, CheckInHistoryBean data) {
                return checkInHistoryBean.getCheckTime().compareTo(data.getCheckTime());
            }
        });
        adapter = new HistoryAdapter(data);
        mRvHistory.setAdapter(adapter);
    }

    /**
     * Binds each record to item_check_history: its type description, its client description
     * followed by two spaces and the check place, and its time formatted as HH:mm.
     */
    public class HistoryAdapter extends BaseQuickAdapter<CheckInHistoryBean, BaseViewHolder> {
        public HistoryAdapter(@Nullable List<CheckInHistoryBean> data) {
            super(R.layout.item_check_history, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CheckInHistoryBean item) {
            helper.setText(R.id.tv_check_type, item.getCheckType().getDescription());
            helper.setText(R.id.tv_check_client, item.getClient().getDescription() + "  " + item.getCheckPlace());
            // The listener is set on every bind, so a recycled row opens the record it currently
            // shows.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckInDetailActivity.start(CheckInHistoryActivity.this, item);
                }
            });
            // A time that fails to format is logged and its time text cleared, so the recycled
            // row does not keep a time from another item.
            try {
                helper.setText(R.id.tv_check_time, DateUtils.getDateString("HH:mm", item.getCheckTime()));
            }catch (Exception e){
                e.printStackTrace();
                helper.setText(R.id.tv_check_time, "");
            }
        }
    }


    /**
     * Handles the date label, the map entry and the three day buttons; any other id falls through
     * the switch with no effect.
     */
    @OnClick({R.id.tv_date_time, R.id.forgetZhifu, R.id.tv_minus_date, R.id.tv_add_date, R.id.tv_today})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_date_time:
                // The dialog is built once and reused, and its listener is set again on each tap.
                // The wheel text it returns is used both as the label and as the date string sent
                // to the presenter, while selectTime becomes the new base for day steps.
                if (dateSelectWheelDialog == null) {
                    dateSelectWheelDialog = new DateSelectWheelDialog(this);
                }
                dateSelectWheelDialog.show();
                dateSelectWheelDialog.setOnDataSetChangeListener(new DateSelectWheelDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(String wheel, long selectTime) {
                        mTvDateTime.setText(wheel);
                        selectTimeMills = selectTime;
                        getPresenter().getMyHistory(wheel);
                    }
                });
                break;
            case R.id.tv_minus_date:
                // Steps one day back from the stored timestamp, keeping the time of day. Calendar
                // carries over month and year ends, so the first of a month becomes the last day
                // of the month before.
                Calendar calendarMinusDate = Calendar.getInstance();
                calendarMinusDate.setTimeInMillis(selectTimeMills);
                calendarMinusDate.add(Calendar.DATE, -1);
                setDate(calendarMinusDate);
                break;
            case R.id.tv_add_date:
                Calendar calendarPlusDate = Calendar.getInstance();
                calendarPlusDate.setTimeInMillis(selectTimeMills);
                calendarPlusDate.add(Calendar.DATE, 1);
                setDate(calendarPlusDate);
                break;
            case R.id.tv_today:
                // Resets to the current moment rather than stepping from the stored timestamp.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                setDate(calendar);
                break;
            case R.id.forgetZhifu:
                CheckInHistoryMapActivity.start(this);
                break;
        }
    }

    /**
     * Shared path for the day buttons: it stores the new timestamp so the next step starts from
     * it, then formats it as yyyy-MM-dd for both the label and the presenter query.
     */
    private void setDate(Calendar calendar) {
        selectTimeMills = calendar.getTimeInMillis();
        String time = DateUtils.formatLong(calendar.getTimeInMillis(), "yyyy-MM-dd");
        mTvDateTime.setText(time);
        getPresenter().getMyHistory(time);
    }
}
