package pickupdi

import android.content.Context
import app.di.ApplicationComponent
import javax.inject.Provider
import ru.dalvoza.core.rx.RxSchedulers

/**
 * Providers the pickup point about sheet's dependencies read from the application component.
 */
object PickupProviders {

    /** The application's Context, read on every get(). */
    open class ContextProvider(private val component: ApplicationComponent) : Provider<Context> {
        override fun get(): Context = component.context
    }

    /** The app's Rx schedulers, read on every get(). */
    open class RxSchedulersProvider(private val component: ApplicationComponent) : Provider<RxSchedulers> {
        override fun get(): RxSchedulers = component.rxScheduler
    }
}
