package ru.dalvoza.presentation.base

import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The lifecycle registry the base fragments keep (ComposeFragment names it unqualified): it follows its owner's
 * lifecycle, and the fragment sets it by hand when it is hidden or shown.
 */
open class LifecycleRegistry(owner: LifecycleOwner) : androidx.lifecycle.LifecycleRegistry(owner) {
    init {
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event -> handleLifecycleEvent(event) })
    }
}
