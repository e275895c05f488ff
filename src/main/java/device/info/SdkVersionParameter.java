/*
 * A signal whose value is the device API level as a decimal string; for example, API level 33
 * gives "33".
 */
package device.info;

import android.os.Build;

import androidx.annotation.NonNull;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ParameterType;

import device.signals.Signal;

public final class SdkVersionParameter extends Signal {
    public SdkVersionParameter(ParameterType parameterType) {
        super(parameterType);
    }

    @Override // device.signals.Signal
    @NonNull
    public final Serializable readValue() {
        return Integer.toString(Build.VERSION.SDK_INT);
    }
}
