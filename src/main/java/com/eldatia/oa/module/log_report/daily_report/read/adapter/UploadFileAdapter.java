/*
 * Lists uploaded attachments with their name, size, a thumbnail chosen by type, and preview and
 * delete buttons. Preview builds an online-preview address from the Base64 of the file path, adds
 * the extension itself for recognised types, and opens the address in Html5Activity through the
 * Context given to the constructor. Delete passes the file id to the OnDeleteClickListener, which
 * must be set before a delete tap.
 */
package com.eldatia.oa.module.log_report.daily_report.read.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.Base64;
import com.eldatia.common.utils.FrescoUtils;
import com.eldatia.oa.R;
import com.eldatia.oa.module.h5.Html5Activity;
import com.torsanix.model.report.daily_report.UploadFileBean;
import com.torsanix.utils.MathUtil;

import java.util.List;

public class UploadFileAdapter extends BaseQuickAdapter<UploadFileBean, BaseViewHolder> {
    private OnDeleteClickListener mCallBack;
    private Context mcontext;


    public interface OnDeleteClickListener {
        void onDeleteClick(String id);
    }

    /**
     * 删除
     */
    public void setOnDeleteClickListener(OnDeleteClickListener mCallBack) {
        this.mCallBack = mCallBack;
    }

    public UploadFileAdapter(int layoutResId, List<UploadFileBean> data, Context context) {
        super(layoutResId, data);
        this.mcontext = context;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, final UploadFileBean item) {

        // Holders are marked non-recyclable, so the RecyclerView discards them instead of
        // rebinding them to other items.
        helper.setIsRecyclable(false);

        String fileName = item.getName();
        TextView fileName_view = helper.getView(R.id.fileName);
        fileName_view.setText(fileName);

        TextView fileSize = helper.getView(R.id.fileSize);
        // The size is shown as the bean's raw value with no unit formatting.
        fileSize.setText(item.getSize() + "");


        SimpleDraweeView fileImage = helper.getView(R.id.fileImage);
        // An empty name leaves the image view untouched.
        if (fileName.length() > 0) {
            // Takes the text after the last dot; a name without a dot gives lastIndexOf -1, so the
            // whole name becomes the suffix, and "notes" gets the generic icon.
            String suffix_format = fileName.substring(fileName.lastIndexOf(".") + 1);
            // Comparisons are case-sensitive, so "photo.JPG" falls through to the generic file
            // icon.
            if (suffix_format.equals("jpg") || suffix_format.equals("gif")
                    || suffix_format.equals("png") || suffix_format.equals("jpeg")
                    || suffix_format.equals("bmp")) {
                // 图片
                FrescoUtils.showThumb(item.getPath(), fileImage);
            } else if (suffix_format.equals("doc") || suffix_format.equals("docx")) {
                fileImage.setImageResource(R.drawable.wordicon);
            } else if (suffix_format.equals("ppt") || suffix_format.equals("pptx")) {
                fileImage.setImageResource(R.drawable.ppticon);
            } else if (suffix_format.equals("pdf")) {
                fileImage.setImageResource(R.drawable.pdficon);
            } else if (suffix_format.equals("xls") || suffix_format.equals("xlsx")) {
                fileImage.setImageResource(R.drawable.xlsicon);
            } else {
                // 其它文件
                fileImage.setImageResource(R.drawable.otherfile);
            }
        }


        //预览
        TextView preview = helper.getView(R.id.preview);
        preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String originFileUrl = MathUtil.replaceBlank(item.getPath());
                String officePreviewType = fileName.substring(fileName.lastIndexOf(".") + 1);
                // The path, after MathUtil.replaceBlank, is Base64 encoded so it can travel as a
                // single query parameter.
                String keyUrl = Base64.encodeToString(originFileUrl.getBytes(), 0, originFileUrl.getBytes().length, Base64.DEFAULT);
                //在Andoid里base64会出现%0A问题
                keyUrl = Uri.encode(keyUrl).replace("%0A", "");
                String fpurl = "";
                // Recognised extensions add officePreviewType, so "report.docx" adds docx, while
                // any other file sends only the url parameter.
                if (isFilePreview(officePreviewType).length() > 0) {//文件预览
                    fpurl = "https://app.example/preview/onlinePreview?url=" + keyUrl + "&officePreviewType=" + officePreviewType;
                } else {
                    fpurl = "https://app.example/preview/onlinePreview?url=" + keyUrl;
                }
                // The activity starts from the constructor's Context, and its extras carry the
                // address, a fixed title and sizeMode "1".
                Intent intent = new Intent(mcontext, Html5Activity.class);
                intent.putExtra("url", fpurl);
                intent.putExtra("title", "文件预览");
                intent.putExtra("sizeMode", "1");
                mcontext.startActivity(intent);
            }
        });


        //删除
        TextView delete = helper.getView(R.id.delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallBack.onDeleteClick(item.getId());
            }
        });


    }


    /**
     * Returns the suffix unchanged when it is one of the listed image, office-document or pdf
     * extensions, and an empty string otherwise; the caller tests only the result's length.
     */
    public String isFilePreview(String suffix) {
        String ftype = "";
        if (suffix.equals("jpg") || suffix.equals("gif")
                || suffix.equals("png") || suffix.equals("jpeg")
                || suffix.equals("bmp") || suffix.equals("doc")
                || suffix.equals("docx") || suffix.equals("ppt")
                || suffix.equals("pptx")) {
            return suffix;
        } else if (suffix.equals("pdf")) {
            return suffix;
        } else if (suffix.equals("xls") || suffix.equals("xlsx")) {
            return suffix;
        }
        return ftype;
    }

}
