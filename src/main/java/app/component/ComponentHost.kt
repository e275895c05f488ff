package app.component

import com.arkivanov.essenty.lifecycle.Lifecycle
import instancekeeper.InstanceKeeper2
import statekeeper.StateKeeperRegistry

/**
 * Provides the lifecycle, the state keeper and the instance keeper of a component.
 */
public interface ComponentHost {

    /**
     * Returns a lifecycle of this component host.
     *
     * @see Lifecycle
     */
    public val lifecycle: Lifecycle

    /**
     * Returns a [StateKeeperRegistry] of this component host.
     *
     * @see StateKeeperRegistry
     */
    public val stateKeeper: StateKeeperRegistry

    /**
     * Returns an instance keeper of this component host.
     *
     * @see InstanceKeeper2
     */
    public val instanceKeeper: InstanceKeeper2
}
