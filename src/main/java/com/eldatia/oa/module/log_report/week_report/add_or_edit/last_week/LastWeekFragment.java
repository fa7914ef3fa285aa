/*
 * Edit page for the week's summary, holding plan rows, a note field and an attachment list.
 * bindData reads the serialized detail bean, attaches an upload adapter over the static
 * uploadFileBeanList, and asks the presenter to load plan items; the presenter answers through
 * onGenerateItem. Row edits write straight into PlanBean objects held by the presenter, so
 * collectParams serializes the current text without reading views. bindData uses mPresenter, so
 * getPresenter must have run before it.
 */
package com.eldatia.oa.module.log_report.week_report.add_or_edit.last_week;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicFragment;
import com.eldatia.oa.R;
import com.eldatia.oa.module.log_report.daily_report.read.adapter.UploadFileAdapter;
import com.eldatia.oa.module.log_report.widget.EditItemLayout;
import com.torsanix.model.report.daily_report.DailyReportDetailBean;
import com.torsanix.model.report.daily_report.PlanBean;
import com.torsanix.model.report.daily_report.UploadFileBean;
import com.torsanix.model.report.week_report.WeekReportDetailBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LastWeekFragment extends BasicFragment implements ILastWeekView {

    private static final String EXTRA_WEEK_BEAN = "extra_week_bean";
    /**
     * Static, so every instance of this fragment shares it until onDestroyView clears it; the
     * adapter and the delete handler both work on this same list object.
     */
    public static List<UploadFileBean> uploadFileBeanList = new ArrayList<>();
    private LinearLayout mContentLayout;
    private TextView mAppendBtn;
    private RecyclerView recycle_upload_file;
    private LinearLayout uploadLinear;
    public TextView actualNoteText;
    private LastWeekPresenter mPresenter;
    private UploadFileAdapter uploadFileAdapter;
    private WeekReportDetailBean mDetailBean;

    public static LastWeekFragment getInstance(WeekReportDetailBean mWeekReportBean) {
        LastWeekFragment fragment = new LastWeekFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_WEEK_BEAN, mWeekReportBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_this_week_content, null);
        mContentLayout = (LinearLayout) view.findViewById(R.id.layout_body_content);
        mAppendBtn = (TextView) view.findViewById(R.id.btn_add_item);
        recycle_upload_file = (RecyclerView) view.findViewById(R.id.recycle_upload_file);
        actualNoteText = (TextView) view.findViewById(R.id.actualNote);
        uploadLinear = view.findViewById(R.id.uploadLinear);

        return view;
    }

    @Override
    public void bindData() {
        Bundle arguments = getArguments();
        // Without arguments nothing is set up: no adapter is attached and the presenter never
        // loads, so its planList stays unset.
        if (arguments != null) {
            mDetailBean = (WeekReportDetailBean) arguments.getSerializable(EXTRA_WEEK_BEAN);
            recycle_upload_file.setLayoutManager(new LinearLayoutManager(getActivity()));
            uploadFileAdapter = new UploadFileAdapter(R.layout.layout_upload_item, uploadFileBeanList, getActivity());
            uploadFileAdapter.setOnDeleteClickListener(new UploadFileAdapter.OnDeleteClickListener() {
                @Override
                public void onDeleteClick(String id) {
                    // Removes only the first entry whose id equals the given one, then stops.
                    for (int i = 0; i < uploadFileBeanList.size(); i++) {
                        if (uploadFileBeanList.get(i).getId().equals(id)) {
                            uploadFileBeanList.remove(i);
                            break;
                        }
                    }
                    // Hands the same list object back to the adapter so the removed row disappears
                    // from the screen.
                    uploadFileAdapter.setNewData(uploadFileBeanList);
                }
            });
            recycle_upload_file.setAdapter(uploadFileAdapter);

            // The presenter calls back onGenerateItem before this returns, so the plan rows are
            // drawn before the note and attachments are filled in.
            mPresenter.loadWeekReportInfo((WeekReportDetailBean) arguments.getSerializable(EXTRA_WEEK_BEAN));
            // With a null bean the presenter still shows three blank rows, but the note and the
            // attachment list are left as they are.
            if (mDetailBean != null) {
                actualNoteText.setText(mDetailBean.getActualNote());
                addRemoteFileData(mDetailBean);
            }
        }

    }

    /**
     * 显示远端已被添加附件
     */
    private void addRemoteFileData(WeekReportDetailBean detailBean) {
        // Converts each remote attachment to an UploadFileBean. The display name is fileName + "."
        // + extName, so "plan" and "docx" give "plan.docx". Both url and path take the file path.
        // Entries are appended to the shared list, not swapped in for its contents.
        List<DailyReportDetailBean.AttachFilesBean> attachFiles = detailBean.getAttachFiles();
        for (int i = 0; i < attachFiles.size(); i++) {
            UploadFileBean uploadFileBean = new UploadFileBean();
            uploadFileBean.setUrl(attachFiles.get(i).getFilePath());
            uploadFileBean.setName(attachFiles.get(i).getFileName() + "." + attachFiles.get(i).getExtName());
            uploadFileBean.setSize(attachFiles.get(i).getFileSizeStr());
            uploadFileBean.setId(attachFiles.get(i).getFileId());
            uploadFileBean.setPath(attachFiles.get(i).getFilePath());
            uploadFileBeanList.add(uploadFileBean);
        }
        uploadFileAdapter.setNewData(uploadFileBeanList);
    }

    @Override
    public void setListener() {
        mAppendBtn.setOnClickListener(this);
        // Clicks on uploadLinear reach only super.onClick, because the switch below has no case
        // for its id.
        uploadLinear.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_add_item:
                mPresenter.appendItem();
                break;
        }
    }

    @Override
    public BasePresenter getPresenter() {
        // Created lazily, so every later call returns the same presenter instance.
        if (mPresenter == null) mPresenter = new LastWeekPresenter(getActivity(), this);
        return mPresenter;
    }

    @Override
    public void onGenerateItem(List<PlanBean> list) {
        // Each call rebuilds every row from the given list, which renumbers the rows after an add
        // or a delete.
        mContentLayout.removeAllViews();
        List<PlanBean> children = list;
        for (int i = 0; i < children.size(); i++) {
            final PlanBean planBean = children.get(i);
            // The captured index stays valid because each delete or append redraws the whole list,
            // giving fresh indices.
            final int index = i;
            EditItemLayout itemLayout = new EditItemLayout(getActivity());
            EditItemLayout layout = itemLayout.setItemData(i, planBean.getContent(), EditItemLayout.Mode.edit);
            layout.setOnEditListener(new EditItemLayout.OnEditListener() {
                @Override
                public void onEditChange(String s) {
                    // Writes into the same PlanBean the presenter holds, so its list always
                    // carries the typed text.
                    planBean.setContent(s);
                }
            }).setOnDeleteListener(new EditItemLayout.OnDeleteListener() {
                @Override
                public void onClickDelete() {
                    mPresenter.deleteItem(index);
                }
            });
            mContentLayout.addView(itemLayout);
        }
    }

    @Override
    public Map<String, Object> collectParams() {

        // Returns null when the presenter rejects empty content; in that case a toast has already
        // been shown.
        return mPresenter.collectParams(actualNoteText.getText().toString());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the shared static list so the next instance does not start with this one's
        // attachments.
        uploadFileBeanList.clear();
    }
}
