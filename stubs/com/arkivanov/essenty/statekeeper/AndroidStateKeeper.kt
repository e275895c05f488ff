// Stand-in for Essenty state-keeper's Android part (only the -jvm artifact is served): a StateKeeper saved through a SavedStateRegistry.
package com.arkivanov.essenty.statekeeper

import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.serialization.decodeFromSavedState
import androidx.savedstate.serialization.encodeToSavedState

private const val KEY_STATE_KEEPER = "com.arkivanov.essenty.statekeeper.StateKeeper"

/** Restores what the registry holds under the key and saves the registered values there on each save. */
fun StateKeeper(savedStateRegistry: SavedStateRegistry, key: String = KEY_STATE_KEEPER): StateKeeper {
    val restored = savedStateRegistry.consumeRestoredStateForKey(key)
    val dispatcher = StateKeeperDispatcher(restored?.let { decodeFromSavedState(SerializableContainer.serializer(), it) })
    savedStateRegistry.registerSavedStateProvider(key) {
        encodeToSavedState(SerializableContainer.serializer(), dispatcher.save())
    }
    return dispatcher
}
