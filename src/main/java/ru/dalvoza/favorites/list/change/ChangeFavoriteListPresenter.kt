/*
 * Drives the screen that creates, renames or saves a favorite list, with the mode fixed by the
 * arguments given at construction. start sets the header for that mode and loads tags.
 * bindListName turns typed text into the action button's enabled state. confirm runs the use case
 * for the mode and hands the result to the view. Use cases run on the io scheduler, results arrive
 * on the main thread, and every subscription goes into the presenter's disposables.
 */
package ru.dalvoza.favorites.list.change

import io.reactivex.internal.operators.observable.ObservableCreate
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.presentation.base.AbstractPresenter
import ru.dalvoza.presentation.base.recyclerview.paging.PageReceiver
import catalog.CountedDelayTaskUseCase
import catalog.CreateFavoriteListUseCase
import catalog.RenameFavoriteListUseCase
import catalog.SingleDelayUseCase
import viewmapping.FavoriteListView
import subscription.ConfirmResult
import viewmapping.TagItem
import androidx.paging.PagedList
import viewmapping.asView
import ru.dalvoza.domain.common.Page

class ChangeFavoriteListPresenter(
    private val rxSchedulers: RxSchedulers,
    internal val getFavoriteListTags: CountedDelayTaskUseCase,
    private val createFavoriteList: CreateFavoriteListUseCase,
    private val renameFavoriteList: RenameFavoriteListUseCase,
    private val addFavoriteList: SingleDelayUseCase,
    private val arguments: ChangeFavoriteListContract.Arguments
) : AbstractPresenter<ChangeFavoriteListView>(), ChangeFavoriteListContract {

    /**
     * Paging helper for the tag list, built on the presenter's disposables and schedulers;
     * reloadTags and loadNextPage act through it.
     */
    private val pageReceiver = PageReceiver(disposables, rxSchedulers, 20)

    /**
     * Name that confirm sends for Create and Rename; it starts empty.
     */
    internal var listName = ""

    override fun bindListName(listName: ObservableCreate<CharSequence>) {
        val disposable = listName.map {
            it.toString()
        }.doOnNext {
            // Every emitted string, blank or not, reaches ListNameSetter before the blank check.
            ListNameSetter(this).invoke(it)
        }.map {
            it.isNotBlank()
        }.distinctUntilChanged()
            .observeOn(rxSchedulers.mainThreadScheduler())
            .subscribe(view::enableActionButton)
        addDisposable(disposables, disposable)
    }

    /**
     * Re-runs the whole load for the current mode rather than fetching one more page.
     */
    override fun reloadTags() {
        loadLists()
    }

    override fun loadNextPage() {
        // Reached from the paging retry listener.
        pageReceiver.retryItemsLoading()
    }

    private fun loadLists() {
        when (arguments) {
            ChangeFavoriteListContract.Arguments.Create -> {
                pageReceiver.retry2()
                // The loader wraps each tag batch as Page(items, items.size), the mapper turns a
                // page and its tags into list items, and the show callback casts the result to
                // PagedList<TagItem> for ShowListsAction. Loading-state changes go to
                // showListsLoadingState; the remaining callbacks are no-ops.
                pageReceiver.startPaging(
                    { page -> TagsDelayedCountMapper(this).invoke(page).map { Page(it, it.size) } },
                    { page, tags -> TagItemsMapper(page, tags).map<List<Any>> { it } },
                    { @Suppress("UNCHECKED_CAST") ShowListsAction(view).invoke(it as PagedList<TagItem>) },
                    view::showListsLoadingState, {},
                    {}, {}, {},
                    {}
                )
            }
            is ChangeFavoriteListContract.Arguments.Rename -> {

            }
            is ChangeFavoriteListContract.Arguments.Save -> {

            }
        }
        // Runs after the when, whatever the mode.
        view.hideLoading()
    }

    override fun confirm() {
        // All three branches share one shape: the button is disabled and progress shown once the
        // subscription is made, the use case runs on io, and on the main thread the view gets
        // returnResultAndExit before the value is wrapped in ConfirmResult for the mode's success
        // handler. On error only showError is called.
        when (arguments) {
            ChangeFavoriteListContract.Arguments.Create -> {
                val params = CreateFavoriteListUseCase.Params(listName)
                val disposable = createFavoriteList.execute(params)
                    .map {
                        it.asView()
                    }
                    .subscribeOn(rxSchedulers.ioScheduler())
                    .observeOn(rxSchedulers.mainThreadScheduler())
                    .doOnSubscribe { view.enableActionButton(false); ProgressVisibility(view).invoke(true) }
                    .doOnSuccess(view::returnResultAndExit)
                    .map(::ConfirmResult)
                    .subscribe({ CreateListSuccessHandler(this).invoke(it) }, view::showError)
                addDisposable(disposables, disposable)
            }
            is ChangeFavoriteListContract.Arguments.Rename -> {
                // Pairs the existing list's id with the new listName.
                val params = RenameFavoriteListUseCase.Params(arguments.favoriteList.id, listName)
                val disposable = renameFavoriteList.execute(params)
                    .map {
                        it.asView()
                    }
                    .subscribeOn(rxSchedulers.ioScheduler())
                    .observeOn(rxSchedulers.mainThreadScheduler())
                    .doOnSubscribe { view.enableActionButton(false); ProgressVisibility(view).invoke(true) }
                    .doOnSuccess(view::returnResultAndExit)
                    .map(::ConfirmResult)
                    .subscribe({ RenameListSuccessHandler(this).invoke(it) }, view::showError)
                addDisposable(disposables, disposable)
            }
            is ChangeFavoriteListContract.Arguments.Save -> {
                // Save runs the first commit's SingleDelayUseCase, which takes no list; the source list is returned.
                val params = SingleDelayUseCase.Params()
                val disposable = addFavoriteList.execute(params)
                    .map {
                        // The use case's own result is dropped; the view receives the list passed
                        // in the arguments.
                        arguments.favoriteList
                    }
                    .subscribeOn(rxSchedulers.ioScheduler())
                    .observeOn(rxSchedulers.mainThreadScheduler())
                    .doOnSubscribe { view.enableActionButton(false); ProgressVisibility(view).invoke(true) }
                    .doOnSuccess(view::returnResultAndExit)
                    .map(::ConfirmResult)
                    .subscribe({ SaveListSuccessHandler(this).invoke(it) }, view::showError)
                addDisposable(disposables, disposable)
            }
        }
    }

    override fun start() {
        with(view) {
            // Title and button texts follow the mode; Create prefills no name, while Rename and
            // Save prefill the existing list name.
            setHeader(ChangeFavoriteListView.HeaderState(
                titleRes = when (arguments) {
                    ChangeFavoriteListContract.Arguments.Create -> R.string.text_favorite_list_save
                    is ChangeFavoriteListContract.Arguments.Rename -> R.string.text_favorite_list_rename
                    is ChangeFavoriteListContract.Arguments.Save -> R.string.text_favorite_list_save_new
                },
                buttonRes = when (arguments) {
                    ChangeFavoriteListContract.Arguments.Create -> R.string.text_create
                    is ChangeFavoriteListContract.Arguments.Rename -> R.string.text_rename
                    is ChangeFavoriteListContract.Arguments.Save -> R.string.text_save
                },
                listName = when (arguments) {
                    ChangeFavoriteListContract.Arguments.Create -> null
                    is ChangeFavoriteListContract.Arguments.Rename -> {
                        arguments.favoriteList.name
                    }
                    is ChangeFavoriteListContract.Arguments.Save -> {
                        arguments.favoriteList.name
                    }
                }
            ))
            // Tags load only after the header is set.
            loadLists()
        }
    }

    override fun onItemSelected(item: TagItem) {
        view.selectList(item.name)
    }
}
