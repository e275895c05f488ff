/*
 * When run, wraps the store fragment in an InAppUpdateEvent and hands it to the update listener.
 */
package ru.dalvoza.customer.presentation.main

import ru.dalvoza.InAppUpdateListener
import ru.dalvoza.platform.inappupdate.InAppUpdateEvent

class InAppUpdateStarter(
    val updater: InAppUpdateListener,
    val fragment: StoreMainFragment,
) :
    Runnable {
    override fun run() {
        val event = InAppUpdateEvent(fragment)
        updater.onUpdate(event)
    }
}
