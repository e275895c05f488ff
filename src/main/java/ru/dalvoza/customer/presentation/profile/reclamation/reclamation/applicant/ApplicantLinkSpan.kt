/*
 * Span that, when its linked text is clicked, forwards the click to the applicant fragment's
 * presenter as a link click.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.applicant

import android.text.style.ClickableSpan
import android.view.View

internal class ApplicantLinkSpan(
    private val fragment: ApplicantFragment
) : ClickableSpan() {
    override fun onClick(widget: View) {
        fragment.presenter.onLinkClicked()
    }
}
