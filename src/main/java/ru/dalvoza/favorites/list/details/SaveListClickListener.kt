package ru.dalvoza.favorites.list.details

import ru.dalvoza.favorites.list.FavoriteListDelegate

class SaveListClickListener(private val presenter: FavoriteListDetailsPresenter) : FavoriteListDelegate.SaveListener {

    override fun onSaveClick() {
        // Forwards save clicks straight to onSaveListClicked on the given presenter.
        presenter.onSaveListClicked()
    }

}
