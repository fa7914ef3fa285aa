/*
 * Shows a dialog that lists tenants in a vertical RecyclerView. Each row shows a UserTenantBean's
 * name and a selected or unselected icon, chosen from the bean's checked flag. The dialog owns one
 * list that the adapter reads directly, so setTenantList replaces that list's contents in place
 * and then refreshes the adapter. Once setOnItemSelectListener has been called, clicking a row
 * marks only that bean as checked, redraws the list and passes the bean and its index to the
 * caller's OnOkListener.
 */
package com.eldatia.oa.module.main.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldatia.common.base_adapter.recyclerview.CommonAdapter;
import com.eldatia.common.base_adapter.recyclerview.MultiItemTypeAdapter;
import com.eldatia.common.base_adapter.recyclerview.base.ViewHolder;
import com.eldatia.common.dialog.BaseDialog;
import com.eldatia.oa.R;
import com.torsanix.model.user_entity.UserTenantBean;
import com.torsanix.utils.ext.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseTenantDialog extends BaseDialog {
    private TextView mTopTipTxt;
    private RecyclerView mRecyclerView;
    private TenantAdapter mAdapter;
    /**
     * The adapter holds this same list object, so the list must be changed in place and never
     * reassigned, or the adapter keeps showing the old entries.
     */
    private List<UserTenantBean> mTenantList = new ArrayList<>();

    public ChooseTenantDialog(Context context) {
        super(context);
        // Views are built inside the constructor, so hideTopTip and setTenantList can be called as
        // soon as the dialog exists.
        initDialog();
    }

    private void initDialog() {
        View view = View.inflate(getContext(), R.layout.dialog_choose_tenant, null);
        mTopTipTxt = view.findViewById(R.id.txt_top_tip);
        mRecyclerView = view.findViewById(R.id.recycle_tenant_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row uses the item_choose_type layout, which convert fills in by view id.
        mAdapter = new TenantAdapter(getContext(), R.layout.item_choose_type, mTenantList);
        mRecyclerView.setAdapter(mAdapter);

        setTitleText("温馨提示");
        setContent(view);
        setSingleBtnText("确定");
    }

    public void hideTopTip() {
        mTopTipTxt.setVisibility(View.GONE);
    }

    public void setTenantList(List<UserTenantBean> dataList) {
        mTenantList.clear();
        // Copies the entries out of dataList, so later changes to the caller's list do not show
        // here. A null dataList makes addAll throw.
        mTenantList.addAll(dataList);
        mAdapter.notifyDataSetChanged();
    }

    public void setOnItemSelectListener(OnOkListener listener) {
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                // With a null listener, a click changes nothing, not even the checkmarks.
                if (listener != null) {
                    if (!ListUtils.isEmpty(mTenantList)) {
                        // Clearing every flag first keeps at most one bean checked. For example,
                        // clicking row 2 after row 0 unchecks row 0 and checks row 2, and one full
                        // refresh then redraws both icons.
                        for (int i = 0; i < mTenantList.size(); i++) {
                            mTenantList.get(i).setChecked(false);
                        }
                        mTenantList.get(position).setChecked(true);
                        mAdapter.notifyDataSetChanged();
                    }
                    // The listener gets the bean at the clicked adapter position, which matches
                    // its index in mTenantList.
                    listener.onSelected(mTenantList.get(position), position);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    private class TenantAdapter extends CommonAdapter<UserTenantBean> {

        public TenantAdapter(Context context, int layoutId, List<UserTenantBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, UserTenantBean bean, int position) {
            holder.setText(R.id.tv_customer_type, bean.getTenantName());
            ImageView view = holder.getView(R.id.img_select_flag);
            // The icon comes from the bean's checked flag, so the selection lives in the data
            // rather than in the row view and survives view recycling.
            view.setImageResource(bean.isChecked() ? R.drawable.customer_type_select : R.drawable.customer_type_disselect);
        }
    }

    public interface OnOkListener {
        void onSelected(UserTenantBean bean, int index);
    }
}
