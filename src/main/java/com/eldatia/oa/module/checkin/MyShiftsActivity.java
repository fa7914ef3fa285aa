/*
 * Shows the signed-in user's team, shift and time ranges for one chosen day, and lets the user
 * step that day back or forward, pick it from a wheel dialog, jump to today, or open the check-in
 * history. The field selectTimeMills holds the day on screen. Each date change updates it, writes
 * the yyyy-MM-dd label and asks MyShiftPresenter for that day. The result comes back through
 * setMyShift, which repaints every row from the returned MyShiftsBean. ButterKnife.bind must run
 * after setContentView so the bound views exist.
 */
package com.eldatia.oa.module.checkin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.common.utils.SpannableStringUtils;
import com.eldatia.oa.R;
import com.eldatia.oa.module.checkin.presenter.MyShiftPresenter;
import com.eldatia.oa.module.checkin.view.IMyShiftView;
import com.eldatia.oa.module.checkin.widget.DateSelectWheelDialog;
import com.torsanix.model.interface_entity.MyShiftsBean;
import com.torsanix.utils.DateUtils;

import java.util.Calendar;

public class MyShiftsActivity extends BasicActivity implements IMyShiftView {
    /**
     * Text read from the "rule" extra and shown unchanged in the team hint row on every setMyShift
     * call.
     */
    String rule;
    DateSelectWheelDialog dateSelectWheelDialog;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tv_date_time)
    TextView mTvDateTime;
    @BindView(R.id.tv_team_name)
    TextView mTvTeamName;
    @BindView(R.id.tv_team_hint)
    TextView mTvTeamHint;
    @BindView(R.id.tv_shift_name)
    TextView mTvShiftName;
    @BindView(R.id.tv_on_time)
    TextView mTvOnTime;
    @BindView(R.id.tv_off_time)
    TextView mTvOffTime;
    @BindView(R.id.tv_over_time)
    TextView mTvOverTime;
    @BindView(R.id.forgetZhifu)
    TextView mHistoryTv;
    /**
     * Created lazily by getPresenter; always read it through that method so it is never null.
     */
    MyShiftPresenter mPresenter;

    /**
     * The rule string travels as the "rule" extra, which getDataFromIntent reads back into the
     * rule field.
     */
    public static void start(Context context, String rule) {
        Intent intent = new Intent(context, MyShiftsActivity.class);
        intent.putExtra("rule", rule);
        context.startActivity(intent);
    }

    @Override
    public void getDataFromIntent(Intent intent) {
        super.getDataFromIntent(intent);
        this.rule = intent.getStringExtra("rule");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_shifts);
        ButterKnife.bind(this);

    }

    @Override
    public void initView() {
        mTitle.setText("我的班次");
    }

    @Override
    public void bindData() {
        // Seeds the base day that the minus and plus buttons offset from; left at its default of 0
        // they would count from the epoch instead of today.
        selectTimeMills = System.currentTimeMillis();
        String formatLong = DateUtils.formatLong(System.currentTimeMillis(), "yyyy-MM-dd");
        mTvDateTime.setText(formatLong);
        getPresenter().getMyShifts(formatLong);
    }

    @Override
    public void setListener() {

    }

    @Override
    public MyShiftPresenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new MyShiftPresenter(this, this);
        }
        return mPresenter;
    }

    /**
     * Does nothing for a null bean, so the previous day's values stay on screen. An empty or null
     * team or shift name shows a dash instead of a coloured pair.
     */
    @Override
    public void setMyShift(MyShiftsBean bean) {
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getTeamName())) {
                SpannableStringBuilder builder = SpannableStringUtils.getBuilder("班组：")
                        .setForegroundColor(Color.parseColor("#ff333333"))
                        .append(bean.getTeamName())
                        .setForegroundColor(Color.parseColor("#ff999999"))
                        .create();
                mTvTeamName.setText(builder);
            } else {
                mTvTeamName.setText("班组：-");
            }
            if (!TextUtils.isEmpty(bean.getShiftName())) {
                SpannableStringBuilder builder = SpannableStringUtils.getBuilder("班次：")
                        .setForegroundColor(Color.parseColor("#ff333333"))
                        .append(bean.getShiftName())
                        .setForegroundColor(Color.parseColor("#ff999999"))
                        .create();
                mTvShiftName.setText(builder);
            } else {
                mTvShiftName.setText("班次：-");
            }
            mTvTeamHint.setText(rule);

            // Every row starts as a dash, so a range the day lacks shows no other day's time.
            mTvOnTime.setText("上班时间：-");
            mTvOffTime.setText("休息时间：-");
            mTvOverTime.setText("加班计算：-");
            // Type value 1 fills the on-time row, 2 the rest row and 3 the overtime row as
            // "start-end". Other values are ignored. If two entries share a type, the later one
            // wins.
            for (int i = 0; i < bean.getTimeList().size(); i++) {
                MyShiftsBean.TimeListBean timeBean = bean.getTimeList().get(i);
                if (timeBean.getTimeType().getValue() == 1) {
                    mTvOnTime.setText(setSpanText("上班时间：", timeBean.getStartTime() + "-" + timeBean.getEndTime()));
                    mTvOnTime.setVisibility(View.VISIBLE);
                } else if (timeBean.getTimeType().getValue() == 2) {
                    mTvOffTime.setText(setSpanText("休息时间：", timeBean.getStartTime() + "-" + timeBean.getEndTime()));
                    mTvOffTime.setVisibility(View.VISIBLE);
                } else if (timeBean.getTimeType().getValue() == 3) {
                    mTvOverTime.setText(setSpanText("加班计算：", timeBean.getStartTime() + "-" + timeBean.getEndTime()));
                    mTvOverTime.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 生成标题与值分别着色的文本
     *
     * @param title       深色显示的标题文字
     * @param sourceValue 浅色显示的值文字
     */
    private SpannableStringBuilder setSpanText(String title, String sourceValue) {
        // The title is drawn in #ff333333 and the value in #ff999999. For example, a title plus
        // "09:00-18:00" gives one builder with two colour spans.
        return SpannableStringUtils.getBuilder(title)
                .setForegroundColor(Color.parseColor("#ff333333"))
                .append(sourceValue)
                .setForegroundColor(Color.parseColor("#ff999999"))
                .create();
    }


    /**
     * One handler serves five views, wired by ButterKnife; each branch that changes the day ends
     * in setDate or in the dialog callback, so the label, selectTimeMills and the query stay in
     * step.
     */
    @OnClick({R.id.forgetZhifu, R.id.tv_minus_date, R.id.tv_add_date, R.id.tv_date_time, R.id.tv_today})
    public void onViewClicked(View view) {
        Calendar calendar = null;
        switch (view.getId()) {
            case R.id.forgetZhifu:
                CheckInHistoryActivity.start(this);
                break;
            case R.id.tv_minus_date:
                // Starts from the day on screen, not from now. Calendar.add rolls across month and
                // year ends, so going back from the first of a month lands on the previous month's
                // last day.
                calendar = Calendar.getInstance();
                calendar.setTimeInMillis(selectTimeMills);
                calendar.add(Calendar.DATE, -1);
                setDate(calendar);
                break;
            case R.id.tv_add_date:
                calendar = Calendar.getInstance();
                calendar.setTimeInMillis(selectTimeMills);
                calendar.add(Calendar.DATE, 1);
                setDate(calendar);
                break;
            case R.id.tv_date_time:
                // A new dialog is made on each click. Its callback passes the dialog's string
                // unchanged as both the label and the presenter query, and stores the dialog's
                // millis as the new base day.
                dateSelectWheelDialog = new DateSelectWheelDialog(this);
                dateSelectWheelDialog.show();
                dateSelectWheelDialog.setOnDataSetChangeListener(new DateSelectWheelDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(String s, long timeMillis) {
                        mTvDateTime.setText(s);
                        selectTimeMills = timeMillis;
                        String mChooseTime = s;
                        getPresenter().getMyShifts(mChooseTime);
                    }
                });
                break;
            case R.id.tv_today:
                calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                setDate(calendar);
                break;
        }
    }

    /**
     * Millis of the day on screen. The date label and the last query are always derived from this
     * same value.
     */
    private long selectTimeMills;

    /**
     * Single path for button-driven date changes: store the millis, format it as yyyy-MM-dd, show
     * it, and fetch that day's shifts.
     */
    private void setDate(Calendar calendar) {
        selectTimeMills = calendar.getTimeInMillis();
        String formatLong = DateUtils.formatLong(calendar.getTimeInMillis(), "yyyy-MM-dd");
        mTvDateTime.setText(formatLong);
        String mChooseTime = formatLong;
        getPresenter().getMyShifts(mChooseTime);
    }
}
