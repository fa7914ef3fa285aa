/*
 * Shows POI search suggestions with the current search text coloured inside each title. changeText
 * stores the search text and setCheck stores a chosen position. Both then call
 * notifyDataSetChanged, which rebuilds chooseMap and redraws the rows. convert reads changeStr
 * each time a row is bound, so the highlight follows the latest text.
 */
package com.eldatia.oa.module.customer.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.eldatia.common.base_adapter.CommonAdapter;
import com.eldatia.common.base_adapter.ViewHolder;
import com.eldatia.oa.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuggesstionAddressAdapter extends CommonAdapter<PoiItem> {
    private Map<Integer, Boolean> chooseMap = new HashMap<>();
    /**
     * Stays at -1 until setCheck is called, so no position maps to true until then.
     */
    private int mCurrentPosition = -1;

    /**
     * Must never be null, because convert passes it to contains and length.
     */
    private String changeStr = "";

    public SuggesstionAddressAdapter(Context context, List<PoiItem> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void notifyDataSetChanged() {
        // The map is rebuilt before each redraw, so only the position given to setCheck maps to
        // true.
        for (int i = 0; i < getCount(); i++) {
            if (i == mCurrentPosition) {
                chooseMap.put(i, true);
            } else {
                chooseMap.put(i, false);
            }
        }
        super.notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder viewHolder, PoiItem item, int position) {
        // Highlight the first occurrence of the search text in the title
        if (item.getTitle()!=null&&item.getTitle().contains(changeStr)) {
            // For the title "Central Park" and the search "Park", index is 8 and len is 4, giving
            // "Central <font color=#4692f6>Park</font>". The title parts are HTML-escaped, so '<'
            // or '&' in it is shown as plain text.
            int index = item.getTitle().indexOf(changeStr);
            int len = changeStr.length();
            // index + len stays within the title because contains matched the whole search text
            // starting at index.
            Spanned spanned = Html.fromHtml(TextUtils.htmlEncode(item.getTitle().substring(0, index)) + "<font color=#4692f6>" + TextUtils.htmlEncode(item.getTitle().substring(index, index + len)) + "</font>" + TextUtils.htmlEncode(item.getTitle().substring(index + len, item.getTitle().length())));
            ((TextView) viewHolder.getView(R.id.txt_address)).setText(spanned);
        }else{
            ((TextView) viewHolder.getView(R.id.txt_address)).setText(item.getTitle());
        }
    }

    /**
     * Stores the chosen position, then redraws so the choice map is rebuilt.
     */
    public void setCheck(int currentPosition) {
        mCurrentPosition = currentPosition;
        notifyDataSetChanged();
    }


    /**
     * Called with the latest search text. It redraws the rows so each title's highlight moves to
     * the new match.
     */
    public void changeText(String str) {
        changeStr = str;
        notifyDataSetChanged();
    }
}
