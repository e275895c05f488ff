// Stand-in for com.yandex.mapkit.geometry (Yandex MapKit, an AAR not served as a plain jar): the box around a line's points.
package com.yandex.mapkit.geometry;

public final class BoundingBoxHelper {
    private BoundingBoxHelper() {
    }

    public static BoundingBox getBounds(Polyline polyline) {
        double south = Double.POSITIVE_INFINITY, west = Double.POSITIVE_INFINITY;
        double north = Double.NEGATIVE_INFINITY, east = Double.NEGATIVE_INFINITY;
        for (Point p : polyline.getPoints()) {
            south = Math.min(south, p.getLatitude());
            north = Math.max(north, p.getLatitude());
            west = Math.min(west, p.getLongitude());
            east = Math.max(east, p.getLongitude());
        }
        if (polyline.getPoints().isEmpty()) {
            south = north = west = east = 0.0;
        }
        return new BoundingBox(new Point(south, west), new Point(north, east));
    }
}
