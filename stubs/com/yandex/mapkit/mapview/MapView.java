// Stand-in for com.yandex.mapkit.mapview (Yandex MapKit, an AAR not served as a plain jar): a plain view that owns one Map; no tiles are drawn.
package com.yandex.mapkit.mapview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.yandex.mapkit.map.Map;

public class MapView extends FrameLayout {
    private final Map map = new Map();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Map getMap() {
        return map;
    }

    /** Nothing is rendered, so there is nothing to start. */
    public void onStart() {
    }

    public void onStop() {
    }
}
