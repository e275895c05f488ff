/*
 * Builds the Single that loads one page of the favorite list. For the first page it loads the list
 * itself through listSectionsUseCase, maps it to a view, stores it and shows its info on the main
 * thread, then moves back to the io scheduler. For later pages that step is an already completed
 * Completable. Only after that step does it fetch the page through countedDelayUseCase and record
 * whether page 1 is empty.
 */
package ru.dalvoza.favorites.list.details

import io.reactivex.Completable
import io.reactivex.Single
import catalog.CountedDelayUseCase
import catalog.ListSectionsUseCase
import ru.dalvoza.domain.common.Page

class LoadPageCompletable(private val presenter: FavoriteListDetailsPresenter) : (Int) -> Single<Page<Any>> {
  /**
   * Any page number of 1 or less, 0 included, takes the list-loading branch.
   */
  override fun invoke(page: Int): Single<Page<Any>> {
    // The favorite list itself is loaded only together with the first page.
    val loadFavoriteList = if (page > 1) Completable.complete() else
        presenter.listSectionsUseCase.buildSectionList(ListSectionsUseCase.Params())
            .map(FavoriteListToViewFunction())
            .subscribeOn(presenter.rxSchedulers.ioScheduler())
            .observeOn(presenter.rxSchedulers.mainThreadScheduler())
            .doOnSuccess(StoreFavoriteListAndShowInfo(
                presenter
            ))
            .ignoreElement()
            .observeOn(presenter.rxSchedulers.ioScheduler())

    // andThen subscribes to the page request only after the list step completes, so currentList is
    // set before page 1 items arrive; an error in the list step fails the Single without
    // requesting the page.
    return loadFavoriteList.andThen(
        presenter.countedDelayUseCase.buildDelayedCount(CountedDelayUseCase.Params(page))
            .doOnSuccess(
                UpdateEmptyFlag(
                    page,
                    presenter
                )
            ))
  }
}
