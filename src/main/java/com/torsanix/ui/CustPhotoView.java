/*
 * Displays one image and loads it in the background. setImageUri records the requested URI, tells
 * the listener the load started, then on a new thread fetches an http(s) URI with the shared
 * OkHttp client or decodes a local file, and posts the result to the main thread. There a result
 * is dropped if a newer URI was requested meanwhile, so only the latest request reaches the view
 * and the listener; otherwise the bitmap is shown and the listener hears complete or fail. Pinch
 * zoom stays off until enable is called.
 */
package com.torsanix.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import okhttp.OkHttpUtils;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A photo view: loads an image from a URL or a local path off the main thread, reports the load
 * to its listener, and once enabled zooms with a pinch.
 */
public class CustPhotoView extends ImageView {

    private LoadProgressListener mLoadProgressListener;
    private ScaleGestureDetector mScaleDetector;
    /**
     * Carries results from the worker thread back to the main thread, where view methods and
     * listener calls run.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * The newest requested URI, compared in each posted callback to spot results that were
     * superseded.
     */
    private String mUri;

    public CustPhotoView(Context context) {
        super(context);
    }

    public CustPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Turns on pinch zoom (between 1x and 4x). */
    public void enable() {
        // Each call makes a new detector. The scale is applied to the whole view around its pivot,
        // not to the image inside it.
        mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The new scale is the old one times the gesture factor, clamped to 1..4, e.g. 3.0
                // times 1.5 gives 4.5, which becomes 4.
                float scale = Math.max(1f, Math.min(4f, getScaleX() * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mScaleDetector != null) {
            mScaleDetector.onTouchEvent(event);
        }
        // The detector's result is ignored, so every event also goes on to ImageView's own
        // handling.
        return super.onTouchEvent(event);
    }

    /**
     * Set this before setImageUri to hear loadStart; the end of a load reads the field when it is
     * posted, so a listener set mid-load still hears that.
     */
    public void setmLoadProgressListener(LoadProgressListener listener) {
        this.mLoadProgressListener = listener;
    }

    /** Loads an http(s) URL, a file:// URI or a plain file path. */
    public void setImageUri(final String uri) {
        mUri = uri;
        if (mLoadProgressListener != null) {
            mLoadProgressListener.loadStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    // Any URI starting with "http" takes the network path, so both http and https
                    // go there; a null uri skips both branches and is reported as a failure.
                    if (uri != null && uri.startsWith("http")) {
                        Response response = OkHttpUtils.getInstance().getOkHttpClient()
                                .newCall(new Request.Builder().url(uri).build()).execute();
                        // A reply that is not successful leaves bitmap null, which is reported as
                        // loadFail.
                        if (response.isSuccessful()) {
                            byte[] bytes = response.body().bytes();
                            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        }
                        response.close();
                    } else if (uri != null) {
                        bitmap = BitmapFactory.decodeFile(uri.replaceFirst("^file://", ""));
                    }
                } catch (Exception e) {
                    // Any exception, whether network, I/O or a bad URL, ends as a null bitmap and
                    // so as loadFail.
                    bitmap = null;
                }
                final Bitmap loaded = bitmap;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // If setImageUri was called again meanwhile, this older result is dropped
                        // without a listener call, so the listener can hear loadStart twice but
                        // only one end.
                        if (!TextUtils.equals(uri, mUri)) {
                            return;
                        }
                        // A failed load keeps whatever image was shown before.
                        if (loaded != null) {
                            setImageBitmap(loaded);
                        }
                        if (mLoadProgressListener != null) {
                            if (loaded != null) {
                                mLoadProgressListener.loadComplte(loaded);
                            } else {
                                mLoadProgressListener.loadFail();
                            }
                        }
                    }
                });
            }
        }).start();
    }

    public interface LoadProgressListener {
        void loadStart();

        void loadComplte(Bitmap bitmap);

        void loadFail();
    }
}
