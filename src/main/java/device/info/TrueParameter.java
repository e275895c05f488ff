/*
 * A signal whose value is always Boolean.TRUE, whatever parameter type it is given.
 */
package device.info;

import androidx.annotation.NonNull;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ParameterType;

import device.signals.Signal;

public final class TrueParameter extends Signal {

    public TrueParameter(ParameterType parameterType) {
        super(parameterType);
    }

    @Override // device.signals.Signal
    @NonNull
    public final Serializable readValue() {
        return Boolean.TRUE;
    }
}
