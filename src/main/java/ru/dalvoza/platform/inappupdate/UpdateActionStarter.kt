package ru.dalvoza.platform.inappupdate

/**
 * What the store's update flow is started from (GoogleInAppUpdater's starters take it).
 */
interface UpdateActionStarter : InAppUpdater.ActionStarter
