/*
 * An editable plan or summary row, filled from a PlanBean, with a number label, an edit field, a
 * seek bar with a percent label, and a delete icon. The seek bar listener keeps the percent label
 * in step with the bar and reports each value. Edits report the whole text, and delete reports the
 * row number that setPlanBean last set. Setters return this for chaining.
 */
package com.eldatia.oa.module.log_report.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.eldatia.oa.R;
import com.torsanix.model.report.daily_report.PlanBean;
import com.torsanix.ui.ClearEditText;

/**
 * description：日志计划/总结编辑项
 */
public class SummaryEditLayout extends LinearLayout {
    /**
     * Zero-based row number from the last setPlanBean; it is read when the icon is clicked, not
     * when the listener is set.
     */
    private int mNum = 0;
    private TextView mNumTxt;
    private ClearEditText mContentEdit;
    private TextView mPercentageTxt;
    private SeekBar mPercentageBar;
    private ImageView mDeleteImg;

    public SummaryEditLayout(Context context) {
        super(context);
        initLayout();
    }

    public SummaryEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public SummaryEditLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    public SummaryEditLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout();
    }

    private void initLayout() {
        inflate(getContext(), R.layout.layout_item_summary_edit, this);
        mNumTxt = findViewById(R.id.label_num);
        mContentEdit = findViewById(R.id.edit_content);
        mPercentageTxt = findViewById(R.id.txt_percentage);
        mPercentageBar = findViewById(R.id.seek_bar_percentage);
        mDeleteImg = findViewById(R.id.img_delete);
    }

    public SummaryEditLayout setPlanBean(PlanBean planBean) {
        mNum = planBean.getNum();
        // The label shows num plus one, so num 2 gives "3、".
        mNumTxt.setText(String.valueOf(planBean.getNum() + 1) + "、");
        mContentEdit.setText(planBean.getContent());
        // If a seek bar listener is already set and this changes the value, SeekBar calls it with
        // fromUser false, so the caller's onChange fires here too; the label is set directly so it
        // is right either way.
        mPercentageBar.setProgress(planBean.getProgress());
        mPercentageTxt.setText(planBean.getProgress()+"%");
        return this;
    }

    public SummaryEditLayout setOnEditListener(final OnEditListener listener) {
        // A null listener adds no watcher; each non-null call adds one more, and the setText in
        // setPlanBean also triggers it.
        if (listener != null) {
            mContentEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    listener.onEditChange(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
        return this;
    }

    public SummaryEditLayout setOnSeekBarChangeListener(final OnSeekBarChangeListener listener) {
        // Replaces any earlier seek bar listener; the percent label updates even when listener is
        // null, for programmatic changes as well as drags.
        mPercentageBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mPercentageTxt.setText(progress+"%");
                if (listener != null)
                    listener.onChange(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        return this;
    }

    public SummaryEditLayout setOnDeleteListener(final OnDeleteListener listener) {
        // A null listener leaves any earlier click handler in place.
        if(listener != null) {
            mDeleteImg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDelete(mNum);
                }
            });
        }
        return this;
    }

    public interface OnEditListener {
        void onEditChange(String content);
    }

    public interface OnSeekBarChangeListener{
        void onChange(int progress);
    }
    public interface OnDeleteListener{
        void onDelete(int num);
    }
}
