package spay.sdk.core

/**
 * <p>Calls action assigned to ViewModels finish callback.</p>
 * @param viewModel - view model for [CountdownCallbacks] implementations.
 * */
public class OnFinishCallback private constructor(private val finishAction: () -> () -> Unit) : () -> Unit {

    constructor(viewModel: CountdownCallbacks) : this({ viewModel.finishAction })

    constructor(callbacks: TimerCallbacks) : this({ callbacks.onFinish })

    /**
     * Reads finishAction at call time, so the view model's current value runs.
     */
    override fun invoke() {
        finishAction()()
    }
}
