/*
 * Drives the payment-method screen. User actions either become intents for an MVI store obtained
 * through the component's instance keeper, or are pushed into the shared outputs subject. Store
 * labels, mapped to outputs, are merged with that subject and delivered on the main thread as
 * states(). events keeps only the outputs that toEvent maps and adds the view model's own
 * directEvents. model maps store state to PaymentViewState. Continue clicks check the Ready state,
 * and for SOFTPOS may check terminal registration, before ConfirmOrder is sent. onDestroy disposes
 * those subscriptions and removes the state registration made in init.
 */
package ru.dalvoza.order.payment.new_screen.presentation

import delivery.Address
import address.DeliveryDetails
import app.checkout.ClearCheckUseCase
import app.component.ComponentHost
import app.component.DefaultComponentHost
import storekeeper.getOrCreateStore
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import id.DeliverySelection
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import pickuppoint.PickupPointResult
import resources.PaymentErrorIds
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.DeliveryRequest
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.cart.DiscountDetails
import ru.dalvoza.domain.order.CartDeliveryType
import ru.dalvoza.domain.order.DeliveryChoice
import ru.dalvoza.domain.order.PaymentResult
import ru.dalvoza.domain.order.PreparedOrder
import ru.dalvoza.domain.order.assist.ShortEmployee
import ru.dalvoza.domain.order.employee.SoftposRegistrationChecker
import ru.dalvoza.domain.order.payment.PaymentAction
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.order.payment.new_screen.domain.PaymentContract
import ru.dalvoza.order.payment.new_screen.domain.PaymentContract.Intent
import ru.dalvoza.order.payment.new_screen.domain.PaymentContract.State
import ru.dalvoza.order.payment.new_screen.domain.SelectPaymentMethodStoreFactory
import ru.dalvoza.utils.mvikotlin.rxjava.labels
import text.Badge as TextResource
import mvi.asValue

/**
 * componentContext and preparedOrder are supplied per screen through Factory; the other
 * dependencies are injected.
 */
internal class SelectPaymentMethodViewModelImpl @AssistedInject constructor(
    val storeFactory: SelectPaymentMethodStoreFactory.Factory,
    val resources: PaymentMethodResources,
    private val schedulers: RxSchedulers,
    private val notifyCheckChanged: ClearCheckUseCase,
    private val isSoftposRegistrationRequired: SoftposRegistrationChecker,
    @Assisted componentContext: DefaultComponentHost,
    @Assisted val preparedOrder: PreparedOrder,
) : PaymentScreenComponent, SelectPaymentMethodViewModel {

    /**
     * The same object as componentContext, kept as a field so onDestroy can unregister KEY_STATE
     * from its state keeper.
     */
    val componentHost: ComponentHost = componentContext
    /**
     * Holds the subscriptions created in onContinueClick, so that onDestroy can dispose any that
     * are still pending.
     */
    private val disposables = CompositeDisposable()

    init {
        // The supplier reads store only when state is saved, not when it is registered. onDestroy
        // unregisters the same key.
        componentContext.stateKeeper.register(KEY_STATE) { store.state }
    }

    /**
     * SelectPaymentMethodViewModelImplStore(this) is handed to the instance keeper's
     * getOrCreateStore. Every intent sent by this class and by the callback classes goes to the
     * resulting store.
     */
    val store: PaymentContract = componentContext.instanceKeeper.getOrCreateStore(
        SelectPaymentMethodViewModelImplStore(this)
    )

    /**
     * A shared sink for outputs raised by the view model and by the callback classes. Because it
     * is a PublishSubject, only subscribers already attached see an item, and each item reaches
     * states() and, when toEvent maps it, events.
     */
    val outputs = PublishSubject.create<PaymentScreenComponent.Output>()

    private val labelsMapper = EffectToOutput()

    private val screenStatesMapper = ScreenStatesMapper(this)

    /**
     * labelsMapper turns each store label into an output, and a label that yields an empty Maybe
     * is dropped. The result is merged with the outputs subject and switched to the main thread.
     */
    private val statesObservable: Observable<PaymentScreenComponent.Output> =
        store.labels
            .flatMapMaybe(labelsMapper)
            .mergeWith(outputs)
            .observeOn(schedulers.mainThreadScheduler())

    /**
     * Each store state is mapped to the view state by screenStatesMapper.
     */
    private val modelValue =
        store.asValue().map<State, PaymentViewState>(screenStatesMapper)

    /**
     * Events the view model raises itself, for calls that no store label answers.
     */
    private val directEvents = PublishSubject.create<SelectPaymentMethodViewModel.Event>()

    /**
     * Returns the same Value instance as model().
     */
    override val model: Value<PaymentViewState> get() = modelValue

    /**
     * The outputs that have an event become that event; the view model's own events are merged
     * in, and everything is delivered on the main thread.
     */
    override val events: Observable<SelectPaymentMethodViewModel.Event> =
        statesObservable
            .flatMapMaybe { output -> toEvent(output)?.let { Maybe.just(it) } ?: Maybe.empty() }
            .mergeWith(directEvents.observeOn(schedulers.mainThreadScheduler()))

    /**
     * The order the screen works on: the store's once it is ready, else the one it was opened with.
     */
    val deliveryChoice: DeliveryChoice
        get() = (store.state as? State.Ready)?.preparedOrder ?: preparedOrder

    /**
     * Only REMEMBERED_DELIVERY_OPTIONS is visible outside the class; KEY_STATE is private.
     */
    companion object {
        /**
         * The pickup kinds the pickup tab returns to.
         */
        val REMEMBERED_DELIVERY_OPTIONS = listOf(
            DeliverySelection.CardPayment::class.java,
            DeliverySelection.OtherPayment::class.java,
        )

        /**
         * The key for the state supplier registered in init and unregistered in onDestroy.
         */
        private const val KEY_STATE = "select_payment_method_state"
    }

    /**
     * close() sets this and nothing here resets it. Once it is true, onContinueClick skips the
     * SOFTPOS registration check for the rest of this instance's life.
     */
    var closeRequested = false

    /**
     * Carries labels mapped to outputs plus the outputs subject, on the main thread. directEvents
     * are not included.
     */
    override fun states(): Observable<PaymentScreenComponent.Output> = statesObservable

    override fun model(): Value<PaymentViewState> = modelValue

    /**
     * Only clears the check. onBackPressed calls this and then emits NavigateBack itself.
     */
    override fun goBack() {
        notifyCheckChanged.clearCheck(Empty)
    }

    /**
     * Emits BackClick, which toEvent maps to NavigateBack.
     */
    override fun confirm() {
        outputs.onNext(PaymentScreenComponent.Output.BackClick)
    }

    /**
     * Uses the cart products of the order given at construction, not the store's current cart, and
     * passes no preselected address.
     */
    override fun openDelivery() {
        outputs.onNext(PaymentScreenComponent.Output.GoToChangeAddress(preparedOrder.cart.products, null))
    }

    /**
     * Forwards the payment result to the store as a PaymentResult intent; onPaymentResult
     * delegates here.
     */
    override fun changeAddress(orderPaymentResult: PaymentResult) {
        store.accept(Intent.PaymentResult(orderPaymentResult))
    }

    override fun selectAssist(shortEmployee: ShortEmployee) {
        store.accept(Intent.ShortEmployeeScanned(shortEmployee))
    }

    override fun selectPickupPoint(pickupPoint: PickupPointResult.PickHere) {
        store.accept(Intent.SelectPickupPoint(pickupPoint))
    }

    override fun selectDeliveryAddress(address: Address, deliveryDetails: DeliveryDetails?) {
        store.accept(Intent.DeliveryAddressSelected(address, deliveryDetails))
    }

    override fun selectShop(selectedShop: Shop) {
        store.accept(Intent.SelectShop(selectedShop))
    }

    /**
     * Setting the flag before running the continue flow means a SOFTPOS option is confirmed
     * without the registration check. onTwoCanConfirmed calls this.
     */
    override fun close() {
        closeRequested = true
        onContinueClick()
    }

    /**
     * Each failed check sends its own intent, and checking goes on, so one click can send several
     * intents. For example, with no payment option and no recipient both Submit and Dismiss are
     * sent. ConfirmOrder follows only when every check passes.
     */
    fun onContinueClick() {
        // Outside the Ready state the store gets ConfirmOrder at once and no checks run.
        val readyState = store.state as? State.Ready ?: run {
            store.accept(Intent.ConfirmOrder)
            return
        }

        // Предпочтительный метод оплаты пока не выбран
        if (readyState.selectedPaymentOption == null) {
            // The method does not return here, so the recipient and delivery checks still run.
            store.accept(Intent.Submit)
        }

        // When the guest recipient is selected, the guest is taken as it is. Otherwise the user
        // qualifies only with a non-empty first name and a phone that is neither null nor empty,
        // so a user whose phone is null gives no recipient.
        val recipient = (if (readyState.isGuestRecipientSelect) readyState.guest
        else readyState.user?.takeIf {
            it.firstName.isNotEmpty() && !it.phone.isNullOrEmpty()
        })

        // Получатель не выбран или не введен
        if (recipient == null) {
            // Sent for a missing recipient; the remaining checks still run.
            store.accept(Intent.Dismiss)
        }

        val deliveryPaymentMethodState = readyState.deliveryMethodState
        // Each selection needs its own detail: CashPayment needs an address, CardPayment a pickup
        // point, and OtherPayment a shop reference. The error text is kept only when that detail
        // is null. For example, CardPayment with pickupPoint null yields the CardPayment text, and
        // with a pickup point set it yields null.
        val deliveryError = when (deliveryPaymentMethodState.selection) {
            DeliverySelection.CashPayment -> {
                TextResource.Res(2131953200)
                    .takeIf {
                        deliveryPaymentMethodState.address == null
                    }
            }

            DeliverySelection.CardPayment -> {
                TextResource.Res(2131953203)
                    .takeIf {
                        deliveryPaymentMethodState.pickupPoint == null
                    }
            }

            is DeliverySelection.OtherPayment -> {
                TextResource.Res(PaymentErrorIds.OTHER_PAYMENT)
                    .takeIf {
                        deliveryPaymentMethodState.shopRef == null
                    }
            }
        }

        // Для выбранного способа доставки неверный или не выбран способ оплаты
        if (deliveryError != null) {
            // Sends the store the delivery problem found above.
            store.accept(Intent.ShowDeliveryError(deliveryError))
        }

        // All three checks must pass together: a recipient, a payment option and no delivery
        // error.
        if (recipient != null && readyState.selectedPaymentOption != null && deliveryError == null) {
            // Only the SOFTPOS payment action waits on the registration check; every other action
            // continues at once.
            val canContinue = if (readyState.selectedPaymentOption.paymentType.action == PaymentAction.SOFTPOS) {
                // After close() the registration check is skipped and the order continues.
                if (closeRequested) Single
                    .just(true)
                else isSoftposRegistrationRequired.checkRegistrationRequired()
                    .map { isSoftposRegistrationRequired ->
                        if (isSoftposRegistrationRequired) {
                            // Registration is needed, so Dismiss is emitted, which toEvent maps to
                            // PayWithTwoCan, and nothing is confirmed now. A later
                            // onTwoCanConfirmed re-enters this flow through close() with the check
                            // skipped.
                            outputs.onNext(PaymentScreenComponent.Output.Dismiss)
                            false
                        } else true
                    }
            } else {
                Single.just(true)
            }

            // The result is observed on the main thread before ConfirmOrder is sent. The empty
            // error handler means a failed check sends nothing.
            disposables.add(canContinue
                .observeOn(schedulers.mainThreadScheduler())
                .subscribe({
                    if (it) {
                        store.accept(Intent.ConfirmOrder)
                    }
                }, { }))
        }
    }

    fun onRetryClick() {
        store.accept(Intent.Retry)
    }

    fun onExpandClick() {
        store.accept(Intent.TogglePromotionsCollapsed)
    }

    /**
     * Only the option carried by the selected item is sent to the store.
     */
    fun onPaymentMethodSelected(paymentMethod: PaymentMethodViewModel) {
        store.accept(Intent.ChangePaymentMethod(paymentMethod.option))
    }

    /**
     * Reverses the registration made in init and disposes any pending continue checks.
     */
    override fun onDestroy() {
        componentHost.stateKeeper.unregister(KEY_STATE)
        disposables.dispose()
    }

    /**
     * Maps each output to the event the view handles, or to null, which events drops. Close and
     * ProceedToDelivery fall to null, so they reach states() subscribers only.
     */
    private fun toEvent(output: PaymentScreenComponent.Output): SelectPaymentMethodViewModel.Event? =
        when (output) {
            is PaymentScreenComponent.Output.OrderCreated -> SelectPaymentMethodViewModel.Event.OrderCreated(output.order)
            // ShowSuccess carries no order, so the paid order is taken from the store's state.
            is PaymentScreenComponent.Output.OrderPaid ->
                (output.order ?: (store.state as? State.PaymentSuccess)?.order)
                    ?.let { SelectPaymentMethodViewModel.Event.OrderPaid(it) }
            is PaymentScreenComponent.Output.PaymentInfoReady ->
                SelectPaymentMethodViewModel.Event.PaymentInfoIsReady(output.orderPaymentInfo)
            is PaymentScreenComponent.Output.ItemClick -> SelectPaymentMethodViewModel.Event.NotEnoughItems(output.itemArticle)
            is PaymentScreenComponent.Output.ApplyDiscounts ->
                SelectPaymentMethodViewModel.Event.ShowDiscountDetails(output.discounts, output.amount)
            is PaymentScreenComponent.Output.PromotionSelected ->
                SelectPaymentMethodViewModel.Event.ShowPromotionDetails(output.personalPromotion)
            is PaymentScreenComponent.Output.GoToChooseAddress -> SelectPaymentMethodViewModel.Event.ChangeAddress(output.cart)
            is PaymentScreenComponent.Output.GoToChangeAddress ->
                SelectPaymentMethodViewModel.Event.ChooseDeliveryAddress(output.cartProducts, output.address)
            is PaymentScreenComponent.Output.GoToSelectShopAddress -> SelectPaymentMethodViewModel.Event.ChooseShop(output.cart)
            is PaymentScreenComponent.Output.GoToSelectPickupPoint ->
                SelectPaymentMethodViewModel.Event.ChoosePickupPoint(DeliveryRequest.CartRequest(output.cartProducts))
            // SOFTPOS needs the terminal registered first: the 2can flow does that.
            PaymentScreenComponent.Output.Dismiss -> SelectPaymentMethodViewModel.Event.PayWithTwoCan
            PaymentScreenComponent.Output.Cancel -> SelectPaymentMethodViewModel.Event.Cancel
            // BackClick from confirm() leads to the same event that onBackPressed emits directly.
            PaymentScreenComponent.Output.BackClick -> SelectPaymentMethodViewModel.Event.NavigateBack
            else -> null
        }

    /**
     * NavigateBack goes through directEvents rather than the outputs subject, so states()
     * subscribers never see it.
     */
    override fun onBackPressed() {
        goBack()
        directEvents.onNext(SelectPaymentMethodViewModel.Event.NavigateBack)
    }

    override fun onNotEnoughItemConfirmed() {
        // After the notice about missing items (from ItemClick) is confirmed, the store reloads.
        store.accept(Intent.Refresh)
    }

    /**
     * The 2can terminal is ready, so the order goes on without the SOFTPOS registration check.
     */
    override fun onTwoCanConfirmed() {
        close()
    }

    override fun onPaymentResult(paymentResult: PaymentResult) {
        changeAddress(paymentResult)
    }

    /**
     * deliveryDetails may be null and is passed to the store unchanged.
     */
    override fun onDeliveryAddressChanged(address: Address, deliveryDetails: DeliveryDetails?) {
        selectDeliveryAddress(address, deliveryDetails)
    }

    /**
     * "Add an address" on the saved-addresses screen: the address screen opens for a new one.
     */
    override fun onAddressAdded() {
        openDelivery()
    }

    override fun onShopSelected(shop: Shop) {
        selectShop(shop)
    }

    override fun onPickupPointSelected(pickupPoint: PickupPointResult.PickHere) {
        selectPickupPoint(pickupPoint)
    }

    /**
     * Editing the guest and editing the user open different screens: ChooseRecipient here,
     * ChangeRecipient below.
     */
    fun onGuestEditClick() {
        directEvents.onNext(SelectPaymentMethodViewModel.Event.ChooseRecipient)
    }

    fun onUserEditClick() {
        directEvents.onNext(SelectPaymentMethodViewModel.Event.ChangeRecipient)
    }

    fun onOfferLinkClick() {
        directEvents.onNext(SelectPaymentMethodViewModel.Event.OpenCommonScreen)
    }

    /**
     * Lists the cart lines a promo code applies to, with the cart's total discount.
     */
    fun onDiscountDetails() {
        // Outside the Ready state the cart of the order given at construction is used.
        val cart = (store.state as? State.Ready)?.cart ?: preparedOrder.cart
        // Only lines with a promo code are listed, and a missing promo discount counts as 0.0. For
        // example, line A with a code and discount 5.0 plus line B with no promo gives one entry,
        // for A.
        val discounts = cart.products.mapNotNull { cartProduct ->
            val promo = cartProduct.promo
            promo?.promoCode?.let { code ->
                DiscountDetails(cartProduct.product.name, cartProduct.sizeQuantity.quantity, code, promo.discount ?: 0.0)
            }
        }
        // The total is the cart's itemsDiscountAmount plus promoDiscountAmount, for example 100.0
        // + 50.0 = 150.0. It does not depend on which lines were listed.
        directEvents.onNext(
            SelectPaymentMethodViewModel.Event.ShowDiscountDetails(discounts, cart.itemsDiscountAmount + cart.promoDiscountAmount)
        )
    }

    fun onAddConsultant() {
        directEvents.onNext(SelectPaymentMethodViewModel.Event.OpenReferralScreen)
    }

    /**
     * Promo codes are applied for the delivery chosen now: pickup in a shop, else delivery.
     */
    fun onApplyPromocodeClick() {
        // Does nothing outside the Ready state.
        val readyState = store.state as? State.Ready ?: return
        // Only OtherPayment maps to PICKUP; CashPayment and CardPayment both map to DELIVERY.
        val deliveryType = when (readyState.deliveryMethodState.selection) {
            is DeliverySelection.OtherPayment -> CartDeliveryType.PICKUP
            else -> CartDeliveryType.DELIVERY
        }
        directEvents.onNext(SelectPaymentMethodViewModel.Event.OpenPromotion(readyState.cart, deliveryType))
    }

    fun reset() {
        // Sends the store ResetSelection; any selection rules live in the store.
        store.accept(Intent.ResetSelection)
    }

    /**
     * Dagger builds this factory; create supplies the per-screen component host and prepared order
     * while the other constructor parameters are injected.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            componentContext: DefaultComponentHost,
            preparedOrder: PreparedOrder,
        ): SelectPaymentMethodViewModelImpl
    }
}
