package ru.dalvoza.customer.presentation.main

/**
 * Names the update callbacks use for classes built under other names: the runnable that starts the
 * store's update flow from the main screen, and the one that installs a downloaded update.
 */
internal typealias InAppUpdaterAction = InAppUpdateStarter

internal typealias FlexibleUpdaterAction = FlexibleUpdateRunnable
