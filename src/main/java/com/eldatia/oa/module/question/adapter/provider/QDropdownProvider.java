/*
 * Draws a dropdown question: the title, a required marker, and the text of the chosen option. A
 * tap opens a single-choice dialog over the options. The answer is stored as an index into the
 * options text split on line breaks. Picking an option writes the index into the item, refreshes
 * the list and closes the dialog.
 */
package com.eldatia.oa.module.question.adapter.provider;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.oa.R;
import com.eldatia.oa.module.approval.SelectItemDialog;
import com.eldatia.oa.module.question.QuestionDetial;
import com.eldatia.oa.module.question.adapter.QuestionAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * @des 下拉菜单
 */
public class QDropdownProvider extends BaseItemProvider<QuestionDetial<Integer>, BaseViewHolder> {
    /**
     * Shared by every row this provider draws, so convert resets it on each bind.
     */
    String select = "";
    private INoDataChange iNoDataChange;
    private SelectItemDialog selectItemDialog;
    private boolean isShowadd;

    public QDropdownProvider(boolean isShowadd) {
        this.isShowadd = isShowadd;
    }

    @Override
    public void convert(BaseViewHolder helper, QuestionDetial<Integer> data, int position) {
        helper.setText(R.id.tv_title, data.getControlValue().getTitle());
        if (data.getControlValue().getIsMust() == 1) {
            helper.setGone(R.id.tv_must, true);
        } else {
            helper.setGone(R.id.tv_must, false);
        }
        select = "";
        if (data.getValue() != null) {
            // Example: options "A\nB\nC" with value 1 show "B". Value 3 is past the end, so select
            // stays empty and tv_select is hidden.
            List<String> strings = Arrays.asList(data.getControlValue().getOptionsStr().split("\n"));
            if (data.getValue() < strings.size()) {
                select = strings.get(data.getValue());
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
    public void onClick(BaseViewHolder helper, QuestionDetial<Integer> data, int position) {
        // Taps do nothing when isShowadd is false. Otherwise mContext must be a BasicActivity for
        // the cast to succeed.
        if (isShowadd){
            ((BasicActivity) mContext).hideSoftKey();
            showSelectDialog(data, position);
        }
    }

    private void showSelectDialog(QuestionDetial<Integer> data, int position) {
        List<String> strings = Arrays.asList(data.getControlValue().getOptionsStr().split("\n"));
        // A new dialog is built on each tap, so its callback always holds the item that was
        // tapped.
        selectItemDialog = new SelectItemDialog(mContext, strings);
        selectItemDialog.setiSelectIndex(new SelectItemDialog.ISelectIndex() {
            @Override
            public void onSelect(int index) {
                data.setValue(index);
                // Depends on setiNoDataChange having been called; the adapter calls it when it
                // registers this provider.
                iNoDataChange.changeData();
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
        return QuestionAdapter.DROPDOWN;
    }

    public void setiNoDataChange(INoDataChange iNoDataChange) {
        this.iNoDataChange = iNoDataChange;
    }
}
