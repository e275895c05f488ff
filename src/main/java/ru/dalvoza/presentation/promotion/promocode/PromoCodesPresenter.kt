/*
 * Loads promo codes page by page through PageReceiver and pushes pages, loading states and errors
 * to PromoCodesView. start triggers the first load with a spinner, tracks the screen view and
 * subscribes to registration events, which only set needsReload; onResume then reloads once and
 * clears the flag. onRefresh reloads with a spinner, reloadSilently without one, and onLoadMore
 * retries through the receiver.
 */
package ru.dalvoza.presentation.promotion.promocode

import io.reactivex.Single
import ru.dalvoza.analytics.AnalyticsTracker
import ru.dalvoza.analytics.constants.AnalyticsScreen
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.promotion.GetPromoCodeDetailsUseCase
import ru.dalvoza.domain.promotion.PromotionPageUseCase
import ru.dalvoza.presentation.base.AbstractPresenter
import ru.dalvoza.presentation.base.recyclerview.paging.PageReceiver
import events.ScreenViewEvent as AnalyticsEvent
import viewmapping.map

class PromoCodesPresenter(
    private val rxSchedulers: RxSchedulers,
    private val getPromoCodes: PromotionPageUseCase,
    private val subscribeToPromoCodeRegistration: GetPromoCodeDetailsUseCase,
    private val analytics: AnalyticsTracker
) : AbstractPresenter<PromoCodesView>(),
    PromoCodesPresenterContract {

    /**
     * Set from the registration stream on the main thread and consumed in onResume, so the reload
     * runs on the next onResume rather than at once.
     */
    private var needsReload: Boolean = false

    private val pageReceiver = PageReceiver(disposables, rxSchedulers, PAGE_SIZE)

    init {
        // Keeps the use case's page size equal to the receiver's, since the loader passes
        // getPromoCodes.pageSize to the data source.
        getPromoCodes.pageSize = PAGE_SIZE
    }

    override fun onResume() {
        if (needsReload) {
            getPromoCodes(true)
        }
        needsReload = false
    }

    override fun onRefresh() = getPromoCodes(true)

    override fun onLoadMore() = pageReceiver.retryItemsLoading.invoke()

    override fun reloadSilently() = getPromoCodes(false)

    private fun getPromoCodes(showLoading: Boolean) {
        pageReceiver.retry2()
        pageReceiver.startPaging(
            {
                getPromoCodes.promotionDataSource.getPromoCodes(it, getPromoCodes.pageSize)
            },
            { _, items ->
                Single.just(items.map { it.map() })
            },
            view::showPromoCodes,
            view::showPromoCodesLoadingState,
            {
                view.clearList()
                view.hideLoading()
            },
            view::showError,
            { _: Throwable ->
                view.hideError()
            },
            {
                view.hideError()
                view.hideLoading()
            },
            {
                // This is the only difference between a visible and a silent reload: the spinner
                // is shown only when showLoading is true.
                if (showLoading) view.showLoading()
            }
        )
    }

    override fun start() {
        getPromoCodes(true)

        analytics.track(
            AnalyticsEvent.create(AnalyticsScreen.PROMO_CODE_LIST, null)
        )
        addDisposable(
            disposables,
            subscribeToPromoCodeRegistration.run(Empty)
                .observeOn(rxSchedulers.mainThreadScheduler())
                .subscribe({
                    needsReload = true
                }, {})
        )
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
