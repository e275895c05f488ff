/*
 * Gives a fixed photo list to the preview screen. start runs reloadPhotos, which shows loading,
 * then delivers the list to showPhotos on the main scheduler.
 */
package ru.dalvoza.presentation.photo

import io.reactivex.Single
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.presentation.base.AbstractPresenter
import viewmapping.Photo

class PreviewPhotoPresenter(
    private val rxSchedulers: RxSchedulers
) : AbstractPresenter<PhotoPresenterView>(), PhotoListView {

    override lateinit var photos: List<Photo>

    override fun reloadPhotos() {
        view.showLoading()

        // hideLoading runs only on success; on failure, only showError updates the view. The
        // subscription is kept in disposables.
        Single.just(photos)
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainThreadScheduler())
            .doOnSuccess { view.hideLoading() }
            .subscribe(view::showPhotos, view::showError)
            .run { disposables.addDisposable(this) }
    }

    override fun start() {
        reloadPhotos()
    }
}
