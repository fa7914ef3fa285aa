/*
 * Dialog that shows a remarks layout under the title 备注, built on BaseDialog. Both constructors
 * end by calling initDialog, which inflates the layout and sets it as the dialog's content. The
 * two-argument constructor first centres the window, dims what lies behind it, and sets its width
 * and animation. createTipDialog builds a dialog with the one-argument constructor and dismisses
 * it when cancel is clicked.
 */
package com.eldatia.oa.module.approval.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.eldatia.common.dialog.BaseDialog;
import com.eldatia.common.utils.UIHelper;
import com.eldatia.oa.R;

/*
 *  备注提示dialog
 */
public class RemarkDialog extends BaseDialog {
    private TextView mMessageTxt;
    private String TAG = RemarkDialog.class.getSimpleName();

    public RemarkDialog(Context context) {
        super(context);
        initDialog();
    }

    public RemarkDialog(Context context, boolean filletBackground) {
        super(context);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.dimAmount = 0.3f;
        // Multiplying before dividing keeps integer precision: a 1000-pixel display gives 5000 / 6
        // = 833 pixels.
        lp.width = UIHelper.getDisplayWidth() * 5 / 6;
        lp.windowAnimations = R.style.CitySelectDialogAnimation;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        initDialog();
    }

    private void initDialog() {
        View view = View.inflate(getContext(), R.layout.remarklayout, null);
        setTitleText("备注");
        setContent(view);
    }


    /**
     * 创建备注窗口，点击取消时关闭；title 与 content 未使用
     */
    public static RemarkDialog createTipDialog(Context context, final String title, String content) {
        final RemarkDialog dialog = new RemarkDialog(context);
        dialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
