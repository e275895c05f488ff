/*
 * Adapts a string-keyed state keeper to the AndroidX saved state registry. At construction it
 * takes whatever bundle the registry restored under its key, and it registers a provider that
 * builds a fresh saved state from the suppliers at each save. Suppliers are keyed by string and
 * must be unique. Restored values leave the map as they are consumed.
 */
package app.component

import android.os.Bundle
import android.os.Parcelable
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.read
import androidx.savedstate.savedState
import app.parcel.ParcelableBundleHolder
import kotlin.reflect.KClass
import statekeeper.StateKeeperDispatcher

/**
 * State keeper over a fragment's saved state registry: values saved under [KEY] are restored once,
 * and every registered supplier is asked for its value when the registry saves.
 */
internal class SavedStateKeeper(savedStateRegistry: SavedStateRegistry) : StateKeeperDispatcher {
    /**
     * Null when the registry held nothing under KEY; consume then returns null for every key.
     */
    private val restored: MutableMap<String, Any?>? =
        savedStateRegistry.consumeRestoredStateForKey(KEY)?.read { toMap() }?.toMutableMap()
    /**
     * A LinkedHashMap, so values() and both outputs list entries in registration order.
     */
    private val suppliers = LinkedHashMap<String, () -> Parcelable>()

    init {
        savedStateRegistry.registerSavedStateProvider(KEY) { savedState(values()) }
    }

    override fun <T : Parcelable> register(key: String, supplier: () -> T) {
        // A second register with the same key throws IllegalStateException; unregister the key
        // first to replace its supplier.
        check(key !in suppliers) { "Another supplier is already registered with the key: $key" }
        suppliers[key] = supplier
    }

    override fun unregister(key: String) {
        suppliers.remove(key)
    }

    override fun consume(key: String, clazz: KClass<*>): Parcelable? {
        // remove makes a second consume of the same key return null; a value of another class
        // makes cast throw ClassCastException.
        return clazz.java.cast(restored?.remove(key)) as Parcelable?
    }

    override fun contains(key: String): Boolean = key in suppliers

    override fun dispatcher(): ParcelableBundleHolder =
        ParcelableBundleHolder(Bundle().apply {
            // Every supplier's current value goes into an inner Bundle, which is stored under
            // "key".
            putParcelable("key", Bundle().apply { values().forEach { (key, value) -> putParcelable(key, value) } })
        })

    /**
     * Each supplier is invoked anew on every call, so the map shows the state at that moment.
     */
    private fun values(): MutableMap<String, Parcelable> =
        suppliers.mapValuesTo(LinkedHashMap()) { (_, supplier) -> supplier() }

    private companion object {
        const val KEY = "app.component.SavedStateKeeper"
    }
}
