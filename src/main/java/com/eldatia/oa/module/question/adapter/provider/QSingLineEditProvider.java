/*
 * Binds a single-line text question: the title, hint, required marker and stored text. A watcher
 * writes each edit back into the item. The input type follows the item's control type. Before new
 * text is loaded, the watcher left in the EditText's tag by the previous bind is removed, so a
 * recycled row cannot write into the item it showed before.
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
 * @des 单行文本
 */
public class QSingLineEditProvider extends BaseItemProvider<QuestionDetial<String>, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder helper, QuestionDetial<String> data, final int position) {
        helper.setText(R.id.tv_title, data.getControlValue().getTitle());
        if (data.getControlValue().getIsMust() == 1) {
            helper.setGone(R.id.tv_must, true);
        } else {
            helper.setGone(R.id.tv_must, false);
        }
        EditText editText = helper.getView(R.id.editText);
        editText.setHint(data.getControlValue().getHintText());
        // Control type 1 gets text input and 3 gets number input. Any other type keeps whatever
        // input type the view already had.
        if (data.getControlType() == 1) {
            editText.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        } else if (data.getControlType() == 3) {
            editText.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
        }


        // The old watcher must be removed before setText. Otherwise loading this item's text would
        // be written into the item the view showed before.
        if (editText.getTag() instanceof MyTextWatcher)
            editText.removeTextChangedListener((MyTextWatcher) editText.getTag());
        editText.setText(data.getValue());
        MyTextWatcher textWatcher = new MyTextWatcher(data);
        // Stored in the tag so the next bind of this view can find this watcher and remove it.
        editText.setTag(textWatcher);
        editText.addTextChangedListener(textWatcher);
    }

    @Override
    public int layout() {
        return R.layout.item_single_line;
    }

    @Override
    public int viewType() {
        return QuestionAdapter.SING_LINE;
    }


    private final class MyTextWatcher implements TextWatcher {
        private QuestionDetial<String> data;

        public MyTextWatcher(QuestionDetial<String> data) {
            this.data = data;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Clearing the field sets the value to null rather than an empty string.
         */
        @Override
        public void afterTextChanged(Editable s) {
            // Empty text is stored as no value, so clearing the field clears the item.
            if (!TextUtils.isEmpty(s.toString()))
                data.setValue(s.toString());
            else
                data.setValue(null);
        }

        /**
         * Returns true for any argument, so any equality check that uses a watcher as the receiver
         * succeeds.
         */
        @Override
        public boolean equals(Object arg0) {
            return true;
        }
    }


}
