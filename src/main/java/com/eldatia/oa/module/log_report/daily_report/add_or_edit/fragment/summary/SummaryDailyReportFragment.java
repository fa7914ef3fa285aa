/*
 * Edits the summary part of a daily report: rows of plan items with progress and content, an
 * editable note, and a list of attached files. The presenter owns the row list and calls back
 * emptyItemLayout and generateItemLayout to draw it. Each row's listeners write edits straight
 * into its PlanBean, so collectParams can serialize the presenter's list without reading any
 * views. The attachment list is static, so every instance shares it; bindData fills it from the
 * report and onDestroyView clears it. bindData needs getPresenter to have run first, since
 * mPresenter is only created there.
 */
package com.eldatia.oa.module.log_report.daily_report.add_or_edit.fragment.summary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicFragment;
import com.eldatia.oa.R;
import com.eldatia.oa.module.log_report.daily_report.read.adapter.UploadFileAdapter;
import com.eldatia.oa.module.log_report.widget.SummaryEditLayout;
import com.eldatia.oa.module.log_report.widget.leftSlideEdit.CustomLinearLayout;
import com.eldatia.oa.module.log_report.widget.leftSlideEdit.LeftSlideView;
import com.torsanix.model.report.daily_report.DailyReportDetailBean;
import com.torsanix.model.report.daily_report.PlanBean;
import com.torsanix.model.report.daily_report.UploadFileBean;
import com.torsanix.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 总结日报-文件
 */
public class SummaryDailyReportFragment extends BasicFragment implements ISummaryDailyReportView {

    @BindView(R.id.layout_summary_content)
    LinearLayout mSummaryContentLayout;

    @BindView(R.id.btn_add_summary)
    TextView mAddSummaryBtn;

    @BindView(R.id.layout_summary_upload)
    LinearLayout layout_summary_upload;

    @BindView(R.id.uploadLinear)
    LinearLayout uploadLinear;

    /**
     * Static, so every instance of this fragment reads and writes the same list; the adapter is
     * built over this very list, and onDestroyView clears it so a later instance does not start
     * with old attachments.
     */
    public static List<UploadFileBean> uploadFileBeanList = new ArrayList<>();

    private RecyclerView recycle_upload_file;

    Unbinder unbinder;
    private UploadFileAdapter uploadFileAdapter;
    private SummaryDailyReportPresenter mPresenter;
    /**
     * Row whose delete menu was most recently slid open; restoreItemView closes it when a touch
     * lands outside it.
     */
    private LeftSlideView mLeftSlideView;
    private DailyReportDetailBean mDetailBean;
    public TextView actualNoteText;

    /**
     * Packs the report under the key that bindData reads back; a null bean makes bindData skip
     * loading entirely, leaving no rows and no attachments.
     */
    public static SummaryDailyReportFragment getInstance(DailyReportDetailBean bean, int status) {
        SummaryDailyReportFragment fragment = new SummaryDailyReportFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_report_info", bean);
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView() {
        // Inflated without a parent view, so the layout params declared on the root in XML are not
        // applied against a container.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.fragment_summary_daily_report, null);
        unbinder = ButterKnife.bind(this, root);
        View rootView = root.findViewById(R.id.root);
        // Only a CustomLinearLayout root forwards touches; each touch point goes to
        // restoreItemView so an open row closes when the user taps elsewhere.
        if (rootView instanceof CustomLinearLayout) {
            CustomLinearLayout linearLayout = (CustomLinearLayout) rootView;
            linearLayout.setOnTouchListener(new CustomLinearLayout.OnTouchListener() {
                @Override
                public void doTouch(Point point) {
                    restoreItemView(point);
                }
            });
        }
        recycle_upload_file = root.findViewById(R.id.recycle_upload_file);
        actualNoteText = root.findViewById(R.id.actualNote);

        return root;
    }

    @Override
    public void bindData() {
        recycle_upload_file.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is given the static list itself, so changes made to uploadFileBeanList show
        // once setNewData is called.
        uploadFileAdapter = new UploadFileAdapter(R.layout.layout_upload_item, uploadFileBeanList, getActivity());
        uploadFileAdapter.setOnDeleteClickListener(new UploadFileAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(String id) {
                // Removes only the first entry whose id matches, then hands the same list back to
                // the adapter to redraw.
                for (int i = 0; i < uploadFileBeanList.size(); i++) {
                    if (uploadFileBeanList.get(i).getId().equals(id)) {
                        uploadFileBeanList.remove(i);
                        break;
                    }
                }
                uploadFileAdapter.setNewData(uploadFileBeanList);
            }
        });
        recycle_upload_file.setAdapter(uploadFileAdapter);
        // The report passed to getInstance; the note, the attachments and the rows below all
        // depend on it being present.
        mDetailBean = (DailyReportDetailBean) getArguments().getSerializable("bundle_report_info");
        if (mDetailBean != null) {
            actualNoteText.setText(mDetailBean.getActualNote());
            addRemoteFileData(mDetailBean);
            // mPresenter is only assigned in getPresenter, so this call needs getPresenter to have
            // run before bindData.
            mPresenter.loadPlanList(mDetailBean);
        }
    }

    /**
     * Turns each remote attachment into an UploadFileBean and appends it to the shared list; url
     * and path both take the server file path, and the name joins fileName and extName, so report
     * and pdf give report.pdf.
     */
    private void addRemoteFileData(DailyReportDetailBean reportBean) {
        List<DailyReportDetailBean.AttachFilesBean> attachFiles = reportBean.getAttachFiles();
        for (int i = 0; i < attachFiles.size(); i++) {
            UploadFileBean fileBean = new UploadFileBean();
            fileBean.setUrl(attachFiles.get(i).getFilePath());
            fileBean.setName(attachFiles.get(i).getFileName() + "." + attachFiles.get(i).getExtName());//文件名称
            fileBean.setSize(attachFiles.get(i).getFileSizeStr());//文件大小
            fileBean.setId(attachFiles.get(i).getFileId());
            fileBean.setPath(attachFiles.get(i).getFilePath());
            uploadFileBeanList.add(fileBean);//将已有的附件加入集合
        }
        uploadFileAdapter.setNewData(uploadFileBeanList);
    }

    @Override
    public void setListener() {
        // Both clicks are routed to this fragment's onClick.
        mAddSummaryBtn.setOnClickListener(this);
        uploadLinear.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.btn_add_summary) {
            // 追加一行
            mPresenter.appendPlan();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Resolves a picked file's path and size in two tries: first the URI path taken as a file
        // path, then FileUtil.getPathFromUri when that is not an existing regular file; if both
        // fail, the name stays empty and the size 0.
        if (resultCode == Activity.RESULT_OK && data != null) {
            try {
                final Uri uri = data.getData();
                long fileSize = 0;
                String fileName = "";
                String realPath = uri.getPath();
                File file = new File(realPath.trim());
                if (file.exists() && file.isFile()) {
                    fileName = file.getName();
                    fileSize = file.length();
                } else {
                    // 获取本地文件地址
                    realPath = FileUtil.getPathFromUri(getActivity(), data.getData());
                    if (realPath != null) {
                        file = new File(realPath.trim());
                        if (file.exists() && file.isFile()) {
                            fileName = file.getName();
                            fileSize = file.length();
                        }
                    }
                }
                UploadFileBean fileBean = new UploadFileBean();
                fileBean.setUrl(realPath);//文件本地路径
                fileBean.setName(fileName);//文件名称
                // formatFileSizeToString turns the byte count into display text; an unresolved
                // file reports a size of 0.
                fileBean.setSize(FileUtil.formatFileSizeToString(fileSize));//文件大小
                fileBean.setOrientation(0);
            } catch (Exception e) {
                showToast("无法上传所选的文件");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Clearing here keeps the static list from carrying this report's attachments into the
        // next fragment instance.
        uploadFileBeanList.clear();
    }

    @Override
    public BasePresenter getPresenter() {
        // Created lazily on the first call and reused afterwards, so every caller shares one
        // presenter.
        if (mPresenter == null) {
            mPresenter = new SummaryDailyReportPresenter(getActivity(), this);
        }
        return mPresenter;
    }

    @Override
    public void emptyItemLayout() {
        mSummaryContentLayout.removeAllViews();
    }

    @Override
    public void generateItemLayout(PlanBean planBean) {
        // Builds one swipeable row: a SummaryEditLayout as content and an inflated delete menu
        // that is revealed by sliding left.
        final LeftSlideView leftSlideView = new LeftSlideView(getActivity());
        leftSlideView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // 添加右侧的删除按钮
        View menu = LayoutInflater.from(getActivity()).inflate(R.layout.layout_menu, null);
        // 添加内容填充
        SummaryEditLayout editLayout = new SummaryEditLayout(getActivity());
        // The progress and text listeners write straight into planBean, the same object the
        // presenter's list holds, so edits reach collectParams without any save step.
        editLayout.setPlanBean(planBean)
                .setOnDeleteListener(new SummaryEditLayout.OnDeleteListener() {
                    @Override
                    public void onDelete(int num) {
                        // Deleting rebuilds every row through emptyItemLayout and
                        // generateItemLayout, so this row's views are replaced after the call.
                        mPresenter.deleteSummaryItem(num);
                    }
                })
                .setOnSeekBarChangeListener(new SummaryEditLayout.OnSeekBarChangeListener() {
                    @Override
                    public void onChange(int progress) {
                        planBean.setProgress(progress);
                    }
                })
                .setOnEditListener(new SummaryEditLayout.OnEditListener() {
                    @Override
                    public void onEditChange(String content) {
                        planBean.setContent(content);
                    }
                });

        // 设置删除按钮点击事件
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the bean's num, which the presenter keeps equal to the bean's index in its
                // list.
                mPresenter.deleteSummaryItem(planBean.getNum());
            }
        });
        leftSlideView.setStatusChangeLister(new LeftSlideView.OnDelViewStatusChangeLister() {
            @Override
            public void onStatusChange(boolean isOpen) {
                // Only opening updates the record, so the reference stays on the row after it
                // closes.
                if (isOpen) {
                    mLeftSlideView = leftSlideView;
                }
            }
        });
        leftSlideView.addContentView(editLayout);
        leftSlideView.addMenuView(menu);
        mSummaryContentLayout.addView(leftSlideView);
    }

    public void restoreItemView(Point point) {
        if (mLeftSlideView != null) {
            int[] position = new int[2];
            mLeftSlideView.getLocationInWindow(position);
            int width = mLeftSlideView.getWidth();
            int height = mLeftSlideView.getHeight();
            // Compares the point with the row's rectangle in the window, edges included: a row at
            // (0, 200) sized 1080 by 150 spans y 200 to 350, so a touch at (500, 400) is outside
            // and closes it.
            if (!(point.x >= position[0] &&
                    point.y >= position[1] &&
                    point.x <= position[0] + width &&
                    point.y <= position[1] + height)) {
                // 如果在区域外，关闭删除按钮
                mLeftSlideView.resetDelStatus();
            }
        }
    }

    @Override
    public Map<String, Object> collectParams() {
        // isInputEnough shows its own toast on failure and the method then returns null, so
        // callers must treat null as a failed check.
        if (mPresenter.isInputEnough()) {
            Map<String, Object> params = new HashMap<>();
            List<PlanBean> planList = mPresenter.getPlanList();

            // 基础参数
            if (mDetailBean != null) {
                params.put("id", mDetailBean.getId());
                params.put("date", mDetailBean.getDate());
                params.put("theme", mDetailBean.getTheme());
                params.put("planJson", mDetailBean.getPlanJson());
                params.put("planNote", mDetailBean.getPlanNote());
            }
            params.put("actualNote",actualNoteText.getText().toString());
            params.put("dailyType", 0);
            // The presenter's whole row list serialized by fastjson, carrying whatever the row
            // listeners wrote into each bean.
            params.put("actualJson", JSON.toJSONString(planList));
            return params;
        }
        return null;
    }
}
