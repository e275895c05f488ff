// Stand-in for com.yandex.mapkit.map (Yandex MapKit, an AAR not served as a plain jar): holds the map's markers and nested collections.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MapObjectCollection extends MapObject {
    private final MapObjectCollection parentCollection;
    final Map map;
    final List<MapObject> children = new ArrayList<>();

    MapObjectCollection(Map map, MapObjectCollection parentCollection) {
        this.map = map;
        this.parentCollection = parentCollection;
    }

    MapObjectCollection getParentCollection() {
        return parentCollection;
    }

    public PlacemarkMapObject addPlacemark(Point point) {
        return addPlacemark(point, null);
    }

    public PlacemarkMapObject addPlacemark(Point point, ImageProvider icon) {
        PlacemarkMapObject placemark = new PlacemarkMapObject(this, point, icon);
        children.add(placemark);
        return placemark;
    }

    public ClusterizedPlacemarkCollection addClusterizedPlacemarkCollection(ClusterListener listener) {
        ClusterizedPlacemarkCollection collection = new ClusterizedPlacemarkCollection(map, this, listener);
        children.add(collection);
        return collection;
    }

    public void remove(MapObject mapObject) {
        children.remove(mapObject);
    }

    public void clear() {
        children.clear();
    }

    /** The objects placed directly in this collection, in the order they were added. */
    public List<MapObject> getMapObjects() {
        return Collections.unmodifiableList(new ArrayList<>(children));
    }
}
