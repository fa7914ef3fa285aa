/*
 * Drives a three-type user picker list: header rows show a TitleEntity name, result rows show a
 * candidate user with a check flag, and selected rows show a chosen user. Clicks go to the
 * OnClickUserItem listener, which owns every data change. The host marks the checked result row
 * through setIsselectposition and must then refresh the list for the flag to move.
 */
package com.eldatia.oa.module.approval.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eldatia.oa.R;

import java.util.List;

public class SelectUserAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private OnClickUserItem onClickUserItem;
    /**
     * Adapter position of the checked result row; the initial -1 matches no row, so every flag
     * stays hidden until setIsselectposition is called.
     */
    private int isselectposition=-1;
    /**
     * Each value must equal getItemType of the entity shown with it (TitleEntity 0,
     * UserResultEntity 1, UserSelectEntity 2), because convert casts the item by view type and a
     * mismatch throws ClassCastException.
     */
    public static final int TYPE_HEAD=0;
    public static final int TYPE_RESULT=1;
    public static final int TYPE_SELECT=2;
    public SelectUserAdapter(@Nullable List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_HEAD, R.layout.layout_head);
        addItemType(TYPE_RESULT,R.layout.item_choose_notice_type);
        addItemType(TYPE_SELECT,R.layout.item_select_user);
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()){
            case TYPE_HEAD:
                helper.setText(R.id.tv_head,((TitleEntity)item).typeName);
                break;
            case TYPE_RESULT:
               final UserResultEntity userResultEntity= (UserResultEntity) item;
                helper.setText(R.id.tv_customer_type,userResultEntity.userDupBean.getName());
                if (userResultEntity.userDupBean.isSelect()){
                    helper.setVisible(R.id.img_select_flag,true);
                }else {
                    helper.setVisible(R.id.img_select_flag,false);
                }
                // This check runs after the isSelect one and sets the same view, so the visible
                // flag follows the stored position alone.
                if (isselectposition==helper.getAdapterPosition()){
                    helper.setVisible(R.id.img_select_flag,true);
                }else {
                    helper.setVisible(R.id.img_select_flag,false);
                }
                final TextView textView = helper.getView(R.id.tv_customer_type);
                // setTextSize(float) takes scaled pixels, so this forces 12sp over whatever the
                // layout declares.
                textView.setTextSize(12);
                textView.setText(userResultEntity.userDupBean.getName());
                helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position is read at click time rather than bind time, so it stays
                        // correct after rows shift; the listener has no null check, so
                        // setOnClickUserItem must be called before any click.
                        onClickUserItem.onChooseUser(userResultEntity,helper.getAdapterPosition());
                    }
                });
                break;
            case TYPE_SELECT:
                final UserSelectEntity selectEntity= (UserSelectEntity) item;
                helper.setText(R.id.tv_select_user,selectEntity.userDupBean.getName());
                helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter removes nothing itself; the listener must update the data
                        // and refresh the list.
                        onClickUserItem.onDeleteUser(selectEntity);
                    }
                });
                break;
        }

    }

    public interface OnClickUserItem{
        /**
         * 选择人
         */
        void onChooseUser(UserResultEntity userResultEntity, int index);

        /**
         * 移除选择的人
         */
        void onDeleteUser(UserSelectEntity selectEntity);
    }

    public void setOnClickUserItem(OnClickUserItem onClickUserItem) {
        this.onClickUserItem = onClickUserItem;
    }
/**
 * Only stores the index; the caller must notify the adapter so bound rows redraw their flags.
 */
public void setIsselectposition(int position){
    isselectposition=position;
}
}
