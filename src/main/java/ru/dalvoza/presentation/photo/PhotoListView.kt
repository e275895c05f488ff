/*
 * View contract exposing the current photo list and a reload action, invoked by
 * PreviewClickListener.
 */
package ru.dalvoza.presentation.photo

import ru.dalvoza.presentation.base.BasePresenter2 as BasePresenterContract
import viewmapping.Photo

interface PhotoListView: BasePresenterContract {
    var photos: List<Photo>
    fun reloadPhotos()
}
