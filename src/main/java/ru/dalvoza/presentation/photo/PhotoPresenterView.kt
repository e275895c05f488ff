/*
 * Display contract for a photo screen: showing photos, reporting an error, and toggling loading.
 */
package ru.dalvoza.presentation.photo

import ru.dalvoza.presentation.base.BaseView
import viewmapping.Photo

interface PhotoPresenterView: BaseView{
    fun showPhotos(photos: List<Photo>)
    fun showError(e: Throwable)
    fun showLoading()
    fun hideLoading()
}
