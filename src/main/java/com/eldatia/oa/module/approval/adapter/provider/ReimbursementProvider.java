/*
 * Builds an expense-claim row that holds a variable number of expense lines, each with a purpose
 * and an amount, plus a selectable related user. convert keeps the first bean it receives and
 * binds the user name. It then fills ll_container with one child view per existing MoneyListBean,
 * or with one blank line when there are none. createItem inflates each child, ties its edit fields
 * to its bean through text watchers, and keeps moneyLists, the bean's money list and the on-screen
 * children in step. Every amount change or deletion asks the host AddApprocalDetialActivity to
 * recompute the total.
 */
package com.eldatia.oa.module.approval.adapter.provider;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.common.utils.UIHelper;
import com.eldatia.oa.R;
import com.eldatia.oa.module.approval.activity.AddApprocalDetialActivity;
import com.eldatia.oa.module.approval.activity.SelectUserActivity;
import com.eldatia.oa.module.approval.adapter.AddAppracalAdapter;
import com.torsanix.model.approcal.AddApprocalBean.FormsSetBean;
import com.torsanix.model.approcal.MoneyListBean;

import java.util.ArrayList;
import java.util.List;

public class ReimbursementProvider extends BaseItemProvider<FormsSetBean, BaseViewHolder> {

    private INoDataChange iNoDataChange;
    /**
     * Container of the current row. It is reassigned on every bind and used by createItem and the
     * delete handlers.
     */
    private LinearLayout llContainer;
    /**
     * Beans for the expense lines in creation order. The list is handed to the form bean as its
     * money list each time a line is created.
     */
    private List<MoneyListBean> moneyLists = new ArrayList<>();
    /**
     * Form bean from the first bind; later binds keep using it even if a different bean is passed
     * in.
     */
    private FormsSetBean data = null;
    MoneyListBean moneyListBean = new MoneyListBean();

    public ReimbursementProvider() {
    }

    @Override
    public int layout() {
        return R.layout.item_reimburse;
    }

    @Override
    public int viewType() {
        return AddAppracalAdapter.REIMBURSEMENT;
    }

    @Override
    public void convert(BaseViewHolder helper, FormsSetBean data, final int position) {
        if (this.data == null) {
            this.data = data;
        }
        if (this.data.getUserInfoBean() != null) {

            helper.setText(R.id.tv_select_user, this.data.getUserInfoBean().getRealName());
        }

        llContainer = helper.getView(R.id.ll_container);
        helper.getView(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BasicActivity) mContext).hideSoftKey();
                // Adds a blank line backed by a new bean at the end of the container.
                createItem(null);
            }
        });

        //选择关联的人员
        helper.getView(R.id.ll_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BasicActivity) mContext).hideSoftKey();
                // Starts user selection with request code 100 and the form's control type.
                SelectUserActivity.startMeForResult((Activity) mContext, 100, true, ReimbursementProvider.this.data.getControlType());
            }
        });
        // On a rebind the old child views are cleared first and then rebuilt from the saved beans,
        // so typed values reappear. With no saved lines the container is not cleared and one blank
        // line is added.
        if (this.data.getMoneyList() != null && this.data.getMoneyList().size() > 0) {
            llContainer.removeAllViews();
            for (int i = 0; i < this.data.getMoneyList().size(); i++) {
                createItem(this.data.getMoneyList().get(i));
            }
        } else {
            createItem(null);
        }
    }

    /**
     * Appends one expense line view for the given bean, creating an empty bean when null is
     * passed.
     */
    private void createItem(MoneyListBean data) {
        if (data == null) {
            data = new MoneyListBean();
        }
        // A bean already in the list, as when rebinding from the saved money list, is not added a
        // second time.
        if (!moneyLists.contains(data)) {
            moneyLists.add(data);
        }
        LinearLayout linearLayout = (LinearLayout) View.inflate(mContext, R.layout.item_reimburse_child, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(UIHelper.dip2px(15), 0, UIHelper.dip2px(15), UIHelper.dip2px(15));
        linearLayout.setLayoutParams(params);
        EditText ed_purpose = linearLayout.findViewById(R.id.ed_purpose);
        EditText ed_money = linearLayout.findViewById(R.id.ed_money);
        TextView tv_index = linearLayout.findViewById(R.id.tv_index);
        final LinearLayout ll_delete = linearLayout.findViewById(R.id.ll_delete);
        // Fields are filled before the watchers are attached, so loading saved values neither
        // writes back into the bean nor triggers a total refresh. A zero amount leaves the field
        // empty.
        if (data.getMoney() > 0) {
            ed_money.setText(data.getMoney() + "");
        }

        if (data.getPurpose() != null) {
            ed_purpose.setText(data.getPurpose());
        }
        // Final copy of the bean for the listeners below; each of them acts on this one line's
        // bean.
        MoneyListBean finalData = data;
        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last remaining line cannot be deleted. After a removal the remaining labels
                // are renumbered from 1; for example, deleting the second of three lines relabels
                // the old third line as number 2.
                if (llContainer.getChildCount() != 1) {
                    llContainer.removeView(linearLayout);
                    moneyLists.remove(finalData);
                    for (int i = 0; i < llContainer.getChildCount(); i++) {
                        TextView index = llContainer.getChildAt(i).findViewById(R.id.tv_index);
                        index.setText("费用报销明细" + (i + 1));
                    }
                    ((AddApprocalDetialActivity) mContext).showTotal(32);
                }
            }
        });
        ed_purpose.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text clears the purpose in the bean.
                if (!TextUtils.isEmpty(s.toString())) {
                    finalData.setPurpose(s.toString());
                } else {
                    finalData.setPurpose(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ed_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text, or text that does not parse as a double, counts as 0. The total is
                // recomputed on every keystroke.
                try {
                    finalData.setMoney(Double.parseDouble(s.toString()));
                } catch (NumberFormatException e) {
                    finalData.setMoney(0);
                }
                ((AddApprocalDetialActivity) mContext).showTotal(32);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        this.data.setMoneyList(moneyLists);
        // Appends at the end, so the label number equals the new child count; for example, the
        // third line added is labelled 3.
        llContainer.addView(linearLayout, llContainer.getChildCount());
        tv_index.setText("费用报销明细" + llContainer.getChildCount());
    }

    public void setiNoDataChange(INoDataChange iNoDataChange) {
        this.iNoDataChange = iNoDataChange;
    }
}
