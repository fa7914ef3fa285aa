/*
 * Full-screen pager showing the image URLs passed in the "photos" extra, opening at the "position"
 * extra. Each page loads its image with a spinner and shows a reload link if loading fails;
 * tapping the image closes the screen. The delete button removes the visible photo from the shared
 * list. Back returns the remaining list as the result with RESULT_OK. currentNum tracks the
 * visible page so that delete and the counter act on it.
 */
package com.eldatia.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.eldatia.common.R;
import com.eldatia.common.UrlUtil;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.torsanix.ui.CustPhotoView;
import com.torsanix.utils.ext.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览器
 *
 */
public class BrowsePhotoActivity extends BasicActivity {

	private ViewPager mPager;

    /**
     * Request code passed to startActivityForResult by the first startMe; callers match it in
     * onActivityResult to read the returned list.
     */
    public static int CAMERA_CODE = 0X21;
    /**
     * List taken from the launching intent and changed in place by delete; the adapter, the
     * counter and the returned result all read this same list.
     */
    private List<String> mPhotos;
    /**
     * Initial page index from the intent, 0 when the extra is absent.
     */
    private int mPosition;
    PagerAdapter mPagerAdapter;
    private TextView mTvShowNum;
    private ImageView mIvBack;
    /**
     * Index of the page in view, kept in step by onPageSelected; delete removes the entry at this
     * index.
     */
    private int currentNum = 0;
    private TextView delete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        mTvShowNum = (TextView) findViewById(R.id.tv_show_num);
        // Null if the extra is missing; getCount then reports zero pages.
        mPhotos = getIntent().getStringArrayListExtra("photos");
        mPosition = getIntent().getIntExtra("position", 0);
        if (!ListUtils.isEmpty(mPhotos)) {
            // The counter is 1-based, so position 2 of 5 photos shows "第3张/共5张".
            mTvShowNum.setText(getSpanString(mPosition + 1, mPhotos.size()));
        }
        delete = (TextView) findViewById(R.id.delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing an entry shifts later photos down by one, so the same index now holds
                // the next photo. notifyDataSetChanged rebuilds every page because getItemPosition
                // returns POSITION_NONE. Once the list is empty, onBackPressed returns the empty
                // list and closes the screen.
                if (!ListUtils.isEmpty(mPhotos)) {
                    mPhotos.remove(currentNum);
                    mTvShowNum.setText(getSpanString(currentNum + 1, mPhotos.size()));
                    mPagerAdapter.notifyDataSetChanged();
                    if (ListUtils.isEmpty(mPhotos)) {
                        onBackPressed();
                    }
                }
            }
        });
        
        mIvBack = (ImageView) findViewById(R.id.back);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        
        mPager = (ViewPager) findViewById(R.id.pager);
        // A 15dp gap between pages, converted to pixels; at density 3.0 this is 45px.
        mPager.setPageMargin((int)(getResources().getDisplayMetrics().density * 15));

        mPagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return mPhotos == null ? 0 : mPhotos.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {

                // Inflated without a parent; it is added to the container below and removed again
                // in destroyItem.
                View rootView = LayoutInflater.from(BrowsePhotoActivity.this).inflate(R.layout.layout_load_image, null);

                rootView.setTag(position);

                final ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.img_page_loading);

                final TextView reLoad = (TextView) rootView.findViewById(R.id.tv_reload);


                final CustPhotoView ivPhoto = (CustPhotoView) rootView.findViewById(R.id.iv_photo);
                ivPhoto.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ivPhoto.enable();
                // Shows the spinner while loading and hides it on success. On failure it also
                // reveals the reload link.
                ivPhoto.setmLoadProgressListener(new CustPhotoView.LoadProgressListener() {

					@Override
					public void loadStart() {
						progressBar.setVisibility(View.VISIBLE);
					}

					@Override
					public void loadComplte(Bitmap bitmap) {
						progressBar.setVisibility(View.INVISIBLE);
					}

					@Override
					public void loadFail() {
						progressBar.setVisibility(View.INVISIBLE);
						reLoad.setVisibility(View.VISIBLE);
					}
				});

                String url = mPhotos.get(position);
                // Goes through the two-argument wrapImageByType, which adds a DPI-based quality
                // parameter unless the URL is on img.example.
                ivPhoto.setImageUri(UrlUtil.wrapImageByType(url, UrlUtil.TARGET_BIG));
                ivPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

                // Hides itself and reloads the photo at the position captured when this page was
                // created.
                reLoad.setOnClickListener(new View.OnClickListener() {
                	
                	@Override
                	public void onClick(View v) {
                		reLoad.setVisibility(View.GONE);
                		ivPhoto.setImageUri(UrlUtil.wrapImageByType(mPhotos.get(position), UrlUtil.TARGET_BIG));
                	}
                });
                container.addView(rootView);
                return rootView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the root view that instantiateItem added and returned as the page key.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its root view, so identity comparison matches a page
                // to its view.
                return view == object;
            }

            @Override
            public int getItemPosition(Object object) {
                // Reporting every page as gone forces notifyDataSetChanged to destroy and recreate
                // all pages, so the pages reflect the list after a delete.
                return POSITION_NONE;
            }
        };

        mPager.setAdapter(mPagerAdapter);
        mPager.setCurrentItem(mPosition);
        // the page listener is not attached yet, so track the initial page here
        currentNum = mPager.getCurrentItem();

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentNum = position;
                // Reads the list size at selection time, so the total stays correct after deletes.
                mTvShowNum.setText(getSpanString(position + 1, mPhotos.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected boolean fitsSystemWindows() {
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Locks to landscape when true and portrait when false, calling setRequestedOrientation only
     * if the requested orientation differs.
     */
    protected void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Detaches all page views before the activity is torn down.
        if (mPager != null) {
            mPager.removeAllViews();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Returns the current, possibly shortened, list under the same "photos" key.
        Intent intent = new Intent();
        intent.putStringArrayListExtra("photos", (ArrayList<String>) mPhotos);
        setResult(RESULT_OK, intent);
        finish();
    }


    private String getSpanString(int position, int maxPhoto) {
        // position is already 1-based here, so (3, 5) gives "第3张/共5张".
        return String.format("第%s张/共%s张", position, maxPhoto);
    }

    /**
     * Opens the viewer for a result with request code CAMERA_CODE, so the caller receives the list
     * left after deletes.
     */
    public static void startMe(Activity context, ArrayList<String> photos, int position) {
        Intent intent = new Intent(context, BrowsePhotoActivity.class);
        intent.putStringArrayListExtra("photos", photos);
        intent.putExtra("position", position);
        context.startActivityForResult(intent, CAMERA_CODE);
    }

    /**
     * Opens the viewer with a shared-element transition on shareImageView, using the transition
     * name from product_img_transition. No request code is given, so the result set in
     * onBackPressed is not delivered to the caller.
     */
    public static void startMe(Activity activity, View shareImageView, ArrayList<String> photos, int position) {
        ActivityOptionsCompat optionsCompat =
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity, shareImageView, activity.getString(R.string.product_img_transition));

        Intent intent = new Intent(activity, BrowsePhotoActivity.class);
        intent.putStringArrayListExtra("photos", photos);
        intent.putExtra("position", position);
        ActivityCompat.startActivity(activity, intent, optionsCompat.toBundle());
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    public void bindData() {

    }

    @Override
    public void setListener() {

    }
}
