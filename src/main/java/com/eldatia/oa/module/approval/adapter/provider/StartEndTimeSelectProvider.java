/*
 * Shows a form row for a start and end date range and lets the user pick both in a wheel dialog.
 * convert shows the two dates on separate lines when both are set. A tap opens a dialog that is
 * created once per provider. Each open replaces the dialog's listener, so the result goes to the
 * tapped row's bean. That bean gets both dates formatted with TimeUtils.DEFAULT_SDF1 before the
 * host is asked to rebind the position.
 */
package com.eldatia.oa.module.approval.adapter.provider;

import android.util.Log;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.common.utils.TimeUtils;
import com.eldatia.oa.R;
import com.eldatia.oa.module.approval.StartEndDateSelectWheelDialog;
import com.eldatia.oa.module.approval.adapter.AddAppracalAdapter;
import com.torsanix.model.approcal.AddApprocalBean.FormsSetBean;

public class StartEndTimeSelectProvider extends BaseItemProvider<FormsSetBean, BaseViewHolder> {
    private INoDataChange iNoDataChange;
    private String startTime;
    private String endTime;
    private StartEndDateSelectWheelDialog dialog;

    public StartEndTimeSelectProvider() {
    }

    @Override
    public int layout() {
        return R.layout.item_selcet;
    }

    @Override
    public int viewType() {
        return AddAppracalAdapter.START_END_TIME_SELECT;
    }

    @Override
    public void convert(BaseViewHolder helper, final FormsSetBean data, final int position) {
        helper.setText(R.id.tv_title, data.getControlValue().getTitle());
        if (data.getControlValue().isIsMust()) {
            helper.setGone(R.id.tv_must, true);
        } else {
            helper.setGone(R.id.tv_must, false);
        }

        String date = "";
        // Only a full range is shown; if either date is missing, the text stays empty.
        if (data.getControlValue().getStartDate() != null && data.getControlValue().getEndDate() != null) {
            date = data.getControlValue().getStartDate() + "\n" + data.getControlValue().getEndDate();
        }
        helper.setText(R.id.tv_select, date);
        // Visibility is only switched on here; empty text leaves the view's visibility as it was.
        if (date.length() > 0) {
            helper.setVisible(R.id.tv_select, true);
        }
    }

    @Override
    public void onClick(BaseViewHolder holder, FormsSetBean data, int position) {
        ((BasicActivity) mContext).hideSoftKey();
        showTimedialog(data, position);
    }

    private void showTimedialog(final FormsSetBean data, final int position) {
        if (dialog == null) {
            dialog = new StartEndDateSelectWheelDialog(mContext);
            Log.e("wwx", "showTimedialog: init");
        }

        // The listener is replaced on every open so that it captures the current bean and position
        // rather than those from the first tap.
        dialog.setOnDataSetChangeListener((startMillis, endMillis) -> {
            startTime = TimeUtils.milliseconds2String(startMillis, TimeUtils.DEFAULT_SDF1);
            endTime = TimeUtils.milliseconds2String(endMillis, TimeUtils.DEFAULT_SDF1);
            data.getControlValue().setStartDate(startTime);
            data.getControlValue().setEndDate(endTime);
            iNoDataChange.changeAdapter(position);
        });
        dialog.show();
    }

    public void setiNoDataChange(INoDataChange iNoDataChange) {
        this.iNoDataChange = iNoDataChange;
    }
}
