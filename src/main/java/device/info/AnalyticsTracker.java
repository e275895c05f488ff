package device.info;

import androidx.annotation.NonNull;

/**
 * Supplies a value (EmptyValueProvider supplies an empty one).
 */
public interface AnalyticsTracker {
    @NonNull
    Object provide();
}
