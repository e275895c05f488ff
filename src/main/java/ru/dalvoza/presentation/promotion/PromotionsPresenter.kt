/*
 * Drives the promotions screen. Every load path (start, region-change flag, refresh, next page and
 * the staleness check) ends in loadPromotions, which hands PageReceiver a page fetcher, a mapper
 * to view models and the view callbacks. A flag blocks overlapping loads, and a time stamp feeds
 * the five-minute staleness check. start also reports the screen opening to analytics in one of
 * two ways.
 */
package ru.dalvoza.presentation.promotion

import android.os.SystemClock
import app.analytics.OpenSource
import app.analytics.OpenSourceMapper
import events.ScreenViewEvent as AnalyticsEvent
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import ru.dalvoza.analytics.AnalyticsTracker
import ru.dalvoza.analytics.constants.AnalyticsScreen
import ru.dalvoza.analytics.constants.ScreenOpenedReason
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.auth.ToggleFlagUseCase
import ru.dalvoza.domain.promotion.Promotion
import ru.dalvoza.domain.promotion.PromotionListUseCase
import ru.dalvoza.presentation.analytics.TabScreenAnalyticsNotifier
import ru.dalvoza.presentation.base.AbstractPresenter
import ru.dalvoza.presentation.base.recyclerview.paging.PageReceiver
import ru.dalvoza.util.FragmentViewVisibilityAwareSubscriptionImpl
import throttle.TimeThrottle
import viewmapping.toView

class PromotionsPresenter(
        rxSchedulers: RxSchedulers,

        private val getPromotions: PromotionListUseCase,
        private val subscribeToRegionChanges: ToggleFlagUseCase,

        private val tabScreenAnalyticsNotifier: TabScreenAnalyticsNotifier,

        private val analytics: AnalyticsTracker,
        private val routeSource: OpenSource,
        private val viewVisibilityAwareSubscription: FragmentViewVisibilityAwareSubscriptionImpl,
        private val useScreenOpenedStream: Boolean
) : AbstractPresenter<PromotionsView>(), PromotionsPresenterContract {

    /**
     * lastTime holds when the last load began; the interval is 5 minutes, that is 300,000 ms.
     */
    private val refreshThrottle = TimeThrottle(TimeUnit.MINUTES.toMillis(5))
    /**
     * The page size of 20 matches the value set in init; the fetcher passes the use case's
     * pageSize to the data source.
     */
    private val pageReceiver = PageReceiver(disposables, rxSchedulers, 20)

    // Set while a load is running, reset when the page request terminates
    private var loadingInProgress = false
    init {
        getPromotions.pageSize = 20
    }

    override fun refreshIfStale() {
        // Reloads only once the interval has passed since the last load began: with lastTime
        // 1,000,000 and now 1,250,000, the gap of 250,000 is under 300,000, so nothing happens.
        if (SystemClock.elapsedRealtime() - refreshThrottle.lastTime >= refreshThrottle.interval) {
            loadPromotions(false)
        }
    }

    override fun refresh() {
        loadPromotions(true)
    }

    override fun loadNextPage() {
        loadPromotions(false)
    }

    private fun loadPromotions(showViewLoading: Boolean) {
        // A call made while a load runs is dropped whatever its showViewLoading value, so a
        // refresh during a page load shows no spinner.
        if (loadingInProgress) {
            return
        }

        loadingInProgress = true
        // Stamped when the load starts, not when it succeeds, so a failed load also postpones
        // refreshIfStale.
        refreshThrottle.lastTime = SystemClock.elapsedRealtime()

        pageReceiver.retry2()
        pageReceiver.startPaging(
                { page ->
                    val params = PromotionListUseCase.PromotionListParams(page)
                    // Clears loadingInProgress once this fetch succeeds or fails, so
                    // loadPromotions accepts calls again.
                    getPromotions.promotionDataSource.getPromotions(page, getPromotions.pageSize)
                            .doAfterTerminate { loadingInProgress = false }

                },
                { _, promotions: List<Promotion> ->
                    Single.just(promotions.map { it.toView() as Any })
                },
                view::showPromotions,
                view::showPromotionLoadingState,
                {
                    view.clearPromotions()
                    view.hideRefreshing()
                },
                view::showError,
                { error ->
                    view.showErrorMessage(error.message)
                    view.hideLoading()
                },
                {
                    view.hideLoading()
                    view.hideRefreshing()
                },
                {
                    // Only start, refresh and the region-change reload pass true; next-page and
                    // stale reloads keep this spinner hidden.
                    if (showViewLoading) view.showLoading()
                }
        )
    }

    override fun retry() {
        // Goes straight to the page receiver and leaves both loadingInProgress and the throttle
        // stamp untouched.
        pageReceiver.retryItemsLoading()
    }

    override fun start() {
        val params = ToggleFlagUseCase.ToggleFlagParams(true)
        // Each region-change emission reloads with the spinner, but the guard drops it if a load
        // is already running.
        viewVisibilityAwareSubscription.subscribe(subscribeToRegionChanges.execute(params)) {
            // Загружаем акции, когда пришел флаг об изменении локации
            loadPromotions(true)
        }

        loadPromotions(true)

        // When set, the event is built from whatever reason the tab notifier supplies, and its
        // subscription is kept in disposables. Otherwise one event is tracked now, with the reason
        // mapped from routeSource.
        if (useScreenOpenedStream) {
            val subscription = tabScreenAnalyticsNotifier.notifyAnalyticsAboutTab("PROMOTION") { reason: ScreenOpenedReason? ->
                AnalyticsEvent.AnalyticsEventBuilder.create(AnalyticsScreen.PROMOTION_LIST, reason)
            }.subscribe()
            addDisposable(disposables, subscription)
        } else {
            val promotionListEvent = AnalyticsEvent.AnalyticsEventBuilder.create(
                    AnalyticsScreen.PROMOTION_LIST,
                    OpenSourceMapper.toScreenOpenedReason(routeSource)
            )
            analytics.track(promotionListEvent)
        }
    }
}
