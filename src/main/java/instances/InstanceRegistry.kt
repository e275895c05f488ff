package instances

/**
 * An instance keeper whose owner destroys it at the end of its lifecycle.
 */
typealias InstanceRegistry = com.arkivanov.essenty.instancekeeper.InstanceKeeperDispatcher
