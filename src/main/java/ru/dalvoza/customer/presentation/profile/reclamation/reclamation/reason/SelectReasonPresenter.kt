/*
 * Loads the reclamation form for one order item, converts it to view models, caches it and shows
 * its types as selectable reasons. The same load runs on start and on every next click. A reason
 * selection reaches showRequisites only once a form has been cached.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.reason

import app.reclamations.OrderItemUseCase
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.order.reclamation.ReclamationForm
import ru.dalvoza.presentation.base.AbstractPresenter
import ru.dalvoza.presentation.model.customer.reclamation.ReclamationFormView
import ru.dalvoza.presentation.model.customer.reclamation.ReclamationTypeView

class SelectReasonPresenter(
    private val rxSchedulers: RxSchedulers,
    private val getReclamationForm: OrderItemUseCase,
    private val orderItemId: String
) : AbstractPresenter<SelectReasonView>(), SelectReasonListener {

    private var reclamationForm: ReclamationFormView? = null

    override fun start() = onNextClicked()

    override fun onReasonSelected(item: ReasonAdapter.ReasonItem) {
        val reclamationType = item.value
        // Before the first successful load there is no form, so the selection is dropped.
        val form = reclamationForm ?: return
        view.showRequisites(form, reclamationType)
    }

    /**
     * Mapping and caching run on the io scheduler, before the hop to the main thread, so the form
     * is stored before showReasons runs; each reason item wraps its ReclamationTypeView. Loading
     * is shown on subscription and hidden on success, and errors go straight to showError.
     */
    override fun onNextClicked() = addDisposable(
        disposables,
        getReclamationForm.execute(
            OrderItemUseCase.OrderItemParams(orderItemId)
        )
            .map { reclamationConfig: ReclamationForm ->
                ReclamationFormView(
                    reclamationConfig.description,
                    reclamationConfig.types.map { reclamationType ->
                        ReclamationTypeView(
                            reclamationType.id,
                            reclamationType.name,
                            reclamationType.reasons
                        )
                    },
                    reclamationConfig.refundTypes
                )
            }
            .doOnSuccess { reclamationForm = it }
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainThreadScheduler())
            .doOnSubscribe { view.showLoading() }
            .doOnSuccess { view.hideLoading() }
            .subscribe(
                { view.showReasons(ArrayList(it.types.map { type -> ReasonAdapter.ReasonItem(type.id, type.name, type) })) },
                view::showError
            )
    )
}
