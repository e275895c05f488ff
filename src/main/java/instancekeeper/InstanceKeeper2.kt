package instancekeeper

/**
 * Keeps instances across configuration changes, by key.
 */
typealias InstanceKeeper2 = com.arkivanov.essenty.instancekeeper.InstanceKeeper
