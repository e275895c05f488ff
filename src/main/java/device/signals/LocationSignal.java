/*
 * Reports the GPS vertical accuracy of the best known location in whole metres, cached in the
 * DataCache for the configured GpsCachingPeriod. A fresh reading is taken whenever no valid cached
 * value exists or location services are on. The cache is therefore returned only when location is
 * off or there is no LocationManager. Each fresh reading is written back with putCachedValue.
 */
package device.signals;

import device.info.CachedProvider;
import device.info.DataCache;
import device.info.LocationUtils;

import app.support.LayoutUtils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.annotation.NonNull;

import java.io.Serializable;

import lombok.SneakyThrows;

import zone.bi.mobile.fingerprint.api.GpsCachingPeriod;
import zone.bi.mobile.fingerprint.api.ParameterType;

public final class LocationSignal extends Signal implements CachedProvider<String>
{
    @NonNull
    public final Context context;

    @NonNull
    public final DataCache store;

    public final LocationManager locationManager;

    @NonNull
    public final GpsCachingPeriod cachingPeriod;

    public LocationSignal(@NonNull Context context, @NonNull DataCache store, LocationManager locationManager, @NonNull GpsCachingPeriod cachingPeriod)
    {
        super(ParameterType.GPS_VERTICAL_ACCURACY);
        this.context = context;
        this.store = store;
        this.locationManager = locationManager;
        this.cachingPeriod = cachingPeriod;
    }

    @NonNull
    @Override
    public final DataCache getStore()
    {
        return store;
    }

    @SneakyThrows
    @NonNull
    @Override
    public final Serializable fetch()
    {
        String cachedValue = getCachedValue(cachingPeriod.getPeriod());
        // For example, with "8" cached and location turned off, "8" is returned untouched; with
        // location on, the value is measured again even though a cache entry exists.
        if (cachedValue == null || (locationManager != null && LocationUtils.isLocationEnabled(locationManager)))
        {
            // The permission check comes first, so a missing permission is reported even when
            // locationManager is also null.
            if (!LayoutUtils.hasPermission(context, PermissionName.ACCESS_FINE_LOCATION.getName()))
            {
                throw new SignalUnavailableException("permission ACCESS_FINE_LOCATION was not granted");
            }

            if (locationManager == null)
            {
                throw new SignalUnavailableException("mLocationManager == null");
            }

            Location bestLocation = LocationUtils.getBestLocation(locationManager);
            if (bestLocation == null)
            {
                throw new SignalUnavailableException("bestLocation == null");
            }

            // Math.round turns a float accuracy such as 12.6 into 13, which is stored and returned
            // as "13".
            cachedValue = String.valueOf(Math.round(bestLocation.getVerticalAccuracyMeters()));
            putCachedValue(cachedValue);
        }

        return cachedValue;
    }
}
