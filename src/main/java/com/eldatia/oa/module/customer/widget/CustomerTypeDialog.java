/*
 * Bottom-anchored chooser that lists strings in a RecyclerView and reports one pick through
 * OnItemClickListener. Tapping a row stores its position and text in the dialog, copies the
 * position into the adapter and rebinds every row so that only that row shows the selected flag.
 * Confirm sends the stored pair to the listener and dismisses, and cancel only dismisses. The
 * selected position is kept both in the dialog and in the adapter, and each path that changes it
 * updates both. Callers fill the list with setContentList before calling setIsselectposition.
 */
package com.eldatia.oa.module.customer.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.oa.R;

import java.util.ArrayList;
import java.util.List;

public class CustomerTypeDialog extends Dialog {
    private RecyclerView recyclerView;//列表视图
    private DialogListAdapter dialogListAdapter;//列表适配器
    /**
     * The adapter holds this very list instance, so setContentList refills it in place; assigning
     * a new list to this field would leave the adapter showing the old rows.
     */
    private List<String> mContentList = new ArrayList<>();//列表数据
    /**
     * The row confirm reports: the one last tapped or set through setIsselectposition.
     */
    private int isselectposition;
    private String customertype;
    private OnItemClickListener itemListener;


    public CustomerTypeDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        initDialog(context);
    }

    public CustomerTypeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initDialog(context);
    }


    /**
     * 设置确认按钮的点击监听器
     *
     * @param itemListener
     */
    public void setClickListener(CustomerTypeDialog.OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    private void initDialog(Context context) {
        setContentView(R.layout.dialog_type_choose);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // MATCH_PARENT width with BOTTOM gravity lays the window along the bottom of the screen.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvConfirm = findViewById(R.id.tv_comfirm);

        //取消按钮的点击事件
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        //确认按钮的点击事件
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the last tapped or set position and its text. A listener has to be set
                // before confirm is tapped.
                itemListener.oncomfirmClick(isselectposition,customertype);
                dismiss();
            }
        });

        recyclerView = findViewById(R.id.recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        dialogListAdapter = new DialogListAdapter(mContentList);
        recyclerView.setAdapter(dialogListAdapter);
        dialogListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                customertype= (String) adapter.getItem(position);
                isselectposition=position;
                dialogListAdapter.setIsselectposition(position);
                // Rebinding all rows is what clears the flag from the previously selected row,
                // because convert picks each row's image from the adapter's stored position.
                dialogListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 填充列表数据
     *
     * @param contentList
     */
    public void setContentList(List<String> contentList) {
        mContentList.clear();
        mContentList.addAll(contentList);
        // Keeps the reported text in step with the new rows: with the default position 0 and rows
        // [A, B] it becomes A, so confirming without a tap reports (0, A); a stored position 3
        // with two rows gives null.
        customertype = isselectposition < mContentList.size() ? mContentList.get(isselectposition) : null;
        dialogListAdapter.notifyDataSetChanged();
    }

    /**
     * 设置列表中选中的位置
     *
     * @param isselectposition
     */
    public void setIsselectposition(int isselectposition) {
        // Moves the flag drawn in the list and the values passed on confirm.
        this.isselectposition = isselectposition;
        // The position must fall within the current list, or get throws IndexOutOfBoundsException.
        customertype = mContentList.get(isselectposition);
        this.dialogListAdapter.setIsselectposition(isselectposition);
        dialogListAdapter.notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void oncomfirmClick(int position, String customertype);
    }

    private class DialogListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        private int isselectposition;

        public DialogListAdapter(@Nullable List<String> data) {
            super(R.layout.item_choose_type, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // The adapter's position also starts at 0, so the first row is flagged until another
            // one is chosen.
            if (isselectposition == helper.getAdapterPosition()) {
                helper.setImageResource(R.id.img_select_flag, R.drawable.customer_type_select);
            }else {
                helper.setImageResource(R.id.img_select_flag, R.drawable.customer_type_disselect);
            }
            helper.setText(R.id.tv_customer_type, item);
        }

        public void setIsselectposition(int isselectposition) {
            this.isselectposition = isselectposition;
        }
    }
}
