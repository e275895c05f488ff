package ru.dalvoza

import ru.dalvoza.platform.inappupdate.UpdateEvent

/**
 * The single callback through which every UpdateEvent is delivered.
 */
interface InAppUpdateListener {
    fun onUpdate(update: UpdateEvent)
}
