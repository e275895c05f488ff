/*
 * Supplies the empty string as its value on every call.
 */
package device.info;

import androidx.annotation.NonNull;

public final class EmptyValueProvider implements AnalyticsTracker {
    @Override // device.info.AnalyticsTracker
    @NonNull
    public final Object provide() {
        return "";
    }
}
