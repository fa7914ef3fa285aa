/*
 * Wraps Fresco image loading. It pauses and resumes the pipeline behind a config flag, shows
 * images in a SimpleDraweeView with or without resizing, builds a selected/default
 * StateListDrawable from two URLs, and fetches decoded bitmaps. getOperation lazily creates one
 * CacheConfigOperation kept in a static field, and pause and resume consult it on every call.
 * setDataSubscriber fetches through getBitmap, which subscribes to the pipeline's DataSource on
 * the UI thread. The bitmap, passed through Utils.fromFresco, is handed to a Callback.
 */
package com.eldatia.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.DraweeHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.eldatia.common.UrlUtil;
import com.eldatia.common.databases.business.CacheConfigOperation;

public class FrescoUtils {

    /**
     * Created on first use by getOperation and reused by every later call.
     */
    static CacheConfigOperation operation;//Fresco 配置

    /**
     * @describe 暂停
     */
    public static void pause() {
        // When getFrescoShowImage returns false, pause and resume do nothing and the pipeline
        // keeps its current state.
        if (getOperation().getFrescoShowImage()) {
            Fresco.getImagePipeline().pause();
        }
    }

    /**
     * @describe 恢复
     */
    public static void resume() {
        if (getOperation().getFrescoShowImage()) {
            Fresco.getImagePipeline().resume();
        }
    }

    /**
     * 配置文件
     *
     * @return
     */
    public static CacheConfigOperation getOperation() {
        if (operation == null) {
            operation = new CacheConfigOperation();
        }
        return operation;
    }

    /**
     * 缩小显示
     */
    public static void showThumb(String uri, SimpleDraweeView draweeView, int scaleWidth, int scaleHeight) {
        // A null or empty uri clears the view with Uri.EMPTY; otherwise ResizeOptions asks the
        // pipeline to decode near the given pixel size rather than at full size.
        if (!TextUtils.isEmpty(uri)) {
            Uri oldUri = Uri.parse(uri);
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(oldUri).setResizeOptions(new ResizeOptions(scaleWidth, scaleHeight)).build();
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setAutoPlayAnimations(true)
                    .setOldController(draweeView.getController())
                    .build();
            draweeView.setController(controller);
        } else {
            draweeView.setImageURI(Uri.EMPTY);
        }
    }

    /**
     * 七牛采用比例缩放(传入dpi)
     */
    public static void showThumbQiNiu(String url, SimpleDraweeView draweeView, int scaleWidth, int scaleHeight) {
        // Both dimensions go through dip2px before they are used, both for the wrapped URL and for
        // the decode size.
        showThumb(UrlUtil.wrapImageByType(url, UrlUtil.TARGET_MIDDLE, UIHelper.dip2px(scaleWidth), UIHelper.dip2px(scaleHeight)), draweeView,
                UIHelper.dip2px(scaleWidth), UIHelper.dip2px(scaleHeight));
    }


    /**
     * 七牛采用比例缩放（传入的px）
     */
    public static void showThumbQiNiuPx(String url, SimpleDraweeView draweeView, int scaleWidth, int scaleHeight) {
        // The URL gets the raw width and height, while the decode size still goes through dip2px,
        // so the two can differ.
        showThumb(UrlUtil.wrapImageByType(url, UrlUtil.TARGET_MIDDLE, scaleWidth, scaleHeight), draweeView,
                UIHelper.dip2px(scaleWidth), UIHelper.dip2px(scaleHeight));
    }


    public static void showThumb(String uri, SimpleDraweeView draweeView) {
        // Unlike the sized overload, a null or empty uri leaves the view's current image
        // unchanged.
        if (uri != null && uri.length() != 0) {
            Uri oldUri = Uri.parse(uri);
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(oldUri).build();
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setAutoPlayAnimations(true)
                    .setOldController(draweeView.getController())
                    .build();

            GenericDraweeHierarchy hierarchy = draweeView.getHierarchy();
            draweeView.setController(controller);
        }
    }


    public interface CompleteDownListDrawable {
        void onStateListDrawable(StateListDrawable stateListDrawable);
    }

    /**
     * 设置stateListDrawable
     */
    public static void setStateListDrawable(String imgUrl, String imgUrlSelected, final CompleteDownListDrawable listener) {
        // Both URLs are required; if either is empty, the method returns without calling the
        // listener.
        if (TextUtils.isEmpty(imgUrl) || TextUtils.isEmpty(imgUrlSelected)) {
            return;
        }

        CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(Uri.parse(imgUrl)), null);
        CacheKey cacheKeySelected = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(Uri.parse(imgUrlSelected)), null);
        // The cache check runs before any download, so the listener is called only when
        // Utils.getCachedImageOnDisk returned non-null for both keys at that moment.
        final boolean hasCache = Utils.getCachedImageOnDisk(cacheKey) != null && Utils.getCachedImageOnDisk(cacheKeySelected) != null;

        // Slot 0 holds the selected-state drawable and slot 1 the default one.
        final Drawable[] mTabHomeDrawables = new Drawable[2];
        final StateListDrawable mTabHomeStalistDrawable = new StateListDrawable();

        // The second download starts only after the first completes. imgUrlSelected's image becomes
        // the selected state and imgUrl's the default state. The empty state set is added last
        // because a StateListDrawable uses the first state that matches, and an empty set matches
        // everything.
        downLoad(imgUrlSelected, new CompleteDownImage() {
            @Override
            public void complete(Bitmap bitmap) {
                mTabHomeDrawables[0] = new BitmapDrawable(com.eldatia.common.Utils.fromFresco(bitmap));
                mTabHomeStalistDrawable.addState(new int[]{android.R.attr.state_selected}, mTabHomeDrawables[0]);

                downLoad(imgUrl, new CompleteDownImage() {
                    @Override
                    public void complete(Bitmap bitmap) {
                        Bitmap bitmapTemp = com.eldatia.common.Utils.fromFresco(bitmap);
                        mTabHomeDrawables[1] = new BitmapDrawable(bitmapTemp);
                        mTabHomeStalistDrawable.addState(new int[]{}, mTabHomeDrawables[1]);

                        if (hasCache) {
                            if (listener != null) {
                                listener.onStateListDrawable(mTabHomeStalistDrawable);
                            }
                        }
                    }
                });
            }
        });
    }

    public interface CompleteDownImage {
        void complete(Bitmap bitmap);
    }

    public static void downLoad(String url, CompleteDownImage completeDownImage) {
    }

    public interface Callback {
        void downloadComplete(Bitmap bitmap);
    }

    /**
     * Builds a DraweeHolder with a FIT_CENTER hierarchy on the view's resources and gives it a
     * controller for url whose listener logs the final image or the failure.
     */
    public static void downLoad(View viewT, final String url, final Callback mFunction) {
        DraweeHolder mDraweeHolder;
        GenericDraweeHierarchy hierarchy;
        hierarchy = new GenericDraweeHierarchyBuilder(viewT.getResources())
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .build();

        mDraweeHolder = DraweeHolder.create(hierarchy, viewT.getContext());

        PipelineDraweeControllerBuilder mDraweeControllerBuilder = Fresco.newDraweeControllerBuilder();
        final BaseControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                Log.e("wwx", "1  onFinalImageSet: ");
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                Log.e("wwx", "1  onFailure: ", throwable);
            }
        };
        mDraweeControllerBuilder
                .setUri(url)
                .setOldController(mDraweeHolder.getController())
                .setControllerListener(controllerListener);
        mDraweeHolder.setController(mDraweeControllerBuilder.build());
    }

    public static void setDataSubscriber(Context context, Uri uri, final Callback callback) {
        getBitmap(context, uri, new BaseDataSubscriber<CloseableReference<CloseableBitmap>>() {
            @Override
            public void onNewResultImpl(DataSource<CloseableReference<CloseableBitmap>> dataSource) {
                // Intermediate results are skipped; only a finished data source is read.
                if (!dataSource.isFinished()) {
                    return;
                }
                CloseableReference<CloseableBitmap> imageReference = dataSource.getResult();
                if (imageReference != null) {
                    // getResult hands back a reference that the caller must close. The clone keeps
                    // the bitmap alive while it is used, and closing both in the finally block
                    // releases them so the pipeline can reuse the memory.
                    CloseableReference<CloseableBitmap> closeableReference = imageReference.clone();

                    try {
                        Object closeableImage = closeableReference.get();
                        // getBitmap subscribes a raw DataSubscriber to a DataSource of
                        // CloseableImage, so the type check guards against images that are not
                        // bitmaps.
                        if (closeableImage instanceof CloseableBitmap) {
                            //获取图片的 Bitmap
                            Bitmap bitmap = ((CloseableBitmap) closeableImage).getUnderlyingBitmap();
                            // A recycled or missing bitmap is skipped, and the callback is not
                            // called in that case.
                            if (bitmap != null && !bitmap.isRecycled()) {
                                callback.downloadComplete(com.eldatia.common.Utils.fromFresco(bitmap));
                            }
                        }
                    } finally {
                        imageReference.close();
                        closeableReference.close();
                    }
                }
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
                // The failure cause is read, and the callback is not called on failure.
                Throwable throwable = dataSource.getFailureCause();
            }
        });
    }

    /**
     * 获取解码后的图片，结果交给dataSubscriber（主线程回调）
     *
     * @param uri
     * @param dataSubscriber
     */
    public static void getBitmap(Context context, Uri uri, DataSubscriber dataSubscriber) {

        // No resize options are set, so the image is decoded at its full size.
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .build();
        DataSource<CloseableReference<CloseableImage>>
                dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, context);
        // UiThreadImmediateExecutorService delivers the subscriber's callbacks on the main thread,
        // running them at once if the result arrives there already.
        dataSource.subscribe(dataSubscriber, UiThreadImmediateExecutorService.getInstance());
    }
}
