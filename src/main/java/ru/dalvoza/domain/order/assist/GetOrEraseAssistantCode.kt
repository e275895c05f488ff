/*
 * Emits the stored assistant code only while it is younger than the code lifetime in the auth
 * settings. For each observed order result, the auth state is loaded and the expiry is computed
 * from the code's change time. An expired code is erased rather than emitted.
 */
package ru.dalvoza.domain.order.assist

import io.reactivex.Maybe
import org.threeten.bp.Duration
import org.threeten.bp.OffsetDateTime
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.auth.AuthSettingsWrapper
import ru.dalvoza.domain.order.OrderDataSource
import usecase.ParamsUseCase as UseCase

class GetOrEraseAssistantCode(
        private val orderDataSource: OrderDataSource,
        private val authDataSource: AuthDataSource
) : UseCase<Unit>(0) {

    fun getOrEraseAssistantCode(): Maybe<String> {
        return orderDataSource.observeOrderResult()
                .flatMap { assistantCode ->
                    authDataSource.loadAuthState().flatMapMaybe(RxFunctionAdapter { company: AuthSettingsWrapper ->
                        val expiresAt = Duration.ofSeconds(company.settings.codeLifetime.value)
                                .addTo(assistantCode.changedAt) as OffsetDateTime
                        // An expired code is erased and nothing is emitted
                        if (OffsetDateTime.now() >= expiresAt) {
                            // andThen makes the empty result wait until the delete completes, and
                            // an error from the delete fails the Maybe.
                            return@RxFunctionAdapter orderDataSource
                                    .deleteOrderItem(null)
                                    .andThen(Maybe.empty<String>())
                        }
                        // Example: a code changed at 12:00 with a 300-second lifetime is emitted
                        // until 12:05; from 12:05 on the >= check treats it as expired.
                        return@RxFunctionAdapter Maybe.just(assistantCode.code)
                    })
                }
    }
}
