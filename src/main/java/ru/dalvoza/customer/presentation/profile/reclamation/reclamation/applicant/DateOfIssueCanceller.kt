/*
 * Clears the fragment's date listener when the date stream is disposed, so later picks go nowhere.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.applicant

import io.reactivex.functions.Cancellable

class DateOfIssueCanceller(private val view: ApplicantFragment) : Cancellable {
  override fun cancel() {
    view.dateOfIssueListener = null
  }
}
