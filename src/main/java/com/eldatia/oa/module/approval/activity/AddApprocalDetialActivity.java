/*
 * Lets the user fill in and submit an approval application built from a form template, either as a
 * new application, as a copy (type 0) or as an edit (type 1) of an earlier one. bindData reads the
 * intent extras and asks the presenter for the template by id. The template arrives in
 * onGetDetialSuccess, which fills the header, builds the approval-step summary and appends the
 * form controls to dataList, the list the adapter draws. For copies and edits, resetData then
 * restores the earlier values into dataList. Picker results arrive in onActivityResult and change
 * dataList in place. Commit packs the reminder choice and the current approver into
 * submitApprocalBean and hands it, with dataList, to the presenter.
 */
package com.eldatia.oa.module.approval.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldatia.common.app_manager.ApplicationHelper;
import com.eldatia.common.app_manager.EventManager;
import com.eldatia.common.app_manager.QnyManager;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.common.bean.UploadImgV2Bean;
import com.eldatia.common.databases.business.MineInfoOperation;
import com.eldatia.common.databases.business.UserOperation;
import com.eldatia.common.utils.UIHelper;
import com.eldatia.oa.R;
import com.eldatia.oa.module.approval.activity.sameTimeApproval.SameTimeApprovalActivity;
import com.eldatia.oa.module.approval.adapter.AddAppracalAdapter;
import com.eldatia.oa.module.approval.persent.AddApprocalDetialPresenter;
import com.eldatia.oa.module.approval.view.IAddApprocalDetialView;
import com.eldatia.oa.module.approval.widget.ApprocalLayoutManger;
import com.eldatia.oa.module.customer.widget.CustomTextViewLayout;
import com.eldatia.oa.module.image_select.MultiImageSelectorActivity;
import com.eldatia.oa.module.image_select.utils.FileUtils;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.approcal.AddApprocalBean;
import com.torsanix.model.approcal.FormsContentBean;
import com.torsanix.model.approcal.FormsContentValueDicBean;
import com.torsanix.model.approcal.MoneyListBean;
import com.torsanix.model.approcal.SameTimeApprocalBean;
import com.torsanix.model.approcal.SubmitApprocalBean;
import com.torsanix.model.approcal.TravelBean;
import com.torsanix.model.approcal.UserDupBean;
import com.torsanix.model.dept.StaffInfo;
import com.torsanix.model.location_up.PicBean;
import com.torsanix.model.location_up.fileRecordBean;
import com.torsanix.model.user_entity.UserInfoBean;
import com.torsanix.utils.ext.ListUtils;
import com.torsanix.utils.ext.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddApprocalDetialActivity extends BasicActivity implements IAddApprocalDetialView {

    /**
     * Refers to this activity, for use inside anonymous listeners, where "this" would mean the
     * listener itself.
     */
    private Context that = null;
    /**
     * Created lazily by getPresenter. Every other method uses the field directly and expects it to
     * be set already.
     */
    private AddApprocalDetialPresenter mPresenter;
    private CustomTextViewLayout tvProcessName;
    private LinearLayout llExplain;
    private TextView tvExplain;
    private TextView tvStepBranch;
    private CustomTextViewLayout tvUserName;
    private CustomTextViewLayout tvDepartment;
    /**
     * Template id from the "id" extra. When it is empty, no form is requested and the list stays
     * empty.
     */
    private String id;
    private AddAppracalAdapter mAdapter;
    /**
     * Id of the earlier application. It is passed to submitApprocal together with type, so an edit
     * can refer back to the original.
     */
    private String applyId;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Form controls shown by the adapter. This list is handed to the adapter in setListener and is
     * only changed in place, through clear, addAll and set, followed by an adapter notify.
     */
    private List<AddApprocalBean.FormsSetBean> dataList = new ArrayList<>();
    /**
     * Template from the last onGetDetialSuccess. It stays null until then, and commit does nothing
     * while it is null.
     */
    private AddApprocalBean data;
    private Uri imageUri;
    private static final int CHANGE_ICON = 1;
    /**
     * Collects every attachment, both those restored from an earlier application and those newly
     * uploaded. Each type 9 control is given this same list, so a new upload adds to what is
     * already shown.
     */
    private List<PicBean> imagesUpload = new ArrayList<>();
    /**
     * Overlapping applications from the last non-empty time check. Tapping the footer row opens
     * them.
     */
    private List<SameTimeApprocalBean> sameTimeApprocalBeanList = null;
    private LinearLayout ll_timeSame;
    private TextView timeSame;
    private TextView bottom_tip;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    private int type = -1;// 0-复制，1-修改，默认-1新增

    /**
     * Earlier application as JSON, for copy and edit. The keys read are remindWay,
     * nowApprovalUser, stepInfo, formsContent (itself a JSON array string) and fileRecordList.
     * Every reader checks it for null before use.
     */
    private JSONObject dataDetail = new JSONObject();
    private LinearLayout llEmail, llWx;
    private ImageView imEmail, imWx;
    /**
     * Reminder toggles, flipped by the footer rows and read at commit to build remindWay.
     */
    private boolean isSelectWX = false;
    private boolean isSelectEmial = false;
    private SubmitApprocalBean submitApprocalBean;
    /**
     * Holds at most one current approver and is the list given to submitApprocalBean. It is filled
     * at commit from the template's first step, from a free-flow pick (request 200), or from
     * restored data.
     */
    private List<SubmitApprocalBean.NowApprovalUserBean> nowApprovalUserBeans = new ArrayList<>();
    /**
     * Empty list handed to each type 33 control on load. New trips from the trip editor are
     * appended to the control's list.
     */
    private List<TravelBean> travelBeanlist = new ArrayList<>();//出差

    @BindView(R.id.tv_add_travel)
    TextView tvAddTravel;//添加出差行程
    @BindView(R.id.ll_total)
    LinearLayout llTotal;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    /**
     * Running sum for the total bar. showTotal resets it to zero on every call.
     */
    private double totals;

    /**
     * Passes only the template id, so type stays -1 (a new application) and there is no applyId or
     * dataDetail.
     */
    public static void startMe(final Context context, final String id) {
        Intent intent = new Intent(context, AddApprocalDetialActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        that = this;
        // Registers for onMessage. It is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_add_approcal);
        // Must run after setContentView, because the @BindView fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitle("新建审批");

    }

    @Override
    public void bindData() {
        id = getIntent().getStringExtra("id");
        applyId = getIntent().getStringExtra("applyId");
        // With no "type" extra the mode defaults to -1, a new application.
        type = getIntent().getIntExtra("type", -1);
        if (type == 0) {
            setTitle("复制申请");
        } else if (type == 1) {
            setTitle("修改申请");
        }
        dataDetail = JSON.parseObject(getIntent().getStringExtra("dataDetail"));
        // Clears any old controls before requesting the template, because onGetDetialSuccess
        // appends to dataList rather than replacing it.
        if (!TextUtils.isEmpty(id)) {
            dataList.clear();
            mPresenter.getDetial(id);
        }
        // onGetDetialSuccess writes the process id and reminder into this bean, so the bean must
        // exist before that callback runs.
        submitApprocalBean = new SubmitApprocalBean();
    }

    /**
     * On an APPROVAL_TIME_SAME event, asks the presenter to check whether the current user already
     * has overlapping applications. Only the first control with a type from 10 to 15 is checked,
     * because of the break. onSameTimeData is the view callback that receives a list of such
     * overlapping applications.
     */
    @Subscriber(tag = "APPROVAL_TIME_SAME")
    public void onMessage(String s) {
        for (int i = 0; i < dataList.size(); i++) {
            int controlType = dataList.get(i).getControlType();
            if (controlType >= 10 && controlType <= 15) {
                AddApprocalBean.FormsSetBean item = dataList.get(i);
                // 请求服务器判断是否同时申请
                mPresenter.getApprovalSameTime(item, UserOperation.getInstance().getUserInfo().getId());
                break;
            }
        }
    }

    @Override
    public void setListener() {

        // Builds the adapter over dataList with a header and a footer. The header views found here
        // are filled later by onGetDetialSuccess, so this method has to run before that callback.
        mAdapter = new AddAppracalAdapter(dataList);
        recycleview.setLayoutManager(new ApprocalLayoutManger(this));
        LinearLayout headView = (LinearLayout) View.inflate(this, R.layout.layout_approcal_head, null);
        tvProcessName = headView.findViewById(R.id.tv_processName);
        tvExplain = headView.findViewById(R.id.tv_explain);
        llExplain = headView.findViewById(R.id.ll_explain);
        tvStepBranch = headView.findViewById(R.id.tv_stepBranch);
        tvUserName = headView.findViewById(R.id.tv_user_name);
        tvDepartment = headView.findViewById(R.id.tv_department);
        // The header goes in at position 0, above all form controls.
        mAdapter.setHeaderView(headView, 0);
        LinearLayout footView = (LinearLayout) View.inflate(this, R.layout.layout_remindway_option, null);
        ll_timeSame = footView.findViewById(R.id.ll_timeSame);
        timeSame = footView.findViewById(R.id.timeSame);
        bottom_tip = footView.findViewById(R.id.bottom_tip);
        llEmail = footView.findViewById(R.id.ll_email);
        llWx = footView.findViewById(R.id.ll_wx);
        imEmail = footView.findViewById(R.id.image_email);
        imWx = footView.findViewById(R.id.image_wx);

        // The warning tip appears only for copy (0) and edit (1). It reads type, so it relies on
        // bindData having already set the mode.
        if (type == 0) {
            bottom_tip.setText("注：确定后将会发起新的审批");
            bottom_tip.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            bottom_tip.setText("注：修改并确定后会将原申请重新发起审批");
            bottom_tip.setVisibility(View.VISIBLE);
        }
        ll_timeSame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the overlap list only when the last check found at least one overlapping
                // application.
                if (sameTimeApprocalBeanList != null && sameTimeApprocalBeanList.size() > 0) {
                    SameTimeApprovalActivity.startMe(that, sameTimeApprocalBeanList);
                }
            }
        });
        // Each tap flips the email flag and swaps the icon. The flag is only turned into a
        // remindWay code at commit.
        llEmail.setOnClickListener(view -> {
            isSelectEmial = !isSelectEmial;
            if (isSelectEmial) {
                imEmail.setImageResource(R.drawable.remindway_select);
            } else {
                imEmail.setImageResource(R.drawable.remindway_disselect);
            }
        });

        // Same toggle for the Wx row, which maps to code "4" at commit.
        llWx.setOnClickListener(view -> {
            isSelectWX = !isSelectWX;
            if (isSelectWX) {
                imWx.setImageResource(R.drawable.remindway_select);
            } else {
                imWx.setImageResource(R.drawable.remindway_disselect);
            }
        });
        mAdapter.setFooterView(footView);
        recycleview.setAdapter(mAdapter);

    }


    @OnClick({R.id.tv_commit, R.id.tv_add_travel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The reminder code is built from the toggles. Email alone gives "2", Wx alone gives
            // "4", and both give "2,4", because the last if overwrites the earlier ones. With
            // neither selected, remindWay keeps whatever was set before, such as the value
            // restored from dataDetail.
            case R.id.tv_commit:
                if (isSelectEmial) {
                    submitApprocalBean.setRemindWay("2");
                }
                if (isSelectWX) {
                    submitApprocalBean.setRemindWay("4");
                }
                if (isSelectEmial && isSelectWX) {
                    submitApprocalBean.setRemindWay("2,4");
                }
                // Nothing is submitted until a template has loaded.
                if (data == null) {
                    break;
                }
                // Fills in the current approver just before the submit.
                setNowApprovalUserBeans(data.getApprovalStepBranch());
                // Sends the bean together with the live dataList, the mode and the earlier
                // application id. onAddSuccess handles the success reply.
                mPresenter.submitApprocal(submitApprocalBean, dataList, type, applyId);
                break;

            case R.id.tv_add_travel://添加出差行程
                // Opens the trip editor with request code 300 and no trip. The result is read in
                // onActivityResult from the "travelBean" extra.
                TravelDetailActivity.startMeForResult(this, 300, null);
                break;
        }
    }

    /**
     * Uses only the first user of the first step as the current approver. If there are no steps
     * (free flow) or the first step has no users, the list is left untouched, so a free-flow pick
     * or a restored approver survives. The list is attached to the bean in every case.
     */
    private void setNowApprovalUserBeans(List<AddApprocalBean.ApprovalStepBranchBean> approvalStepBranch) {
        if (!ListUtils.isEmpty(approvalStepBranch)) {
            List<AddApprocalBean.ApprovalStepBranchBean.ApprovalUserListBean> approvalUserList = approvalStepBranch.get(0).getApprovalUserList();
            if (!ListUtils.isEmpty(approvalUserList)) {
                nowApprovalUserBeans.clear();
                SubmitApprocalBean.NowApprovalUserBean nowApprovalUserBean = new SubmitApprocalBean.NowApprovalUserBean();
                nowApprovalUserBean.setUserId(approvalUserList.get(0).getId());
                nowApprovalUserBean.setUserType(approvalUserList.get(0).getType());
                nowApprovalUserBeans.add(nowApprovalUserBean);
            }
        }
        submitApprocalBean.setNowApprovalUser(nowApprovalUserBeans);
    }

    /**
     * Lazy creation means the first caller builds the presenter. Later calls return the same
     * instance.
     */
    @Override
    public BasePresenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new AddApprocalDetialPresenter(this, this);
        }
        return mPresenter;
    }

    /**
     * Stores the template, fills the header and builds the control list. resetData runs before the
     * first notify, so restored values appear on the first draw.
     */
    @Override
    public void onGetDetialSuccess(AddApprocalBean data) {
        this.data = data;
        submitApprocalBean.setProcessId(data.getApprovalProcess().getId());
        tvProcessName.setText2(data.getApprovalProcess().getProcessName());
        if (!TextUtils.isEmpty(data.getApprovalProcess().getProcessExplain())) {
            llExplain.setVisibility(View.VISIBLE);
            tvExplain.setText(data.getApprovalProcess().getProcessExplain());
        } else {
            llExplain.setVisibility(View.GONE);
        }
        tvUserName.setText2(UserOperation.getInstance().getUserInfo().getRealName());
        tvDepartment.setText2(MineInfoOperation.getInstance().getUserInfo().getDeptName());
        // Restores the earlier reminder into the bean and marks the icons by substring. For
        // example, "2,4" selects both icons and "4" selects only Wx.
        if (dataDetail != null && dataDetail.getString("remindWay") != null) {
            String remindWay = dataDetail.getString("remindWay");
            submitApprocalBean.setRemindWay(remindWay);
            if (imEmail != null && remindWay.contains("2")) {
                imEmail.setImageResource(R.drawable.remindway_select);
            }
            if (imWx != null && remindWay.contains("4")) {
                imWx.setImageResource(R.drawable.remindway_select);
            }
        }

        if (data.getApprovalStepBranch() != null) {
            if (data.getApprovalStepBranch().size() > 0) {
                // Builds one line per step: a prefix by step type (1 gives "会签", 2 gives "或签", any
                // other gives ">>"), then the node name and the comma-separated user names in
                // parentheses. For example, steps {type 1, "A", users X and Y} and {type 0, "B",
                // user Z} give "会签A(X,Y)\n>>B(Z)". Only the last line has no trailing newline.
                String str = "";
                for (int i = 0; i < data.getApprovalStepBranch().size(); i++) {
                    if (data.getApprovalStepBranch().get(i).getStepType() == 1) {
                        str = str + "会签";
                    } else if (data.getApprovalStepBranch().get(i).getStepType() == 2) {
                        str = str + "或签";
                    } else {
                        str = str + ">>";
                    }
                    str = str + data.getApprovalStepBranch().get(i).getNodeName() + "(";
                    for (int j = 0; j < data.getApprovalStepBranch().get(i).getApprovalUserList().size(); j++) {
                        if (j == data.getApprovalStepBranch().get(i).getApprovalUserList().size() - 1) {
                            str = str + data.getApprovalStepBranch().get(i).getApprovalUserList().get(j).getName();
                        } else {
                            str = str + data.getApprovalStepBranch().get(i).getApprovalUserList().get(j).getName() + ",";
                        }
                    }
                    if (i == data.getApprovalStepBranch().size() - 1) {
                        str = str + ")";
                    } else {
                        str = str + ")\n";
                    }
                }
                tvStepBranch.setText(str);
            } else {
                // With an empty step list, the flow is free. A required approver-picker control
                // (type 15, sort 15) is added, and its pick comes back through onActivityResult
                // with request 200.
                AddApprocalBean.FormsSetBean formsSetBean = new AddApprocalBean.FormsSetBean();
                formsSetBean.setControlType(15);
                formsSetBean.setSort(15);
                AddApprocalBean.FormsSetBean.ControlValueBean controlValueBean = new AddApprocalBean.FormsSetBean.ControlValueBean();
                controlValueBean.setTitle("审批人");
                controlValueBean.setSelect("选择人员");
                controlValueBean.setIsMust(true);
                tvStepBranch.setText("自由流程（申请人手动选择审批人）");
                //编辑和复制数据回显
                if (dataDetail != null && dataDetail.getString("nowApprovalUser") != null) {
                    SubmitApprocalBean.NowApprovalUserBean nowApprovalUserBean = new SubmitApprocalBean.NowApprovalUserBean();
                    nowApprovalUserBean.setUserId(dataDetail.getString("nowApprovalUser"));
                    controlValueBean.setSelect(dataDetail.getString("stepInfo"));
                    nowApprovalUserBean.setUserType(0);
                    nowApprovalUserBeans.add(nowApprovalUserBean);
                }
                formsSetBean.setControlValue(controlValueBean);
                // The control is appended to the template's own form list before that list is
                // copied into dataList below, so it is drawn as the last control.
                this.data.getFormsSet().add(formsSetBean);
            }
        }
        // Controls of types 21, 22, 32 and 33 start with the current user's info. Type 33 controls
        // also get the shared trip list, so added trips land in it.
        for (AddApprocalBean.FormsSetBean formsSetBean : data.getFormsSet()) {
            if (formsSetBean.getControlType() == 21 || formsSetBean.getControlType() == 22 || formsSetBean.getControlType() == 32 || formsSetBean.getControlType() == 33) {
                formsSetBean.setUserInfoBean(MineInfoOperation.getInstance().getUserInfo());
            }
            if (formsSetBean.getControlType() == 33) {
                formsSetBean.setTravelList(travelBeanlist);
            }
        }
        dataList.addAll(data.getFormsSet());
        resetData();
        mAdapter.notifyDataSetChanged();
        //判定是否是出差审批或费用申请审批，如果是则显示总计金额
        for (int i = 0; i < dataList.size(); i++) {
            int s = dataList.get(i).getControlType();
            if (s == 32) {// 费用申请
                showTotal(32);
                break;
            } else if (s == 33) {//出差
                showTotal(33);
                break;
            }
        }
    }

    /**
     * 编辑或复制重新回显数据
     */
    public void resetData() {
        if (dataDetail != null && dataDetail.size() > 0) {
            List<FormsContentBean> formsContentBeans = JSONObject.parseArray((String) dataDetail.get("formsContent"), FormsContentBean.class);
            for (int i = 0; i < dataList.size(); i++) { //自己布局动态加载的列表
                // This local shadows the copy/edit mode field. Inside these loops, type is the
                // control type.
                int type = dataList.get(i).getControlType();
                int sort = dataList.get(i).getSort();
                for (int j = 0; j < formsContentBeans.size(); j++) {
                    int controlType = formsContentBeans.get(j).getControlType();
                    int sort1 = formsContentBeans.get(j).getSort();
                    // Types 1, 2, 3, 4, 6 and 7 store a plain string, which goes straight into
                    // select.
                    if (type == controlType && sort == sort1 && (type == 1 || type == 3 || type == 4 || type == 6)) {
                        dataList.get(i).getControlValue().setSelect(formsContentBeans.get(j).getValue());
                        break;
                    } else if (type == controlType && sort == sort1 && type == 2) {
                        dataList.get(i).getControlValue().setSelect(formsContentBeans.get(j).getValue());
                        break;
                    } else if (type == controlType && sort == sort1 && type == 5) {
                        // Type 5 stores a JSON array of strings. It is kept as datalist and shown
                        // comma-joined, so ["a","b"] becomes "a,b".
                        dataList.get(i).setDatalist(JSONObject.parseArray(formsContentBeans.get(j).getValue(), String.class));
                        dataList.get(i).getControlValue().setSelect(TextUtils.join(",", dataList.get(i).getDatalist()));
                        break;
                    } else if (type == controlType && sort == sort1 && type == 7) {
                        dataList.get(i).getControlValue().setSelect(formsContentBeans.get(j).getValue());
                        break;
                    } else if (type == controlType && sort == sort1 && type == 8) {
                        FormsContentValueDicBean formsContentBeanDic = JSONObject.parseObject(formsContentBeans.get(j).getValue(), FormsContentValueDicBean.class);
                        dataList.get(i).getControlValue().setStartDate(formsContentBeanDic.getStartDate());
                        dataList.get(i).getControlValue().setEndDate(formsContentBeanDic.getEndDate());
                        break;
                    } else if (type == controlType && sort == sort1 && type == 9) {
                        // Attachments are not taken from the matched entry. They are rebuilt from
                        // dataDetail's fileRecordList, and each file path is used as the display,
                        // upload and local URL, so restored files count as already uploaded.
                        List<fileRecordBean> urlBeans = JSONObject.parseArray(JSON.toJSONString(dataDetail.get("fileRecordList")), fileRecordBean.class);
                        if (urlBeans != null && urlBeans.size() > 0) {
                            List<PicBean> files = new ArrayList<>();
                            for (int m = 0; m < urlBeans.size(); m++) {
                                PicBean bean = new PicBean();
                                bean.setUrl(urlBeans.get(m).getFilePath());
                                bean.setUpUrl(urlBeans.get(m).getFilePath());
                                bean.setLocalUrl(urlBeans.get(m).getFilePath());
                                bean.setId(urlBeans.get(m).getId());
                                bean.setFileName(urlBeans.get(m).getFileName());
                                files.add(bean);
                            }
                            imagesUpload.addAll(files);
                            dataList.get(i).setImages(files);
                        }
                    } else if (type == controlType && sort == sort1 && (type == 10 || type == 11 || type == 12 || type == 13)) {
                        // Types 10 to 13 restore a date range, offset and title. The hour value is
                        // cast into minute, so a fraction is dropped: 1.5 becomes 1.
                        FormsContentValueDicBean formsContentBeanDic = JSONObject.parseObject(formsContentBeans.get(j).getValue(), FormsContentValueDicBean.class);
                        dataList.get(i).getControlValue().setStartDate(formsContentBeanDic.getStartDate());
                        dataList.get(i).getControlValue().setEndDate(formsContentBeanDic.getEndDate());
                        dataList.get(i).getControlValue().setMinute((int) formsContentBeanDic.getHour());
                        dataList.get(i).getControlValue().setDaysOffSet(formsContentBeanDic.getDaysOffSet());
                        dataList.get(i).setTitle(formsContentBeans.get(j).getTitle());
                        // Called once a date control is restored, so the restored range can be
                        // checked for overlaps.
                        EventManager.getApprovalSameTime();
                        break;
                    } else if (type == controlType && sort == sort1 && type == 14) {
                        // Type 14 keeps the remark as the shown text and the time list as
                        // datalist.
                        FormsContentValueDicBean formsContentBeanDic = JSONObject.parseObject(formsContentBeans.get(j).getValue(), FormsContentValueDicBean.class);
                        dataList.get(i).getControlValue().setSelect(formsContentBeanDic.getRemark());
                        dataList.get(i).setDatalist(formsContentBeanDic.getTimeList());
                        break;
                    } else if (type == controlType && sort == sort1 && type == 21) {
                        FormsContentValueDicBean formsContentBeanDic = JSONObject.parseObject(formsContentBeans.get(j).getValue(), FormsContentValueDicBean.class);
                        dataList.get(i).getControlValue().setEndDate(formsContentBeanDic.getEndDate());
                        break;
                    } else if (type == controlType && sort == sort1 && type == 22) {
                        FormsContentValueDicBean formsContentBeanDic = JSONObject.parseObject(formsContentBeans.get(j).getValue(), FormsContentValueDicBean.class);
                        dataList.get(i).getControlValue().setEndDate(formsContentBeanDic.getEndDate());
                        dataList.get(i).getControlValue().setTitle(formsContentBeans.get(j).getTitle());
                        dataList.get(i).getControlValue().setSelect(formsContentBeanDic.getRemark());
                        break;
                    } else if (type == controlType && sort == sort1 && type == 31) {
                        // Type 31 restores one purpose and amount. Type 32, below, restores a
                        // whole list of purpose and amount rows.
                        FormsContentValueDicBean formsContentBeanDic = JSONObject.parseObject(formsContentBeans.get(j).getValue(), FormsContentValueDicBean.class);
                        dataList.get(i).getControlValue().setSelect(formsContentBeanDic.getPurpose());
                        dataList.get(i).getControlValue().setMoney(formsContentBeanDic.getMoney());
                        break;
                    } else if (type == controlType && sort == sort1 && type == 32) {
                        FormsContentValueDicBean formsContentBeanDic = JSONObject.parseObject(formsContentBeans.get(j).getValue(), FormsContentValueDicBean.class);
                        List<FormsContentValueDicBean.MoneyBean> moneyBeans = formsContentBeanDic.getMoneyList();
                        List<MoneyListBean> moneyListBeans = new ArrayList<>();
                        for (int k = 0; k < moneyBeans.size(); k++) {
                            MoneyListBean moneyListBean = new MoneyListBean();
                            moneyListBean.setPurpose(moneyBeans.get(k).getPurpose());
                            moneyListBean.setMoney(moneyBeans.get(k).getMoney());
                            moneyListBeans.add(moneyListBean);
                        }
                        dataList.get(i).setMoneyList(moneyListBeans);
                        break;
                    } else if (type == controlType && sort == sort1 && type == 33) {
                        // Each saved trip becomes a TravelBean, and its total is recomputed as the
                        // sum of seven cost fields. For example, accommodation 300, airfare 800
                        // and transport 50, with the others 0, give 1150.
                        FormsContentValueDicBean formsContentBeanDic = JSONObject.parseObject(formsContentBeans.get(j).getValue(), FormsContentValueDicBean.class);
                        List<FormsContentValueDicBean.MoneyBean> moneyBeans = formsContentBeanDic.getMoneyList();
                        dataList.get(i).getControlValue().setStartDate(formsContentBeanDic.startDate);
                        dataList.get(i).getControlValue().setEndDate(formsContentBeanDic.endDate);
                        dataList.get(i).getControlValue().setSelect(formsContentBeanDic.purpose);
                        List<TravelBean> travelBeans = new ArrayList<>();
                        for (int k = 0; k < moneyBeans.size(); k++) {
                            TravelBean travelBean = new TravelBean();
                            travelBean.setDate(moneyBeans.get(k).getDate());
                            travelBean.setPlace(moneyBeans.get(k).getPlace());
                            travelBean.setAccommodation(moneyBeans.get(k).getAccommodation());
                            travelBean.setAirfare(moneyBeans.get(k).getAirfare());
                            travelBean.setBusiness(moneyBeans.get(k).getBusiness());
                            travelBean.setNumberDays(moneyBeans.get(k).getNumberDays());
                            travelBean.setOther(moneyBeans.get(k).getOther());
                            travelBean.setSaving(moneyBeans.get(k).getSaving());
                            travelBean.setTrafficCity(moneyBeans.get(k).getTrafficCity());
                            travelBean.setTransport(moneyBeans.get(k).getTransport());
                            // Each restored trip gets as its id its 1-based position in the
                            // restored list, matching the ids given to new trips.
                            travelBean.setId(travelBeans.size() + 1);
                            travelBean.setTotal(travelBean.getAccommodation() + travelBean.getAirfare() + travelBean.getBusiness() + travelBean.getOther() + travelBean.getSaving() + travelBean.getTrafficCity() + travelBean.getTransport());
                            travelBeans.add(travelBean);
                        }
                        dataList.get(i).setTravelList(travelBeans);
                        break;
                    }
                }
            }
        }
    }

    /**
     * The toast wording follows the mode, and the screen closes after any successful submit.
     */
    @Override
    public void onAddSuccess() {
        if (type == 0) {
            showToast("复制申请成功");
        } else if (type == 1) {
            showToast("修改申请成功");
        } else {
            showToast("新增申请成功");
        }
        finish();
    }

    /**
     * Receives the chosen applicant's info and attaches it to every type 21, 22 and 32 control.
     */
    @Override
    public void onUserInfo(UserInfoBean userInfoBean) {
        for (AddApprocalBean.FormsSetBean bean : dataList) {
            if (bean.getControlType() == 21 || bean.getControlType() == 22 || bean.getControlType() == 32) {
                bean.setUserInfoBean(userInfoBean);
            }
        }
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void onSameTimeData(List<SameTimeApprocalBean> result) {
        // A non-empty overlap list shows its count, then disables and greys the commit button
        // until a later empty result enables it again.
        if (result != null && result.size() > 0) {
            this.sameTimeApprocalBeanList = result;
            timeSame.setText("" + result.size());
            ll_timeSame.setVisibility(View.VISIBLE);
            tvCommit.setEnabled(false);
            tvCommit.setBackgroundColor(Color.parseColor("#86848B"));
            ToastUtils.show(this, "请重新选择时间");
        } else {
            ll_timeSame.setVisibility(View.GONE);
            tvCommit.setEnabled(true);
            tvCommit.setBackgroundColor(Color.parseColor("#4692f6"));
        }

    }

    /**
     * Several kinds of result are read from any returned intent. They are told apart mainly by
     * their extras, with the request code used only for the user pickers: 100 is the applicant and
     * 200 is the free-flow approver.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            List<UserDupBean> users = data.getParcelableArrayListExtra("userlist");
            // Only the first chosen user is used as the applicant. The presenter then answers
            // through onUserInfo.
            if (requestCode == 100 && !ListUtils.isEmpty(users)) { //申请人 (SelectUserActivity)
                mPresenter.requestUserInfo(users.get(0).getId());
            }
            if (data.hasExtra("user_id_list")) {
                String userStr = data.getStringExtra("user_id_list");
                List<StaffInfo> staffInfos = JSON.parseArray(userStr, StaffInfo.class);
                if (staffInfos != null && staffInfos.size() > 0) {
                    StaffInfo staffInfo = staffInfos.get(0);
                    if (requestCode == 100) { //申请人
                        mPresenter.requestUserInfo(staffInfo.getId());
                    } else if (requestCode == 200) {//自由流程
                        for (int i = 0; i < dataList.size(); i++) {
                            AddApprocalBean.FormsSetBean bean = dataList.get(i);
                            // Every type 15 control shows the picked name, and the current
                            // approver list is replaced with that single staff member.
                            if (bean.getControlType() == 15) {
                                AddApprocalBean.FormsSetBean.ControlValueBean controlValue = bean.getControlValue();
                                controlValue.setSelect(staffInfo.getName());
                                bean.setControlValue(controlValue);
                                dataList.set(i, bean);
                                mAdapter.changeAdapter(i);
                            }
                        }
                        nowApprovalUserBeans.clear();
                        SubmitApprocalBean.NowApprovalUserBean nowApprovalUserBean = new SubmitApprocalBean.NowApprovalUserBean();
                        nowApprovalUserBean.setUserId(staffInfo.getId());
                        nowApprovalUserBean.setUserType(staffInfo.getType());
                        nowApprovalUserBeans.add(nowApprovalUserBean);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            ArrayList<String> list = data.getStringArrayListExtra("select_result");
            if (!ListUtils.isEmpty(list)) {
                handlerData(list);
            }
            // A trip with id -1 is new. It is appended, and its id is set to the new list size, so
            // with two trips already present it gets 3, matching the 1-based ids given when trips
            // are restored. Any other id updates the matching trip in place, copying the incoming
            // total rather than recomputing it.
            TravelBean travelBean = data.getParcelableExtra("travelBean");
            if (travelBean != null) {
                for (AddApprocalBean.FormsSetBean bean : dataList) {
                    if (bean.getControlType() == 33 && bean.getTravelList() != null) {// 33:出差
                        if (travelBean.getId() == -1) {
                            bean.getTravelList().add(travelBean);
                            travelBean.setId(bean.getTravelList().size());
                        } else {
                            for (int i = bean.getTravelList().size() - 1; i >= 0; i--) {
                                if (bean.getTravelList().get(i).getId() == travelBean.getId()) {
                                    TravelBean travelBeanItem = bean.getTravelList().get(i);
                                    travelBeanItem.setDate(travelBean.getDate());
                                    travelBeanItem.setPlace(travelBean.getPlace());
                                    travelBeanItem.setTransport(travelBean.getTransport());
                                    travelBeanItem.setTrafficCity(travelBean.getTrafficCity());
                                    travelBeanItem.setNumberDays(travelBean.getNumberDays());
                                    travelBeanItem.setAirfare(travelBean.getAirfare());
                                    travelBeanItem.setAccommodation(travelBean.getAccommodation());
                                    travelBeanItem.setBusiness(travelBean.getBusiness());
                                    travelBeanItem.setSaving(travelBean.getSaving());
                                    travelBeanItem.setOther(travelBean.getOther());
                                    travelBeanItem.setTotal(travelBean.getTotal());
                                }
                            }
                        }
                    }
                }
                // Recomputes the trip total after any add or edit.
                showTotal(33);//显示出差
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 显示出差或费用总计
     */
    public void showTotal(int anInt) {
        llTotal.setVisibility(View.VISIBLE);
        totals = 0.0;
        for (AddApprocalBean.FormsSetBean bean : dataList) {
            if (anInt == 33) {//判定是否是出差审批，如果是则显示添加行程
                tvAddTravel.setVisibility(View.VISIBLE);
                if (bean.getTravelList() != null && bean.getTravelList().size() > 0) {
                    for (TravelBean travelBean : bean.getTravelList()) {
                        totals += travelBean.getTotal();
                    }
                }
            }
            if (anInt == 32) {//判定是否是费用申请 ，如果是则隐藏添加行程
                tvAddTravel.setVisibility(View.INVISIBLE);
                if (bean.getMoneyList() != null && bean.getMoneyList().size() > 0) {
                    for (MoneyListBean moneyListBean : bean.getMoneyList()) {
                        totals += moneyListBean.getMoney();
                    }
                }
            }
        }
        tvTotal.setText("¥ " + String.format("%.2f", totals));
        // Replaces the list's layout params with 44dp top and 98dp bottom margins, converted by
        // UIHelper.dip2px. These params assume the list sits inside a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, UIHelper.dip2px(44), 0, UIHelper.dip2px(98));
        recycleview.setLayoutParams(layoutParams);
    }

    /**
     * Uploads the picked files while a loading dialog shows, and hides the dialog on both success
     * and failure. On success, each result is appended to imagesUpload, and every type 9 control
     * is pointed at that shared list before the redraw.
     */
    private void handlerData(List<String> imagesPath) {
        showLoadingDialog();
        QnyManager.getInstance().uploadMultipleFiles(this, imagesPath, new QnyManager.UploadFileCallback3() {
            @Override
            public void onUploadSuccess(List<UploadImgV2Bean.PathData> results) {
                for (UploadImgV2Bean.PathData pathData : results) {
                    PicBean bean = new PicBean();
                    bean.setId(pathData.getId());
                    bean.setUpUrl(pathData.getPath());
                    bean.setLocalUrl(pathData.getLocalPath());
                    imagesUpload.add(bean);
                }
                for (AddApprocalBean.FormsSetBean bean : dataList) {
                    if (bean.getControlType() == 9) {
                        bean.setImages(imagesUpload);
                    }
                }
                mAdapter.notifyDataSetChanged();
                hideLoadingDialog();
            }

            @Override
            public void onUploadFailed() {
                hideLoadingDialog();
                showToast("网络或服务器异常，请重试");
            }
        });
    }


    /**
     * Once camera permission is granted, a temp file is created and the multi-image selector opens
     * with the camera shown. The chosen paths come back in onActivityResult as "select_result" and
     * are uploaded by handlerData.
     */
    @Override
    public void passPermission(String permission) {
        if (Manifest.permission.CAMERA.equals(permission)) {
            File file = FileUtils.createTmpFile(this);

            imageUri = Uri.fromFile(file);

            Intent intent = new Intent(this, MultiImageSelectorActivity.class);
            // 是否显示拍摄图片
            intent.putExtra("show_camera", true);
            // 选择模式
            intent.putExtra("select_count_mode", 1);
            startActivityForResult(intent, CHANGE_ICON);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery to this destroyed activity, balancing the register in onCreate.
        EventBus.getDefault().unregister(this);
        File dir = new File(ApplicationHelper.getInstance().getCameraCacheDir());
        // The files go first, as File.delete removes a directory only when it is empty. mkdirs
        // then makes sure the cache directory exists again.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        dir.delete();
        dir.mkdirs();
    }
}
