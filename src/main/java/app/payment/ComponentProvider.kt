/*
 * Dagger factory that builds one of two objects, chosen by which constructor set kind. Kind 0
 * makes a CertificateStore from a Context and a list of certificate resource ids. Kind 1 makes a
 * DeferredNotificationScheduler from a Context, a repository and notification settings. The fields
 * change meaning with kind, and every get() call reads the providers again and builds a new
 * object.
 */
package app.payment

import android.content.Context
import di.PaymentModule
import notifications.NotificationSettings
import ru.dalvoza.presentation.notification.deferred.DeferredNotificationRepository
import ru.dalvoza.presentation.notification.deferred.DeferredNotificationScheduler

internal class ComponentProvider : dagger.internal.Factory<Any> {
    val kind: Int
    val source: Any
    val contextProvider: javax.inject.Provider<*>
    val valueProvider: javax.inject.Provider<*>

    constructor(
        module: PaymentModule,
        contextProvider: dagger.internal.Factory<*>,
        certsResourceIdsProvider: dagger.internal.InstanceFactory<*>,
    ) {
        kind = 0
        source = module
        this.contextProvider = contextProvider
        valueProvider = certsResourceIdsProvider
    }

    @Suppress("UNCHECKED_CAST")
    override fun get(): Any {
        return when (kind) {
            0 -> {
                val context = contextProvider.get() as Context
                val certsResourceIds = valueProvider.get() as List<Int>
                CertificateStore(context, certsResourceIds)
            }
            else -> {
                val context = contextProvider.get() as Context
                val repository = valueProvider.get() as DeferredNotificationRepository
                // source is a provider only in kind 1; in kind 0 it holds the module, so this cast
                // must stay in this branch.
                val settings = (source as javax.inject.Provider<*>).get() as NotificationSettings
                DeferredNotificationScheduler(context, repository, settings)
            }
        }
    }

    constructor(
        contextProvider: dagger.internal.Provider<*>,
        repositoryProvider: dagger.internal.Provider<*>,
        settingsProvider: dagger.internal.Provider<*>,
    ) {
        kind = 1
        this.contextProvider = contextProvider
        valueProvider = repositoryProvider
        source = settingsProvider
    }
}
