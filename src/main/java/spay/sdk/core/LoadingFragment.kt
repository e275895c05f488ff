/*
 * Shows a loading screen whose label follows the view model's storage flow. The binding is built
 * by hand from an inflated layout, and the view model factory comes from the SDK's component. Once
 * the binding exists, the label is set to each non-null text while the view is at least started.
 */
package spay.sdk.core

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.payment.AppComponentImpl
import app.payment.LinearTextBinding
import app.payment.Marker
import spay.sdk.common.resolve
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import spay.sdk.SdkProvider
import spay.sdk.R as SdkResources

internal class LoadingFragment :
    BaseViewModelFragment<PaymentNavigator, LinearTextBinding>(), Marker {

    /**
     * Both the progress bar and the label must be present. The binding keeps only the root and the
     * label, so the progress bar is checked but not kept.
     */
    override fun createViewBinding(): LinearTextBinding {
        val view =
            layoutInflater.inflate(SdkResources.layout.spay_layout_loading, null, false)
                as LinearLayoutCompat
        // Holds the ID of the first missing view, so the exception names the progress bar when
        // both are absent.
        val id: Int
        val progressBar: ContentLoadingProgressBar? =
            view.findViewById(SdkResources.id.spay_pb_progress_circular)
        if (progressBar != null) {
            val loadingText: AppCompatTextView? = view.findViewById(SdkResources.id.spay_tv_loading_text)
            if (loadingText != null) {
                return LinearTextBinding(view, loadingText)
            }
            id = SdkResources.id.spay_tv_loading_text
        } else {
            id = SdkResources.id.spay_pb_progress_circular
        }
        val resources = view.resources
        val name = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $name")
    }

    override fun getViewModelClass(): Class<PaymentNavigator> = PaymentNavigator::class.java

    /**
     * When no component is registered, for instance after SdkSessionReset clears it, the factory
     * is left as it was.
     */
    override fun initDependencies() {
        val component = SdkProvider.componentProvider
        if (component != null) {
            viewModelFactory = (component as AppComponentImpl).viewModelFactoryProvider.get()
        }
    }

    override fun onViewBindingCreated() {
        val context = requireContext()
        val nonNullStorageFlow = viewModel.nonNullStorageFlow.filterNotNull()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled below STARTED and restarts when the view is started
            // again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                nonNullStorageFlow.collect { text ->
                    viewBinding.labelTextView.apply {
                        // Line spacing is applied again on every emission, multiplying the default
                        // by 1.25.
                        setLineSpacing(0F, 1.25F)
                        setText(text.resolve(context))
                    }
                }
            }
        }
    }

    companion object {
        val fragmentIndex: Int = 0
    }
}
