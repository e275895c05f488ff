package rxinternal

import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins

/**
 * Default callbacks for observers built by hand.
 */
object ObserverDefaults {
    /** An error no one handles goes to RxJava's global error handler, as subscribe() without onError does. */
    @JvmField
    val onErrorMissing: Consumer<Throwable> = Consumer { RxJavaPlugins.onError(it) }
}
