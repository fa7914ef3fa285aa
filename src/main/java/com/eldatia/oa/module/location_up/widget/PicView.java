/*
 * Picture cell that stacks a square image, a full-size text overlay for upload progress and
 * failure, and a delete icon at the top right in one FrameLayout. setPicData picks what to show
 * from the bean. A local file is displayed and its upload is started through the bean's
 * UpLoadManager.Loader, a remote URL is shown as a thumbnail, and a bean with neither shows the
 * add icon. Upload progress reaches the overlay through a listener registered on the loader, which
 * the view drops when detached. Tapping the failure overlay retries the upload, and the delete
 * icon forwards to the ActionListener set by the adapter.
 */
package com.eldatia.oa.module.location_up.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.RequestHandle;
import com.eldatia.common.UrlUtil;
import com.eldatia.common.app_manager.QnyManager;
import com.eldatia.common.bean.UploadImgV2Bean;
import com.eldatia.common.utils.FrescoUtils;
import com.eldatia.common.utils.UIHelper;
import com.eldatia.oa.R;
import com.torsanix.model.location_up.PicBean;

public class PicView extends FrameLayout {
    private SimpleDraweeView imageView;
    private TextView textView;
    private ImageView ivDelete;
    private boolean destory;

    private PicBean picBean;
    private UpLoadManager.Loader loader;


    public PicView(@NonNull Context context) {
        super(context);
        init();
    }

    public PicView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PicView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PicView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    private void init() {
        imageView = new SimpleDraweeView(getContext());
        // FIT_XY stretches every picture to fill the square cell.
        imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        LayoutParams layoutParams =
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);
        addView(imageView);

        textView = new TextView(getContext());
        // The overlay starts hidden. While it is INVISIBLE it receives no taps, so clicks fall
        // through to the cell itself.
        textView.setVisibility(INVISIBLE);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(12);
        LayoutParams layoutParams2 =
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        textView.setLayoutParams(layoutParams2);
        addView(textView);

        ivDelete = new ImageView(getContext());
        ivDelete.setVisibility(INVISIBLE);
        ivDelete.setImageResource(R.drawable.ic_publish_del_pic);
        LayoutParams layoutParams3 =
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams3.gravity = Gravity.RIGHT;
        ivDelete.setLayoutParams(layoutParams3);
        addView(ivDelete);

        // Retry path: this is only reachable while the overlay is visible, which happens during
        // progress and after a failure. startUpLoad ignores the call unless the loader is not
        // started or has failed.
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadPic();
            }
        });

        ivDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActionListener != null) {
                    mActionListener.deletePic();
                }

            }
        });
    }

    /**
     * 显示图片，本地图片同时开始上传
     */
    public void setPicData(PicBean picBean, UpLoadManager.Loader loader) {
        if (picBean != null) {
            this.picBean = picBean;

            textView.setVisibility(INVISIBLE);

            // Hidden for beans that report isEmpty, so only real pictures can be deleted.
            ivDelete.setVisibility(this.picBean.isEmpty() ? INVISIBLE : VISIBLE);

            this.loader = loader;
            // Thumbnails are decoded at the image's current size. The adapter sets that size to
            // its cell width before binding; otherwise getOurLayoutParams supplies a fallback.
            int w = getOurLayoutParams().width;
            int h = getOurLayoutParams().height;
            // A local path wins over a remote URL, and each bind runs uploadPic again. Repeated
            // binds don't upload twice, because the loader only starts from the not-started or
            // failed state. They do register this view as the listener again.
            if (!TextUtils.isEmpty(this.picBean.getLocalUrl())) {
                FrescoUtils.showThumb("file://" + this.picBean.getLocalUrl(), imageView, w, h);
                //本地url上传
                uploadPic();
            } else if (!TextUtils.isEmpty(this.picBean.getUrl())) {
                FrescoUtils.showThumb(UrlUtil.wrapImageByType(this.picBean.getUrl(), UrlUtil.TARGET_SMALL,
                        w, h), imageView, w, h);
            } else {
                Uri uri = Uri.parse("res://" + getContext().getPackageName() + "/" + R.drawable.ic_publish_add_pic);
                imageView.setImageURI(uri);
            }


        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the listener stops the loader's callbacks from reaching a view that is off
        // screen. The upload itself keeps running and still updates the bean.
        if (loader != null) {
            loader.setListener(null);
        }
    }

    public PicBean getPicBean() {
        return picBean;
    }


    private void uploadPic() {
        textView.setVisibility(INVISIBLE);

        // No loader, as with the add cell, means no upload and no listener.
        if (loader != null) {
            // current pins the loader this listener belongs to. If the view is rebound to another
            // bean, loader changes, so late callbacks from the old upload are ignored instead of
            // painting the wrong cell.
            final UpLoadManager.Loader current = loader;
            loader.setListener(new QnyManager.UploadFileCallback2() {
                @Override
                public void onUploadSuccess(final UploadImgV2Bean.PathData data) {
                    //成功回来,显示成功样式
                    if (loader == current) {
                        textView.setVisibility(INVISIBLE);
                    }
                }

                @Override
                public void onUploadFailed() {
                    if (loader != current) {
                        return;
                    }
                    // Failure leaves the overlay visible over the image, so tapping it retries the
                    // upload.
                    textView.setVisibility(VISIBLE);
                    textView.setBackgroundColor(0x88000000);
                    textView.setText("上传失败\n点我重试");
                }

                @Override
                public void onProgress(double progress) {
                    if (loader != current) {
                        return;
                    }
                    textView.setVisibility(VISIBLE);
                    // The overlay fades as the upload advances. At progress 0.25 the alpha is
                    // (int)(155 * 0.75) = 116 and the text reads 25.00%. Past 0.949 the overlay is
                    // hidden.
                    textView.setBackgroundColor(Color.argb((int) (155 * (1 - progress)), 0, 0, 0));
                    textView.setText(String.format("%.2f", 100 * progress) + "%");
                    if (progress > 0.949) {
                        textView.setVisibility(INVISIBLE);
                    }
                }

                @Override
                public void onUploadStart(RequestHandle requestHandle) {

                }
            });

            loader.startUpLoad();
        }
    }


    private ViewGroup.LayoutParams getOurLayoutParams() {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        if (layoutParams == null) {
            // Fallback square of one fifth of the display width, used when the image has no layout
            // params yet.
            layoutParams = new ViewGroup.LayoutParams(UIHelper.getDisplayWidth() / 5, UIHelper.getDisplayWidth() / 5);
        }
        return layoutParams;
    }

    public void clear() {
        destory = true;
    }


    /**
     * 删除的接口
     */
    public interface ActionListener {
        void deletePic();
    }

    private ActionListener mActionListener;


    public void setActionListener(ActionListener mActionListener) {
        this.mActionListener = mActionListener;
    }

    public SimpleDraweeView getImageView() {
        return imageView;
    }

}
