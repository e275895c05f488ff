/*
 * Builds a device fingerprint string by asking the resolver for every parameter type in the
 * basic-with-coordinates group. The work runs on the dispatcher the caller passes in. All "\n"
 * characters are then removed, so the result fits on one line, while other whitespace stays.
 */
package spay.sdk.core

import app.payment.FingerprintParams
import app.payment.Resolver
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import usecase.ParamsUseCase as UseCase
import zone.bi.mobile.fingerprint.api.ParameterGroup

internal class GetDeviceInfoUseCase(
    private val fingerprintInteractor: Resolver
) : UseCase<String>(0) {

    suspend operator fun invoke(dispatcher: CoroutineDispatcher): String = withContext(dispatcher) {
        fingerprintInteractor
            .resolveValue(
                FingerprintParams(
                    parameters = ParameterGroup.MIX_BASIC_WITH_COORD
                        .parameterTypes
                        .toList()
                )
            )
            .replace("\n", "")
    }
}
