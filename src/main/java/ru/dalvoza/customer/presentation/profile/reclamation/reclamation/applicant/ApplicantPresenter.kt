/*
 * Drives the applicant step of a reclamation form: it loads and caches the user profile, and it
 * watches eight form inputs to switch the continue button and remember their latest values.
 * submitApplication builds its result only from what those two paths have cached, so a load must
 * have succeeded and a combination must have been produced first.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.applicant

import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableCreate
import org.threeten.bp.LocalDate
import reclamationmodel.Applicant
import reclamationmodel.ApplicantDocument
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.profile.ObserveUser
import ru.dalvoza.presentation.base.AbstractPresenter
import viewmapping.ProfileData
import viewmapping.asView

class ApplicantPresenter(
  private val rxSchedulers: RxSchedulers,
  private val getUser: ObserveUser
) : AbstractPresenter<ApplicantView>(), ApplicantPresenterContract {

  /**
   * Set on a successful load, before the view is updated; while it is null, submitApplication
   * sends nothing.
   */
  private var user: ProfileData? = null
  private var dateOfIssue: LocalDate? = null
  private var matchWithRegistration: Boolean = false

  /**
   * These form values stay empty until the first combination in controlContinueButton stores them.
   */
  private var documentType: String = ""
  private var documentSeries: String = ""
  private var documentNumber: String = ""
  private var issuedBy: String = ""
  private var addressOfRegistration: String = ""
  private var postalAddress: String = ""

  override fun start() {
    loadUser()
  }

  override fun onVisibilityChanged(visible: Boolean) {
    if (visible) {
      loadUser()
    }
  }

  override fun loadUser() {
    // The profile is fetched, mapped and cached on the IO scheduler, then shown on the main
    // thread; each call adds its own subscription to disposables.
    getUser.repository
        .getUser()
        .map(::asView)
        .doOnSuccess { this.user = it }
        .subscribeOn(rxSchedulers.ioScheduler())
        .observeOn(rxSchedulers.mainThreadScheduler())
        .doOnSubscribe { view.showLoading() }
        .doAfterSuccess { view.hideLoading() }
        .subscribe(
            {
              view.showUser(it)
              // The edit control is shown when the phone or email is blank or the birth date is
              // missing.
              view.setRecipientEditVisible(isProfileIncomplete(it))
            },
            view::showError
        )
        .also { disposables.addDisposable(it) }
  }

  // True when any of the required profile fields is blank
  private fun isProfileIncomplete(user: ProfileData): Boolean =
    user.phone.isNullOrBlank() || user.birthDate == null || user.email.isBlank()

  override fun onCloseClicked() {
    view.navigateBack()
  }

  override fun controlContinueButton(
    documentType: Observable<String>,
    documentSeries: Observable<String>,
    documentNumber: Observable<String>,
    issuedBy: Observable<String>,
    dateOfIssue: Observable<IssueDate>,
    addressOfRegistration: Observable<String>,
    matchWithRegistration: Observable<Boolean>,
    postalAddress: Observable<String>
  ) {
    // Stores every latest value for submitApplication and returns whether continue is enabled. The
    // registration address is always required, and the postal address is also required when m is
    // false: with m true and pa empty the button can be on, but with m false and pa empty it stays
    // off.
    val enableOrderButton = { dt: String, ds: String, dn: String, ib: String, pd: IssueDate, ra: String, m: Boolean, pa: String ->
      this.documentType = dt
      this.documentSeries = ds
      this.documentNumber = dn
      this.issuedBy = ib

      this.dateOfIssue = pd.date
      this.addressOfRegistration = ra

      this.postalAddress = pa
      this.matchWithRegistration = m

      val regAddress = if (m) ra.isNotBlank() else pa.isNotBlank()

      dt.isNotBlank() && ds.isNotBlank() && dn.isNotBlank()
          && ib.isNotBlank() && pd.date != null
          && ra.isNotBlank() && regAddress
    }
    // combineLatest emits only after all eight sources have emitted once, then again on each
    // change to any of them.
    Observable.combineLatest(
        documentType,
        documentSeries,
        documentNumber,
        issuedBy,
        dateOfIssue,
        addressOfRegistration,
        matchWithRegistration,
        postalAddress,
        enableOrderButton
    )
        // Subscribed on the main thread: the checkbox's first state is read through the view
        // binding, which refuses other threads.
        .subscribeOn(rxSchedulers.mainThreadScheduler())
        .observeOn(rxSchedulers.mainThreadScheduler())
        .subscribe(
            {
              view.setContinueEnabled(it)
              // Reads the field that enableOrderButton has just set; a null date leaves the shown
              // date unchanged.
              this.dateOfIssue?.let(view::showDateOfIssue)
              // The postal address is asked for only when it does not match the registration
              // address.
              view.setPostalAddressVisible(this.matchWithRegistration.not())
            },
            {
              // errors are ignored
            }
        )
        .also { disposables.addDisposable(it) }
  }

  override fun onRetryClicked() {
    view.showAddressConfirmation()
  }

  override fun onDocumentsClicked() {
    view.showDocumentsPicker()
  }

  override fun onProfileEditResult(changed: Boolean) {
    if (changed) loadUser()
  }

  override fun onLinkClicked() = onRetryClicked()

  override fun onButtonClicked() = onCloseClicked()

  /**
   * Does nothing without a loaded user, and the return in the issueDate argument leaves the whole
   * method when no date is set; the sent address is the registration address when
   * matchWithRegistration is true.
   */
  override fun submitApplication() {
    user?.let { user: ProfileData ->
      view.sendApplication(
          Applicant(
              lastName = user.lastName,
              firstName = user.firstName,
              middleName = user.middleName
          ),
          ApplicantDocument(
              type = documentType,
              series = documentSeries,
              number = documentNumber,
              issuedBy = issuedBy,
              issueDate = dateOfIssue ?: return,
              registrationAddress = addressOfRegistration,
              address = if (matchWithRegistration) addressOfRegistration else postalAddress
          )
      )
    }
  }
}
