/*
 * Renders one selectable form field and handles its click. Control type 15 opens a user chooser
 * whose result returns to the host activity. Any other type shows a dialog of options, writes the
 * chosen option into the bean and asks INoDataChange to refresh that position. setiNoDataChange
 * must be called before a choice is made.
 */
package com.eldatia.oa.module.approval.adapter.provider;

import android.content.Intent;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.common.databases.business.EnumCacheOperation;
import com.eldatia.oa.R;
import com.eldatia.oa.module.approval.SelectItemDialog;
import com.eldatia.oa.module.approval.activity.AddApprocalDetialActivity;
import com.eldatia.oa.module.choose_user.ChooseUserActivity;
import com.torsanix.model.approcal.AddApprocalBean;
import com.torsanix.model.basic_entity.EnumValue;

import java.util.Arrays;
import java.util.List;

public class DefaultProvider extends BaseItemProvider<AddApprocalBean.FormsSetBean, BaseViewHolder> {
    private SelectItemDialog selectItemDialog;
    private EnumValue enumValue;
    private INoDataChange iNoDataChange;
    @Override
    public void convert(BaseViewHolder holder, AddApprocalBean.FormsSetBean data, int position) {
        holder.setText(R.id.tv_title, data.getControlValue().getTitle());
        // setGone with true shows the view, so the required marker appears only for mandatory
        // fields.
        if (data.getControlValue().isIsMust()){
            holder.setGone(R.id.tv_must,true);
        }else {
            holder.setGone(R.id.tv_must,false);
        }
        holder.setText(R.id.tv_select,data.getControlValue().getSelect());
        holder.setGone(R.id.item,false);
    }

    @Override
    public void onClick(BaseViewHolder helper, AddApprocalBean.FormsSetBean data, int position) {
        enumValue = EnumCacheOperation.getInstance().getEnumValue();
        // The result comes back to the host activity's onActivityResult under request code 200;
        // mContext must be an AddApprocalDetialActivity, or the cast throws.
        if (data.getControlType()==15){
            Intent intent = new Intent(mContext, ChooseUserActivity.class);
            ((AddApprocalDetialActivity) mContext).startActivityForResult(intent, 200);
        }else {
            ((BasicActivity)mContext).hideSoftKey();
            // The keyboard is hidden before the dialog opens; this requires mContext to be a
            // BasicActivity.
            showSelectDialog(data,position);
        }
    }

    private void showSelectDialog(final AddApprocalBean.FormsSetBean data, final int position) {
        // Options are stored one per line: "Yes\nNo" gives [Yes, No], and a trailing newline adds
        // no empty option because split drops trailing empty strings.
        List<String> list = Arrays.asList(data.getControlValue().getOptionSetStr().split("\n"));
        selectItemDialog = new SelectItemDialog(mContext, list);
        selectItemDialog.setiSelectOption(new SelectItemDialog.ISelectOption() {
            @Override
            public void onSelect(String name) {
                data.getControlValue().setSelect(name);
                // The choice is written into the bean before the notify, so the rebound row reads
                // it through getSelect; iNoDataChange must already be set.
                iNoDataChange.changeAdapter(position);
                selectItemDialog.dismiss();
            }
        });
        selectItemDialog.show();
    }
    @Override
    public int layout() {
        return R.layout.item_selcet;
    }

    @Override
    public int viewType() {
        return -1;
    }

    public void setiNoDataChange(INoDataChange iNoDataChange) {
        this.iNoDataChange = iNoDataChange;
    }
}
