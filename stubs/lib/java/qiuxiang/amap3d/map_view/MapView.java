/*
 * Stand-in for react-native-amap3d's MapView: the map view of the RN map component, here the AMap
 * MapView stand-in itself (no tiles drawn).
 */
package qiuxiang.amap3d.map_view;

import android.content.Context;
import android.util.AttributeSet;

public class MapView extends com.amap.api.maps.MapView {
    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
