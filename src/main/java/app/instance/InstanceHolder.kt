/*
 * Holds one nullable AnalyticsSource that any thread can set or read.
 */
package app.instance

object InstanceHolder {
    @JvmField
    @Volatile
    var instance: AnalyticsSource? = null
}
