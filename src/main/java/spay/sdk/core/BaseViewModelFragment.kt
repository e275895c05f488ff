/*
 * Base fragment that connects a view model and a view binding to the fragment lifecycle.
 * Dependencies are set up on attach and the view model is fetched from viewModelFactory on create.
 * The binding exists from onCreateView to onDestroyView. The create, start, resume, pause, stop
 * and destroy callbacks are each forwarded to the view model as a UiEvent.
 */
package spay.sdk.core

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.payment.ViewModelFactory

public abstract class BaseViewModelFragment<VM : BaseViewModel, B : ViewBinding> : Fragment() {

    /**
     * Must be assigned in initDependencies, because onCreate reads it and an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    public lateinit var viewModelFactory: ViewModelFactory<VM>

    /**
     * Assigned in onCreate, so reading it during onAttach throws.
     */
    lateinit var viewModel: VM
        private set
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    protected var binding: B? = null

    protected abstract fun getViewModelClass(): Class<VM>
    protected abstract fun initDependencies()

    /**
     * The default null makes onCreateView throw through viewBinding, so any screen that shows a
     * view has to override it.
     */
    public open fun createViewBinding(): B? = null
    public val viewBinding: B
        get() = binding ?: throw IllegalStateException("Trying to access viewBinding outside of lifecycle")

    @CallSuper
    public final override fun onAttach(context: Context) {
        // Runs before super.onAttach so that the factory is ready by the time onCreate runs.
        initDependencies()
        super.onAttach(context)
    }

    @CallSuper
    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Later code always gets a non-null arguments bundle to read or write.
        if (arguments == null) {
            arguments = Bundle()
        }
        // get returns the instance already held in this fragment's ViewModelStore if one exists,
        // so the factory builds a new one only when the store has none.
        viewModel = ViewModelProvider(this, viewModelFactory).get(getViewModelClass())
        viewModel.handleEvent(BaseViewModel.UiEvent.Create)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = createViewBinding()
        // Fails fast with IllegalStateException if createViewBinding returned null.
        val view = viewBinding.root
        // Runs after binding is set, so overrides can use viewBinding.
        onViewBindingCreated()
        return view
    }

    protected open fun onViewBindingCreated() = Unit

    /** The payment result a result screen shows; null on other screens. */
    protected open val status: PaymentResultViewModel.ResultType? = null

    /** Receives the payment result text on a result screen; other screens ignore it. */
    protected open fun onPaymentResult(result: String) = Unit
    protected open fun onViewReady() = Unit

    @CallSuper
    public final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewReady()
    }

    @CallSuper
    public override fun onStart() {
        super.onStart()
        viewModel.handleEvent(BaseViewModel.UiEvent.Start)
    }

    @CallSuper
    public override fun onStop() {
        super.onStop()
        viewModel.handleEvent(BaseViewModel.UiEvent.Stop)
    }

    @CallSuper
    public final override fun onResume() {
        super.onResume()
        viewModel.handleEvent(BaseViewModel.UiEvent.Resume)
    }

    @CallSuper
    public final override fun onPause() {
        super.onPause()
        viewModel.handleEvent(BaseViewModel.UiEvent.Pause)
    }

    @CallSuper
    public final override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference while the fragment outlives its view; viewBinding throws until
        // the next onCreateView.
        binding = null
    }

    @CallSuper
    public final override fun onDestroy() {
        super.onDestroy()
        viewModel.handleEvent(BaseViewModel.UiEvent.Destroy)
    }
}
