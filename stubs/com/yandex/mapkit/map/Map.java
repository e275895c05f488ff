// Stand-in for com.yandex.mapkit.map (Yandex MapKit, an AAR not served as a plain jar): keeps the camera position, gesture switches and map objects; draws no tiles.
package com.yandex.mapkit.map;

import com.yandex.mapkit.Animation;
import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.mapkit.geometry.Geometry;
import com.yandex.mapkit.geometry.Point;

public class Map {
    private static final float MAX_ZOOM = 21f;

    private final MapObjectCollection mapObjects = new MapObjectCollection(this, null);
    private CameraPosition cameraPosition = new CameraPosition(new Point(0.0, 0.0), 0f, 0f, 0f);
    private boolean scrollGesturesEnabled = true;
    private boolean zoomGesturesEnabled = true;
    private boolean tiltGesturesEnabled = true;
    private boolean rotateGesturesEnabled = true;

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void move(CameraPosition position) {
        cameraPosition = position;
    }

    /**
     * The camera jumps at once and the callback runs on this thread before move returns, unlike
     * MapKit, which animates over the given duration and reports completion when the move ends.
     */
    public void move(CameraPosition position, Animation animation, CameraCallback callback) {
        cameraPosition = position;
        if (callback != null) callback.onMoveFinished(true);
    }

    /** The camera that fits the geometry in one 256-pixel tile, north up and untilted. */
    public CameraPosition cameraPosition(Geometry geometry) {
        if (geometry.getPoint() != null) return new CameraPosition(geometry.getPoint(), MAX_ZOOM, 0f, 0f);
        BoundingBox box = geometry.getBoundingBox();
        Point sw = box.getSouthWest();
        Point ne = box.getNorthEast();
        Point center = new Point((sw.getLatitude() + ne.getLatitude()) / 2, (sw.getLongitude() + ne.getLongitude()) / 2);
        double span = Math.max(ne.getLatitude() - sw.getLatitude(), ne.getLongitude() - sw.getLongitude());
        float zoom = span <= 0 ? MAX_ZOOM : (float) Math.max(0.0, Math.min(MAX_ZOOM, Math.log(360.0 / span) / Math.log(2.0)));
        return new CameraPosition(center, zoom, 0f, 0f);
    }

    public MapObjectCollection getMapObjects() {
        return mapObjects;
    }

    public boolean isScrollGesturesEnabled() {
        return scrollGesturesEnabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }

    public boolean isZoomGesturesEnabled() {
        return zoomGesturesEnabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }

    public boolean isTiltGesturesEnabled() {
        return tiltGesturesEnabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGesturesEnabled = enabled;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }
}
