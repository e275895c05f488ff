package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.applicant

import io.reactivex.Observable as C_2
import io.reactivex.internal.operators.observable.ObservableCreate
import ru.dalvoza.presentation.base.BasePresenter2

/**
 * Each controlContinueButton call adds another combineLatest subscription, held in disposables
 * until they are cleared.
 */
interface ApplicantPresenterContract : BasePresenter2 {
  fun onVisibilityChanged(visible: Boolean)

  fun onCloseClicked()

  fun submitApplication()

  fun loadUser()

  fun onRetryClicked()

  fun onDocumentsClicked()

  fun controlContinueButton(
    documentType: C_2<String>,
    documentSeries: C_2<String>,
    documentNumber: C_2<String>,
    issuedBy: C_2<String>,
    dateOfIssue: ObservableCreate<IssueDate>,
    addressOfRegistration: C_2<String>,
    matchWithRegistration: ObservableCreate<Boolean>,
    postalAddress: C_2<String>
  )
}
