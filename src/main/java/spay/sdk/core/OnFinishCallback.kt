package spay.sdk.core

/**
 * <p>Calls action assigned to ViewModels finish callback.</p>
 * @param viewModel - view model for [CountdownCallbacks] implementations.
 * */
public class OnFinishCallback(private val viewModel: CountdownCallbacks) : () -> Unit {

    /**
     * Reads finishAction at call time, so the view model's current value runs.
     */
    override fun invoke() {
        viewModel.finishAction()
    }
}
