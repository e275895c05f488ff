package ru.dalvoza.platform.inappupdate

/**
 * The update request of a screen that starts the update at once (no dialog first): the same event.
 */
typealias InAppUpdateAction = InAppUpdateEvent
