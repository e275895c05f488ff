package ru.dalvoza.favorites.list.details

import ru.dalvoza.favorites.list.FavoriteListDelegate

class SaveListClickListener(private val presenter: FavoriteListDetailsView) : FavoriteListDelegate.SaveListener {

    override fun onSaveClick() {
        // Forwards save clicks straight to onSaveListClick on the given view.
        presenter.onSaveListClick()
    }

}
