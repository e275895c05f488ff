/*
 * Base for signals whose App Set ID value is filled in asynchronously. createTask supplies an
 * AppSetIdFetchTask that writes into the shared DataCache, while fetch only reads that cache. A
 * value therefore appears once the task has completed. Until then fetch reports the value as
 * missing, or as unavailable when Play services cannot be reached.
 */
package device.signals;

import device.info.AppSetPermissions;
import device.info.CachedProvider;
import device.info.DataCache;
import device.info.SetUtils;
import device.info.StoreHolder;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.Serializable;
import java.util.HashSet;

import lombok.SneakyThrows;

import zone.bi.mobile.fingerprint.api.ParameterType;

public abstract class AppSetIdSignal extends Signal implements BackgroundProbe<String>, StoreHolder
{

    public int retryCount = 0;

    @NonNull
    public final Context context;

    @NonNull
    public final DataCache store;

    public AppSetIdSignal(@NonNull ParameterType parameterType, @NonNull Context context, @NonNull DataCache store)
    {
        super(parameterType);
        this.context = context;
        this.store = store;
    }

    @Override
    public final Task createTask()
    {
        return new AppSetIdFetchTask(this);
    }

    @Override
    @NonNull
    public final HashSet<String> getRequiredPermissions()
    {
        return SetUtils.toHashSet(AppSetPermissions.PERMISSION_1,
                AppSetPermissions.PERMISSION_2,
                AppSetPermissions.PERMISSION_3,
                AppSetPermissions.PERMISSION_4,
                AppSetPermissions.PERMISSION_5);
    }

    @SneakyThrows
    @Override
    @NonNull
    public final Serializable fetch()
    {
        // A cached "0" is treated as no value and falls through to the availability check.
        final String cachedValue = getCachedValue(CachedProvider.KEY);
        if (cachedValue != null && !cachedValue.equals("0"))
        {
            return cachedValue;
        }

        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS)
        {
            throw new ServiceUnavailableException(
                    "!GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mContext)");
        }

        // Reached when Play services is available but no ID has been stored yet, so the signal is
        // flagged as missing before NoValueException is thrown.
        markMissing();

        throw new NoValueException("cachedValue == null");
    }

    @NonNull
    @Override
    public final DataCache getStore()
    {
        return store;
    }
}
