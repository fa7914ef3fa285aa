/*
 * Builds an approval form as a list of rows, one per field, where each field's controlType picks
 * the provider that draws it. getViewType folds the raw control codes into fewer view types,
 * registerItemProvider creates one provider per view type, and convert hands each row to the
 * matching provider. Most providers receive this adapter as their INoDataChange callback, so an
 * edit inside a row can call changeAdapter to redraw the list. The constructor must call
 * finishInitialize, which in this library sets up the delegate and runs registerItemProvider;
 * without it no row could find a provider.
 */
package com.eldatia.oa.module.approval.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.eldatia.oa.module.approval.adapter.provider.DefaultProvider;
import com.eldatia.oa.module.approval.adapter.provider.FinanceProvider;
import com.eldatia.oa.module.approval.adapter.provider.INoDataChange;
import com.eldatia.oa.module.approval.adapter.provider.LeaveOutProvider;
import com.eldatia.oa.module.approval.adapter.provider.LeaveWorkProvider;
import com.eldatia.oa.module.approval.adapter.provider.MoreLineEditProvider;
import com.eldatia.oa.module.approval.adapter.provider.MoreSelectProvider;
import com.eldatia.oa.module.approval.adapter.provider.PatchCardProvider;
import com.eldatia.oa.module.approval.adapter.provider.RegularWorkerProvider;
import com.eldatia.oa.module.approval.adapter.provider.ReimbursementProvider;
import com.eldatia.oa.module.approval.adapter.provider.SelectProvider;
import com.eldatia.oa.module.approval.adapter.provider.SingLineEditProvider;
import com.eldatia.oa.module.approval.adapter.provider.StartEndTimeSelectProvider;
import com.eldatia.oa.module.approval.adapter.provider.TimeSelectProvider;
import com.eldatia.oa.module.approval.adapter.provider.TravelProvider;
import com.eldatia.oa.module.approval.adapter.provider.UploadProvider;
import com.torsanix.model.approcal.AddApprocalBean;
import com.torsanix.model.approcal.AddApprocalBean.FormsSetBean;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AddAppracalAdapter extends MultipleItemRvAdapter<FormsSetBean, BaseViewHolder>implements INoDataChange {
    /**
     * Holds the same list object that was passed to the constructor, not a copy, so changes made
     * through either reference are seen by both; it is null if null data was passed.
     */
    public List<FormsSetBean> dataList=new ArrayList<>();
    /**
     * These values serve both as the controlType codes read from each field and as the view types
     * used to look up providers.
     */
    public static final int SING_LINE = 1;//单行输入
    public static  final  int MORE_LINE=2;//多行输入
    public static  final  int SELECT=4;//单选
    public static  final  int MORE_SELECT=5;//多选
    public static  final  int TIME_SELECT=7;//选择时间
    public static  final  int START_END_TIME_SELECT=8;//选择时间区间
    public static  final  int UPLOAD=9;//上传附件
    public static  final  int LEAVEOUT=10;//请假
    public static  final  int PATCHCARD=14;//补卡
    public static  final  int REGULARWORK=21;//转正
    public static  final  int LEAVWORK=22;//离职
    public static  final  int FINANCE=31;//报销
    public static  final  int REIMBURSEMENT=32;//差旅报销
    public static  final  int TRAVEL=33;//差旅
    private StartEndTimeSelectProvider startEndTimeSelectProvider;
    private TimeSelectProvider timeSelectProvider;
    private MoreLineEditProvider moreLineEditProvider;
    private SingLineEditProvider singLineEditProvider;
    private SelectProvider selectProvider;
    private MoreSelectProvider moreSelectProvider;
    private UploadProvider uploadProvider;
    private DefaultProvider defaultProvider;
    private LeaveOutProvider leaveOutProvider;
    private RegularWorkerProvider regularWorkerProvider;
    public PatchCardProvider patchCardProvider;
    private LeaveWorkProvider leaveWorkProvider;
    private FinanceProvider financeProvider;
    public ReimbursementProvider reimbursementProvider;
    private TravelProvider travelprovider;
    public AddAppracalAdapter(@Nullable List<AddApprocalBean.FormsSetBean> data) {
        super(data);
        // Replaces the empty initial list with the caller's list.
        dataList=data;
        // Must come after super(data), because it registers the providers that getViewType results
        // are routed to.
        finishInitialize();
    }

    @Override
    protected int getViewType(FormsSetBean addApprocalBean) {
        // Several codes share a view type: 3 renders as a single-line field, 6 and 15 as single
        // select, and 11, 12 and 13 as LEAVEOUT. Example: a field with controlType 12 returns 10
        // and is drawn by the same provider as a controlType 10 field.
        switch (addApprocalBean.getControlType()) {
            case SING_LINE:
                return SING_LINE;
            case MORE_LINE:
                return MORE_LINE;
            case SELECT:
                return SELECT;
            case MORE_SELECT:
                return MORE_SELECT;
            case 15:
                return SELECT;
            case 3:
                return SING_LINE;
            case TIME_SELECT:
                return TIME_SELECT;
            case START_END_TIME_SELECT:
                return START_END_TIME_SELECT;
            case UPLOAD:
                return UPLOAD;
            case LEAVEOUT:
                return LEAVEOUT;
            case 11:
                return LEAVEOUT;
            case 12:
                return LEAVEOUT;
            case 13:
                return LEAVEOUT;
            case PATCHCARD:
                return PATCHCARD;
            case REGULARWORK:
                return REGULARWORK;
            case LEAVWORK:
                return LEAVWORK;
            case FINANCE:
                return FINANCE;
            case REIMBURSEMENT:
                return REIMBURSEMENT;
            case TRAVEL:
                return TRAVEL;
            case 6:
                return SELECT;
        }
        // Any code not listed, such as 16, yields -1, which matches none of the constants above.
        return -1;
    }

    @Override
    public void registerItemProvider() {
        // Each value getViewType returns must match the view type reported by one of these
        // providers, since the delegate picks a provider by that number.
        selectProvider = new SelectProvider();
        selectProvider.setiNoDataChange(this);
        mProviderDelegate.registerProvider(selectProvider);
        moreSelectProvider=new MoreSelectProvider();
        moreSelectProvider.setiNoDataChange(this);
        mProviderDelegate.registerProvider(moreSelectProvider);
        timeSelectProvider= new TimeSelectProvider();
        timeSelectProvider.setiNoDataChange(this);
        mProviderDelegate.registerProvider(timeSelectProvider);
        startEndTimeSelectProvider=  new StartEndTimeSelectProvider();
        startEndTimeSelectProvider.setiNoDataChange(this);
        mProviderDelegate.registerProvider(startEndTimeSelectProvider);
        // The single-line, multi-line and default providers are not given this adapter as their
        // INoDataChange callback.
        singLineEditProvider=new SingLineEditProvider();
        mProviderDelegate.registerProvider(singLineEditProvider);

        moreLineEditProvider=new MoreLineEditProvider();
        mProviderDelegate.registerProvider(moreLineEditProvider);
        uploadProvider=new UploadProvider();
        uploadProvider.setiNoDataChange(this);
        mProviderDelegate.registerProvider(uploadProvider);
        leaveOutProvider=new LeaveOutProvider();
        leaveOutProvider.setiNoDataChange(this);
        mProviderDelegate.registerProvider(leaveOutProvider);
        regularWorkerProvider=new RegularWorkerProvider();
        regularWorkerProvider.setiNoDataChange(this);
        mProviderDelegate.registerProvider(regularWorkerProvider);
        patchCardProvider=new PatchCardProvider();
        patchCardProvider.setiNoDataChange(this);
        mProviderDelegate.registerProvider(patchCardProvider);
        leaveWorkProvider=new LeaveWorkProvider();
        leaveWorkProvider.setiNoDataChange(this);
        mProviderDelegate.registerProvider(leaveWorkProvider);
        financeProvider=new FinanceProvider();
        financeProvider.setiNoDataChange(this);
        mProviderDelegate.registerProvider(financeProvider);
        defaultProvider=new DefaultProvider();
        mProviderDelegate.registerProvider(defaultProvider);
        travelprovider=new TravelProvider();
        travelprovider.setiNoDataChange(this);
        mProviderDelegate.registerProvider(travelprovider);
        reimbursementProvider=new ReimbursementProvider();
        reimbursementProvider.setiNoDataChange(this);
        mProviderDelegate.registerProvider(reimbursementProvider);
    }

    @Override
    protected void convert(@NonNull @NotNull BaseViewHolder helper, FormsSetBean addApprocalBean) {
        // Rows are kept out of recycling before the provider binds them, so each field keeps the
        // view it was first drawn in.
        helper.setIsRecyclable(false);
        super.convert(helper, addApprocalBean);

    }

    @Override
    public void changeAdapter(int positon) {
     // The given row is flagged first, and then notifyDataSetChanged rebinds every row, so each
     // call redraws the whole form.
     notifyItemChanged(positon);
       notifyDataSetChanged();
    }

}
