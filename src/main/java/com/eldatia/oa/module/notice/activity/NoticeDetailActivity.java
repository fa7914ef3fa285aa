/*
 * Shows one notice and manages its attachments. The notice id comes from the launching intent and
 * is handed to the presenter. setNoticeData then fills the header views, loads the body into the
 * WebView and adds the attachments to AttachmentAdapter. Each attachment row checks whether its
 * file is already in the eldatia folder. If it is, the row opens it through an ACTION_VIEW intent;
 * if not, it starts downLoad, whose callback writes progress and state into the adapter data and
 * refreshes the list. The star label follows isAttention, which is flipped before the presenter
 * call and flipped back by changeStarFailure.
 */
package com.eldatia.oa.module.notice.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.common.custom_widget.QMUIProgressBar;
import com.eldatia.oa.R;
import com.eldatia.oa.module.notice.presenter.NoticePresenter;
import com.eldatia.oa.module.notice.view.INoticeDetailView;
import com.torsanix.model.notice.NoticeDetailBean;
import com.torsanix.utils.LogUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Screen for one notice: the header fields, the HTML body and a list of attachments that are
 * downloaded into a "eldatia" folder and opened with another app.
 */
public class NoticeDetailActivity extends BasicActivity implements INoticeDetailView {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tv_star)
    TextView mTvStar;
    @BindView(R.id.tv_notice_title)
    TextView mTvNoticeTitle;
    @BindView(R.id.tv_notice_author)
    TextView mTvNoticeAuthor;
    @BindView(R.id.tv_notice_date)
    TextView mTvNoticeDate;
    @BindView(R.id.tv_notice_type)
    TextView mTvNoticeType;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.rv_attachment)
    RecyclerView mRvAttachment;
    /**
     * Read from the "noticeId" extra and used for both the detail fetch and the star request.
     */
    private String mNoticeId;
    List<NoticeDetailBean.AttachFilesBean> mDataLs;
    AttachmentAdapter mAdapter;
    NoticePresenter mNoticePresenter;
    /**
     * Requested in bindData so downloads can be written to external storage.
     */
    private final String[] WRITE_PERMISSION = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Follow state: onViewClicked flips it before the server call, and changeStar reads it to pick
     * the label.
     */
    boolean isAttention;
    File mFile;

    /**
     * Last percentage computed by any download callback; every download writes this one field,
     * while each row keeps its own percentage in its bean.
     */
    int mProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the annotated views
        // inside it.
        setContentView(R.layout.activity_notice_detail);
        ButterKnife.bind(this);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initView() {
        mTitle.setText("公告详情");
        // mDataLs is passed as the starting list; the attachments arrive later through addData in
        // setNoticeData.
        mAdapter = new AttachmentAdapter(mDataLs);
        mRvAttachment.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRvAttachment.setAdapter(mAdapter);
    }

    @Override
    public void getDataFromIntent(Intent intent) {
        super.getDataFromIntent(intent);
        mNoticeId = intent.getStringExtra("noticeId");
    }

    @Override
    public void bindData() {
        // Relies on mNoticeId having been filled by getDataFromIntent.
        getPresenter().getNoticeDetail(mNoticeId);
        requestNeedPermissions(WRITE_PERMISSION);
    }

    @Override
    public NoticePresenter getPresenter() {
        if (mNoticePresenter == null) {
            mNoticePresenter = new NoticePresenter(this, this);
        }
        return mNoticePresenter;
    }

    /**
     * Puts the id under the same "noticeId" key that getDataFromIntent reads, so the two keys must
     * stay in step.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, NoticeDetailActivity.class);
        intent.putExtra("noticeId", id);
        context.startActivity(intent);
    }

    /**
     * Downloads url into path and mirrors its progress in the adapter row whose file path equals
     * url; the callback gets url as its user tag, and onStart uses that tag to find the row.
     */
    private void downLoad(String url, String path) {
        HttpUtils mHttpUtils = new HttpUtils();
        mHttpUtils.download(url, path, true, false, new RequestCallBack<File>(url) {

            // Row index for this download, fixed in onStart and used by every later callback.
            int position;

            @Override
            public void onStart() { //开始时
                String tag = (String) getUserTag();
                // Scans all rows: the last row whose file path equals the tag wins, and if none
                // matches, position stays 0.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (tag.equals(mAdapter.getData().get(i).getFilePath())) {
                        position = i;
                    }
                }
            }


            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                // Float division gives a percentage, e.g. 512 of 2048 bytes gives 0.25 * 100 = 25.
                mProgress = (int) (((float) current / (float) total) * 100);
                mAdapter.getData().get(position).progress = mProgress;
                // State 1 makes convert show the progress bar instead of the download button.
                mAdapter.getData().get(position).state = 1;
                mAdapter.notifyDataSetChanged();
                Log.e("wwx", "onLoading: " + mProgress);
            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                Log.e("wwx", "onSuccess: " + getUserTag());
                mProgress = 100;
                // Once the state is no longer 1, the next bind checks the disk again, finds the
                // file and shows the open label.
                mAdapter.getData().get(position).hasDownload = true;
                mAdapter.getData().get(position).state = 2;
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Deletes the partial file so convert does not treat it as downloaded; state 2
                // returns the row to its idle button.
                new File(path).delete();
                mAdapter.getData().get(position).state = 2;
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void passPermission(String permission) {
        super.passPermission(permission);
    }

    @Override
    public void failPermission(String permission) {
        super.failPermission(permission);
    }

    @Override
    public void setNoticeData(NoticeDetailBean bean) {
        // Appends the attachments to whatever the adapter already holds.
        mAdapter.addData(bean.getAttachFiles());
        mAdapter.notifyDataSetChanged();
        mTvNoticeAuthor.setText(bean.getReviserName());
        mTvNoticeTitle.setText(bean.getNoticeTitle());
        // Wraps the body in html and body tags and loads it as UTF-8 text with no base URL.
        webView.loadDataWithBaseURL(null, getHtmlData(bean.getContent()), "text/html", "UTF-8", null);
        mTvNoticeDate.setText(bean.getReviseTime());
        isAttention = bean.isIsAttention();
        mTvNoticeType.setText(bean.getCategoryName());
        if (isAttention) {
            mTvStar.setText("取消关注");
        } else {
            mTvStar.setText("关注");
        }

    }

    private String getHtmlData(String bodyHTML) {
        String html = "<html><body>" + bodyHTML + "</body></html>";
        return html;
    }

    @Override
    public void changeStar() {
        if (isAttention) {
            mTvStar.setText("取消关注");
        } else {
            mTvStar.setText("关注");
        }
    }

    @Override
    public void changeStarFailure() {
        // Undoes the flip made in onViewClicked; the label is only redrawn in changeStar, so
        // restoring the flag is enough.
        isAttention = !isAttention;
    }

    @OnClick(R.id.tv_star)
    public void onViewClicked() {
        // Flips first so the presenter receives the requested new state, with true meaning follow.
        isAttention = !isAttention;
        getPresenter().starNotice(mNoticeId, isAttention);
    }

    /**
     * Binds each attachment row, deciding from the bean state and the file on disk whether to show
     * progress, a download button or an open button.
     */
    public class AttachmentAdapter extends BaseQuickAdapter<NoticeDetailBean.AttachFilesBean, BaseViewHolder> {
        public AttachmentAdapter(@Nullable List<NoticeDetailBean.AttachFilesBean> data) {
            super(R.layout.item_attachment, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NoticeDetailBean.AttachFilesBean bean) {
            helper.setText(R.id.tv_name, bean.getFileName() + "." + bean.getExtName());
            helper.setText(R.id.tv_download, "下载");
            QMUIProgressBar progressBar = helper.getView(R.id.progress_bar);
            // Stores the attachment's file path as the progress bar's tag.
            helper.setTag(R.id.progress_bar, bean.getFilePath()); //绑定URL作为标签
            String fileNameWithExt=bean.getFileName() + "." + bean.getExtName();
            if (bean.state == 1) {
                helper.setVisible(R.id.tv_download, false);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(bean.progress);
                progressBar.setQMUIProgressBarTextGenerator((bar, value, maxValue) -> value + "%");

            } else {
                File mDirectory;
                // Uses the eldatia folder on external storage when it is mounted, otherwise an
                // eldatia folder under the app's internal files directory.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    mDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "eldatia");
                } else {
                    mDirectory = new File(getFilesDir() + File.separator + "eldatia");
                }
                if (!mDirectory.exists()) {
                    mDirectory.mkdirs();
                    Log.e("wwx", "convert: 创建目录 ");
                } else {
                    Log.e("wwx", "convert: 已存在 ");
                }

                    // getName keeps only the last part of the name, e.g. fileName "reports/q1"
                    // with extName "pdf" gives q1.pdf directly inside mDirectory.
                    String path = new File(mDirectory, new File(fileNameWithExt).getName()).getAbsolutePath();
                    Log.e("wwx", "convert: " + path);
                    File file = new File(path);
                    // An existing file counts as downloaded, whatever its size.
                    if (file.exists()) {  //如果文件存在  设置为打开状态
                        Log.e("wwx", "convert: File Size = " + file.getTotalSpace());
                        helper.setText(R.id.tv_download, "打开");
                        helper.setBackgroundRes(R.id.tv_download, R.drawable.shape_viewer_btn);
                        bean.hasDownload = true;
                        helper.setVisible(R.id.tv_download, true);
                        progressBar.setVisibility(View.GONE);
                    } else {
                        helper.setBackgroundRes(R.id.tv_download, R.drawable.shape_download_btn);
                        helper.setText(R.id.tv_download, "下载");
                        bean.hasDownload = false;
                        helper.setVisible(R.id.tv_download, true);
                        progressBar.setVisibility(View.GONE);
                    }

                // Either opens the file when hasDownload is set, or swaps the button for the
                // progress bar and starts the download.
                helper.setOnClickListener(R.id.tv_download, v -> {
                    if (bean.hasDownload) {
                        try {
                            helper.setVisible(R.id.tv_download, true);
                            helper.setVisible(R.id.progress_bar, false);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Uri data;
                            if (Build.VERSION.SDK_INT >= 24) {
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                data = FileProvider.getUriForFile(NoticeDetailActivity.this, getApplicationContext().getPackageName() + ".file_provider", file);
                                LogUtil.d("TAG", "uri是 :" + data);
                            } else {
                                data = Uri.fromFile(file);
                            }
                            if (bean.getExtName().equals("jpg")||bean.getExtName().equals("png")) {
                                intent.setDataAndType(data, "image/*");
                            } else if (bean.getExtName().equals("doc")) {
                                intent.setDataAndType(data, "application/msword");
                            } else if (bean.getExtName().contains("xls")) {
                                intent.setDataAndType(data, bean.getExtName().equals("xlsx") ? "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" : "application/vnd.ms-excel");
                            } else {
                                intent.setDataAndType(data, "application/" + bean.getExtName());
                            }
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("无法打开文件");
                        }
                    } else {
                        helper.setVisible(R.id.tv_download, false);
                        helper.setVisible(R.id.progress_bar, true);

                        Log.e("wwx", "onClick: " + bean.getFilePath());
                        // Starts the download only when the canonical parent of the target file is
                        // the canonical download folder.
                        if (isInsideDirectory(mDirectory, file)) {
                            downLoad(bean.getFilePath(), path);
                        }
                    }

                });
            }
        }

        /**
         * Compares canonical paths, so "." or ".." segments and symlinks are resolved first; an
         * IOException counts as outside.
         */
        private boolean isInsideDirectory(File directory, File file) {
            try {
                return directory.getCanonicalFile().equals(file.getCanonicalFile().getParentFile());
            } catch (IOException e) {
                return false;
            }
        }
    }

}
