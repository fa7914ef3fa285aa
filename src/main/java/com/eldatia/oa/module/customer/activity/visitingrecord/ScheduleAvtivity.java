/*
 * Lets the user report progress on one visiting record: a status picked from three options, a
 * percentage from a seek bar and an optional schedule note. startme passes the record in as a
 * Serializable extra, and bindData reads it back. onResume then fills the controls from it once.
 * The seek bar listener and the dialog callback update percent and isselectposition. On commit,
 * the note goes to addScudle, and the changed fields go to updateVisitingRecord on the same
 * presenter. The presenter's success callbacks close the screen.
 */
package com.eldatia.oa.module.customer.activity.visitingrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.oa.R;
import com.eldatia.oa.module.customer.persent.ScudlePresenter;
import com.eldatia.oa.module.customer.view.IScudleView;
import com.eldatia.oa.module.customer.widget.CustomerTypeDialog;
import com.torsanix.model.customer.VisitingRecordBean;

import java.util.ArrayList;

public class ScheduleAvtivity extends BasicActivity implements IScudleView {

    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_visiting_type)
    TextView tvVisitingtype;
    @BindView(R.id.rl_visiting_type)
    RelativeLayout rlVisitingType;
    @BindView(R.id.ed_scudle)
    EditText edScudle;
    @BindView(R.id.bt_commit)
    Button btCommit;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    private ScudlePresenter scudlePresenter;
    /**
     * Record received from the starting screen; null if the extra was missing, in which case
     * onResume seeds nothing and commit does nothing.
     */
    private VisitingRecordBean visitingRecordBean;
    /**
     * Last progress reported by the seek bar listener; stays 0 until onProgressChanged runs.
     */
    private int percent;
    private CustomerTypeDialog customerTypeDialog;
    /**
     * Chosen project status; it doubles as the index into typelist, since entries 0, 1 and 2 carry
     * the same labels onResume shows for status codes 0, 1 and 2.
     */
    private int isselectposition;
    /**
     * Set after the first seeding so later onResume calls, such as when the status dialog closes
     * or the user returns from another screen, keep the user's unsaved choices.
     */
    private boolean seeded;
    private ArrayList<String> typelist = new ArrayList<String>() {{
        add("进行中");
        add("已完成");
        add("已关闭");
    }};

    public static void startme(Context mcontext, VisitingRecordBean visitingRecordBean) {
        Intent intent = new Intent(mcontext, ScheduleAvtivity.class);
        // The key must match the one bindData reads with getSerializableExtra.
        intent.putExtra("visitingRecordBean", visitingRecordBean);
        mcontext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scudle_detial);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitle("上报进度");
    }

    @Override
    public void bindData() {
        visitingRecordBean = (VisitingRecordBean) getIntent().getSerializableExtra("visitingRecordBean");
    }

    @Override
    public void setListener() {
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for user drags and for the programmatic setProgress in onResume, so percent
                // also picks up the seeded value.
                tvPercent.setText(progress + "%");
                percent = progress;
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                // Measuring with UNSPECIFIED specs yields the label's natural width for the new
                // text, independent of its parent.
                tvPercent.measure(w, h);
                int textWidth = tvPercent.getMeasuredWidth();
                //重新设置控件的leftMargin,参考滑动的距离
                int progressw = seekbar.getMeasuredWidth();
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) tvPercent.getLayoutParams();
                // Slides the label along with the thumb and subtracts the same fraction of its own
                // width so it stays inside the bar: with bar width 600, text width 40, max 100 and
                // progress 50, the margin is 300 - 20 = 280.
                params1.leftMargin = (int) (progressw * ((double) progress / (double) seekbar.getMax())
                        - ((double) textWidth * (double) progress / (double) seekbar.getMax()));
                tvPercent.setLayoutParams(params1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Caps the schedule note at 500 characters.
        edScudle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (visitingRecordBean != null && !seeded) {
            seeded = true;
            // The selection starts from the stored status, so an untouched dialog leaves
            // isselectposition equal to getProjectStatus and no update is sent.
            isselectposition = visitingRecordBean.getProjectStatus();
            if (visitingRecordBean.getProjectStatus() == 0) {
                tvVisitingtype.setText("进行中");
            } else if (visitingRecordBean.getProjectStatus() == 1) {
                tvVisitingtype.setText("已完成");
            } else if (visitingRecordBean.getProjectStatus() == 2) {
                tvVisitingtype.setText("已关闭");
            }
            // If the stored percent equals the current progress the listener is not called, so
            // percent keeps its value; at 0 both agree.
            seekbar.setProgress(visitingRecordBean.getPercent());
            // The bar may not have a measured width yet at this point; the 200 ms delay lets
            // layout run first, then the label is positioned with the same formula as the
            // listener.
            seekbar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int w = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    int h = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    tvPercent.measure(w, h);
                    int textWidth = tvPercent.getMeasuredWidth();
                    //重新设置控件的leftMargin,参考滑动的距离
                    int progressw = seekbar.getMeasuredWidth();
                    RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) tvPercent.getLayoutParams();
                    params1.leftMargin = (int) (progressw * ((double) seekbar.getProgress() / (double) seekbar.getMax())
                            - ((double) textWidth * (double) seekbar.getProgress() / (double) seekbar.getMax()));
                    tvPercent.setLayoutParams(params1);
                    tvPercent.setText(seekbar.getProgress() + "%");
                }
            }, 200);

        }
    }

    @OnClick({R.id.rl_visiting_type, R.id.bt_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_visiting_type:
                showChooseTypedialog();
                break;
            case R.id.bt_commit:
                if (visitingRecordBean != null) {
                    // A blank or whitespace-only note is not sent; the trimmed text is what gets
                    // stored.
                    if (!TextUtils.isEmpty(edScudle.getText().toString().trim())) {
                        scudlePresenter.addScudle(visitingRecordBean.getId(), edScudle.getText().toString().trim());
                    }
                    // A percent or status change is sent as an update. With neither change, no
                    // update request is made.
                    if (percent != visitingRecordBean.getPercent() || isselectposition != visitingRecordBean.getProjectStatus()) {
                        // The record is changed in place before the request, so these fields keep
                        // the new values even if the update fails.
                        visitingRecordBean.setPercent(percent);
                        visitingRecordBean.setProjectStatus(isselectposition);
                        scudlePresenter.updateVisitingRecord(visitingRecordBean);
                    }
                }
                break;
        }
    }

    @Override
    public void onOperationVisitingSuccess() {

        finish();
    }

    @Override
    public void onOperationScudleSuccess(int code) {
        // Only a result code of 0 counts as success; other codes keep the screen open without a
        // message.
        if (code == 0) {
            showToast("添加成功");
            finish();
        }
    }

    @Override
    public BasePresenter getPresenter() {
        if (scudlePresenter == null) {
            // Created lazily and cached, so addScudle and updateVisitingRecord in onViewClicked go
            // through this same instance.
            scudlePresenter = new ScudlePresenter(this, this);
        }
        return scudlePresenter;
    }

    /**
     * 显示项目状态选择弹窗
     */
    private void showChooseTypedialog() {
        if (customerTypeDialog == null) {
            // The dialog is built once and reused; its listener and list are set again on every
            // open.
            customerTypeDialog = new CustomerTypeDialog(this);
        }
        customerTypeDialog.setClickListener(new CustomerTypeDialog.OnItemClickListener() {
            @Override
            public void oncomfirmClick(int position, String name) {
                isselectposition = position;
                tvVisitingtype.setText(name);
            }
        });
        if (typelist != null && typelist.size() > 0) {
            customerTypeDialog.setContentList(typelist);
            customerTypeDialog.setIsselectposition(isselectposition);
            // The label is set to the current selection before the dialog appears, so it matches
            // the highlighted entry even if the user cancels.
            tvVisitingtype.setText(typelist.get(isselectposition));
        }
        customerTypeDialog.show();
    }
}
