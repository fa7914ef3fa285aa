/*
 * Hosts one daily report in one of three modes chosen by the mode extra: adding a report,
 * appending a summary to an existing report, or read-only browsing. The static launchers addMe,
 * summaryMe and browseMe fill the extras that getDataFromIntent reads. In add mode the add
 * fragment is placed at once. The other modes first ask the presenter for the report detail and
 * place the summary or browse fragment when onBindReportDetail arrives. The right-hand button
 * collects parameters from the current fragment and hands them, with the mode, to the presenter.
 */
package com.eldatia.oa.module.log_report.daily_report.add_or_edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.common.basic_mvp.BasicFragment;
import com.eldatia.oa.R;
import com.eldatia.oa.module.log_report.daily_report.add_or_edit.fragment.add.AddDailyReportFragment;
import com.eldatia.oa.module.log_report.daily_report.add_or_edit.fragment.browse.BrowseDailyReportFragment;
import com.eldatia.oa.module.log_report.daily_report.add_or_edit.fragment.summary.SummaryDailyReportFragment;
import com.torsanix.model.report.daily_report.DailyReportDetailBean;
import com.torsanix.model.user_entity.UserInfoBean;
import com.torsanix.utils.DateUtils;

import java.util.Date;
import java.util.Map;

public class EditDailyReportActivity extends BasicActivity implements IEditDailyReportVIew {
    private TextView mFirstNameTxt;
    private TextView mDepartmentTxt;
    private TextView mUserNameTxt;
    private TextView mCreateTimeTxt;
    private TextView mRightTxt;
    private EditDailyReportPresenter mPresenter;
    /**
     * Fragment placed in frame_content. collectParams casts it according to the mode, so it has to
     * match the mode that added it.
     */
    private BasicFragment childFragment = null;

    public final static String BUNDLE_REPORT_INFO = "bundle_report_info";

    private final static String EXTRA_REPORT_ID = "extra_report_id";
    private final static String EXTRA_MODE = "extra_mode";
    private final static String EXTRA_DATE = "extra_date";//新增日期
    private String mReportId;//浏览或总结时的日报id
    private String mDate;//新增日期
    /**
     * Read-only is the fallback when no mode extra is passed.
     */
    private String mMode = "read_only";
    /**
     * Summary status handed on to the summary fragment; it is 0 when absent.
     */
    private int status = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_edit_daily_report);
    }

    @Override
    public void getDataFromIntent(Intent intent) {
        super.getDataFromIntent(intent);
        if (intent.hasExtra(EXTRA_REPORT_ID)) {
            mReportId = intent.getStringExtra(EXTRA_REPORT_ID);
        }

        if (intent.hasExtra(EXTRA_MODE)) {
            mMode = intent.getStringExtra(EXTRA_MODE);
        }

        if (intent.hasExtra(EXTRA_DATE)) {
            mDate = intent.getStringExtra(EXTRA_DATE);
        }

        // The status extra uses the bare key that summaryMe also writes.
        if (intent.hasExtra("status")) {
            status = intent.getIntExtra("status", 0);
        }
    }

    @Override
    public void initView() {
        mRightTxt = (TextView) findViewById(R.id.forgetZhifu);
        mFirstNameTxt = (TextView) findViewById(R.id.txt_user_first_name);
        mDepartmentTxt = (TextView) findViewById(R.id.txt_department);
        mUserNameTxt = (TextView) findViewById(R.id.txt_name);
        mCreateTimeTxt = (TextView) findViewById(R.id.txt_report_date);
    }

    @Override
    public void bindData() {
        mRightTxt.setText("保存");
        // mPresenter is assigned only in getPresenter, so getPresenter has to have run before
        // bindData.
        mPresenter.bindUserInfo();
        if ("add_report".equals(mMode)) {
            //新增日报
            setTitle("新增日报");
            mRightTxt.setVisibility(View.VISIBLE);
            // Add mode needs no detail request, so its fragment is added here. The date header
            // shows today, not the date passed to addMe.
            childFragment = AddDailyReportFragment.getInstance();
            getFragmentTransaction()
                    .add(R.id.frame_content, childFragment, mMode)
                    .commitAllowingStateLoss();
            mCreateTimeTxt.setText(DateUtils.getDateString("yyyy-MM-dd", new Date()));
        }else {
            // The other modes wait for the detail. With an empty id the presenter sends nothing,
            // and no fragment is added.
            mPresenter.loadReportDetailInfo(mReportId);
        }
    }

    @Override
    public void setListener() {
        mRightTxt.setOnClickListener(this);
    }

    @Override
    public BasePresenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new EditDailyReportPresenter(this, this);
        }
        return mPresenter;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            //右侧按钮
            case R.id.forgetZhifu:
                // The parameters may be null, for example when the add fragment returns none; the
                // presenter then does nothing.
                mPresenter.execRightAction(mMode, collectParams(mMode));
                break;
            default:
                break;
        }
    }

    /**
     * 打开日报页面并且设置页面模式为追加总结
     *
     * @param context
     */
    public static void summaryMe(Context context, String reportId,int status) {
        Intent intent = new Intent(context, EditDailyReportActivity.class);
        intent.putExtra(EXTRA_REPORT_ID, reportId);
        intent.putExtra(EXTRA_MODE, "append_summary");
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    /**
     * 新增日志
     *
     * @param context
     */
    public static void addMe(Context context, String date) {
        Intent intent = new Intent(context, EditDailyReportActivity.class);
        intent.putExtra(EXTRA_MODE, "add_report");
        intent.putExtra(EXTRA_DATE, date);
        context.startActivity(intent);
    }

    /**
     * 打开日报详情页面并且设置页面模式为只读
     *
     * @param context
     */
    public static void browseMe(Context context, String reportId) {
        Intent intent = new Intent(context, EditDailyReportActivity.class);
        intent.putExtra(EXTRA_REPORT_ID, reportId);
        intent.putExtra(EXTRA_MODE, "read_only");
        context.startActivity(intent);
    }

    @Override
    public void onBindUserInfo(UserInfoBean userInfoBean) {
        if (userInfoBean != null) {
            if (!TextUtils.isEmpty(userInfoBean.getRealName())) {
                // The first character of the real name is shown on its own next to the full name;
                // an empty name leaves both fields untouched.
                mFirstNameTxt.setText(userInfoBean.getRealName().substring(0, 1));
                mUserNameTxt.setText(userInfoBean.getRealName());
            }
            // Department and position are joined as dept(position), even when the name is empty.
            mDepartmentTxt.setText(userInfoBean.getDeptName()+"(" + userInfoBean.getPositionName() + ")");
        }
    }

    @Override
    public void onBindReportDetail(DailyReportDetailBean detailBean) {
        if (detailBean != null) {
            // The server time, in yyyy-MM-dd HH:mm:ss form, is shown as a Chinese-style date; a
            // missing time falls back to today.
            mCreateTimeTxt.setText(!TextUtils.isEmpty(detailBean.getCreateTime()) ? DateUtils.getDateString("yyyy年MM月dd日", DateUtils.parse2date("yyyy-MM-dd HH:mm:ss", detailBean.getCreateTime())) : DateUtils.getDateString("yyyy年MM月dd日", new Date()));
        }

        FragmentTransaction transaction = getFragmentTransaction();
        switch (mMode) {
            // In add_report mode, childFragment keeps the add fragment set in bindData.
            case "add_report":
                setTitle("新增日报");
                mRightTxt.setVisibility(View.VISIBLE);
                break;
            case "append_summary":
                setTitle("日报总结");
                mRightTxt.setVisibility(View.VISIBLE);
                childFragment = SummaryDailyReportFragment.getInstance(detailBean,status);
                break;
            case "read_only":
                setTitle("日报详情");
                childFragment = BrowseDailyReportFragment.getInstance(detailBean);
                mRightTxt.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // The fragment is tagged with the mode string.
        transaction.add(R.id.frame_content, childFragment, mMode).commitAllowingStateLoss();
    }

    @Override
    public Map<String, Object> collectParams(String mode) {
        // The date passed to addMe is put into the add fragment's map; a null map from the
        // fragment is returned as null.
        if ("add_report".equals(mode)) {
            Map<String, Object> map = ((AddDailyReportFragment) childFragment).collectParams();
            if (map != null) {
                map.put("date", mDate);
            }else {
                return null;
            }
            return map;
        }else if ("append_summary".equals(mode)) {

            // The summary fragment's map is returned as is; the presenter adds attachment ids to
            // it later.
            return ((SummaryDailyReportFragment) childFragment).collectParams();
        }
        // Read-only mode collects nothing.
        return null;
    }
}
