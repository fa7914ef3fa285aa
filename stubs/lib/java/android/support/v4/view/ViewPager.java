/*
 * Stand-in for the Android support library's ViewPager (served on none of the registries reached
 * here), only its PageTransformer: the served page transformers (com.ToxicBakery.viewpager.transforms
 * 2.x) implement it. ConvenientBanner hands them on to androidx's ViewPager.
 */
package android.support.v4.view;

import android.view.View;

public class ViewPager {

    public interface PageTransformer {
        void transformPage(View page, float position);
    }
}
