/*
 * Drives a customer returns problem screen by turning ProblemEvent inputs into ProblemEffect
 * outputs pushed through relay. Events update the selected reasons, the comment and the photo
 * list, and each such change re-emits a SubmitEnabled effect. start and Refresh load the reasons
 * from reclamationReasons and emit Navigate, then either ReasonsLoaded (first time) or
 * ContentUpdate. The nested StateSaver writes the selection, comment and photos into a Bundle and
 * feeds them back through setInitialState on restore.
 */
package ru.dalvoza.presentation.problem.customer.reclamation

import android.os.Bundle
import android.os.Parcelable
import reason.CancelReason
import io.reactivex.Single
import kotlinx.parcelize.Parcelize
import reclamation.ReclamationReason
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.presentation.base.arch.ArchPresenter
import ru.dalvoza.presentation.base.arch.BundleStateHolder
import ru.dalvoza.presentation.base.arch.Presenter
import ru.dalvoza.presentation.photo.PhotoItem
import ru.dalvoza.presentation.problem.ProblemEffect
import ru.dalvoza.presentation.problem.ProblemEvent

internal class CustomerReturnsPresenter(
    private val rxSchedulers: RxSchedulers
) : ArchPresenter<ProblemEvent, ProblemEffect>(0), Presenter {

    /**
     * Must be assigned before start or Refresh, because loadReasons reads it eagerly and an unset
     * lateinit throws right there rather than reaching the error callback.
     */
    lateinit var reclamationReasons: List<ReclamationReason>

    /**
     * Reasons from the latest load, reused by every ContentUpdate that the photo events send.
     */
    private var reasons: List<CancelReason> = emptyList()
    private var selectedReasons: List<CancelReason> = emptyList()
    private var comment: CharSequence = ""
    private var photos: List<PhotoItem> = emptyList()

    /**
     * Only the first successful load emits ReasonsLoaded; it is cleared inside the stream.
     */
    private var firstLoad = true

    override fun onEvent(event: ProblemEvent) {
        when (event) {
            is ProblemEvent.ReasonsChanged -> {
                selectedReasons = event.reasons
                // Each edit re-evaluates canSubmit so the submit button follows the current input.
                relay.accept(canSubmit())
            }
            is ProblemEvent.CommentChanged -> {
                comment = event.comment
                relay.accept(canSubmit())
            }
            is ProblemEvent.SendClicked -> {
                relay.accept(
                    ProblemEffect.SubmitRequest(
                        comment = comment.toString(),
                        reasons = selectedReasons,
                        photos = PhotoItem.toRequestList(photos)
                    )
                )
            }

            is ProblemEvent.Refresh -> {
                loadReasons()
            }

            is ProblemEvent.PhotoAdded -> {
                // Prepending makes index 0 the newest photo, which is the index order PhotoRemoved
                // uses.
                photos = PhotoItem.create(event.photo) + photos

                relay.accept(
                    ProblemEffect.ContentUpdate(
                        reasons,
                        photos,
                        false

                    )
                )
                relay.accept(canSubmit())
            }
            is ProblemEvent.PhotoRemoved -> {
                photos = photos.toMutableList().apply {
                    // An index outside 0 until photos.size throws IndexOutOfBoundsException.
                    removeAt(event.index)
                }

                relay.accept(
                    ProblemEffect.ContentUpdate(
                        reasons,
                        photos,
                        false
                    )
                )
                relay.accept(canSubmit())
            }
            // Not handled by this presenter
            is ProblemEvent.Close -> Unit
        }
    }

    private fun loadReasons() {
        val d = Single.just(reclamationReasons)
            .map {
                it.map {
                    // Keeps the id and name of each reclamation reason.
                    CancelReason(it.id, it.name, null, false, false)
                }
            }
            .doOnSuccess {
                reasons = it
            }

            .map {
                // ReasonsLoaded carries the restored selection, filtered to the loaded ids:
                // selected {2, 5} against loaded {1, 2, 3} gives [2].
                if (firstLoad) {
                    firstLoad = false

                    ProblemEffect.ReasonsLoaded(
                        comment = comment.toString(),
                        selectedReasonIds = it.filter { r -> selectedReasons.any { sr -> sr.id == r.id } }.map { it.id },
                        reasons = it,
                        photos = photos
                    )
                } else {
                    ProblemEffect.ContentUpdate(

                        reasons = reasons,
                        photos = photos,
                        submitEnable = false
                    )
                }

            }
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainThreadScheduler())
            .doOnSubscribe {
                // Navigate is emitted on subscribe, before any loaded result or error.
                relay.accept(ProblemEffect.Navigate)
            }
            .subscribe(
                { res ->
                    relay.accept(res)
                },
                { error ->
                    relay.accept(ProblemEffect.ShowError(error))
                }
            )
        // Handed to addDisposable so the subscription is kept with the presenter's others.
        addDisposable(d)
    }

    /**
     * All three must hold; for example, a selected reason and a comment of only spaces with one
     * photo gives false.
     */
    private fun canSubmit(): ProblemEffect.SubmitEnabled {
        return ProblemEffect.SubmitEnabled(
            selectedReasons.any() && comment.isNotBlank() && photos.isNotEmpty()
        )
    }

    override fun start() {
        loadReasons()
    }

    /**
     * A null state, meaning nothing was saved, keeps the empty defaults.
     */
    private fun setInitialState(initialState: InitialState?) {
        if (initialState != null) {
            selectedReasons = initialState.reasons
            comment = initialState.comment
            photos = initialState.photos
        }
    }

    class StateSaver(
        stateFactory: () -> InitialState,
        private val restoreState: (InitialState?) -> Unit
    ) : BundleStateHolder<InitialState>(stateFactory) {

        override fun createState(bundle: Bundle?): InitialState? {
            // restoreState runs even when the bundle or the key is missing, passing null.
            return bundle?.getParcelable<InitialState>("component_state").also {
                restoreState(it)
            }
        }

        override fun saveState(source: Bundle) {
            with(source) {
                this.putParcelable("component_state", stateFactory())
            }
        }
    }

    /**
     * The factory lambda reads the fields when saveState runs, so the current values are stored.
     */
    override val stateSaver = StateSaver(
        stateFactory = { InitialState(selectedReasons, comment, photos) },
        restoreState = ::setInitialState
    )

    @Parcelize
    class InitialState(
        val reasons: List<CancelReason>,
        val comment: CharSequence,
        val photos: List<PhotoItem>
    ) : Parcelable
}
