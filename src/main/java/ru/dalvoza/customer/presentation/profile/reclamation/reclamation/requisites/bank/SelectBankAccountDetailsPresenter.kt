/*
 * Turns typed queries into bank account searches and drives the screen's loading, list and empty
 * states. onQueryChanged pushes text into a subject that only start subscribes to, so start must
 * run first. A PublishSubject replays nothing, so queries sent earlier are lost. Picking a row
 * only asks the view to open that account.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.requisites.bank

import java.util.concurrent.TimeUnit

import io.reactivex.subjects.PublishSubject

import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.common.BankAccountDetails
import ru.dalvoza.domain.common.SearchByQuery
import ru.dalvoza.presentation.base.AbstractPresenter

import viewmapping.BankAccountDetailsView
import viewmapping.asViews

internal class SelectBankAccountDetailsPresenter(private val rxSchedulers: RxSchedulers,
                                                findBankRequisites: SearchByQuery
) : AbstractPresenter<SelectBankAccountDetailsView>(), SelectBankAccountDetailsActions {
    private val querySubject = PublishSubject.create<String>()
    private val browseOrg: SearchByQuery

    override fun onQueryChanged(query: String) {
        querySubject.onNext(query)
    }

    override fun onDetailsSelected(details: BankAccountDetailsView) {
        view.openBankDetails(details)
    }

    override fun start() {
        // If the user types "sb" and then "sber" within 650 ms, only "sber" is searched.
        // switchMapSingle drops a search still running when a newer query arrives. A failed search
        // becomes an empty list, so the stream keeps going.
        addDisposable(disposables, querySubject
                .debounce(650, TimeUnit.MILLISECONDS)
                .observeOn(rxSchedulers.mainThreadScheduler())
                .doOnNext { q: String -> if (q.isNotBlank()) view.showLoading() }
                .observeOn(rxSchedulers.ioScheduler())
                .switchMapSingle { query: String ->
                    browseOrg.search(SearchByQuery.SearchParams(query))
                            .map { obj: List<BankAccountDetails> -> obj.asViews() }
                            .onErrorReturnItem(emptyList())
                            .map { Pair(query, it) }
                }
                .subscribeOn(rxSchedulers.ioScheduler())
                .observeOn(rxSchedulers.mainThreadScheduler())
                .doAfterNext { view.hideLoading() }
                .subscribe({ pair: Pair<String, List<BankAccountDetailsView>> ->
                    view.showRequisites(pair.second)
                    // A blank query hides the empty state. A non-blank query with no results shows
                    // it. A non-empty result leaves it as it is.
                    if (pair.first.isBlank()) {
                        view.showEmptyState(false)
                    } else if (pair.second.isEmpty()) {
                        view.showEmptyState(true)
                    }
                }) { t: Throwable? -> })
    }

    init {
        this.browseOrg = findBankRequisites
    }
}
