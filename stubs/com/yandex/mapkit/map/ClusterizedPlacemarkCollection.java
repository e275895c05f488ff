// Stand-in for com.yandex.mapkit.map (Yandex MapKit, an AAR not served as a plain jar): markers grouped into clusters by screen distance at the camera's zoom.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ClusterizedPlacemarkCollection extends MapObjectCollection {
    private final ClusterListener clusterListener;
    private final List<Cluster> clusters = new ArrayList<>();

    ClusterizedPlacemarkCollection(Map map, MapObjectCollection parent, ClusterListener clusterListener) {
        super(map, parent);
        this.clusterListener = clusterListener;
    }

    /**
     * Groups the visible markers whose points fall into the same square of clusterRadius pixels
     * (256-pixel tiles) at the camera's zoom; below minZoom nothing is grouped. Each group of two or
     * more becomes a Cluster reported to the listener.
     */
    public void clusterPlacemarks(double clusterRadius, int minZoom) {
        clusters.clear();
        float zoom = map.getCameraPosition().getZoom();
        if (zoom >= minZoom) return;
        double cell = 2 * clusterRadius * 360.0 / (256.0 * Math.pow(2.0, zoom));
        LinkedHashMap<String, List<PlacemarkMapObject>> groups = new LinkedHashMap<>();
        for (MapObject child : children) {
            if (!(child instanceof PlacemarkMapObject) || !child.isVisible()) continue;
            Point p = ((PlacemarkMapObject) child).getGeometry();
            String key = Math.floor(p.getLatitude() / cell) + ":" + Math.floor(p.getLongitude() / cell);
            groups.computeIfAbsent(key, k -> new ArrayList<>()).add((PlacemarkMapObject) child);
        }
        for (List<PlacemarkMapObject> group : groups.values()) {
            if (group.size() < 2) continue;
            double lat = 0, lon = 0;
            for (PlacemarkMapObject p : group) {
                lat += p.getGeometry().getLatitude();
                lon += p.getGeometry().getLongitude();
            }
            Cluster cluster = new Cluster(group, new PlacemarkMapObject(this, new Point(lat / group.size(), lon / group.size()), null));
            clusters.add(cluster);
            if (clusterListener != null) clusterListener.onClusterAdded(cluster);
        }
    }

    /** The clusters formed by the last clusterPlacemarks call. */
    public List<Cluster> getClusters() {
        return new ArrayList<>(clusters);
    }
}
