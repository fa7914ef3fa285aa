/*
 * Binder for PlayVideoActivity: it looks up the video view, loading spinner and close button in
 * the given root and assigns them to the activity's fields. Close clicks go through a debouncing
 * listener to onViewClicked. unbind clears those fields and the listener and can run only once.
 */
package com.eldatia.oa.module.train;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldatia.oa.R;
import com.eldatia.oa.module.train.widget.FullScreenVideoView;

public class PlayVideoActivity_ViewBinding implements Unbinder {
    private PlayVideoActivity target;

    /**
     * Keeps the close button so unbind can detach its click listener.
     */
    private View view2131296693;

    @UiThread
    public PlayVideoActivity_ViewBinding(PlayVideoActivity target) {
        // Without an explicit root, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlayVideoActivity_ViewBinding(final PlayVideoActivity target, View source) {
        this.target = target;

        View view;
        target.videoview = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoview'", FullScreenVideoView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
        target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
        view2131296693 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayVideoActivity target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoview = null;
        target.loading = null;
        target.imgClose = null;

        view2131296693.setOnClickListener(null);
        view2131296693 = null;
    }
}
