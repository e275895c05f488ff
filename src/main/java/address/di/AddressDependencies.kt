package address.di

import app.di4.AppComponent
import javax.inject.Provider
import ru.dalvoza.core.rx.RxSchedulers

/**
 * Providers the address search's view models read from the app component.
 */
object AddressDependencies {

    /** The app's Rx schedulers, read on every get(). */
    open class RxSchedulersProvider(private val component: AppComponent) : Provider<RxSchedulers> {
        override fun get(): RxSchedulers = component.rxScheduler
    }
}
