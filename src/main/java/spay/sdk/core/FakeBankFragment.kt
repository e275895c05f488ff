/*
 * Shows the fake-bank screen and passes its view model's session state to FakeBankAuthEmitter.
 * initDependencies takes the view model factory from the component provider, and createViewBinding
 * inflates the layout and checks that it has its required views. onViewBindingCreated then
 * collects the state while the view is at least started.
 */
package spay.sdk.core

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.payment.AppComponentImpl
import app.payment.ListBinding
import app.payment.Marker
import kotlinx.coroutines.launch
import spay.sdk.SdkProvider
import spay.sdk.R as SdkResources

internal class FakeBankFragment : BaseViewModelFragment<FakeBankAuthViewModel, ViewBinding>(), Marker {
    override fun getViewModelClass(): Class<FakeBankAuthViewModel> =
        FakeBankAuthViewModel::class.java

    override fun initDependencies() {
        // When no component provider is set, viewModelFactory is left unassigned here.
        SdkProvider.componentProvider?.let { componentProvider ->
            viewModelFactory = (componentProvider as AppComponentImpl).viewModelFactoryProvider.get()
        }
    }

    override fun createViewBinding(): ViewBinding {
        // Passing a null parent with attach false inflates the layout without attaching it to any
        // view.
        val inflate = layoutInflater.inflate(SdkResources.layout.spay_layout_fake_bank, null, false)
        val root = inflate as LinearLayoutCompat
        // Holds the id of the first required child that is not found
        var missingId = SdkResources.id.spay_slfb_tv_fake_bank_description
        // Checks the description view first and then the title, so missingId ends up naming the
        // lookup that failed.
        if (ViewBindings.findChildViewById<AppCompatTextView>(inflate, missingId) != null) {
            missingId = SdkResources.id.spay_slfb_tv_fake_bank_title
            if (ViewBindings.findChildViewById<AppCompatTextView>(inflate, missingId) != null) {
                return ListBinding(root)
            }
        }

        // Reached when either text view is absent; the message carries that view's resource name.
        throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(missingId)))
    }

    override fun onViewBindingCreated() {
        with(viewModel) {
            viewLifecycleOwner.lifecycleScope.launch {
                // repeatOnLifecycle cancels collection when the view stops and starts it again on
                // the next start, so redirects are launched only while the view is started.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    this@with.sessionStateFlow
                        .collect(FakeBankAuthEmitter(this@FakeBankFragment))
                }
            }
        }
    }
}
