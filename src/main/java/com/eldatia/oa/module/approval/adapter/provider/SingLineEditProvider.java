/*
 * Binds a single-line text field of a form to the select value of its bean, showing the title,
 * required marker and hint. Recycled views are rebound to other beans, so each bind first removes
 * the watcher left by the previous bind and then loads this bean's value. It then attaches a new
 * watcher that writes edits back to this bean and stores that watcher in the view's tag for the
 * next bind.
 */
package com.eldatia.oa.module.approval.adapter.provider;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.eldatia.oa.R;
import com.eldatia.oa.module.approval.adapter.AddAppracalAdapter;
import com.torsanix.model.approcal.AddApprocalBean.FormsSetBean;

public class SingLineEditProvider extends BaseItemProvider<FormsSetBean, BaseViewHolder> {

    public SingLineEditProvider() {
    }

    @Override
    public int layout() {
        return R.layout.item_single_line;
    }

    @Override
    public int viewType() {
        return AddAppracalAdapter.SING_LINE;
    }

    @Override
    public void convert(BaseViewHolder helper, final FormsSetBean data, int position) {
        helper.setText(R.id.tv_title, data.getControlValue().getTitle());
        // The required marker is shown for mandatory fields and removed from the layout otherwise.
        if (data.getControlValue().isIsMust()) {
            helper.setGone(R.id.tv_must, true);
        } else {
            helper.setGone(R.id.tv_must, false);
        }
        EditText editText = helper.getView(R.id.editText);
        editText.setHint(data.getControlValue().getHintText());
        // Control types 1 and 3 get plain text input; other types keep the input type the view
        // already has.
        if (data.getControlType() == 1) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (data.getControlType() == 3) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // The previous watcher must be removed before setText. Otherwise loading this bean's value
        // would be written into the bean the view was last bound to.
        Object oldWatcher = editText.getTag(R.id.editText);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        if (data.getControlValue().getSelect() != null) {
            editText.setText(data.getControlValue().getSelect());
        } else {
            editText.setText("");
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is stored as no value, so clearing the field clears the bean.
                if (!TextUtils.isEmpty(s.toString())) {
                    data.getControlValue().setSelect(editText.getText().toString());
                } else {
                    data.getControlValue().setSelect(null);
                }
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.editText, watcher);
    }

}
