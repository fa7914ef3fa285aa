/*
 * Binds a number question to an EditText with number input and keeps the item's Integer answer in
 * step with the text. The watcher from the previous bind is stored in the view's tag under
 * R.id.editText. It is removed before new text is set, so a recycled row never writes into the
 * item it showed before.
 */
package com.eldatia.oa.module.question.adapter.provider;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.eldatia.oa.R;
import com.eldatia.oa.module.question.QuestionDetial;
import com.eldatia.oa.module.question.adapter.QuestionAdapter;

/**
 * @des 数字文本
 */
public class QNumberEditProvider extends BaseItemProvider<QuestionDetial<Integer>, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder helper, QuestionDetial<Integer> data, int position) {
        helper.setText(R.id.tv_title, data.getControlValue().getTitle());
        if (data.getControlValue().getIsMust() == 1) {
            helper.setGone(R.id.tv_must, true);
        } else {
            helper.setGone(R.id.tv_must, false);
        }
        EditText editText = helper.getView(R.id.editText);
        Object oldWatcher = editText.getTag(R.id.editText);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // A non-null value is written into the field; a null value clears it.
        if (data.getValue() != null) {
            // Both branches run before the new watcher is added, so loading the value does not
            // call back into the item.
            helper.setText(R.id.editText, String.valueOf(data.getValue()));
        } else {
            editText.setText("");
        }
        editText.setHint(data.getControlValue().getHintText());
        editText.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The watcher captures this bind's item, so edits always go to the item now shown.
            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is stored as no value, so clearing the field clears the item.
                if (!TextUtils.isEmpty(s.toString())) {
                    try {
                        // Text that does not parse leaves the value unchanged. Example: typing
                        // "2147483648" is past the Integer range, so the value stays at 214748364
                        // from the keystroke before.
                        data.setValue(Integer.parseInt(s.toString()));
                    } catch (NumberFormatException e) {
                        // Out of Integer range: the previous number is kept.
                    }
                } else {
                    data.setValue(null);
                }
            }
        };
        editText.addTextChangedListener(watcher);
        // Stored so the next bind of this view can find this watcher and remove it.
        editText.setTag(R.id.editText, watcher);
    }

    @Override
    public int layout() {
        return R.layout.item_single_line;
    }

    @Override
    public int viewType() {
        return QuestionAdapter.NUMBER_LINE;
    }
}
