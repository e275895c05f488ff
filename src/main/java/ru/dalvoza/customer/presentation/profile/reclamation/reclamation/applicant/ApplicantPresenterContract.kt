package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.applicant

import io.reactivex.Observable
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

  /** The edited profile came back: [changed] when it was saved, and then it is loaded again. */
  fun onProfileEditResult(changed: Boolean)

  /** The consent's link. */
  fun onLinkClicked()

  /** The toolbar's action. */
  fun onButtonClicked()

  fun controlContinueButton(
    documentType: Observable<String>,
    documentSeries: Observable<String>,
    documentNumber: Observable<String>,
    issuedBy: Observable<String>,
    dateOfIssue: Observable<IssueDate>,
    addressOfRegistration: Observable<String>,
    matchWithRegistration: Observable<Boolean>,
    postalAddress: Observable<String>
  )
}
