/*
 * Turns the fragment's issue-date picks into an observable by storing the emitter's onNext as the
 * fragment's listener.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.applicant

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class DateOfIssueSubscriber(private val view: ApplicantFragment) :
  ObservableOnSubscribe<IssueDate> {
  override fun subscribe(emitter: ObservableEmitter<IssueDate>) {
    emitter.setCancellable(DateOfIssueCanceller(view))
    val listener = emitter::onNext
    view.dateOfIssueListener = listener
    // An empty date is emitted at once so combineLatest can start, and it keeps continue off until
    // a date is picked.
    listener(IssueDate(null))
  }
}
