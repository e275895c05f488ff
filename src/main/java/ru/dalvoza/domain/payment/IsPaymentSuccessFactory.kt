/*
 * A factory that builds a new AwaitPaymentSuccess on each get(), wrapping the IsPaymentSuccess its
 * provider supplies.
 */
package ru.dalvoza.domain.payment

import dagger.internal.Factory
import javax.inject.Provider

class IsPaymentSuccessFactory(
    private val isPaymentSuccess: Provider<IsPaymentSuccess>
) : Factory<AwaitPaymentSuccess> {
    override fun get(): AwaitPaymentSuccess {
        return AwaitPaymentSuccess(
            isPaymentSuccess = isPaymentSuccess.get()
        )
    }
}
