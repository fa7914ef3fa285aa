/*
 * Binds one recycled form row of two text fields to a FormsSetBean: the amount box reads and
 * writes the control value's money, and the purpose box its select text. On each bind it first
 * detaches the watchers left by the row's previous bean, then fills both boxes from the new bean.
 * It then attaches fresh watchers and stores each on its view under the view's own id, so the next
 * bind can find and remove it.
 */
package com.eldatia.oa.module.approval.adapter.provider;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.eldatia.oa.R;
import com.eldatia.oa.module.approval.adapter.AddAppracalAdapter;
import com.torsanix.model.approcal.AddApprocalBean.FormsSetBean;

/**
 * Form row for view type 31 (请款): an amount, kept in the control value's money, and a purpose,
 * kept in its select field.
 */
public class FinanceProvider extends BaseItemProvider<FormsSetBean, BaseViewHolder> {

    private INoDataChange iNoDataChange;

    @Override
    public int layout() {
        return R.layout.item_finance;
    }

    @Override
    public int viewType() {
        return AddAppracalAdapter.FINANCE;
    }

    @Override
    public void convert(BaseViewHolder helper, final FormsSetBean data, int position) {
        // The must-fill mark's visibility follows the control value's isIsMust.
        helper.setGone(R.id.tv_must, data.getControlValue().isIsMust());
        EditText edMoney = helper.getView(R.id.ed_money);
        EditText edPurpose = helper.getView(R.id.ed_purpose);
        // Removing before setText matters. A recycled view still holds the watcher of its earlier
        // bean, which the setText below would fire, writing this row's values into that bean.
        // Without the removal, watchers would also pile up on each bind.
        if (edMoney.getTag(R.id.ed_money) instanceof TextWatcher) {
            edMoney.removeTextChangedListener((TextWatcher) edMoney.getTag(R.id.ed_money));
        }
        if (edPurpose.getTag(R.id.ed_purpose) instanceof TextWatcher) {
            edPurpose.removeTextChangedListener((TextWatcher) edPurpose.getTag(R.id.ed_purpose));
        }
        // Zero or less shows an empty box rather than "0"; 12.5 shows "12.5", and 100 shows
        // "100.0" because the value is a double.
        if (data.getControlValue().getMoney() > 0) {
            edMoney.setText(String.valueOf(data.getControlValue().getMoney()));
        } else {
            edMoney.setText("");
        }
        if (data.getControlValue().getSelect() != null) {
            edPurpose.setText(data.getControlValue().getSelect());
        } else {
            edPurpose.setText("");
        }
        final TextWatcher moneyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Empty text and a lone "." count as 0, so typing ".5" stores 0 first and then
                // 0.5.
                data.getControlValue().setMoney(TextUtils.isEmpty(text) || ".".equals(text) ? 0 : Double.parseDouble(text));
            }
        };
        edMoney.addTextChangedListener(moneyWatcher);
        edMoney.setTag(R.id.ed_money, moneyWatcher);
        final TextWatcher purposeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                data.getControlValue().setSelect(s.toString());
            }
        };
        edPurpose.addTextChangedListener(purposeWatcher);
        edPurpose.setTag(R.id.ed_purpose, purposeWatcher);
    }

    public void setiNoDataChange(INoDataChange iNoDataChange) {
        this.iNoDataChange = iNoDataChange;
    }
}
