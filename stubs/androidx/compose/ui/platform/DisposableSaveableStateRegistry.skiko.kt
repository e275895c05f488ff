// Stand-in for Compose desktop's DisposableSaveableStateRegistry and its factory function (ui-desktop calls it with its desktop savedstate's SavedState signatures; this build's savedstate is the Android AAR's, whose saved state is a Bundle): the composition's saveable values, restored from and saved to the owner's SavedStateRegistry.
@file:JvmName("DisposableSaveableStateRegistry_skikoKt")

package androidx.compose.ui.platform

import android.os.Bundle
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.savedstate.SavedStateRegistryOwner
import java.io.Serializable

fun DisposableSaveableStateRegistry(id: String, savedStateRegistryOwner: SavedStateRegistryOwner): DisposableSaveableStateRegistry {
    val key = "${SaveableStateRegistry::class.simpleName}:$id"
    val registry = savedStateRegistryOwner.savedStateRegistry
    val restored = registry.consumeRestoredStateForKey(key)?.toMap()
    // Every value is accepted (the desktop classes of Compose's own keys, such as the lazy lists' default key, are neither
    // Serializable nor Parcelable as their Android builds are); values a Bundle can't hold are saved as null (restored as not saved).
    val saveableStateRegistry = SaveableStateRegistry(restored) { true }
    val registered = try {
        registry.registerSavedStateProvider(key) { saveableStateRegistry.performSave().toBundle() }
        true
    } catch (ignore: IllegalArgumentException) {
        // Another composition registered under this key already: this one's state is not saved.
        false
    }
    return DisposableSaveableStateRegistry(saveableStateRegistry) {
        if (registered) registry.unregisterSavedStateProvider(key)
    }
}

@Suppress("DEPRECATION", "UNCHECKED_CAST")
private fun Bundle.toMap(): Map<String, List<Any?>> =
    keySet().associateWith { key -> (get(key) as? List<Any?>) ?: emptyList() }

private fun Map<String, List<Any?>>.toBundle(): Bundle = Bundle().apply {
    forEach { (key, values) -> putSerializable(key, ArrayList(values.map { v -> v.takeIf { it is Serializable || it is android.os.Parcelable } })) }
}

/** A SaveableStateRegistry that gives its key back to the SavedStateRegistry when disposed. */
class DisposableSaveableStateRegistry(
    saveableStateRegistry: SaveableStateRegistry,
    private val onDispose: () -> Unit,
) : SaveableStateRegistry by saveableStateRegistry {
    fun dispose() {
        onDispose()
    }
}
