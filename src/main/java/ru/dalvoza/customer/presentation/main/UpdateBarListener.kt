/*
 * Mirrors keyboard visibility into the fragment's loadingState: shown sets it to true, hidden sets
 * it to false.
 */
package ru.dalvoza.customer.presentation.main

import ru.dalvoza.presentation.base.KeyboardVisibilityTracker

class UpdateBarListener(val fragment: StoreMainFragment) : KeyboardVisibilityTracker.KeyboardListener {
    override fun onKeyboardShown() {
        fragment.loadingState.value = true
    }

    override fun onKeyboardHidden() {
        fragment.loadingState.value = false
    }
}
