/*
 * Background task that asks Play services for the App Set ID, stores it through the owning
 * signal's cache and then removes itself from the signal's pending tasks. It returns at once when
 * a value is already cached.
 */
package device.signals;

import device.info.CachedProvider;

import com.google.android.gms.appset.AppSet;
import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Task;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class AppSetIdFetchTask extends BackgroundProbe.Task
{
    public final AppSetIdSignal signal;

    public AppSetIdFetchTask(AppSetIdSignal signal)
    {
        this.signal = signal;
    }

    @Override
    public final void run()
    {
        final AppSetIdSignal sig = signal;
        // Captured before the asynchronous call so that the success callback removes the task
        // under this signal's parameter type.
        final ParameterType self = sig.type;

        if (sig.getCachedValue(CachedProvider.KEY) != null)
        {
            return;
        }

        AppSetIdClient client = AppSet.getClient(sig.context);
        Task<AppSetIdInfo> task = client.getAppSetIdInfo();
        task.addOnSuccessListener(result ->
        {
            String id = result.getId();
            signal.updateCache(id);
            signal.grabRemoveTask(self);
        });
    }
}
