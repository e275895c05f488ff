package appdi

import push.PushRepository

/**
 * What the push handling takes from the presentation graph.
 */
interface PresentationDependencies {
    fun pushRepository(): PushRepository

    companion object {
        /**
         * The presentation graph of the process; set once while the application builds it.
         */
        lateinit var INSTANCE: PresentationDependencies
    }
}
