/*
 * Shows a bottom comment dialog for one NotMentionReportBean. The header shows the person's first
 * character, full name, and department with position, and the user types a comment below. Cancel
 * dismisses the dialog. Post sends the text, or a fixed reminder when the field is empty, together
 * with the person's userId to EventManager.valuation.
 */
package com.eldatia.oa.module.log_report.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.eldatia.common.app_manager.EventManager;
import com.eldatia.oa.R;
import com.torsanix.model.report.daily_report.NotMentionReportBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 对话框
 */

public class WriteCommentsDialog extends Dialog implements View.OnClickListener {
    private TextView post_py;
    private TextView cancel_py;
    private TextView edit_evaluation_content;
    private TextView txt_user_first_name;
    /**
     * Kept so onClick can read the userId when posting.
     */
    private NotMentionReportBean dailyReportReadBean;

    public WriteCommentsDialog(Context context,NotMentionReportBean readBean) {
        super(context, R.style.CitySelectDialogStyle);
        dailyReportReadBean = readBean;
        initDialog(dailyReportReadBean);
    }

    private void initDialog(NotMentionReportBean readBean) {
        setContentView(R.layout.dialog_write_coment);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
        cancel_py =  findViewById(R.id.cancel_py);
        cancel_py.setOnClickListener(this);
        post_py = findViewById(R.id.post_py);
        post_py.setOnClickListener(this);
        edit_evaluation_content = findViewById(R.id.edit_evaluation_content);
        txt_user_first_name = findViewById(R.id.txt_user_first_name);
        // getUserName must be non-null and at least one character long, or substring(0, 1) throws.
        txt_user_first_name.setText(readBean.getUserName().substring(0,1));
        TextView txt_user = findViewById(R.id.txt_user);
        txt_user.setText(readBean.getUserName());
        TextView txt_department = findViewById(R.id.txt_department);
        // Shown as the department followed by the position in parentheses, for example "Sales
        // (Manager)".
        txt_department.setText(readBean.getDepartmentName()+" ("+readBean.getPositionName()+")");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancel_py:
                dismiss();
                break;
            case R.id.post_py:
                String content = edit_evaluation_content.getText().toString();
                // An empty field is replaced by a default reminder text, so the posted content is
                // never empty.
                if (content.length()<= 0){
                    content = "请准时提报工作进度";
                }
                Map<String,Object> map = new HashMap<>();
                map.put("content",content);
                map.put("userId",dailyReportReadBean.getUserId());
                // The content is sent both as the first argument and in the map under "content".
                // The dialog stays open after posting.
                EventManager.valuation(content,map);
                break;
        }
    }
}
