/*
 * Shows the no-card screen. It inflates the layout by hand and gets the view model factory from
 * the SDK component. While the view is at least STARTED, it plays a failure sound for processing
 * events that carry true, and it forwards card clicks to the view model.
 */
package spay.sdk.core

import android.media.MediaPlayer
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.payment.AppComponentImpl
import app.payment.FrameCardBinding
import app.payment.Marker2
import app.payment.ViewModelFactory
import kotlinx.coroutines.launch
import spay.sdk.SdkProvider
import spay.sdk.R as SdkResources

internal class NoCardFragment : BaseViewModelFragment<SPayViewModel, FrameCardBinding>(), Marker2 {

	override fun createViewBinding(): FrameCardBinding {
		// Inflated with no parent; the root goes to the caller through the returned binding.
		val rootView = layoutInflater.inflate(
				SdkResources.layout.spay_layout_no_card,
				null,
				false
			) as FrameLayout

		// This text view is not kept in the binding; the lookup only fails fast, naming the
		// resource, when the layout lacks it.
		rootView.findViewById<AppCompatTextView>(
				SdkResources.id.spay_tv_failed
			)
			?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(
					SdkResources.id.spay_tv_failed
				)}")
		// The card is the only child passed to the binding and is the click target set up in
		// onViewReady.
		val button = rootView.findViewById<CardView>(SdkResources.id.to_payment_methods_button)
			?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(
					SdkResources.id.to_payment_methods_button
				)}")
		rootView.findViewById<AppCompatTextView>(
				SdkResources.id.to_payment_methods_text
			)
			?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(
					SdkResources.id.to_payment_methods_text
				)}")

		return FrameCardBinding(
			rootView,
			button,
		)
	}

	override fun getViewModelClass(): Class<SPayViewModel> = SPayViewModel::class.java

	override fun initDependencies() {
		val component = SdkProvider.ComponentHolder.component
		if (component != null) {
			// If the component is null the factory is left unset; otherwise the cast expects the
			// AppComponentImpl implementation.
			viewModelFactory = (component as AppComponentImpl).viewModelFactoryProvider.get()
		}
	}

	override fun onViewBindingCreated() {
		val viewModel = viewModel
		// repeatOnLifecycle stops collecting when the view drops below STARTED and starts again on
		// return.
		viewLifecycleOwner.lifecycleScope.launch {
			viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
				viewModel.processingFlow.collect { event ->
					// Plays the failure sound once when the event carries true
					event.consumeOnce { action ->
						when (action) {
							true -> {
								// create returns null when the sound cannot be prepared, and the
								// safe call then skips playback.
								MediaPlayer.create(requireContext(), SdkResources.raw.failure_payment_sound)?.apply {
									// Frees the player's native resources once the sound ends.
									setOnCompletionListener { it.release() }
									start()
								}
							}
							false -> Unit
						}
					}
				}
			}
		}
	}

	/**
	 * The cast narrows the base binding type so the card view can be reached.
	 */
	override fun onViewReady() {
		(binding as FrameCardBinding).paymentOrderCard.setOnClickListener { viewModel.onButtonClicked() }
	}
}
