/*
 * Supplies the GMS_ID value from the shared DataCache, which the GmsCacheTask returned by
 * createTask works on. fetch returns a cached value unless it is absent or "0". It throws
 * ServiceUnavailableException when Play services is not available, and otherwise marks the value
 * missing and throws NoValueException.
 */
package device.signals;

import device.info.CachedProvider;
import device.info.DataCache;
import device.info.SetUtils;
import device.info.StoreHolder;
import device.info.StringDecoder;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.Serializable;
import java.util.HashSet;

import lombok.SneakyThrows;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class GmsSignal extends Signal implements BackgroundProbe<String>, StoreHolder
{
    @NonNull
    public final Context mContext;

    @NonNull
    public final DataCache mStore;

    public GmsSignal(@NonNull Context context, @NonNull DataCache storage)
    {
        super(ParameterType.GMS_ID);
        mContext = context;
        mStore = storage;
    }

    @Override
    public final Task createTask()
    {
        return new GmsCacheTask(this);
    }

    @Override
    @NonNull
    public final HashSet<String> getRequiredPermissions()
    {
        // No runtime permissions are needed, so the set is empty.
        return SetUtils.toHashSet();
    }

    @SneakyThrows
    @Override
    @NonNull
    public final Serializable fetch()
    {
        // The value cached under CachedProvider.KEY is returned as is, unless it is null or "0".
        String playServicesVersion = getCachedValue(CachedProvider.KEY);
        if (playServicesVersion != null && !playServicesVersion.equals("0"))
        {
            return playServicesVersion;
        }

        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mContext) != ConnectionResult.SUCCESS)
        {
            throw new ServiceUnavailableException(StringDecoder.decode(new byte[]{}));
        }

        // Play services is available but nothing has been cached yet, so the signal is flagged as
        // missing before the exception.
        markMissing();
        throw new NoValueException(StringDecoder.decode(new byte[]{}));
    }

    @NonNull
    @Override
    public final DataCache getStore()
    {
        return mStore;
    }
}
