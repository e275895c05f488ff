/*
 * Declares how parcelable state suppliers are registered and removed by key, and how saved values
 * are consumed or checked by key.
 */
package statekeeper

import android.os.Parcelable
import kotlin.reflect.KClass

interface StateKeeperRegistry {
    fun <T : Parcelable> register(key: String, supplier: () -> T)

    fun unregister(key: String)

    fun consume(key: String, clazz: KClass<*>): Parcelable?

    fun contains(key: String): Boolean
}
