/*
 * Shows a full-width dialog at the bottom of the screen for choosing one string. A tap reports the
 * text and its position to two optional listeners. Either listener may be left unset. The dialog
 * stays open after a tap, and cancel only dismisses it.
 */
package com.eldatia.oa.module.approval;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.oa.R;

import java.util.List;

/**
 * 选择item
 */
public class SelectItemDialog extends Dialog {
    private RecyclerView recyclerView;
    private List<String> dataList;
    private TextView tvCancle;
    private ItemAdapter itemAdapter;
    /**
     * Optional. It receives the tapped text.
     */
    private ISelectOption iSelectOption;
    /**
     * Optional. It receives the tapped position in dataList.
     */
    private ISelectIndex iSelectIndex;


    public SelectItemDialog(Context context, List<String> dataList) {
        super(context, R.style.CitySelectDialogStyle);
        this.dataList = dataList;
        initDialog();
    }

    private void initDialog() {
        setContentView(R.layout.dialog_selcet_item);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(layoutParams);

        recyclerView = findViewById(R.id.recycleview);
        tvCancle = findViewById(R.id.tv_cancle);
        itemAdapter = new ItemAdapter(R.layout.item_select_option, dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(itemAdapter);

        tvCancle.setOnClickListener(v1 -> dismiss());
        // Each listener is null-checked on its own. When both are set, the text listener runs
        // first and the position listener second, for the same tap.
        itemAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (iSelectOption != null) {
                iSelectOption.onSelect((String) adapter.getItem(position));
            }
            if (iSelectIndex != null) {
                // The position is the adapter position. With no header it is also the index into
                // dataList, for example 2 for the third string.
                iSelectIndex.onSelect(position);
            }
        });
        itemAdapter.notifyDataSetChanged();
    }

    public void setiSelectOption(ISelectOption iSelectOption) {
        this.iSelectOption = iSelectOption;
    }

    public void setiSelectIndex(ISelectIndex iSelectIndex) {
        this.iSelectIndex = iSelectIndex;
    }

    public interface ISelectOption {
        void onSelect(String data);
    }

    public interface ISelectIndex {
        void onSelect(int position);
    }

    class ItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ItemAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Binds only the text. No selection mark is kept, because a tap reports at once.
            helper.setText(R.id.tv_select, item);

        }
    }
}
