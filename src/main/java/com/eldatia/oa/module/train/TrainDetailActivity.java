/*
 * Shows one training item: the presenter loads its detail into setTrainData, which fills the
 * title, author, date, an HTML body in a WebView, an optional video (only the first URL) and a
 * list of attachment files. While the training is unfinished and TimeUtils.getIntervalByNow on the
 * training time returns -1 (the open window, as the commit handler treats it), a CountDownTimer
 * keeps the reading prompt on screen and then shows the commit button. onPause caches the
 * remaining seconds and video position in TrainCacheOperation, and the next setTrainData resumes
 * both from that cache. Attachments are downloaded with xUtils HttpUtils into an "eldatia" folder.
 * The download callback writes state, progress and hasDownload on the adapter items, and convert
 * reads them to pick the progress bar, "下载" or "打开".
 */
package com.eldatia.oa.module.train;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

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
import com.eldatia.common.databases.business.TrainCacheOperation;
import com.eldatia.common.utils.TimeUtils;
import com.eldatia.oa.R;
import com.eldatia.oa.module.train.presenter.ITrainDetailView;
import com.eldatia.oa.module.train.presenter.TrainPresenter;
import com.torsanix.model.train.CommentBean;
import com.torsanix.model.train.TrainCacheBean;
import com.torsanix.model.train.TrainDetailBean;
import com.torsanix.utils.LogUtil;
import com.torsanix.utils.ext.ListUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 描述：培训详情界面
 */
public class TrainDetailActivity extends BasicActivity implements ITrainDetailView {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    @BindView(R.id.videoview)
    VideoView mVideoview;
    @BindView(R.id.tv_notice_title)
    TextView mTvNoticeTitle;
    @BindView(R.id.tv_notice_author)
    TextView mTvNoticeAuthor;
    @BindView(R.id.tv_notice_date)
    TextView mTvNoticeDate;
    @BindView(R.id.tv_notice_type)
    TextView mTvNoticeType;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.ll_videoview)
    LinearLayout llVideoview;
    @BindView(R.id.loading)
    View loading;
    @BindView(R.id.img_fullscreen)
    ImageView img_fullscreen;
    @BindView(R.id.rv_attachment)
    RecyclerView mRvAttachment;
    /**
     * Requested in bindData so attachments can be written to external storage.
     */
    private final String[] WRITE_PERMISSION = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private MediaController mediaController;
    AttachmentAdapter mAdapter;
    File mFile;
    private String trainingId;
    /**
     * 0 means unfinished; it is also the default when the intent has no "isComplete" extra.
     */
    private int isComplete;//是否完成
    private TrainDetailBean trainDetailBean;

    /**
     * Passed to the adapter as its initial list; the attachment rows themselves arrive later
     * through addData in setTrainData.
     */
    List<TrainDetailBean.AttachFilesBean> mDataLs;
    TrainPresenter trainPresenter;
    private CountDownTimer countDownTimer;
    /**
     * Holds the remaining seconds from the latest timer tick; onPause saves it only when it is
     * nonzero.
     */
    private int trainDuration = 0;//培训时长，很多时候不需要倒计时关闭该页面，但是需要记录倒计时到什么时候，以便下次进入的时候还需要倒计时
    /**
     * Last download percentage, written by the download callbacks.
     */
    int mProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_detail);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        mTitle.setText("培训详情");
        mAdapter = new AttachmentAdapter(mDataLs);
        mRvAttachment.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvAttachment.setAdapter(mAdapter);
        // This is only the first visibility pass; setTrainData sets both views again once the
        // deadline and duration are known.
        if (isComplete == 0) {
            tvDuration.setVisibility(View.VISIBLE);
            mTvCommit.setVisibility(View.VISIBLE);

        } else {
            mTvCommit.setVisibility(View.GONE);
            tvDuration.setVisibility(View.GONE);
        }
        // Stays visible until the video is prepared, when onPrepared hides it.
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataFromIntent(Intent intent) {
        super.getDataFromIntent(intent);
        // With no extra, trainingId is null and isComplete falls back to 0, so the item is treated
        // as unfinished.
        trainingId = intent.getStringExtra("trainingId");
        isComplete = intent.getIntExtra("isComplete", 0);
    }

    @Override
    public void bindData() {
        // This call creates the presenter that onPause and onViewClicked read directly through the
        // trainPresenter field; results come back through setTrainData and onCommentList.
        getPresenter().getTrainDetail(trainingId);
        getPresenter().getCommentList(trainingId);

        requestNeedPermissions(WRITE_PERMISSION);
    }

    @Override
    public void setListener() {
        mediaController = new MediaController(this);
        mVideoview.setMediaController(mediaController);
        mediaController.show();
        //准备好的监听
        mVideoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                loading.setVisibility(View.GONE);
                //跳转完成后开始播放视频
                mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mediaPlayer) {
                        mVideoview.start();
                    }
                });
            }
        });
        //播放完成的监听
        mVideoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                showToast("播放完成");
            }
        });
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        // Saves only when every condition holds: detail loaded, unfinished, window still open,
        // video moved past 0, not yet committed and seconds left. For example, with the video at
        // 42000 ms and 95 seconds left, the cache stores (42000, 95) for this trainingId.
        if (trainDetailBean != null && isComplete == 0 && TimeUtils.getIntervalByNow(trainDetailBean.getTrainingTime()) == -1 && mVideoview.getCurrentPosition() != 0 && !trainPresenter.isIscommit() && trainDuration != 0) {
            //还可以点击完成，并且还没提交完成才能记录
            TrainCacheBean.TimePositon timePositon = new TrainCacheBean.TimePositon(mVideoview.getCurrentPosition(), trainDuration);
            TrainCacheOperation.getInstance().setTrainCache(trainingId, timePositon);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public TrainPresenter getPresenter() {
        // Created lazily on first use and then reused for every request.
        if (null == trainPresenter) {
            trainPresenter = new TrainPresenter(this, this);
        }
        return trainPresenter;
    }


    /**
     * The extra keys here must match the ones read in getDataFromIntent.
     */
    public static void startMe(Context context, String trainingId, int isComplete) {
        Intent intent = new Intent(context, TrainDetailActivity.class);
        intent.putExtra("trainingId", trainingId);
        intent.putExtra("isComplete", isComplete);
        context.startActivity(intent);
    }

    @Override
    public void onCommentList(List<CommentBean> commentList) {

    }

    /// <summary>
    /// 设置html网页内容
    /// </summary>
    private String getHtmlData(String bodyHTML) {
        // Wraps the HTML fragment from the server in a minimal document for the WebView.
        String head = "<html><body>";
        String foot = "</body></html>";
        return head + bodyHTML + foot;
    }

    @OnClick({R.id.tv_commit, R.id.img_fullscreen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit://完成培训
                if (trainDetailBean == null)
                    return;
                // Any result other than -1 means the window has closed, so nothing is sent.
                if (TimeUtils.getIntervalByNow(trainDetailBean.getTrainingTime()) != -1) {
                    showToast("提交时间已截止");
                    return;
                }
                trainPresenter.completeTraining(trainingId);
                break;
            case R.id.img_fullscreen:
                // Only the first video URL is used, the same one played inline; the current
                // position lets the fullscreen player resume there, and its result returns through
                // onActivityResult.
                if (!TextUtils.isEmpty(trainDetailBean.getVideoUrl().get(0)))
                    PlayVideoActivity.stareMeForresult(this, trainDetailBean.getVideoUrl().get(0), mVideoview.getCurrentPosition());
                break;
            default:
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setTrainData(TrainDetailBean trainDetailBean) {
        this.trainDetailBean = trainDetailBean;
        // addData appends the attachment rows to whatever the adapter already holds.
        mAdapter.addData(trainDetailBean.getAttachFiles());
        mAdapter.notifyDataSetChanged();
        // 设置数据
        mTvNoticeAuthor.setText("发布人 " + trainDetailBean.getReviserName());
        mTvNoticeTitle.setText(trainDetailBean.getTrainingTitle());
        String htmlData = getHtmlData(trainDetailBean.getContent());
        // The content is passed as UTF-8 with no base URL, so non-ASCII
        // text in the content keeps its charset.
        webView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
        mTvNoticeDate.setText("时间" + trainDetailBean.getReviseTime());
        // 设置视频播放URL
        if (!ListUtils.isEmpty(trainDetailBean.getVideoUrl())) {
            llVideoview.setVisibility(View.VISIBLE);
            mVideoview.setVideoURI(Uri.parse(trainDetailBean.getVideoUrl().get(0)));
            // A cached position of 0 means the video has not been played yet, so it starts at
            // once; otherwise it seeks, and the seek-complete listener starts playback.
            mVideoview.postDelayed(() -> {
                //如果还没开始播放过，就直接开始播放
                if (TrainCacheOperation.getInstance().getVideoPosition(trainingId) == 0) {
                    mVideoview.start();
                } else {
                    mVideoview.seekTo(TrainCacheOperation.getInstance().getVideoPosition(trainingId));
                }
            }, 500);
        } else {
            llVideoview.setVisibility(View.GONE);
        }
        //如果提交时间未截止，并还未完成该培训  设置倒计时开始
        if (TimeUtils.getIntervalByNow(this.trainDetailBean.getTrainingTime()) == -1 && isComplete == 0) {
            // A positive duration marks a reading training: the commit button stays hidden until
            // the timer finishes.
            if (trainDetailBean.getDuration() > 0) {//阅读培训
                tvDuration.setVisibility(View.VISIBLE);
                mTvCommit.setVisibility(View.GONE);
                tvDuration.setText("请认真阅读");
            } else {      //未完成，且无阅读时长
                mTvCommit.setVisibility(View.VISIBLE);
                tvDuration.setVisibility(View.GONE);
            }
            //有缓存先开始倒计时缓存
            if (TrainCacheOperation.getInstance().getTrainDuration(trainingId) != 0) {
                countDownTimer = new CountDownTimer(TrainCacheOperation.getInstance().getTrainDuration(trainingId) * 1000, 1000) {

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Turns the remaining milliseconds into whole seconds; for example, 94500
                        // ms gives 94 seconds.
                        trainDuration = (int) millisUntilFinished / 1000;
                        String time = String.valueOf((int) (millisUntilFinished / 1000));
                        tvDuration.setText("请认真阅读" + time + "秒 完成提交");
                    }

                    @Override
                    public void onFinish() {//计时完成隐藏当前提示
                        mTvCommit.setVisibility(View.VISIBLE);
                        tvDuration.setVisibility(View.GONE);
                    }
                };
            } else {
                // getDuration is in minutes, so it is scaled to milliseconds; a duration of 0
                // gives a timer of length zero.
                countDownTimer = new CountDownTimer(trainDetailBean.getDuration() * 60 * 1000, 1000) {

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onTick(long millisUntilFinished) {
                        trainDuration = (int) millisUntilFinished / 1000;
                        String time = String.valueOf((int) (millisUntilFinished / 1000));
                        tvDuration.setText("请认真阅读" + time + "秒 完成提交");
                    }

                    @Override
                    public void onFinish() {//计时完成隐藏当前提示
                        mTvCommit.setVisibility(View.VISIBLE);
                        tvDuration.setVisibility(View.GONE);
                    }
                };
            }

            countDownTimer.start();
        } else {
            // Closed window or finished training: neither the prompt nor the commit button is
            // offered.
            mTvCommit.setVisibility(View.GONE);
            tvDuration.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from touching views after the activity is gone, and stopPlayback
        // releases the video.
        if (countDownTimer != null)
            countDownTimer.cancel();
        if (mVideoview != null)
            mVideoview.stopPlayback();
    }

    @Override
    public void passPermission(String requestCode) {
        super.passPermission(requestCode);

    }

    @Override
    public void failPermission(String requestCode) {
        super.failPermission(requestCode);
    }

    /**
     * The trailing separator keeps a sibling such as "eldatia2" from matching "eldatia". Canonical
     * paths resolve ".." in a file name, so a name that climbs out of the directory fails the
     * check. An IOException is treated as outside.
     */
    private boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The url is passed as the callback's user tag; onStart uses it to find the adapter row whose
     * filePath matches, so every later callback updates that row.
     */
    private void downLoad(String url, String localPath) {
        HttpUtils http = new HttpUtils();
        http.download(
                url,
                localPath,
                true,
                false,
                new RequestCallBack<File>(url) {
                    // Row index found in onStart; it stays 0 when no row matches, and the last
                    // match wins when several do.
                    int position;

                    @Override
                    public void onStart() {
                        String url = (String) getUserTag();
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            if (url.equals(mAdapter.getData().get(i).getFilePath())) {
                                position = i;
                            }
                        }
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                        // For example, 512 bytes of 2048 gives 25; state 1 makes convert show the
                        // progress bar with this value.
                        mProgress = (int) (((float) current / total) * 100);
                        mAdapter.getData().get(position).progress = mProgress;
                        mAdapter.getData().get(position).state = 1;
                        mAdapter.notifyDataSetChanged();
                        Log.e("wwx", "onLoading: " + mProgress);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<File> responseInfo) {
                        Log.e("wwx", "onSuccess: " + getUserTag());
                        mProgress = 100;
                        // State 2 leaves the downloading branch, and on the next bind convert
                        // checks for the file on disk and shows "打开".
                        mAdapter.getData().get(position).hasDownload = true;
                        mAdapter.getData().get(position).state = 2;
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // Failure ends the downloading state and removes the partial file, so the
                        // next bind finds no file and shows "下载".
                        new File(localPath).delete();
                        mAdapter.getData().get(position).state = 2;
                        mAdapter.notifyDataSetChanged();

                    }
                });
    }

    /**
     * Binds one attachment row. Its state field picks the progress branch (1) or the on-disk check
     * (any other value), which decides between the open and download actions.
     */
    public class AttachmentAdapter extends BaseQuickAdapter<TrainDetailBean.AttachFilesBean, BaseViewHolder> {
        public AttachmentAdapter(@Nullable List<TrainDetailBean.AttachFilesBean> data) {
            super(R.layout.item_attachment, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TrainDetailBean.AttachFilesBean item) {
            // The displayed name and the local file name are both fileName + "." + extName.
            helper.setText(R.id.tv_name, item.getFileName() + "." + item.getExtName());
            helper.setText(R.id.tv_download, "下载");
            QMUIProgressBar progressBar = helper.getView(R.id.progress_bar);
            // Tags the progress bar with the attachment's URL.
            helper.setTag(R.id.progress_bar, item.getFilePath());
            String name = item.getFileName() + "." + item.getExtName();

            // While a download runs, the row shows only the progress bar with a percent label and
            // gets no new click listener.
            if (item.state == 1) {
                helper.setVisible(R.id.tv_download, false);
                progressBar.setVisibility(View.VISIBLE);//显示进度条
                progressBar.setProgress(item.progress);
                progressBar.setQMUIProgressBarTextGenerator((qmuiProgressBar, value, maxValue) -> value + "%");
            } else {
                File filePathDir = null;
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { //检查是否有SD卡
                    // Files go to "eldatia" on external storage, or under the app's internal
                    // files directory when external storage is not mounted.
                    filePathDir = new File(Environment.getExternalStorageDirectory() + File.separator + "eldatia");
                } else {
                    filePathDir = new File(TrainDetailActivity.this.getFilesDir() + File.separator + "eldatia");
                }
                if (!filePathDir.exists()) {
                    filePathDir.mkdirs(); // 目录不存在，则创建
                    Log.e("wwx", "convert: 创建目录 ");
                } else {
                    Log.e("wwx", "convert: 已存在 ");
                }
                // For example, file name "handbook" with extension "pdf" becomes
                // ".../eldatia/handbook.pdf".
                String localPath = filePathDir.getAbsolutePath() + File.separator + name;
                Log.e("wwx", "convert: " + localPath);
                File localFile = new File(localPath);
                // A name that would fall outside the folder leaves the row with no button, no
                // progress bar and no click listener.
                if (!isInsideDir(filePathDir, localFile)) {
                    helper.setVisible(R.id.tv_download, false);
                    progressBar.setVisibility(View.GONE);
                    return;
                }
                // Whether the file exists is all that decides hasDownload, so a file already on
                // disk from a previous run shows as downloaded.
                if (localFile.exists()) {  //文件已经存在,无需下载
                    Log.e("wwx", "convert: File Size = " + localFile.getTotalSpace());
                    helper.setText(R.id.tv_download, "打开");
                    helper.setBackgroundRes(R.id.tv_download, R.drawable.shape_viewer_btn);
                    item.hasDownload = true;
                    helper.setVisible(R.id.tv_download, true);
                    progressBar.setVisibility(View.GONE);
                } else {

                    helper.setBackgroundRes(R.id.tv_download, R.drawable.shape_download_btn);//下载背景
                    helper.setText(R.id.tv_download, "下载");
                    item.hasDownload = false;
                    helper.setVisible(R.id.tv_download, true);
                    progressBar.setVisibility(View.GONE);
                }

                // Set again on every bind, so it always captures this row's item and localPath.
                helper.setOnClickListener(R.id.tv_download, v -> {

                    if (item.hasDownload) {
                        try {
                            helper.setVisible(R.id.tv_download, true);
                            helper.setVisible(R.id.progress_bar, false);
                            //进行文件查看
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Uri uri = null;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //7.0以上
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                uri = FileProvider.getUriForFile(TrainDetailActivity.this, getApplicationContext().getPackageName() + ".file_provider", localFile);
                                LogUtil.d("TAG", "uri是 :" + uri);
                            } else {
                                uri = Uri.fromFile(localFile);
                            }
                            if (item.getExtName().equals("jpg") || item.getExtName().equals("png")) {
                                intent.setDataAndType(uri, "image/*");
                            } else if (item.getExtName().equals("doc")) {
                                intent.setDataAndType(uri, "application/msword");

                            } else if (item.getExtName().contains("xls")) {
                                intent.setDataAndType(uri, item.getExtName().equals("xlsx") ? "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" : "application/vnd.ms-excel");
                            } else {
                                intent.setDataAndType(uri, "application/" + item.getExtName());
                            }
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("无法打开文件");
                        }


                    } else {
                        //文件不存在,进行文件下载

                        helper.setVisible(R.id.tv_download, false);
                        helper.setVisible(R.id.progress_bar, true);
                        Log.e("wwx", "onClick: " + item.getFilePath());
                        downLoad(item.getFilePath(), localPath);
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // PlayVideoActivity returns the position where fullscreen playback stopped. A new
        // MediaController is attached, and a nonzero position goes through seekTo, so the
        // seek-complete listener starts playback.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                int videoPosition = data.getIntExtra("videoPosition", 0);
                LogUtil.d("chg", "全屏的播放进度是" + videoPosition);
                loading.setVisibility(View.VISIBLE);
                mVideoview.setMediaController(new MediaController(this));
                if (videoPosition == 0) {
                    mVideoview.start();
                } else {
                    mVideoview.seekTo(videoPosition);
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
