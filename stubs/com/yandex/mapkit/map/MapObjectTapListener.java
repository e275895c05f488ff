// Stand-in for com.yandex.mapkit.map (Yandex MapKit, an AAR not served as a plain jar): hears taps on map objects.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

public interface MapObjectTapListener {
    boolean onMapObjectTap(MapObject mapObject, Point point);
}
