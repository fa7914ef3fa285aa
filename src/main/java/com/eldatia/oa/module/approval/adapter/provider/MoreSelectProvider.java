/*
 * Shows a multi-choice form row and lets the user pick several options. convert displays the
 * stored comma-joined choice. A tap on the row hides the keyboard and opens a MoreSelectItemDialog
 * built from the item's newline-separated option text. The dialog's callback writes the joined
 * string and the chosen list back into the item, then asks INoDataChange to rebind that position
 * so convert shows the result.
 */
package com.eldatia.oa.module.approval.adapter.provider;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.oa.R;
import com.eldatia.oa.module.approval.MoreSelectItemDialog;
import com.eldatia.oa.module.approval.adapter.AddAppracalAdapter;
import com.torsanix.model.approcal.AddApprocalBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MoreSelectProvider extends BaseItemProvider<AddApprocalBean.FormsSetBean, BaseViewHolder> {
    private String select = "";
    private MoreSelectItemDialog selectItemDialog;
    private INoDataChange iNoDataChange;

    @Override
    public void convert(BaseViewHolder baseViewHolder, AddApprocalBean.FormsSetBean formsSetBean, int i) {
        // select is a provider field reused across binds, so it is reset to empty when the item
        // has no value.
        if (formsSetBean.getControlValue().getSelect() != null) {
            select = formsSetBean.getControlValue().getSelect();
        } else {
            select = "";
        }
        baseViewHolder.setText(R.id.tv_title, formsSetBean.getControlValue().getTitle());
        baseViewHolder.setText(R.id.tv_select, select);
        // The choice text is hidden while nothing has been chosen.
        baseViewHolder.setVisible(R.id.tv_select, !TextUtils.isEmpty(select));
        if (formsSetBean.getControlValue().isIsMust()) {
            baseViewHolder.setGone(R.id.tv_must, true);
        } else {
            baseViewHolder.setGone(R.id.tv_must, false);
        }


    }

    @Override
    public void onClick(BaseViewHolder holder, AddApprocalBean.FormsSetBean data, int position) {
        ((BasicActivity) mContext).hideSoftKey();

        showSelectDialog(data,position);
    }

    private void showSelectDialog(AddApprocalBean.FormsSetBean data, int position) {
        // Options are one per line. For example, "A\nB\nC" gives the three options A, B and C.
        List<String> optionSetStr = Arrays.asList(data.getControlValue().getOptionSetStr().split("\n"));

        selectItemDialog = new MoreSelectItemDialog(mContext, optionSetStr);
        // A new list is made on each dialog opening, so the item's datalist receives only this
        // selection.
        ArrayList datalist=new ArrayList();
        selectItemDialog.setiSelectOption(selectList -> {
            String select="";
            // Joins the choices with commas and no trailing comma. Choices A and C give "A,C", and
            // an empty selection gives an empty string.
            for(int i=0;i<selectList.size();i++){
                if(i==selectList.size()-1){
                    select=select+selectList.get(i);
                }else{
                    select=select+selectList.get(i)+",";
                }
            }
            data.getControlValue().setSelect(select);
            datalist.addAll(selectList);
            data.setDatalist(datalist);
            iNoDataChange.changeAdapter(position);
            selectItemDialog.dismiss();
        });
        selectItemDialog.show();
    }

    @Override
    public int viewType() {
        return AddAppracalAdapter.MORE_SELECT;
    }

    @Override
    public int layout() {
        return R.layout.item_selcet;
    }

    public void setiNoDataChange(INoDataChange iNoDataChange) {
        this.iNoDataChange=iNoDataChange;
    }
}
