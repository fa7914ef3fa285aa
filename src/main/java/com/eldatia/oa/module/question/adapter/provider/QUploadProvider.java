/*
 * Renders a question item whose answer is a list of attached files, with one row per file and a
 * delete icon on each. The rows are inserted above the container's last child. convert rebuilds
 * the rows from the item's list on each binding, and the add button hands the item to
 * QuestionDetailActivity, which requests camera permission so that picked images can join this
 * question. Deleting a row removes it from the layout and the file from the item's list, then
 * calls INoDataChange. llImageList is reassigned on every convert, and createItem adds rows to
 * whatever it last held, so createItem is only called from inside convert.
 */
package com.eldatia.oa.module.question.adapter.provider;

import android.Manifest;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.eldatia.common.utils.UIHelper;
import com.eldatia.oa.R;
import com.eldatia.oa.module.question.QFilelist;
import com.eldatia.oa.module.question.QuestionDetailActivity;
import com.eldatia.oa.module.question.QuestionDetial;
import com.eldatia.oa.module.question.adapter.QuestionAdapter;
import com.torsanix.utils.ext.ListUtils;

import java.util.List;

public class QUploadProvider extends BaseItemProvider<QuestionDetial<List<QFilelist>>, BaseViewHolder> {

    /**
     * Container of the current binding. Its last child is kept across rebuilds, and new rows
     * always go in front of it.
     */
    private LinearLayout llImageList;
    /**
     * Set through setiNoDataChange; delete clicks call it without a null check.
     */
    private INoDataChange iNoDataChange;
    /**
     * True when answers can be edited. It gates the add button and the delete action.
     */
    private boolean isShowadd;

    public QUploadProvider(boolean isShowadd) {
        this.isShowadd = isShowadd;
    }

    @Override
    public void convert(BaseViewHolder helper, QuestionDetial<List<QFilelist>> data, int position) {
        llImageList = helper.getView(R.id.ll_image_list);
        // Rows are rebuilt only when the list has entries; with no entries the container's
        // existing children are left as they were.
        if (!ListUtils.isEmpty(data.getValue())) {
            // remove every child except the last one
            for (int i = llImageList.getChildCount() - 2; i >= 0; i--) {
                llImageList.removeViewAt(i);
            }
            // After the clearing loop at most one child remains. For a list of 3 files the count
            // is 1, which differs from 3 + 1 = 4, so all three rows are recreated.
            if (llImageList.getChildCount() != data.getValue().size() + 1) {
                for (int i = 0; i < data.getValue().size(); i++) {
                    // The list position becomes the delete icon's view id.
                    createItem(data, data.getValue().get(i), i);
                }
            }
        }
        if (isShowadd) {
            // GONE removes the add button's space entirely in read-only mode.
            helper.setGone(R.id.tv_add_image, true);
        } else {
            helper.setGone(R.id.tv_add_image, false);
        }

        helper.getView(R.id.tv_add_image).setOnClickListener(new View.OnClickListener() {

            // mContext must be a QuestionDetailActivity. The images picked next join this
            // question's files.
            @Override
            public void onClick(View v) {
                ((QuestionDetailActivity) mContext).fileQuestion = data;
                ((QuestionDetailActivity) mContext).requestNeedPermissions(Manifest.permission.CAMERA);

            }
        });

        // setVisible keeps the marker's space when hidden, unlike the GONE used for the add
        // button.
        if (data.getControlValue().getIsMust() == 1) {
            helper.setVisible(R.id.tv_must, true);
        } else {
            helper.setVisible(R.id.tv_must, false);
        }

    }

    private void createItem(final QuestionDetial<List<QFilelist>> data, final QFilelist fileList, final int index) {
        // A null entry gets no row. Each delete button removes its own file entry rather than the
        // entry at its row position.
        if (fileList == null) {
            return;
        }
        // Each row is a RelativeLayout holding the file name stretched across the full width, with
        // the delete icon pinned to the right edge and centred vertically over it.
        final RelativeLayout relativeLayout = new RelativeLayout(mContext);

        RelativeLayout.LayoutParams rlLayoutParams = new RelativeLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayout.setLayoutParams(rlLayoutParams);

        RelativeLayout.LayoutParams tvLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);


        TextView textView = new TextView(mContext);


        tvLayoutParams.setMargins(0, UIHelper.dip2px(5), UIHelper.dip2px(12), 0);
        textView.setMinWidth(tvLayoutParams.width);

        textView.setText(fileList.getName());
        textView.setBackgroundColor(Color.parseColor("#f9f9f9"));
        textView.setTextSize(13);
        // The wider right padding keeps the name text clear of the icon that overlaps the end of
        // the text view.
        textView.setPadding(UIHelper.dip2px(10), UIHelper.dip2px(10),
                UIHelper.dip2px(25), UIHelper.dip2px(10));
        textView.setLayoutParams(tvLayoutParams);

        ImageView imageView = new ImageView(mContext);
        imageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imageLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        // Ids repeat across items, since each item numbers its rows from 0.
        imageView.setId(index);
        imageView.setImageResource(R.drawable.user_delect);
        imageView.setPadding(UIHelper.dip2px(5), UIHelper.dip2px(10),
                UIHelper.dip2px(20), UIHelper.dip2px(5));
        imageView.setLayoutParams(imageLayoutParams);
        relativeLayout.addView(textView, tvLayoutParams);
        relativeLayout.addView(imageView, imageLayoutParams);

        // Inserting at childCount - 1 keeps the retained last child at the bottom, after every
        // file row.
        llImageList.addView(relativeLayout, llImageList.getChildCount() - 1);// 插入到最后一个子视图之前
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {//移出容器
                // In read-only mode the icon is still shown, but a tap does nothing. Removal uses
                // the captured row view and file object, not the view id or the index.
                if (isShowadd) {
                    llImageList.removeView(relativeLayout);
                    data.getValue().remove(fileList);
                    iNoDataChange.changeData();
                }
            }
        });


    }

    public void setiNoDataChange(INoDataChange iNoDataChange) {
        this.iNoDataChange = iNoDataChange;
    }

    @Override
    public int viewType() {
        return QuestionAdapter.UPLOAD;
    }

    @Override
    public int layout() {
        return R.layout.item_upload;
    }
}
