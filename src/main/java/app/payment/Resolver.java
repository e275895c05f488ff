/*
 * Declares reading a DeviceCheckResult state and resolving a value from FingerprintParams.
 */
package app.payment;

import org.jetbrains.annotations.NotNull;

public interface Resolver {
    @NotNull
    DeviceCheckResult getState();

    String resolveValue(@NotNull FingerprintParams request);
}
