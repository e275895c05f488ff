package app.component

import app.backhandler.BackEventHandler
import app.backhandler.CallbackRegistry
import app.lifecycle2.ComponentLifecycleCallbacks
import com.arkivanov.essenty.lifecycle.Lifecycle
import statekeeper.StateKeeperDispatcher
import instancekeeper.InstanceKeeper2
import instancekeeper.RetainedInstanceKeeper
import statekeeper.StateKeeperRegistry

/**
 * The default [ComponentHost] implementation.
 *
 * Uses the given [lifecycle], [stateKeeper] and instance keeper; when no instance keeper
 * is given, a new one is created and tied to the [lifecycle].
 *
 * @see ComponentHost
 */
public class DefaultComponentHost public constructor(
    public override val lifecycle: Lifecycle,
    stateKeeper: StateKeeperDispatcher,
    instanceKeeper: RetainedInstanceKeeper?,
    retainedState: BackEventHandler?
) : ComponentHost {

    override val stateKeeper: StateKeeperRegistry = stateKeeper

    /**
     * The given instance keeper, or a new one that is destroyed together with [lifecycle].
     *
     * @see InstanceKeeper2
     */
    public override val instanceKeeper: InstanceKeeper2

    init {
        // The also block binds to the new RetainedInstanceKeeper only, so a passed-in keeper is
        // neither destroyed nor subscribed here.
        val keeper = instanceKeeper ?: RetainedInstanceKeeper()
            .also { localKeeper ->
                if (lifecycle.state == Lifecycle.State.DESTROYED) {
                    // A lifecycle that is already destroyed gets no subscription; the new keeper
                    // is destroyed at once.
                    localKeeper.destroy()
                } else {
                    lifecycle.subscribe(ComponentLifecycleCallbacks(localKeeper))
                }
            }

        this.instanceKeeper = keeper
    }

    // Falls back to a handler without any callbacks
    public val retained: BackEventHandler = retainedState ?: CallbackRegistry().also { it.callbacks = emptySet() }
}
