package ru.dalvoza

/**
 * The providers the in-app updater factory builds each updater from.
 */
typealias FlexibleInAppUpdaterDelegateFactory = InAppUpdateDeps
