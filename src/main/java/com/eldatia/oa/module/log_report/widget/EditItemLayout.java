/*
 * A numbered list item that shows one text either as a read-only label or in an edit field,
 * switched by setMode. setItemData fills both views with the same content, so switching mode keeps
 * the text. Setters return this, so a caller can chain the number, content, mode and listeners.
 * Edits and clicks on the delete icon go to caller listeners.
 */
package com.eldatia.oa.module.log_report.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldatia.oa.R;
import com.torsanix.ui.ClearEditText;

/**
 * description：日志计划/总结编辑项
 */
public class EditItemLayout extends RelativeLayout {
    /**
     * setMode stores this; the constructors never call setMode, so until it runs the inflated
     * layout decides which of the two views shows.
     */
    private Mode mCurrentMode = Mode.read_only;
    private TextView mNumTxt;
    private TextView mContentTxt;
    private ClearEditText mContentEdit;
    private ImageView mDeleteImg;

    private OnEditListener mEditListener;
    private OnDeleteListener mOnDeleteListener;

    public EditItemLayout(Context context) {
        super(context);
        initLayout();
    }

    public EditItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public EditItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    public EditItemLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout();
    }

    private void initLayout() {
        // Inflates into this view, so the lookups below search the new children.
        inflate(getContext(), R.layout.layout_edit_item, this);
        mNumTxt = findViewById(R.id.label_num);
        mContentTxt = findViewById(R.id.txt_content);
        mContentEdit = findViewById(R.id.edit_content);
        mDeleteImg = findViewById(R.id.img_delete);
    }

    public EditItemLayout setItemData(int num, String content, Mode mode) {
        // num is zero-based: 0 shows as "1、".
        mNumTxt.setText(String.valueOf((num+1) + "、"));
        // String.valueOf turns a null content into the text "null".
        mContentTxt.setText(String.valueOf(content));
        mContentEdit.setText(String.valueOf(content));
        setMode(mode);
        return this;
    }

    /**
     * Each call adds another watcher, so two calls report each change twice; setText also fires
     * the watcher, so a later setItemData notifies the listener.
     */
    public EditItemLayout setOnEditListener(final OnEditListener listener) {
        mContentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null)
                    listener.onEditChange(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return this;
    }

    public EditItemLayout setOnDeleteListener(final OnDeleteListener listener) {
        // A later call replaces the earlier click handler; the handler calls the listener passed
        // here.
        mOnDeleteListener = listener;
        mDeleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClickDelete();
            }
        });
        return this;
    }

    /**
     * Exactly one of the label and the edit field is visible afterward; every mode other than
     * read_only counts as editing.
     */
    public EditItemLayout setMode(Mode mode) {
        mCurrentMode = mode;
        if (Mode.read_only == mode) {
            mContentTxt.setVisibility(VISIBLE);
            mContentEdit.setVisibility(GONE);
        } else {
            mContentEdit.setVisibility(VISIBLE);
            mContentTxt.setVisibility(GONE);
        }
        return this;
    }

    public interface OnEditListener {
        void onEditChange(String content);
    }

    public interface OnDeleteListener {
        void onClickDelete();
    }

    public enum Mode {
        read_only, edit
    }
}
