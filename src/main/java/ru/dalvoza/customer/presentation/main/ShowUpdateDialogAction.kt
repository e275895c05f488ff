/*
 * Used on AppUpdaterCallback's dialog path; each call wraps the listener and fragment in
 * InAppUpdaterAction for the fragment's runWhenResumed.
 */
package ru.dalvoza.customer.presentation.main

import ru.dalvoza.InAppUpdateListener

internal class ShowUpdateDialogAction(
    private val actions: InAppUpdateListener,
    private val fragment: StoreMainFragment
) : () -> Unit {
    override fun invoke() {
        fragment.runWhenResumed(
            InAppUpdaterAction(
                actions,
                fragment
            )
        )
    }
}
