/*
 * Clickable text span whose tap calls the presenter's link handler, whatever widget was tapped.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.details

import android.text.style.ClickableSpan
import android.view.View

class LinkClickSpan(
    private val fragment: ReclamationDetailsFragment
) : ClickableSpan() {

    override fun onClick(widget: View) {
        fragment.presenter.onLinkClicked()
    }
}
