/*
 * Shows a list of map POI results with one row marked as chosen. setCheck stores the chosen
 * position and calls notifyDataSetChanged, which rebuilds chooseMap so that only that position
 * maps to true before redrawing. convert reads the map to show or hide the check image on each
 * row. Every row shows the POI title, and every row except the first also shows the snippet line.
 */
package com.eldatia.oa.module.customer.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.eldatia.common.base_adapter.CommonAdapter;
import com.eldatia.common.base_adapter.ViewHolder;
import com.eldatia.oa.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseAddressAdapter extends CommonAdapter<PoiItem> {
    /**
     * Maps each position to whether it is chosen. The map is refilled for every position below
     * getCount on each notifyDataSetChanged.
     */
    private Map<Integer,Boolean> chooseMap = new HashMap<>();
    /**
     * -1 means no row is chosen, since no position equals it.
     */
    private int mCurrentPosition = -1;
    public ChooseAddressAdapter(Context context, List<PoiItem> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void notifyDataSetChanged() {
        for (int i = 0; i < getCount(); i++) {
            if (i == mCurrentPosition) {
                chooseMap.put(i,true);
            } else {
                chooseMap.put(i,false);
            }
        }
        super.notifyDataSetChanged();
    }
    @Override
    public void convert(ViewHolder viewHolder, PoiItem item, int position) {
        TextView txtAddress = (TextView) viewHolder.getView(R.id.txt_address);
        TextView txtAddressTip = (TextView) viewHolder.getView(R.id.txt_address_tip);
        ImageView imgChooseFlag = (ImageView) viewHolder.getView(R.id.img_choose_flag);
        // The null check comes before unboxing because a position added after the last
        // notifyDataSetChanged has no entry yet, and a missing entry counts as not chosen.
        if (chooseMap.get(position)!=null&&chooseMap.get(position)){
            imgChooseFlag.setVisibility(View.VISIBLE);
            txtAddress.setText(item.getTitle());
        }else {
            txtAddress.setText(item.getTitle());
            imgChooseFlag.setVisibility(View.INVISIBLE);
        }
        // The first row never shows the snippet view, though its text is still set below.
        if(position == 0){
            txtAddressTip.setVisibility(View.GONE);
        }else {
            txtAddressTip.setVisibility(View.VISIBLE);
        }
        txtAddressTip.setText(item.getSnippet());


    }

    /**
     * A position outside the list, such as -1, clears every check mark.
     */
    public void setCheck(int currentPosition) {
        mCurrentPosition = currentPosition;
        notifyDataSetChanged();
    }
}
