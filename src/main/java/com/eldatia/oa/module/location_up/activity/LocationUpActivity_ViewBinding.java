/*
 * Binds LocationUpActivity's view fields by looking up each id in a source view, and sends clicks
 * on tv_commit to target.onClick through a debouncing listener. unbind clears every field and
 * detaches that listener; calling it a second time throws.
 */
package com.eldatia.oa.module.location_up.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldatia.oa.R;
import com.torsanix.ui.ClearEditText;
import com.torsanix.ui.ClickTextView;

import qiuxiang.amap3d.map_view.MapView;

public class LocationUpActivity_ViewBinding implements Unbinder {
    private LocationUpActivity target;

    private View tvCommitView;

    @UiThread
    public LocationUpActivity_ViewBinding(LocationUpActivity target) {
        // Uses the window's decor view as the source, so the layout must already be set on the
        // window when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocationUpActivity_ViewBinding(final LocationUpActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type; the quoted field
        // name is used in that error message.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_position, "field 'mMapView'", MapView.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", ClickTextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvDetailPosition = Utils.findRequiredViewAsType(source, R.id.tv_detail_position, "field 'tvDetailPosition'", TextView.class);
        target.tvLocationType = Utils.findRequiredViewAsType(source, R.id.tv_location_type, "field 'tvLocationType'", TextView.class);
        target.tvDescriptionLabel = Utils.findRequiredViewAsType(source, R.id.tv_description_label, "field 'tvDescriptionLabel'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", ClearEditText.class);
        target.tvPicLabel = Utils.findRequiredViewAsType(source, R.id.tv_pic_label, "field 'tvPicLabel'", TextView.class);
        target.picList = Utils.findRequiredViewAsType(source, R.id.pic_list, "field 'picList'", RecyclerView.class);
        // Looked up once and kept in tvCommitView so that unbind can remove the listener later.
        View view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        tvCommitView = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LocationUpActivity target = this.target;
        // target is cleared before the fields, so any second call fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.mMapView = null;
        target.tvPosition = null;
        target.tvTime = null;
        target.tvDetailPosition = null;
        target.tvLocationType = null;
        target.tvDescriptionLabel = null;
        target.tvDescription = null;
        target.tvPicLabel = null;
        target.picList = null;
        target.tvCommit = null;

        // Removing the listener stops the view from holding the activity through the anonymous
        // listener.
        tvCommitView.setOnClickListener(null);
        tvCommitView = null;

    }
}
