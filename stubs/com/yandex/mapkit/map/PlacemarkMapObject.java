// Stand-in for com.yandex.mapkit.map (Yandex MapKit, an AAR not served as a plain jar): a marker at a point with an icon.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;

public class PlacemarkMapObject extends MapObject {
    private final MapObjectCollection parent;
    private Point geometry;
    private ImageProvider icon;

    PlacemarkMapObject(MapObjectCollection parent, Point geometry, ImageProvider icon) {
        this.parent = parent;
        this.geometry = geometry;
        this.icon = icon;
    }

    public Point getGeometry() {
        return geometry;
    }

    public void setGeometry(Point geometry) {
        this.geometry = geometry;
    }

    public void setIcon(ImageProvider icon) {
        this.icon = icon;
    }

    /** Taps this marker: its own listeners first, then those of the collections holding it. */
    public boolean tap() {
        if (dispatchTap(this, geometry)) return true;
        for (MapObjectCollection c = parent; c != null; c = c.getParentCollection()) {
            if (c.dispatchTap(this, geometry)) return true;
        }
        return false;
    }
}
