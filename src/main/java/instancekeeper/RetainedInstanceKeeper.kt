package instancekeeper

import com.arkivanov.essenty.instancekeeper.InstanceKeeperDispatcher

/**
 * An instance keeper that destroys what it keeps when it is destroyed itself.
 */
class RetainedInstanceKeeper : InstanceKeeperDispatcher by InstanceKeeperDispatcher()
