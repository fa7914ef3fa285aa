/*
 * Binds a multi-line text form row. The title, hint and required marker come from the item's
 * control value, and each edit is written back into that value's select field.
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
import com.torsanix.model.approcal.AddApprocalBean;

public class MoreLineEditProvider extends BaseItemProvider<AddApprocalBean.FormsSetBean, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder baseViewHolder, AddApprocalBean.FormsSetBean data, int position) {

        baseViewHolder.setText(R.id.tv_title,data.getControlValue().getTitle());
        EditText editText = baseViewHolder.getView(R.id.editText);
        editText.setHint(data.getControlValue().getHintText());
        // The second argument of setGone says whether the view shows, so the marker is visible
        // only for required items.
        if(data.getControlValue().isIsMust()){
            baseViewHolder.setGone(R.id.tv_must, true);
        }else{
            baseViewHolder.setGone(R.id.tv_must, false);
        }
        // Detaches the watcher a recycled view kept from an earlier item, so the setText below
        // does not write into that item.
        Object oldWatcher = editText.getTag(R.id.editText);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // A null value is shown as empty text instead of leaving the previous item's text in the
        // view.
        if(data.getControlValue().getSelect()!=null){
            editText.setText(data.getControlValue().getSelect());
        } else {
            editText.setText("");
        }
        // Empty text is written back as no value, so erasing everything clears it.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    data.getControlValue().setSelect(editText.getText().toString());
                } else {
                    data.getControlValue().setSelect(null);
                }
            }
        };
        // The watcher is stored under the view's own id tag so the next bind can find and remove
        // it.
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.editText, watcher);
    }

    @Override
    public int viewType() {
        return AddAppracalAdapter.MORE_LINE;
    }

    @Override
    public int layout() {
        return R.layout.item_more_line;
    }

}
