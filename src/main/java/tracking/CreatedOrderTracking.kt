package tracking

import app.buildvars.BuildConfig
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Orders created while the app runs, counted per app version.
 */
object CreatedOrders {

    private val counts = ConcurrentHashMap<String, AtomicInteger>()

    fun count(versionName: String): Int = counts[versionName]?.get() ?: 0

    internal fun add(versionName: String) {
        counts.getOrPut(versionName) { AtomicInteger() }.incrementAndGet()
    }
}

/**
 * Records one more created order for this build's version.
 */
fun BuildConfig.trackCreatedOrder() {
    CreatedOrders.add(versionName)
}
