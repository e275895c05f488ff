// Stand-in for com.yandex.mapkit.map (Yandex MapKit, an AAR not served as a plain jar): where the camera looks.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

/**
 * The camera's target, zoom, azimuth and tilt, fixed at construction and read back unchanged.
 */
public class CameraPosition {
    private final Point target;
    private final float zoom;
    private final float azimuth;
    private final float tilt;

    public CameraPosition(Point target, float zoom, float azimuth, float tilt) {
        this.target = target;
        this.zoom = zoom;
        this.azimuth = azimuth;
        this.tilt = tilt;
    }

    public Point getTarget() {
        return target;
    }

    public float getZoom() {
        return zoom;
    }

    public float getAzimuth() {
        return azimuth;
    }

    public float getTilt() {
        return tilt;
    }

    @Override
    public String toString() {
        return "CameraPosition(" + target + ", zoom=" + zoom + ", azimuth=" + azimuth + ", tilt=" + tilt + ")";
    }
}
