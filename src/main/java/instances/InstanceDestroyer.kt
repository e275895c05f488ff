package instances

/**
 * Seen only for its destroy(): destroys every instance kept.
 */
typealias InstanceDestroyer = com.arkivanov.essenty.instancekeeper.InstanceKeeperDispatcher
