package app.payment;

import org.jetbrains.annotations.NotNull;

import spay.sdk.core.SdkEvent;

/**
 * Callback for SdkEvent notifications; the event argument is declared non-null.
 */
public interface EventListener {
    void onEvent(@NotNull SdkEvent event);
}
