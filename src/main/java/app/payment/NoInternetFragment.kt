/*
 * Shows the no-internet screen as a view-model fragment. Its binding inflates a layout, checks
 * that six required child views exist, and keeps the root plus the cancel and try-again cards; the
 * cards get click listeners once the view is ready. The view model class is ResultViewModel, and
 * its factory comes from the SDK component when one exists.
 */
package app.payment

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import binding.ScreenBinding
import spay.sdk.SdkProvider
import spay.sdk.R as SdkResources
import spay.sdk.core.BaseViewModelFragment
import spay.sdk.core.ResultViewModel
import views.ViewUtils

class NoInternetFragment : BaseViewModelFragment(), NoInternetView {
    override fun createViewBinding(): ScreenBinding {
        // Inflated without a parent, so the root is not attached to any container here.
        val view = layoutInflater.inflate(SdkResources.layout.spay_layout_no_internet, null, false)
        val root = view as FrameLayout
        // Holds the id of the view being looked up, reported if it is missing
        var viewId = SdkResources.id.spay_cv_no_internet_cancel_button
        // Each lookup runs only if the previous one found its view, so viewId ends up as the first
        // missing id; the text and image views are only checked, never stored.
        val cancelCard = ViewUtils.findChildView(view, viewId) as CardView?
        if (cancelCard != null) {
            viewId = SdkResources.id.spay_cv_try_again_button
            val tryAgainCard = ViewUtils.findChildView(view, viewId) as CardView?
            if (tryAgainCard != null) {
                viewId = SdkResources.id.spay_slrwb_button_cancel_text
                if (ViewUtils.findChildView(view, viewId) as AppCompatTextView? != null) {
                    viewId = SdkResources.id.spay_slrwb_iv_alert
                    if (ViewUtils.findChildView(view, viewId) as AppCompatImageView? != null) {
                        viewId = SdkResources.id.spay_slrwb_tv_no_internet
                        if (ViewUtils.findChildView(view, viewId) as AppCompatTextView? != null) {
                            viewId = SdkResources.id.spay_slrwb_tv_try_again
                            if (ViewUtils.findChildView(view, viewId) as AppCompatTextView? != null) {
                                return NoInternetBinding(root, cancelCard, tryAgainCard)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name makes the error message
        // readable.
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModelClass(): Class<ResultViewModel> = ResultViewModel::class.java

    override fun initDependencies() {
        val component = SdkProvider.Companion.component
        // With no component, viewModelFactory is left untouched.
        if (component != null) {
            viewModelFactory = (component as AppComponentImpl).viewModelFactoryProvider.get() as ViewModelFactory
        }
    }

    override fun onViewReady() {
        (viewBinding as NoInternetBinding).apply {
            primaryCard.setOnClickListener(ChooseCardClickListener(this@NoInternetFragment, 1))
            secondaryCard.setOnClickListener(PayClickListener(this@NoInternetFragment, 1))
        }
    }

    companion object {
        const val TYPE = 0
    }
}
