/*
 * RxJava Action that turns off the presenter's view loading indicator when run.
 */
package ru.dalvoza.presentation.catalog.search

class SearchHideLoadingTask(private val presenter: SearchPresenter) : io.reactivex.functions.Action {

    override fun run() {
        presenter.view.setLoading(false)
    }
}
