/*
 * Loads the SDK configuration as a Kotlin suspend call, whose Continuation receives a
 * ContentResponse of SPaySdkConfig.
 */
package app.payment;

import org.jetbrains.annotations.NotNull;

import spay.sdk.domain.model.response.ContentResponse;
import spay.sdk.domain.model.response.SPaySdkConfig;

public interface SdkConfigLoader {
    Object loadSdkConfig(
            @NotNull kotlin.coroutines.Continuation<? super ContentResponse<SPaySdkConfig>> continuation);
}
