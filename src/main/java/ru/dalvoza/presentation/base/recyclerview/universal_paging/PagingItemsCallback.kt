package ru.dalvoza.presentation.base.recyclerview.universal_paging

import io.reactivex.Single
import ru.dalvoza.domain.NotFoundException
import ru.dalvoza.domain.common.PageRequest
import ru.dalvoza.domain.common.UniversalPage

/**
 * Loads one page for the data source and reports the screen states around it: the loading footer
 * while a later page's request runs (the first page reports through its own states), empty or
 * loaded after the first page, and not-found or error with a retry action
 * when it fails.
 */
internal class PagingItemsCallback<T : Any>(
    private val pageLoader: (request: PageRequest) -> Single<UniversalPage<T>>,
    private val startLoadingInvoker: (isLoading: Boolean) -> Unit,
    private val emptyInvoker: () -> Unit,
    private val preSuccessInvoker: () -> Unit,
    private val notFoundInvoker: (retryAction: () -> Unit) -> Unit,
    private val specialStatesReceiver: (retryAction: () -> Unit) -> Unit,
    private val parents: UniversalPageReceiver<T>
) : (PageRequest, PagingCallback<T>) -> Unit {

    override fun invoke(request: PageRequest, callback: PagingCallback<T>) {
        val retryAction = { parents.retryItemsLoading() }
        // Only the latest request is kept as the receiver's paging request; all of them stay in
        // its disposables.
        val disposable = pageLoader(request)
            .observeOn(parents.rxSchedulers.mainThreadScheduler())
            .doOnSubscribe { if (!request.isFirstPage) startLoadingInvoker(true) }
            .subscribe(
                { page ->
                    if (!request.isFirstPage) startLoadingInvoker(false)
                    if (request.isFirstPage) {
                        if (page.items.isEmpty()) emptyInvoker() else preSuccessInvoker()
                    }
                    callback.onPageLoaded(page)
                },
                { error ->
                    startLoadingInvoker(false)
                    if (error is NotFoundException) {
                        notFoundInvoker(retryAction)
                    } else {
                        specialStatesReceiver(retryAction)
                    }
                }
            )
        parents.pagingDisposable = disposable
        parents.disposables.add(disposable)
    }
}
