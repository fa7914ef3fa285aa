/*
 * Edits the first pager page, which holds editable summary rows, a free-text note and a list of
 * attachment files. bindData hands the argument bean to LastMonthPresenter. The presenter owns the
 * rows and calls back onGenerateItem to rebuild them after each load, append or delete. Row edits
 * write straight into the presenter's PlanBean objects, so collectParams only adds the note text.
 * Attachments sit in a static list shared by every instance, filled from the bean and emptied in
 * onDestroyView.
 */
package com.eldatia.oa.module.log_report.month_report.add_or_edit.last_week;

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

/**
 * 本月工作总结内容
 */

public class LastMonthFragment extends BasicFragment implements ILastMonthView {
    private static final String EXTRA_MONTH_BEAN = "extra_month_bean";
    private LastMonthPresenter mPresenter;
    private TextView mAppendBtn;
    private LinearLayout mContentLayout;
    //从上一个页面获取到的月报填报信息
    private WeekReportDetailBean mDetailBean;
    private RecyclerView recycle_upload_file;
    public TextView actualNoteText;
    private LinearLayout uploadLinear;
    private UploadFileAdapter uploadFileAdapter;

    /**
     * This list is static, so one list backs every instance of this fragment; addRemoteFileData
     * appends to it, and the clear in onDestroyView keeps a previous report's files from staying
     * in it.
     */
    public static List<UploadFileBean> uploadFileBeanList = new ArrayList<>();

    /**
     * The bean travels as a serializable argument under the same key that bindData reads back.
     */
    public static LastMonthFragment getInstance(WeekReportDetailBean reportBean) {
        LastMonthFragment fragment = new LastMonthFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_MONTH_BEAN, reportBean);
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
        uploadLinear = (LinearLayout) view.findViewById(R.id.uploadLinear);
        return view;
    }

    @Override
    public void bindData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mDetailBean = (WeekReportDetailBean) bundle.getSerializable(EXTRA_MONTH_BEAN);
            //附件
            recycle_upload_file.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The adapter gets the static list itself, so removals and additions made to
            // uploadFileBeanList are what setNewData then shows.
            uploadFileAdapter = new UploadFileAdapter(R.layout.layout_upload_item, uploadFileBeanList, getActivity());
            uploadFileAdapter.setOnDeleteClickListener(new UploadFileAdapter.OnDeleteClickListener() {
                @Override
                public void onDeleteClick(String id) {
                    // Only the first entry whose id matches is removed, and the loop stops there;
                    // with no match the list is left unchanged but is still re-shown.
                    for (int i = 0; i < uploadFileBeanList.size(); i++) {
                        if (uploadFileBeanList.get(i).getId().equals(id)) {
                            uploadFileBeanList.remove(i);
                            break;
                        }
                    }
                    //更新列表
                    uploadFileAdapter.setNewData(uploadFileBeanList);
                }
            });
            recycle_upload_file.setAdapter(uploadFileAdapter);
            // mPresenter is assigned only in getPresenter, so that method must have run before
            // this call; the presenter draws rows even when the bean is null.
            mPresenter.loadWeekReportInfo((WeekReportDetailBean) bundle.getSerializable(EXTRA_MONTH_BEAN));
            // The note and attachments are filled only for an existing report; a null bean leaves
            // the note empty and the file list as it was.
            if (null != mDetailBean) {
                actualNoteText.setText(mDetailBean.getActualNote());
                //动态添加远程文件到列表
                addRemoteFileData(mDetailBean);
            }
        }
    }

    //动态添加远程文件到列表
    private void addRemoteFileData(WeekReportDetailBean mDetailBean) {
        List<DailyReportDetailBean.AttachFilesBean> attachFiles = mDetailBean.getAttachFiles();
        for (int i = 0; i < attachFiles.size(); i++) {
            UploadFileBean uploadFileBean = new UploadFileBean();
            uploadFileBean.setUrl(attachFiles.get(i).getFilePath());
            // The display name joins the file name and extension with a dot, e.g. "report" and
            // "pdf" give "report.pdf".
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
        // onClick below acts only on the append button; clicks on uploadLinear reach just the base
        // class's onClick.
        uploadLinear.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_add_item) {
            mPresenter.appendItem();//新增一项条目
        }
    }

    @Override
    public BasePresenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new LastMonthPresenter(getActivity(), this);
        }
        return mPresenter;
    }

    /**
     * 生成本月工作总结的条目布局。
     */
    @Override
    public void onGenerateItem(List<PlanBean> planList) {
        // The whole list is redrawn on every load, append or delete, so old rows are removed first
        // or they would be duplicated.
        mContentLayout.removeAllViews();
        for (int i = 0; i < planList.size(); i++) {
            final PlanBean planBean = planList.get(i);
            // The captured position stays valid because every deletion triggers a full redraw that
            // renumbers all rows.
            final int index = i;
            EditItemLayout itemLayout = new EditItemLayout(getActivity());
            itemLayout.setItemData(i, planBean.getContent(), EditItemLayout.Mode.edit)
                    .setOnEditListener(new EditItemLayout.OnEditListener() {
                        @Override
                        public void onEditChange(String content) {

                            // This writes into the presenter's own PlanBean, which collectParams
                            // later serializes, so no separate sync step is needed.
                            planBean.setContent(content);
                        }
                    }).setOnDeleteListener(new EditItemLayout.OnDeleteListener() {
                @Override
                public void onClickDelete() {

                    // The presenter refuses to delete the last remaining row and shows a toast
                    // instead.
                    mPresenter.deleteItem(index);//删除一项条目
                }
            });
            mContentLayout.addView(itemLayout);
        }
    }

    @Override
    public Map<String, Object> collectParams() {
        // The result is null when the presenter judges the summary rows empty.
        String actualNote = actualNoteText.getText().toString();
        return mPresenter.collectParams(actualNote);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        uploadFileBeanList.clear();
    }
}
