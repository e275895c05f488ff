/*
 * Drives the delivery address screen by keeping the selected address, the latest passed check and
 * four detail texts, and pushing state to the view. onFirstViewAttach resets the view, then either
 * checks the starting address or opens the chooser. selectAddress records a selection and checks
 * it: a cart request goes through SubmitCartUseCase off the main thread, while a default request
 * passes at once. Submit is enabled only while both a selection and a check result exist, and a
 * newer selection cancels an older check.
 */
package ru.dalvoza.presentation.delivery

import events.ScreenViewEvent as ScreenEvent
import text.Badge
import deliverydata.PartialAddress
import ru.dalvoza.DeliveryRequest
import ru.dalvoza.analytics.AnalyticsTracker
import ru.dalvoza.analytics.constants.AnalyticsScreen
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.address.choose.AddressChooseStrategy
import ru.dalvoza.domain.cart.NotEnoughItemForCartException
import ru.dalvoza.domain.cart.SubmitCartUseCase
import ru.dalvoza.domain.delivery.DeliveryImpossibleException
import ru.dalvoza.domain.order.Address as OrderAddress
import ru.dalvoza.presentation.base.moxy.BasePresenter
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.disposables.Disposable
import address.AddressDetails
import viewmapping.Address
import viewmapping.AddressMapper

class DeliveryAddressPresenter(
    private val rxSchedulers: RxSchedulers,
    private val getCartDeliveryDetails: SubmitCartUseCase,
    private val request: DeliveryRequest,
    private val showChooserOnStart: Boolean,
    private val strategy: DeliveryAddressAction,
    private val analytics: AnalyticsTracker,
    private val resourceManager: ResourceManager
) : BasePresenter<DeliveryAddressView>() {

    /**
     * Read once from the action; null leaves the selection null and all four texts empty.
     */
    private val initialAddress: PartialAddress? = strategy.initialAddress
    var selectedAddress: OrderAddress? = initialAddress?.address
    /**
     * Set only by selectAddress: a confirm result for a default request, or the fetched delivery
     * details for a cart request. Submitting is gated on it.
     */
    var checkResult: DeliveryRequest.DeliveryRequestArg? = null
    var street: CharSequence = initialAddress?.details?.street ?: ""
    var building: CharSequence = initialAddress?.details?.building ?: ""
    var apartment: CharSequence = initialAddress?.details?.apartment ?: ""
    var comment: CharSequence = initialAddress?.details?.comment ?: ""
    /**
     * The running cart check, kept so the next selectAddress can dispose it before a late result
     * for an older address overwrites checkResult.
     */
    private var pendingCheck: Disposable? = null

    fun openAddressChooser() {
        // Clarify and EnterManually both open the search. Only the Choice variants open the map.
        val action = when (strategy) {
            is DeliveryAddressAction.Choice.Empty -> AddressChooseStrategy.Map.Empty
            is DeliveryAddressAction.Choice.Choose -> AddressChooseStrategy.Map.WithAddress(selectedAddress)
            is DeliveryAddressAction.EnterManually -> AddressChooseStrategy.Search(selectedAddress)
            is DeliveryAddressAction.Clarify -> AddressChooseStrategy.Search(selectedAddress)
        }
        viewState.showAddressChooser(action)
    }

    /**
     * Hands the selected address with the typed-in details back. Does nothing until an address is
     * selected and its check has passed. The flat, entrance and floor fields are kept in street,
     * building and apartment, in the order showAddressFields passes them to the view.
     */
    fun onSaveClicked() {
        val address = selectedAddress ?: return
        val result = checkResult ?: return
        viewState.showDeliveryConfirmation(
            result,
            Address(
                address = address,
                details = AddressDetails(
                    flat = street.toString(),
                    floor = apartment.toString(),
                    entrance = building.toString(),
                    comment = comment.toString()
                )
            )
        )
    }

    /**
     * Runs the check of the current selection again; does nothing when no address is selected.
     */
    fun onNotEnoughItemsClicked() {
        selectedAddress?.let(::selectAddress)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Clears the address, spinner and badge so the screen starts neutral before any check.
        viewState.showAddress(null)
        viewState.setProgressVisible(false)
        viewState.showMessage(null)
        analytics.track(ScreenEvent.create(AnalyticsScreen.CART_DELIVERY_ADDRESS, null))
        viewState.showAddressFields(street, building, apartment, comment)
        // Only a first value; when a starting address exists, selectAddress below recomputes it.
        viewState.setSubmitEnabled(selectedAddress != null)

        // With no starting address, the chooser opens only if showChooserOnStart is true;
        // otherwise the screen waits for the user.
        if (initialAddress == null) {
            if (showChooserOnStart)
                openAddressChooser()
        } else {
            selectAddress(initialAddress.address)
        }
    }

    fun selectAddress(address: OrderAddress) {
        selectedAddress = address
        // Cancels any check still running for a previous selection, so only the newest address can
        // set checkResult.
        pendingCheck?.dispose()
        // Cleared before the branch so that a pending or failed cart check keeps submit blocked.
        checkResult = null
        when (request) {
            is DeliveryRequest.DefaultRequest -> {
                // Default requests need no server check, so the last statement of this method
                // enables submit right away.
                checkResult = DeliveryRequest.DefaultRequest.ConfirmRequest()
                viewState.showAddress(AddressMapper.map(address))
                viewState.setProgressVisible(true)
                viewState.showMessage(null)
            }

            is DeliveryRequest.CartRequest -> {
                // Checks delivery for the address name with the request's products; the work runs
                // on the io scheduler and the callbacks run on the main thread.
                getCartDeliveryDetails.execute(SubmitCartUseCase.SubmitCartParams(address.name, request.products))
                    .subscribeOn(rxSchedulers.ioScheduler())
                    .observeOn(rxSchedulers.mainThreadScheduler())
                    .doOnSubscribe { viewState.showAddressSaved() }
                    .doOnSuccess { viewState.showAddressRejected() }
                    .subscribe(
                        {
                            // checkResult is cleared when a check starts and set only on success.
                            // Submit reads it and does nothing while it is null.
                            checkResult = DeliveryRequest.CartRequest.DeliveryDetailsRequest(it as address.DeliveryDetails)
                            viewState.showAddress(AddressMapper.map(address))
                            viewState.setProgressVisible(true)
                            viewState.showMessage(null)
                            viewState.setSubmitEnabled(true)
                        },
                        {
                            // Expected refusals disable submit and show a badge. Any other error
                            // only reaches showError and leaves checkResult null, so submit still
                            // does nothing.
                            when (it) {
                                is DeliveryImpossibleException -> {
                                    viewState.setProgressVisible(false)
                                    viewState.showAddress(AddressMapper.map(address))
                                    viewState.showMessage(Badge.Distance(resourceManager.distiny))
                                    viewState.setSubmitEnabled(false)
                                    viewState.showAddressRejected()
                                }
                                is NotEnoughItemForCartException -> {
                                    viewState.setProgressVisible(false)
                                    viewState.showMessage(Badge.Distance(resourceManager.notEnough))
                                    viewState.setSubmitEnabled(false)
                                    viewState.showAddressRejected()
                                }
                                else -> viewState.showError(it)
                            }
                        }
                    )
                    .let {
                        pendingCheck = it
                        disposables += it
                    }
            }
        }
        // For a cart request this stays false until the success callback enables submit, unless
        // that callback has already run.
        viewState.setSubmitEnabled(selectedAddress != null && checkResult != null)
    }
}
