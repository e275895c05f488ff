/*
 * A signal whose value is the current default locale as text, such as "en_US". It is read on each
 * call, so a locale change at runtime is picked up.
 */
package device.info;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Locale;

import zone.bi.mobile.fingerprint.api.ParameterType;

import device.signals.Signal;

public final class LocaleParameter extends Signal {
    public LocaleParameter(ParameterType parameterType) {
        super(parameterType);
    }

    @Override // device.signals.Signal
    @NonNull
    public final Serializable readValue() {
        return Locale.getDefault().toString();
    }
}
