/*
 * Shows the map through the presenter's view state, so the switch is replayed on reattach;
 * returning true consumes the click.
 */
package ru.dalvoza.presentation.choose

import android.view.MenuItem

class ShowMapClickListener(
    private val fragment: AddressChooseFragment
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        fragment.presenter.viewState.showScreen(AddressChooseScreen.MAP)
        return true
    }

}
