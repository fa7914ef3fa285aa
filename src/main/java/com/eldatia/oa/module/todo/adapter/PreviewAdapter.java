/*
 * Binds each attached file record of a to-do detail into a list row showing the file name, an
 * image thumbnail or a type icon chosen from the extension, and a preview button. Tapping preview
 * Base64-encodes the file path, URL-encodes it and opens Html5Activity on an online preview page.
 * It adds the extension as officePreviewType when isFilePreview recognises it. The context passed
 * to the constructor is what launches that activity.
 */
package com.eldatia.oa.module.todo.adapter;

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
import com.torsanix.model.todo_entity.ToDoDetail;
import com.torsanix.utils.MathUtil;

import java.util.List;

public class PreviewAdapter extends BaseQuickAdapter<ToDoDetail.FileRecord, BaseViewHolder> {
    /**
     * Context used by the click listener to start Html5Activity.
     */
    private Context mcontext;

    public PreviewAdapter(int layoutResId, List<ToDoDetail.FileRecord> data, Context context) {
        super(layoutResId, data);
        mcontext = context;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ToDoDetail.FileRecord uploadFileBean) {
        // Marks the holder non-recyclable so the icon and click listener set here stay with this
        // record's row.
        helper.setIsRecyclable(false);

        final String fileNameStr = uploadFileBean.getFileName();
        TextView textView = helper.getView(R.id.fileName);
        textView.setText(fileNameStr);
        SimpleDraweeView otherfile = helper.getView(R.id.fileImage);
        // An empty name leaves the image view untouched. The extension is the text after the last
        // dot, compared case-sensitively, so "report.PDF" gives "PDF" and gets the generic icon. A
        // name with no dot yields the whole name, since lastIndexOf returns -1 and -1 + 1 is 0.
        if (fileNameStr.length() > 0) {
            String fileType = fileNameStr.substring(fileNameStr.lastIndexOf(".") + 1);
            if (fileType.equals("jpg") || fileType.equals("gif") || fileType.equals("png") || fileType.equals("jpeg") || fileType.equals("bmp")) {
                // Image files show a Fresco thumbnail of the file path itself rather than a fixed
                // icon.
                FrescoUtils.showThumb(uploadFileBean.getFilePath(), otherfile);
            } else if (fileType.equals("doc") || fileType.equals("docx")) {
                otherfile.setImageResource(R.drawable.wordicon);
            } else if (fileType.equals("ppt") || fileType.equals("pptx")) {
                otherfile.setImageResource(R.drawable.ppticon);
            } else if (fileType.equals("pdf")) {
                otherfile.setImageResource(R.drawable.pdficon);
            } else if (fileType.equals("xls") || fileType.equals("xlsx")) {
                otherfile.setImageResource(R.drawable.xlsicon);
            } else {
                otherfile.setImageResource(R.drawable.otherfile);
            }
        }

        helper.getView(R.id.preview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = MathUtil.replaceBlank(uploadFileBean.getFilePath());

                // Same extension rule as in convert, recomputed at click time; it decides whether
                // officePreviewType is appended below.
                String extension = fileNameStr.substring(fileNameStr.lastIndexOf(".") + 1);
                // Base64 编码后去掉换行符
                String str = Uri.encode(Base64.encodeToString(url.getBytes(), 0, url.getBytes().length, 0)).replace("%0A", "");
                // For example, "a.docx" gives
                // ...onlinePreview?url=<encoded>&officePreviewType=docx, while "a.zip" gets only
                // the url parameter because isFilePreview returns an empty string for it.
                if (isFilePreview(extension).length() > 0) {
                    str = "https://app.oa-portal.example/preview/onlinePreview?url=" + str + "&officePreviewType=" + extension;
                } else {
                    str = "https://app.oa-portal.example/preview/onlinePreview?url=" + str;
                }

                Intent otherIntent = new Intent(mcontext, Html5Activity.class);
                otherIntent.putExtra("url", str);
                otherIntent.putExtra("title", "文件预览");
                otherIntent.putExtra("sizeMode", "1");
                mcontext.startActivity(otherIntent);
            }
        });
    }

    //判断文件预览类型
    public String isFilePreview(String fileType) {

        // Returns the input unchanged when it is one of the listed lowercase image, Word,
        // PowerPoint, PDF or Excel extensions, and an empty string otherwise. Callers therefore
        // test the length rather than null. A null argument throws on the first equals call.
        if (fileType.equals("jpg") || fileType.equals("gif") || fileType.equals("png") || fileType.equals("jpeg") || fileType.equals("bmp")) {
            return fileType;
        } else if (fileType.equals("doc") || fileType.equals("docx") || fileType.equals("ppt") || fileType.equals("pptx")) {
            return fileType;
        } else if (fileType.equals("pdf")) {
            return fileType;
        } else if (fileType.equals("xls") || fileType.equals("xlsx")) {
            return fileType;
        }else fileType ="";
        return fileType;
    }
}
