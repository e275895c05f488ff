/*
 * Reports a device fingerprint value made of three parts joined by single spaces: a brand looked
 * up once, the app's own version name, and Build.CPU_ABI. Each lookup goes through callSafely, so
 * a lookup that throws becomes null instead of failing the signal.
 */
package device.info;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import java.io.Serializable;

import collectors.Collector;
import zone.bi.mobile.fingerprint.api.ParameterType;

import device.signals.Signal;

public final class DeviceFingerprintParameter extends Signal implements Sourced {

    @NonNull
    public final Context context;

    @NonNull
    public final Collector<?> source;

    public volatile String brand;
    public volatile String model;

    public DeviceFingerprintParameter(@NonNull Context context, @NonNull Collector<?> collector) {
        // The parameter type is fixed here rather than passed in by the caller.
        super(ParameterType.z0);
        this.context = context;
        this.source = collector;
    }

    @Override // device.info.Sourced
    @NonNull
    public final Collector<?> getSource() {
        return this.source;
    }

    @Override // device.signals.Signal
    @NonNull
    public final Serializable readValue() {
        StringBuilder sb = new StringBuilder();
        // The result is cached in a volatile field, so later calls skip the lookup. If callSafely
        // returns null, the field stays null, the text "null" is appended, and the lookup is tried
        // again on the next call.
        if (this.brand == null) {
            this.brand = (String) callSafely(new ProceedClickListener(this, 0));
        }
        sb.append(this.brand);
        sb.append(" ");
        // Despite the field name, SystemInfoTask kind 0 returns this app's versionName. With a
        // brand of "null" and version "1.0", the result is "null 1.0 arm64-v8a" on an arm64
        // device.
        if (this.model == null) {
            this.model = (String) callSafely(new SystemInfoTask(this, 0));
        }
        sb.append(this.model);
        sb.append(" ");
        // CPU_ABI is read on every call and is not cached.
        sb.append(Build.CPU_ABI);
        return sb.toString();
    }
}
