/*
 * Fetches an image through the Fresco pipeline and acts on it after a long press, either saving
 * the decoded bitmap to a file or reading a QR code from it with ZXing. Both public fetch methods
 * build the same request, resized when the view has a fixed layout height, and subscribe on the
 * UI-thread executor. That means PressCallback runs on the main thread. A failed fetch, a null or
 * recycled bitmap, or a null callback ends with no callback at all, so callers cannot count on a
 * reply.
 */
package com.eldatia.common.app_manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.eldatia.common.Utils;
import com.eldatia.common.utils.PictureUtils;
import com.eldatia.common.utils.UIHelper;
import com.torsanix.utils.LogUtil;

import java.io.File;

public class LongPressManager {

    private static LongPressManager instance;

    /**
     * Every save passes this same file name to PictureUtils.saveBitmap.
     */
    private final String QRCODE_FILE_NAME = "qr_code.jpg";

    private LongPressManager() {

    }

    public static LongPressManager getInstance() {
        synchronized (LongPressManager.class) {
            if (instance == null) {
                instance = new LongPressManager();
            }
            return instance;
        }
    }

    /**
     * Receives a saved file path from saveBitmap, or decoded QR text from getBitmap, which is
     * empty when no code is found.
     */
    public interface PressCallback {
        void onCallback(String content);
    }

    /**
     * 下载图片并保存到本地，回调保存后的文件路径
     */
    public void saveBitmap(final Context context, SimpleDraweeView imageView, String url, final PressCallback callback) {
        ImageRequestBuilder builder;
        // Without layout params, or with a match-parent or wrap-content height, the image is
        // decoded at full size. Otherwise the width is the display width and the height is the
        // view's layout height.
        if (imageView.getLayoutParams() != null && imageView.getLayoutParams().height > 0) {
            // For example, with a display width of 1080 and a layout height of 600, the request
            // asks for 1080x600, so Fresco can decode a smaller bitmap than the source.
            ResizeOptions options = new ResizeOptions(UIHelper.getDisplayWidth(), imageView.getLayoutParams().height);
            builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).setResizeOptions(options);
        } else {
            builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        }
        ImageRequest imageRequest = builder.build();
        ImagePipeline instance = Fresco.getImagePipeline();
        DataSource<CloseableReference<CloseableImage>> dataSource = instance.fetchDecodedImage(imageRequest, context);
        // The subscriber runs on the UI-thread executor, so the file write and the callback both
        // happen on the main thread. Fresco may release the bitmap once onNewResultImpl returns,
        // which is why it is written out inside this method.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                // When the callback is null, the bitmap is not saved at all.
                if (bitmap != null && !bitmap.isRecycled()) {
                    if (callback != null) {
                        File file = PictureUtils.saveBitmap(bitmap, QRCODE_FILE_NAME);
                        callback.onCallback(file.getPath());
                    }
                }
            }
            @Override
            public void onFailureImpl(DataSource dataSource) {
            }
        }, UiThreadImmediateExecutorService.getInstance());

    }


    /**
     * 识别并获取图片中的二维码内容
     */
    public void getBitmap(final Context context, SimpleDraweeView imageView, String url, final PressCallback callback) {
        ImageRequestBuilder builder;
        // Uses the same sizing rule as saveBitmap: a fixed layout height gives display-width by
        // view-height resizing, and anything else decodes at full size.
        if (imageView.getLayoutParams() != null && imageView.getLayoutParams().height > 0) {
            ResizeOptions options = new ResizeOptions(UIHelper.getDisplayWidth(), imageView.getLayoutParams().height);
            builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).setResizeOptions(options);
        } else {
            builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        }
        ImageRequest imageRequest = builder.build();
        ImagePipeline instance = Fresco.getImagePipeline();
        DataSource<CloseableReference<CloseableImage>> dataSource = instance.fetchDecodedImage(imageRequest, context);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    // The bitmap scanned below is the one returned by Utils.fromFresco, not
                    // Fresco's bitmap directly.
                    Bitmap result = Utils.fromFresco(bitmap);
                    // QR decoding runs synchronously on the UI thread inside this callback.
                    String parseURL = parseQRcodeBitmap(result);
                    if (callback != null) {
                        // The callback can receive an empty string when the image holds no
                        // readable QR code.
                        callback.onCallback(parseURL);
                    }
                }
            }
            @Override
            public void onFailureImpl(DataSource dataSource) {
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    /**
     * 解析二维码图片，返回二维码的内容，识别失败时返回空字符串
     */
    public String parseQRcodeBitmap(Bitmap bitmap) {
        // Turns the bitmap into a luminance image, binarizes it with HybridBinarizer and runs
        // QRCodeReader. It allocates one int per pixel, so a 1080x600 bitmap needs a 648,000-entry
        // array.
        Result result = null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // Copies every ARGB pixel row by row, with the stride equal to the width, starting at the
        // top-left corner.
        bitmap.getPixels(pixels, 0, width, 0, 0,width,height);
        RGBLuminanceSource rgbLuminanceSource = new RGBLuminanceSource(width, height, pixels);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(rgbLuminanceSource));
        QRCodeReader reader = new QRCodeReader();

        try {
            // Throws when no code is found or the code fails its checks. The catch below handles
            // every such case, and result stays null.
            result = reader.decode(binaryBitmap);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d("error", e.toString());
        }

        if (result != null) {
            // Trims surrounding whitespace from the decoded text, and a missed decode falls
            // through to the empty string.
            return result.getText().trim();
        } else {
            return "";
        }
    }



}
