/*
 * Decides which favorite tabs to show from the user's authorization state and whether lists are
 * enabled. start subscribes to authorization changes and also runs a one-shot check, and both
 * results go through setTabVisibility, which pushes the pages to the view. A request for the lists
 * page that comes before any tab update is held and shown after the next update.
 */
package ru.dalvoza.favorites

import ru.dalvoza.FavoritesRouter.FavoritePage
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.auth.AuthStateChecker
import ru.dalvoza.domain.auth.ObserveAuthUseCase
import ru.dalvoza.presentation.base.AbstractPresenter

class FavoritePagesPresenter(
    private val rxSchedulers: RxSchedulers,
    private val subscribeToAuthorization: ObserveAuthUseCase,
    private val isAuthorized: AuthStateChecker,
    private val isFavoriteListsEnabled: () -> Boolean
) : AbstractPresenter<FavoritePagesView>(), FavoritePagesPresenterContract {

    /**
     * Set once pages have been pushed; after that, selectListsPage shows the page at once.
     */
    private var tabsReady = false
    /**
     * Cleared once the next tab update has shown this page.
     */
    private var pendingPage: FavoritePage? = null

    override fun start() {
        // run on the io scheduler, deliver on the main thread scheduler
        val observable = subscribeToAuthorization.execute(Empty)
                .map { user -> user != null }
                .subscribeOn(rxSchedulers.ioScheduler())
                .observeOn(rxSchedulers.mainThreadScheduler())
        val observer = observable.subscribe({ isAuthorized ->
            setTabVisibility(isAuthorized)
        }, {
            // errors are ignored
        })
        addDisposable(disposables, observer)

        // Unlike the auth stream above, this one-shot check shows loading and reports errors to
        // the view.
        checkTabVisibility()
    }

    override fun checkTabVisibility() {
        // run on the io scheduler, deliver on the main thread scheduler
        val single = isAuthorized.execute()
                .subscribeOn(rxSchedulers.ioScheduler())
                .observeOn(rxSchedulers.mainThreadScheduler())
        // loading is shown on subscription and hidden once a result arrives
        val withLoading = single.doOnSubscribe {
            view.showLoading()
        }
        val withLoadingHidden = withLoading.doFinally {
            view.hideLoading()
        }
        val observer = withLoadingHidden.subscribe({ isAuthorized ->
            setTabVisibility(isAuthorized)
        }, view::showError)
        addDisposable(disposables, observer)
    }

    private fun setTabVisibility(isAuthorized: Boolean) {
        // The lists tab appears only when the feature is enabled and the user is authorized; e.g.
        // enabled but signed out gives PRODUCTS alone.
        val pages = if (isFavoriteListsEnabled()) {
            if (isAuthorized) listOf(FavoritePage.PRODUCTS, FavoritePage.LISTS)
            else listOf(FavoritePage.PRODUCTS)
        } else {
            listOf(FavoritePage.PRODUCTS)
        }
        view.setPages(pages)
        tabsReady = true

        // Runs after setPages so the pending request is applied to the new page set, and it is
        // consumed only once.
        pendingPage?.run {
            view.showPage(this)
            pendingPage = null
        }
    }

    override fun selectListsPage() {
        val targetPage = FavoritePage.LISTS
        if (tabsReady) {
            view.showPage(targetPage)
        } else {
            // Only the latest request is kept, and it waits for the first tab update.
            pendingPage = targetPage
        }
    }

    override fun onCreateListRequested() {
        view.showCreateListDialog()
    }

}
