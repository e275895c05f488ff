// Stand-in for com.yandex.mapkit.map (Yandex MapKit, an AAR not served as a plain jar): hears taps on a cluster.
package com.yandex.mapkit.map;

public interface ClusterTapListener {
    boolean onClusterTap(Cluster cluster);
}
