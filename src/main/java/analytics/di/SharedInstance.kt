/*
 * Holds the process-wide analytics component in a volatile static slot; INSTANCE reads and writes
 * that slot, and isInitialized turns false again if null is stored.
 */
package analytics.di

interface SharedInstance {
    class InstanceHolder {
        companion object {
            @Volatile
            var instance: SharedInstance? = null
        }
    }

    companion object {
        /**
         * The analytics component of the process, once one is built.
         */
        var INSTANCE: SharedInstance?
            get() = InstanceHolder.instance
            set(value) {
                InstanceHolder.instance = value
            }

        fun isInitialized(): Boolean = InstanceHolder.instance != null
    }
}
