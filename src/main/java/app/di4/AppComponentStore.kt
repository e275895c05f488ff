/*
 * Keeps one CoreComponentImpl for the process; @Volatile makes writes visible across threads.
 */
package app.di4

import appdeps.CoreComponentImpl

object AppComponentStore {
    @JvmField
    @Volatile
    var instance: CoreComponentImpl? = null
}
