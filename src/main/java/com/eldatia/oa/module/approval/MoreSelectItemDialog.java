/*
 * Shows a full-width dialog at the bottom of the screen that lists strings and lets the user tick
 * several of them. Each tap toggles one item. A map from text to flag drives the checkmark that
 * the adapter draws. Two parallel lists keep the chosen texts and their positions in tap order.
 * Confirm hands both lists to whichever listeners are set and leaves the dialog open. Cancel only
 * dismisses it.
 */
package com.eldatia.oa.module.approval;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.oa.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 多选筛选条件
 */
public class MoreSelectItemDialog extends Dialog {
    private RecyclerView recyclerView;
    private List<String> dataList;
    private TextView tvCancle, tvComfirm;
    private ItemAdapter itemAdapter;
    private IMoreSelectOption iSelectOption;
    /**
     * Chosen texts in tap order. This list stays the same length as selectIndex.
     */
    private List<String> selectList = new ArrayList<>();
    /**
     * Keyed by item text, so duplicate texts in dataList share one flag and their checkmarks show
     * and hide together.
     */
    private Map<String, Boolean> map;
    /**
     * Adapter positions of the chosen items, kept at the same places as their texts in selectList.
     */
    private List<Integer> selectIndex;
    private IMoreSelectIndex iMoreSelectIndex;


    /**
     * Seeds every text with false before the adapter exists, so convert's unboxing of map.get
     * never meets a missing key for a listed item.
     */
    public MoreSelectItemDialog(Context context, List<String> dataList) {
        super(context, R.style.CitySelectDialogStyle);
        this.dataList = dataList;
        selectIndex = new ArrayList<>();
        map = new HashMap<>();
        for (String s : this.dataList) {
            map.put(s, false);
        }
        initDialog();
    }

    private void initDialog() {
        setContentView(R.layout.dialog_more_selcet_item);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(layoutParams);

        recyclerView = findViewById(R.id.recycleview);
        tvCancle = findViewById(R.id.tv_cancle);
        tvComfirm = findViewById(R.id.tv_comfirm);
        itemAdapter = new ItemAdapter(R.layout.item_choose_type, dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(itemAdapter);

        tvCancle.setOnClickListener(v1 -> dismiss());
        // Passes the dialog's own lists, not copies, so taps made after confirm change what the
        // listener holds.
        tvComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iSelectOption != null) {
                    MoreSelectItemDialog.this.iSelectOption.onSelect(MoreSelectItemDialog.this.selectList);
                }
                if (iMoreSelectIndex != null) {
                    iMoreSelectIndex.onSelect(selectIndex);
                }
            }
        });
        itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Toggles by text, not position. For a duplicate text, tapping either copy removes
                // the first stored entry.
                if (selectList.contains(adapter.getItem(i))) {
                    int pos = selectList.indexOf(adapter.getItem(i));
                    selectList.remove(pos);
                    // A plain int calls remove(int), which drops the index stored at the same
                    // position as the text, so both lists stay in step.
                    selectIndex.remove(pos);
                    map.put((String) (adapter.getItem(i)), false);
                } else {
                    selectIndex.add(i);
                    selectList.add((String) (adapter.getItem(i)));
                    map.put((String) (adapter.getItem(i)), true);
                }
                // Redraws the whole list so the changed checkmark and any duplicates update.
                itemAdapter.notifyDataSetChanged();
            }
        });
        itemAdapter.notifyDataSetChanged();
    }

    public void setiSelectOption(IMoreSelectOption iSelectOption) {
        this.iSelectOption = iSelectOption;
    }

    public interface IMoreSelectOption {
        void onSelect(List<String> data);
    }


    public void setiSelectIndex(IMoreSelectIndex iMoreSelectIndex){
        this.iMoreSelectIndex=iMoreSelectIndex;
    }

    public interface IMoreSelectIndex {
        void onSelect(List<Integer>dataList);
    }

    class ItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ItemAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_customer_type, item);

            // The flag decides whether the checkmark shows. Every text in dataList has an entry
            // from the constructor.
            if (map.get(item)) {
                helper.setVisible(R.id.img_select_flag, true);
            } else {
                helper.setVisible(R.id.img_select_flag, false);
            }
        }
    }
}
