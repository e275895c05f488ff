// Stand-in for com.google.android.gms.location (Play services, not served as a plain jar): answers only with a stand-in position a test or start sets, else "no location".
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FusedLocationProviderClient {
    private static volatile Location standInLocation;

    private final List<LocationCallback> callbacks = new ArrayList<>();

    public FusedLocationProviderClient(Context context) {
    }

    /** Sets (or, with null, clears) the position this host reports. */
    public static void setStandInLocation(Location location) {
        standInLocation = location == null ? null : new Location(location);
    }

    static Location getStandInLocation() {
        Location location = standInLocation;
        return location == null ? null : new Location(location);
    }

    public Task<Location> getLastLocation() {
        return Tasks.forResult(getStandInLocation());
    }

    public Task<LocationAvailability> getLocationAvailability() {
        return Tasks.forResult(new LocationAvailability(standInLocation != null));
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        synchronized (callbacks) {
            callbacks.add(callback);
        }
        Location location = getStandInLocation();
        if (location != null) {
            Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
            handler.post(() -> {
                boolean registered;
                synchronized (callbacks) {
                    registered = callbacks.contains(callback);
                }
                if (registered) callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            });
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
        return Tasks.forResult(null);
    }
}
