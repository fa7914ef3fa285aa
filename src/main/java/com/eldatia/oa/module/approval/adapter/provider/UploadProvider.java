/*
 * Binds an attachment form item. For each image it builds, in code, a row with a thumbnail, a file
 * name and a delete icon inside ll_image_list, which is emptied on every bind. Tapping a thumbnail
 * or name opens a photo browser over all of the item's image URLs at that image's index. The add
 * button asks the host activity for camera permission, and the required marker follows the isMust
 * flag. A delete removes the row and its PicBean and then calls the INoDataChange listener.
 */
package com.eldatia.oa.module.approval.adapter.provider;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.facebook.drawee.view.SimpleDraweeView;
import com.eldatia.common.activity.BrowsePhotoActivity;
import com.eldatia.common.utils.FrescoUtils;
import com.eldatia.common.utils.UIHelper;
import com.eldatia.oa.R;
import com.eldatia.oa.module.approval.activity.AddApprocalDetialActivity;
import com.eldatia.oa.module.approval.adapter.AddAppracalAdapter;
import com.torsanix.model.approcal.AddApprocalBean.FormsSetBean;
import com.torsanix.model.location_up.PicBean;
import com.torsanix.utils.ext.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class UploadProvider extends BaseItemProvider<FormsSetBean, BaseViewHolder> {

    /**
     * View ids for the thumbnail and name, so the name can be placed RIGHT_OF the thumbnail inside
     * each row's RelativeLayout.
     */
    private static final int IMG_ID = 0x123;

    /** 文件名称 id */
    private static final int TXT_ID = 0x124;
    /**
     * Container from the latest convert; createItem appends rows to it.
     */
    private LinearLayout llImageList;
    private INoDataChange iNoDataChange;


    @Override
    public void convert(final BaseViewHolder helper, final FormsSetBean data, int position) {
        llImageList = helper.getView(R.id.ll_image_list);

        List<PicBean> images = data.getImages();

        llImageList.removeAllViews();
         // The URL list is filled completely before any row exists, so every row's listener shares
         // it and index i points at that row's image.
         final ArrayList<String> browseImgList = new ArrayList<>();

        if (!ListUtils.isEmpty(images)){
            for (PicBean img : images) {
                browseImgList.add(img.getUpUrl());
            }


            for (int i = 0; i <images.size(); i++) {
                createItem(data, images.get(i),browseImgList, i);

            }
        }



        // The host context must be AddApprocalDetialActivity, because the click is cast to it to
        // request the camera permission.
        helper.getView(R.id.tv_add_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AddApprocalDetialActivity)mContext).requestNeedPermissions(Manifest.permission.CAMERA);

            }
        });


        if (data.getControlValue().isIsMust()){
            helper.setVisible(R.id.tv_must,true);
        }else {
            helper.setVisible(R.id.tv_must,false);

        }







    }





    /**
     * The thumbnail is 30dp and vertically centred at the left. The name sits 8dp to its right,
     * and the delete icon is aligned to the row's right edge. i is the image's index in images and
     * in browseImgList.
     */
    private void createItem(final FormsSetBean data,final PicBean image,final ArrayList<String> browseImgList,final int i) {
        RelativeLayout layout = new RelativeLayout(mContext);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setPadding(UIHelper.dip2px(5), UIHelper.dip2px(5), UIHelper.dip2px(5), UIHelper.dip2px(5));

        // 参数
        RelativeLayout.LayoutParams im_Lp = new RelativeLayout.LayoutParams(UIHelper.dip2px(30), UIHelper.dip2px(30));
        RelativeLayout.LayoutParams tx_Lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams close_Lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 封面
        SimpleDraweeView coverImage = new SimpleDraweeView(this.mContext);
        coverImage.setId(IMG_ID);
        FrescoUtils.showThumb(image.getUpUrl(), coverImage, UIHelper.dip2px(30), UIHelper.dip2px(30));

        im_Lp.addRule(RelativeLayout.CENTER_VERTICAL);

        layout.addView(coverImage, im_Lp);

        // 标题
        TextView text = new TextView(this.mContext);

        text.setId(TXT_ID);
        tx_Lp.addRule(RelativeLayout.RIGHT_OF, IMG_ID);
        tx_Lp.setMargins(UIHelper.dip2px(8), 0, 0, 0);
        text.setMinWidth(tx_Lp.width);
        // The file name is shown when set; otherwise the image's name is used.
        text.setText(image.getFileName()==null?image.getName():image.getFileName());
        text.setBackgroundColor(Color.parseColor("#f9f9f9"));
        text.setTextSize(13);
        text.setPadding(UIHelper.dip2px(10),UIHelper.dip2px(10),UIHelper.dip2px(25),UIHelper.dip2px(10));
        text.setLayoutParams(tx_Lp);

        layout.addView(text, tx_Lp);

        // 关闭按钮
        final ImageView close = new ImageView(this.mContext);
        close_Lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        close_Lp.addRule(RelativeLayout.CENTER_VERTICAL);
        close.setId(i);
        close.setImageResource(R.drawable.user_delect);
        close.setPadding(UIHelper.dip2px(5),
                UIHelper.dip2px(10), UIHelper.dip2px(20), UIHelper.dip2px(5));
        close.setLayoutParams(close_Lp);
        layout.addView(close, close_Lp);


        llImageList.addView(layout);
        // The container is captured now, because llImageList is reassigned by each later convert.
        final LinearLayout imageList = llImageList;

        //设置监听事件
        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The browser opens on the shared URL list at this row's index, as captured when
                // the row was built.
                BrowsePhotoActivity.startMe((Activity) UploadProvider.this.mContext,browseImgList,i);
            }
        };


        // The thumbnail and the name share one listener, so either tap opens the same image.
        coverImage.setOnClickListener(onClickListener);
        text.setOnClickListener(onClickListener);


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageList.removeView(layout);
                // The row's own container and its own item's list are used, and the image is
                // removed by reference so earlier removals do not shift it.
                data.getImages().remove(image);
                // Always passes 0 as the position. The listener must be set through
                // setiNoDataChange before any delete.
                iNoDataChange.changeAdapter(0);
            }
        });




    }


    public void setiNoDataChange(INoDataChange iNoDataChange) {
        this.iNoDataChange = iNoDataChange;
    }

    /**
     * Matches this provider to the adapter's UPLOAD item type.
     */
    @Override
    public int viewType() {
        return AddAppracalAdapter.UPLOAD;
    }

    @Override
    public int layout() {
        return R.layout.item_upload;
    }
}
