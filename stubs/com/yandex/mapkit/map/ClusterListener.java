// Stand-in for com.yandex.mapkit.map (Yandex MapKit, an AAR not served as a plain jar): told of each cluster a collection forms.
package com.yandex.mapkit.map;

public interface ClusterListener {
    void onClusterAdded(Cluster cluster);
}
