/*
 * Draws a multi-choice question as the chosen options' texts joined by commas, and opens a
 * multi-choice dialog on tap. The answer is a list of indexes into the options text split on line
 * breaks. The dialog's result replaces that list, then the dialog closes and the list redraws.
 */
package com.eldatia.oa.module.question.adapter.provider;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.oa.R;
import com.eldatia.oa.module.approval.MoreSelectItemDialog;
import com.eldatia.oa.module.question.QuestionDetial;
import com.eldatia.oa.module.question.adapter.QuestionAdapter;
import com.torsanix.utils.ext.ListUtils;

import java.util.Arrays;
import java.util.List;

/**
 * @des 多选
 */
public class QMoreSelectProvider extends BaseItemProvider<QuestionDetial<List<Integer>>, BaseViewHolder> {
    /**
     * Shared by every row this provider draws, so convert resets it on each bind.
     */
    private String select = "";
    private INoDataChange iNoDataChange;
    private MoreSelectItemDialog selectItemDialog;
    private boolean isShowadd;

    public QMoreSelectProvider(boolean isShowadd) {
        this.isShowadd = isShowadd;
    }

    @Override
    public void convert(BaseViewHolder helper, QuestionDetial<List<Integer>> data, int position) {
        helper.setText(R.id.tv_title, data.getControlValue().getTitle());
        if (data.getControlValue().getIsMust() == 1) {
            helper.setGone(R.id.tv_must, true);
        } else {
            helper.setGone(R.id.tv_must, false);
        }
        select = "";
        if (!ListUtils.isEmpty(data.getValue())) {
            List<String> strings = Arrays.asList(data.getControlValue().getOptionsStr().split("\n"));
            // Indexes past the end of the options are skipped. Example: options "A\nB\nC" with
            // value [0, 2] give "A,C", because a comma follows every index except the last.
            for (int i = 0; i < data.getValue().size(); i++) {
                if (data.getValue().get(i) < strings.size()) {
                    if (i == data.getValue().size() - 1) {
                        select = select + strings.get(data.getValue().get(i));
                    } else {
                        select = select + strings.get(data.getValue().get(i)) + ",";
                    }
                }
            }
        }
        if (TextUtils.isEmpty(select)) {
            helper.setGone(R.id.tv_select, false);
        } else {
            helper.setGone(R.id.tv_select, true);
            helper.setText(R.id.tv_select, select);
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, QuestionDetial<List<Integer>> data, int position) {
        // Taps do nothing when isShowadd is false. Otherwise mContext must be a BasicActivity for
        // the cast to succeed.
        if (isShowadd){
            ((BasicActivity) mContext).hideSoftKey();
            showSelectDialog(data);
        }
    }

    private void showSelectDialog(QuestionDetial<List<Integer>> data) {
        List<String> strings = Arrays.asList(data.getControlValue().getOptionsStr().split("\n"));
        // A new dialog is built on each tap, so the lambda holds the item that was tapped.
        selectItemDialog = new MoreSelectItemDialog(mContext, strings);
        selectItemDialog.setiSelectIndex(list -> {
            data.setValue(list);
            selectItemDialog.dismiss();
            // Called after the dialog is dismissed. It depends on setiNoDataChange, which the
            // adapter calls at registration.
            iNoDataChange.changeData();
        });
        selectItemDialog.show();
    }


    @Override
    public int layout() {
        return R.layout.item_selcet;
    }

    @Override
    public int viewType() {
        return QuestionAdapter.MORE_SELECT;
    }

    public void setiNoDataChange(INoDataChange iNoDataChange) {
        this.iNoDataChange = iNoDataChange;
    }
}
