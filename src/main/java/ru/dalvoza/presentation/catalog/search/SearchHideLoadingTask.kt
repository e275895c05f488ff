package ru.dalvoza.presentation.catalog.search

class SearchHideLoadingTask(private val presenter: SearchPresenter) : T8.a_2 {

    /**
     * Clears only loading; refreshing state and results stay unchanged.
     */
    override fun run() {
        presenter.view.setLoading(false)
    }
}
