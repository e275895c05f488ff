/*
 * A signal that adds no behaviour of its own and passes its parameter type, Context and DataCache
 * straight to AppSetIdSignal.
 */
package device.info;

import android.content.Context;

import zone.bi.mobile.fingerprint.api.ParameterType;

import device.signals.AppSetIdSignal;

public final class ContextualParameter extends AppSetIdSignal {
    public ContextualParameter(ParameterType parameterType, Context context, DataCache dataCache) {
        super(parameterType, context, dataCache);
    }
}
