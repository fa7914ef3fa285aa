/*
 * Shows a bottom full-width dialog with a remark field. Confirming passes the typed text to
 * EventManager.getRemark, and cancelling dismisses the dialog.
 */
package com.eldatia.oa.module.log_report.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.eldatia.common.app_manager.EventManager;
import com.eldatia.oa.R;

public class WriteRemarkDialog extends Dialog implements View.OnClickListener {
    private EditText remarkEt;
    private TextView cancelBtn;
    private TextView sureBtn;

    /**
     * All setup runs in the constructor, so the views and click listeners are ready as soon as the
     * dialog exists.
     */
    public WriteRemarkDialog(Context context) {
        super(context, R.style.CitySelectDialogStyle);
        setContentView(R.layout.dialog_write_remark);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
        cancelBtn = findViewById(R.id.cancelBtn);
        cancelBtn.setOnClickListener(this);
        sureBtn = findViewById(R.id.sureBtn);
        sureBtn.setOnClickListener(this);
        remarkEt = findViewById(R.id.remarkEt);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cancelBtn:
                dismiss();
                break;
            case R.id.sureBtn:
                // The text is passed as typed, including when it is empty, and the dialog is not
                // dismissed here.
                EventManager.getRemark(remarkEt.getText().toString());
                break;
        }
    }
}
