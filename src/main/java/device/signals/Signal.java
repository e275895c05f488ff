package device.signals;

import androidx.annotation.NonNull;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ParameterType;

/**
 * One device parameter of the fingerprint: a subclass reads the value of its type.
 */
public abstract class Signal {

    @NonNull
    public final ParameterType type;

    public Signal(@NonNull ParameterType type) {
        this.type = type;
    }

    @NonNull
    public abstract Serializable readValue();
}
