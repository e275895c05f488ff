/*
 * Turns the fragment's match-with-registration toggle into an observable by storing the emitter's
 * onNext as its listener.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.applicant

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class MatchWithRegistrationSubscriber(private val view: ApplicantFragment) : ObservableOnSubscribe<Boolean> {
  override fun subscribe(emitter: ObservableEmitter<Boolean>) {
    emitter.setCancellable(MatchWithRegistrationCanceller(view))

    val listener = emitter::onNext
    view.matchWithRegistrationListener = listener

    // Emits the current selected state first, so the first combination matches what the screen
    // shows.
    listener(view.views.tvMatchWithRegistration.isSelected)
  }
}
