/*
 * Implements a two-argument function type, so an instance can be passed directly as an update
 * callback taking the listener and a start-now flag.
 */
package ru.dalvoza.customer.presentation.main

import ru.dalvoza.InAppUpdateListener
import ru.dalvoza.platform.inappupdate.InAppUpdateAction

// Запускает обновление сразу или сначала показывает диалог.
internal class AppUpdaterCallback(private val fragment: StoreMainFragment) :
    (InAppUpdateListener, Boolean) -> Unit {
    override fun invoke(actions: InAppUpdateListener, startNow: Boolean) {
        if (!startNow) {
            // This path does not call onUpdate here; it wraps the listener in
            // ShowUpdateDialogAction and passes that along.
            fragment.showUpdateDialog(
                ShowUpdateDialogAction(
                    actions,
                    fragment
                )
            )
        } else {
            actions.onUpdate(InAppUpdateAction(fragment))
        }
    }
}
