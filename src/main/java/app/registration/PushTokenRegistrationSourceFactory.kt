/*
 * Injection factory. Each get() call builds a new PushTokenRegistrationSource from the repository
 * that the push-token provider returns.
 */
package app.registration

import component.AppComponent
import di.Factory
import inject.Provider
import push.token.PushTokenRepository

class PushTokenRegistrationSourceFactory(
    pushTokenSource: AppComponent.PushTokenProvider
) : Factory<PushTokenRegistrationSource> {
    val pushTokenSource: Provider<PushTokenRepository> = pushTokenSource

    override fun get() = PushTokenRegistrationSource(pushTokenSource.get())
}
