package instancekeeper

/**
 * Keeps instances across configuration changes, by key.
 */
typealias InstanceKeeper = com.arkivanov.essenty.instancekeeper.InstanceKeeper
