/*
 * A full-width dialog anchored to the top of the screen that lists notice categories in a
 * RecyclerView and reports the tapped row to an OnItemClickListener. The constructor builds the
 * window and adapter once. After that, setContentList swaps rows into the list the adapter already
 * holds, and setIsselectposition moves the check flag to another row.
 */
package com.eldatia.oa.module.notice;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.oa.R;
import com.torsanix.model.notice.NoticeTypeBean;

import java.util.ArrayList;
import java.util.List;

public class NoticeTypeDialog extends Dialog {
    private OnItemClickListener itemListener;
    private RecyclerView recyclerView;
    /**
     * The adapter receives this same list instance, so setContentList must change it in place
     * rather than replace it for notifyDataSetChanged to show the new rows.
     */
    private List<NoticeTypeBean> mContentList = new ArrayList<>();
    private DialogListAdapter dialogListAdapter;

    public NoticeTypeDialog(Context context) {
        super(context,R.style.DialogStyle);
        initDialog(context);
    }
    public NoticeTypeDialog(Context context, int themeResId) {
        super(context, themeResId);
        initDialog(context);
    }

    public void setClickListener(OnItemClickListener itemListener){
        this.itemListener = itemListener;
    }


    private void initDialog(Context context){

        setContentView(R.layout.dialog_notice_type);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // MATCH_PARENT width with TOP gravity makes the dialog span the screen and drop down from
        // its top edge.
        layoutParams.gravity = Gravity.TOP;
        dialogWindow.setAttributes(layoutParams);

        recyclerView = (RecyclerView) findViewById(R.id.recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        dialogListAdapter = new DialogListAdapter(mContentList);
        // The click handler calls itemListener without a null check, so setClickListener must be
        // called before the user can tap a row.
        dialogListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NoticeTypeBean bean = (NoticeTypeBean) adapter.getItem(position);
                itemListener.oncomfirmClick(position,bean);
            }
        });
        recyclerView.setAdapter(dialogListAdapter);
    }

    /** 设置数据源 */
    public void setContentList(List<NoticeTypeBean> list){
        // Clearing and then copying keeps the adapter's reference valid; the caller's list is not
        // kept, so later changes to it appear only when this is called again.
        mContentList.clear();
        mContentList.addAll(list);
        dialogListAdapter.notifyDataSetChanged();
    }

    private class DialogListAdapter extends BaseQuickAdapter<NoticeTypeBean, BaseViewHolder>{
        /**
         * Starts at 0, so the first row shows the selection flag until another position is set.
         */
        private int isselectposition;

        public DialogListAdapter(@Nullable List<NoticeTypeBean> data) {
            super(R.layout.item_choose_type, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NoticeTypeBean item) {
            // Compares the selected index with the holder's current adapter position, so only the
            // row at that index shows the flag, and an index past the end flags no row.
            if (isselectposition==helper.getAdapterPosition()){
                helper.setVisible(R.id.img_select_flag,true);
            }else {
                helper.setVisible(R.id.img_select_flag,false);
            }
            helper.setText(R.id.tv_customer_type,item.getCategoryName());
        }


        public void setIsselectposition(int isselectposition) {
            this.isselectposition=isselectposition;
        }
    }

    public interface OnItemClickListener{
        void oncomfirmClick(int position, NoticeTypeBean  bean);
    }

    /**
     * Rebinds every row, because both the previously flagged row and the newly flagged row must
     * change.
     */
    public void setIsselectposition(int isselectposition) {
        dialogListAdapter.setIsselectposition(isselectposition);
        dialogListAdapter.notifyDataSetChanged();
    }
}
