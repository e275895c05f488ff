/*
 * Hosts the payment screen in Compose: it builds the payment view model from the fragment
 * arguments, draws the view model's screen states, and turns each one-off store label into
 * navigation, a browser or payment SDK launch, or a dialog. Outputs from the two-can payment
 * router, its result and poll listeners, and the error dialog's result all return to the view
 * model as calls that become store intents. The view model is created lazily on first use, so
 * whichever of content or onCreate touches it first builds it, and onDestroy must run after that.
 */
package ru.dalvoza.order.payment.new_payment.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.text.NavigationHelper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import com.arkivanov.decompose.extensions.compose.jetpack.subscribeAsState
import disposable.toCompositionDisposable
import app.buildvars.FeatureRegistryHolder
import app.component.DefaultComponentHost
import app.component.SavedStateKeeper
import app.component.retainedInstanceKeeper
import app.device.DeviceInfo
import app.mapping.twoCanPaymentParams
import app.mapping.twoCanRoute
import app.navigation.BackCommand2
import app.navigation.NavigateCommand
import app.navigation.toRoute
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import ru.dalvoza.EmployeeReferralRouter
import ru.dalvoza.PaymentPollResult
import ru.dalvoza.core.fragment.result.FragmentResultWrapper
import ru.dalvoza.core.rx.FunctionConsumer
import ru.dalvoza.domain.order.OrderPaymentInfo
import ru.dalvoza.domain.order.PaymentResult
import ru.dalvoza.order.payment.new_payment.di.PaymentInjector
import ru.dalvoza.order.payment.new_payment.domain.PaymentStore
import ru.dalvoza.order.payment.new_payment.presentation.PaymentViewModel
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.findRouter
import ru.dalvoza.presentation.base.navigation.BackPressHandler
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import ru.dalvoza.twocan.TwoCanPaymentRouter
import spay.sdk.SPaySdkApp
import viewmapping.DeviceParams

class PaymentFragment : ComposeFragment(), BackPressHandler {

    /**
     * Reads the OrderPaymentInfo stored by newInstance under PAYMENT_INFO_KEY and throws
     * ClassCastException if that argument holds any other type. The host is given this fragment's
     * lifecycle, saved-state registry and a retained instance keeper, so the store outlives
     * configuration changes.
     */
    internal val viewModel: PaymentViewModel by lazy {
        val factory = PaymentInjector.component.paymentViewModelFactory()
        val paymentInfoArgument = arguments?.get(PAYMENT_INFO_KEY)
        if (paymentInfoArgument != null && paymentInfoArgument !is OrderPaymentInfo) {
            throw ClassCastException("Property payment_info has different class type")
        }
        val paymentInfo = paymentInfoArgument as OrderPaymentInfo
        // Built like NewProfileFragment's host, on this fragment's component lifecycle.
        factory.create(
            DefaultComponentHost(componentContext.lifecycle, SavedStateKeeper(savedStateRegistry), viewModelStore.retainedInstanceKeeper(), null),
            paymentInfo
        )
    }
    /**
     * The delegate calls the feature registry on every read, so each use of twoCanRouter looks the
     * router up again rather than holding one instance.
     */
    private val twoCanRouter: TwoCanPaymentRouter by PresenterDelegate
    private val referralLinkRouter: EmployeeReferralRouter by RouterDelegate

    @Composable
    override fun content() {
        // Keyed on the lazy view model, which never changes for this fragment, so the effect
        // subscribes once per entry into composition and disposes the subscription when content
        // leaves it.
        DisposableEffect(viewModel) {
            val storeDisposable =
                viewModel
                    .states
                    .subscribe(
                        FunctionConsumer { label ->
                            when (label) {
                                is PaymentStore.PaymentLabel.PaymentResultReady -> {
                                    // Leaves this screen first, then hands the payment to whoever
                                    // listens on the order_payment_result key.
                                    findRouter().execute(BackCommand2)
                                    paymentResult.sendResult(this@PaymentFragment, label.payment)
                                }
                                // A Close label ends the two-can payment flow rather than this
                                // fragment's screen.
                                PaymentStore.PaymentLabel.Close -> twoCanRouter.close()
                                is PaymentStore.PaymentLabel.NavigateToRoute -> NavigationHelper.navigateTo(
                                    referralLinkRouter.createFragment().toRoute(),
                                    true,
                                    findRouter()
                                )

                                is PaymentStore.PaymentLabel.OpenUrl -> {
                                    val browserIntent = Intent(Intent.ACTION_VIEW)
                                    browserIntent.data = Uri.parse(label.url)
                                    startActivity(
                                        browserIntent
                                    )
                                }

                                is PaymentStore.PaymentLabel.PayWithSberbank -> {
                                    // A null merchant login is sent to the SDK as an empty string.
                                    val data = label.data
                                    val packageName = this@PaymentFragment.requireContext().packageName
                                    SPaySdkApp.getInstance()
                                        .payWithBankInvoiceId(
                                            this@PaymentFragment.requireContext(),
                                            data.apiKey,
                                            data.merchantLogin.orEmpty(),
                                            data.bankInvoiceId,
                                            data.orderId,
                                            packageName
                                        ) {
                                            // The SDK callback may arrive off the main thread;
                                            // posting to the main looper makes
                                            // PaymentResultHandler run on the UI thread.
                                            Handler(Looper.getMainLooper())
                                                .post(
                                                    PaymentResultHandler(
                                                        it,
                                                        this@PaymentFragment
                                                    )
                                                )
                                        }
                                }

                                is PaymentStore.PaymentLabel.TwoCanPayment -> {
                                    // Copies the label's report URL and device id into the
                                    // router's DeviceParams and maps the payment system to its
                                    // two-can parameters.
                                    twoCanRouter.pay(
                                        device = DeviceParams(
                                            reportUrl = label.device.reportUrl,
                                            deviceId = label.device.deviceId
                                        ),
                                        paymentSystem = label.paymentSystem.twoCanPaymentParams()
                                    )
                                }

                                is PaymentStore.PaymentLabel.TwoCanRoute -> {
                                    twoCanRouter.navigate(label.twoCanRoute.twoCanRoute())
                                }

                                is PaymentStore.PaymentLabel.PresentRoute -> twoCanRouter.present(label.route)

                                is PaymentStore.PaymentLabel.ShowDialog -> referralLinkRouter.createDialog().show(
                                    childFragmentManager,
                                    null
                                )

                                is PaymentStore.PaymentLabel.ShowError -> {
                                    // The dialog's request key matches the listener set in
                                    // onCreate, which calls onRetry for any result sent under that
                                    // key, whichever button produced it.
                                    val dialog = AlertBottomSheetFragment()
                                    val title = getString(R.string.payment_waiting_error, null)
                                    AlertBottomSheetFragment.setTitle(dialog, title)
                                    AlertBottomSheetFragment.setPositiveText(dialog, getString(2131952791))
                                    AlertBottomSheetFragment.setNegativeText(dialog, getString(2131952792))
                                    AlertBottomSheetFragment.setupDefaults(dialog)
                                    AlertBottomSheetFragment.setRequestKey(dialog, BOTTOM_DIALOG_RESULT_KEY)
                                    findRouter().execute(
                                        NavigateCommand(null, dialog.toRoute())
                                    )
                                }

                                // Pay, PaymentAction, Document and Share are not acted on here.
                                else -> Unit
                            }
                        }
                    )
            // Called after the label subscription is made, so labels the store publishes while
            // starting already reach the handler above; the view model itself keeps init to once
            // per store.
            viewModel.onStart()
            storeDisposable.toCompositionDisposable()
        }

        // Recomposes with each new ScreenModel the view model maps from the store state.
        val states by viewModel.screenStates.subscribeAsState()

        PaymentScreenContent(
            states.onBackPressed,
            states.title.resolve(this),
            states.state
        )
    }

    /**
     * Always consumes back and lets the store's cancel intent decide what happens next.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onCancel()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bound to this fragment: Closed confirms the payment, and a device request forwards the
        // chosen device's report URL and id as a DeviceInfo.
        twoCanRouter.observeOutput(this) { output ->
            when (output) {
                is TwoCanPaymentRouter.Output.Closed -> viewModel.onConfirm()
                is TwoCanPaymentRouter.Output.DeviceRequested -> {
                    viewModel.onDeviceSelected(
                        DeviceInfo(
                            reportUrl = output.device.reportUrl,
                            deviceId = output.device.deviceId
                        )
                    )
                }
            }
        }

        // One listener serves both the payment result and the poll result. Success passes its
        // awaitPaymentRequestIntervalSeconds value as the selected id, an empty poll reports a
        // payment system selection, and every other result is ignored.
        val listener: (PaymentPollResult) -> Unit = { result ->
            when (result) {
                is PaymentPollResult.Success -> {
                    val operationId = result.awaitPaymentRequestIntervalSeconds
                    viewModel.onSelectedIdChanged(operationId)
                }

                is PaymentPollResult.PaymentPollEmpty -> {
                    viewModel.onPaymentSystemSelected()
                }

                else -> {}
            }
        }

        twoCanRouter.setPaymentResultListener(
            this,
            listener
        )
        twoCanRouter.setPaymentPollResultListener(
            this,
            listener
        )

        // The result payload is discarded; only the arrival of a result matters.
        AlertBottomSheetFragment.setResultListener(
            this, BOTTOM_DIALOG_RESULT_KEY
        ) { _ ->
            viewModel.onRetry()
        }
    }

    /**
     * Runs after the fragment's own teardown and lets the view model unregister its saved-state
     * key.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.onDestroy()
    }

    /**
     * Resolves the router from the feature registry; thisRef and the property are unused, so the
     * object can back any property of this type.
     */
    private object PresenterDelegate : ReadOnlyProperty<Any?, TwoCanPaymentRouter> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): TwoCanPaymentRouter {
            return FeatureRegistryHolder.registry.get(TwoCanPaymentRouter::class.java)
        }
    }

    private object RouterDelegate : ReadOnlyProperty<Any?, EmployeeReferralRouter> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): EmployeeReferralRouter {
            return FeatureRegistryHolder.registry.get(EmployeeReferralRouter::class.java)
        }
    }

    companion object {
        /**
         * Keeps any arguments already set and adds the payment info under the key the view model's
         * initializer reads back.
         */
        fun newInstance(paymentInfo: OrderPaymentInfo) = PaymentFragment().apply {
            arguments = (arguments ?: Bundle()).apply {
                putParcelable(PAYMENT_INFO_KEY, paymentInfo)
            }
        }

        /**
         * Shared by the error dialog's setup and its result listener, so both sides must use this
         * same value.
         */
        private const val BOTTOM_DIALOG_RESULT_KEY = "proceed_to_cashier"
        private const val PAYMENT_INFO_KEY = "payment_info"

        /**
         * Public so the screen that opens this fragment can register for the PaymentResult it
         * sends on a successful payment.
         */
        val paymentResult = FragmentResultWrapper<PaymentResult>("order_payment_result")
    }
}
