/*
 * Shows a single-choice form row whose title, required marker and current choice come from the
 * bean. A tap either starts user selection, for control type 15, or opens a dialog listing the
 * options. The options are stored in the bean as one newline-separated string. Choosing an option
 * writes it into the bean, asks the host through INoDataChange to rebind that position, and closes
 * the dialog.
 */
package com.eldatia.oa.module.approval.adapter.provider;

import android.content.Intent;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.common.databases.business.EnumCacheOperation;
import com.eldatia.oa.R;
import com.eldatia.oa.module.approval.SelectItemDialog;
import com.eldatia.oa.module.approval.activity.AddApprocalDetialActivity;
import com.eldatia.oa.module.approval.adapter.AddAppracalAdapter;
import com.eldatia.oa.module.choose_user.ChooseUserActivity;
import com.torsanix.model.approcal.AddApprocalBean.FormsSetBean;
import com.torsanix.model.basic_entity.EnumValue;

import java.util.Arrays;
import java.util.List;

public class SelectProvider extends BaseItemProvider<FormsSetBean, BaseViewHolder> {


    private EnumValue enumValue;
    private SelectItemDialog selectItemDialog;
    private INoDataChange iNoDataChange;

    public SelectProvider() {
    }

    @Override
    public int layout() {
        return R.layout.item_selcet;
    }

    @Override
    public int viewType() {
        return AddAppracalAdapter.SELECT;
    }

    @Override
    public void convert(BaseViewHolder helper, FormsSetBean data, int position) {
        helper.setText(R.id.tv_title, data.getControlValue().getTitle());
        // The required marker is shown for mandatory fields and removed from the layout otherwise.
        if (data.getControlValue().isIsMust()) {
            helper.setGone(R.id.tv_must, true);
        } else {
            helper.setGone(R.id.tv_must, false);
        }
        helper.setText(R.id.tv_select, data.getControlValue().getSelect());
        // The choice text is hidden while no option is chosen.
        helper.setVisible(R.id.tv_select, !TextUtils.isEmpty(data.getControlValue().getSelect()));

    }

    @Override
    public void onClick(BaseViewHolder holder, FormsSetBean data, int position) {
        enumValue = EnumCacheOperation.getInstance().getEnumValue();
        // Type 15 starts ChooseUserActivity through the host activity with request code 200
        // instead of showing options.
        if (data.getControlType()== 15){
            Intent selectInspect = new Intent(mContext, ChooseUserActivity.class);
            ((AddApprocalDetialActivity)mContext).startActivityForResult(selectInspect, 200);
        }else{
            ((BasicActivity) mContext).hideSoftKey();
            showSelectDialog(data,position);
        }

    }

    private void showSelectDialog(FormsSetBean data, final int position) {
        // Options are split on newlines; for example, "Car\nTrain\nPlane" gives three entries. A
        // new dialog is created on every tap.
        List<String> selectList = Arrays.asList(data.getControlValue().getOptionSetStr().split("\n" ));
        selectItemDialog = new SelectItemDialog(mContext, selectList);
        selectItemDialog.setiSelectOption(new SelectItemDialog.ISelectOption() {
            @Override
            public void onSelect(String option) {
               data.getControlValue().setSelect(option);
                iNoDataChange.changeAdapter(position);
                selectItemDialog.dismiss();
            }
        });
        selectItemDialog.show();
    }

    public void setiNoDataChange(INoDataChange iNoDataChange) {
        this.iNoDataChange = iNoDataChange;
    }

}
