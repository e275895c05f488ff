/*
 * Lists what the applicant presenter asks of its screen: showing the profile, loading and errors,
 * enabling continue, toggling the postal address, navigation and sending the finished application.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.applicant

import org.threeten.bp.LocalDate
import reclamationmodel.Applicant
import reclamationmodel.ApplicantDocument
import ru.dalvoza.presentation.base.BaseView
import viewmapping.ProfileData

interface ApplicantView : BaseView {
  fun showUser(data: ProfileData)

  fun setRecipientEditVisible(isVisible: Boolean)

  fun navigateBack()

  fun showAddressConfirmation()

  fun showDocumentsPicker()

  fun setContinueEnabled(enabled: Boolean)

  fun sendApplication(applicant: Applicant, applicantDocument: ApplicantDocument)

  fun showDateOfIssue(value: LocalDate)

  fun setPostalAddressVisible(visible: Boolean)

  fun showError(error: Throwable)

  fun hideLoading()

  fun showLoading()
}
