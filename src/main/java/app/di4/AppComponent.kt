package app.di4

import app.core.CoreComponent
import orders.ErrorResolver
import ru.dalvoza.analytics.AnalyticsTracker
import ru.dalvoza.domain.auth.AuthUseCase3
import ru.dalvoza.domain.permissions.PermissionsComponent

interface AppComponent : CoreComponent, app.data.injection.DomainComponent {

    val analytics: AnalyticsTracker

    val resources: ErrorResolver

    val auth: AuthUseCase3

    val permissions: PermissionsComponent

    class ComponentHolder {

        companion object {

            @JvmField
            var instance: AppComponent? = null

            val INSTANCE: AppComponent get() = checkNotNull(instance)
        }
    }

    object Holder { val INSTANCE: AppComponent get() = ComponentHolder.INSTANCE }

    companion object { val INSTANCE: AppComponent get() = ComponentHolder.INSTANCE }
}
