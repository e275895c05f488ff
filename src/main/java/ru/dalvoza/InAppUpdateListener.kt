package ru.dalvoza

import ru.dalvoza.platform.inappupdate.InAppUpdater
import ru.dalvoza.platform.inappupdate.UpdateEvent

interface InAppUpdateListener {
    val updateFlow: InAppUpdater.UpdateFlow

    /**
     * Starts the store's update flow from the screen the event names.
     */
    fun onUpdate(update: UpdateEvent) = updateFlow.start(update)
}
