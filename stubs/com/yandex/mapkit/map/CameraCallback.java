// Stand-in for com.yandex.mapkit.map (Yandex MapKit, an AAR not served as a plain jar): told when a camera move ends.
package com.yandex.mapkit.map;

public interface CameraCallback {
    void onMoveFinished(boolean completed);
}
