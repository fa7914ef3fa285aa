/*
 * Backs a grid of picture cells with a shared list of PicBean. It shows one cell per picture, plus
 * one trailing add cell while the list holds fewer than the maximum. Each bound cell is a PicView
 * that gets its bean and the matching loader from UpLoadManager, so local pictures start uploading
 * as they are bound. Deleting a cell removes the bean from both the list and the manager and
 * rebinds everything, and taps on a cell go to the ItemClickListener. The list is the caller's own
 * object, not a copy, so the getters read its current state, including ids written back after
 * uploads finish.
 */
package com.eldatia.oa.module.location_up.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.eldatia.common.base_adapter.recyclerview.base.ViewHolder;
import com.eldatia.common.utils.UIHelper;
import com.eldatia.oa.R;
import com.eldatia.oa.module.location_up.widget.PicView;
import com.eldatia.oa.module.location_up.widget.UpLoadManager;
import com.torsanix.model.location_up.PicBean;

import java.util.ArrayList;
import java.util.List;

public class SelectPicRecyclerAdapter extends RecyclerView.Adapter<ViewHolder> {
    private Context mContext;
    private int mRequestCode = 0;
    private int baseCode = 2000;
    private List<PicBean> mDatas;
    private int mMaxNum = 5;
    private final LayoutInflater mInflater;
    private int cellWidth;
    private UpLoadManager upLoadManager;

    public SelectPicRecyclerAdapter(Context context, UpLoadManager upLoadManager, List<PicBean> picBeanList) {
        mContext = context;
        this.upLoadManager = upLoadManager;
        // Three cells per row after 42dp of total margins. For example, if 42dp came to 126px on a
        // 1080px-wide display, each cell would be (1080 - 126) / 3 = 318px.
        cellWidth = (UIHelper.getDisplayWidth() - UIHelper.dip2px(42)) / 3;
        mDatas = picBeanList;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PicView picView = (PicView) mInflater.inflate(R.layout.gridview_item_publish_pic, parent, false);
        //设置宽高
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) picView.getLayoutParams();
        // The cell is forced square at cellWidth.
        layoutParams.width = layoutParams.height = cellWidth;

        // The image gets the same square size because PicView reads the image's layout params to
        // size its thumbnail requests.
        ViewGroup.LayoutParams ourLayoutParams = picView.getImageView().getLayoutParams();
        ourLayoutParams.width = ourLayoutParams.height = cellWidth;

        return new ViewHolder(mContext, picView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final PicView picView = (PicView) holder.getConvertView();
        // The index one past the last picture is the add cell. When the list already holds mMaxNum
        // pictures, getItemCount adds no such cell, so this case only arises below the maximum.
        // The add cell gets a fresh bean and no loader, so nothing uploads for it.
        if (mDatas.size() == position && mDatas.size() != mMaxNum) {
            picView.setPicData(new PicBean(), null);
        } else {
            PicBean picBean = mDatas.get(position);
            picView.setPicData(picBean, upLoadManager.getLoader(picBean));
        }
        picView.setActionListener(new PicView.ActionListener() {
            @Override
            public void deletePic() {
                // position is the index captured at bind time. notifyDataSetChanged rebinds every
                // cell, so each listener captures its new index after the list shrinks.
                PicBean picBean = mDatas.get(position);
                mDatas.remove(picBean);
                upLoadManager.removeLoad(picBean);
                notifyDataSetChanged();
            }
        });

        picView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(picView);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null data counts as empty, which gives a single add cell. With a max of 5, 3 pictures
        // give 4 cells and 5 pictures give 5.
        int size = mDatas != null ? mDatas.size() : 0;
        return size < mMaxNum ? size + 1 : size;
    }

    /**
     * Only the max affects what this adapter shows, and getItemCount and onBindViewHolder read it
     * on each call. The request code is only stored.
     */
    public void setRequestCodeAndMaxNum(int requestCode, int mMaxNum) {
        this.mRequestCode = requestCode;
        this.mMaxNum = mMaxNum;
    }

    /**
     * 获取选择到得本地路劲
     *
     * @return
     */
    public List<String> getSelectPaths() {
        // Only beans with a local file path are returned, so remote-only pictures are skipped.
        List<String> strings = new ArrayList<>();
        for (PicBean match :
                mDatas) {
            if (!TextUtils.isEmpty(match.getLocalUrl())) {
                strings.add(match.getLocalUrl());
            }
        }
        return strings;
    }

    /**
     * 获取绑定转入的url路径
     * @return
     */
    private List<String> getUrlPaths() {
        List<String> strings = new ArrayList<>();
        for (PicBean match :
                mDatas) {
            // Takes remote URLs only from beans with no local path, so no picture is counted both
            // here and in getSelectPaths.
            if (TextUtils.isEmpty(match.getLocalUrl()) && !TextUtils.isEmpty(match.getUrl())) {
                strings.add(match.getUrl());
            }
        }
        return strings;
    }

    public int getBaseCode() {
        return baseCode;
    }

    public void setBaseCode(int code) {
        baseCode = code;
    }

    public int getCellWidth() {
        return cellWidth;
    }


    /**
     * Collects the ids that the upload loader writes into each bean on success. Pictures not yet
     * uploaded add nothing, and neither does the add cell, which is not in the list.
     */
    public List<String> getBigImg() {
        List<String> strings = new ArrayList<>();
        for (PicBean match : mDatas) {
            if (!TextUtils.isEmpty(match.getId())) {
                strings.add(match.getId());
            }
        }
        return strings;
    }

    public int getMaxNum() {
        return mMaxNum;
    }

    /****************************************
     * 回调响应
     *****************************************/
    private ItemClickListener mListener;


    public interface ItemClickListener {
        void onItemClick(PicView picView);
    }

    public void setItemClickListener(ItemClickListener listener) {
        mListener = listener;
    }


}
