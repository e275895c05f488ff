/*
 * Collects a set of selected reasons, a comment and a list of photos, and turns them into a submit
 * request. Incoming ProblemEvents update the mutable fields, and outgoing ProblemEffects are
 * pushed through relay. Reasons are fetched on start and on Refresh, with the work on the IO
 * scheduler and the result delivered on the main thread. The selections, comment and photos
 * survive through SavedState, which StateHolder writes to and reads from a Bundle.
 */
package ru.dalvoza.presentation.problem.courier

import reason.CancelReason
import reason.asViews
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import dc.GetCancelProductReasons
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.Empty
import ru.dalvoza.presentation.base.arch.ArchPresenter
import ru.dalvoza.presentation.base.arch.BundleStateHolder
import ru.dalvoza.presentation.base.arch.Presenter
import ru.dalvoza.presentation.photo.PhotoItem
import ru.dalvoza.presentation.problem.ProblemEffect
import ru.dalvoza.presentation.problem.ProblemEvent

class CancelProductProblemPresenter(
    private val rxSchedulers: RxSchedulers,
    private val getCancelProductReasons: GetCancelProductReasons
) : ArchPresenter<ProblemEvent, ProblemEffect>(0), Presenter {
    /**
     * Holds the last successfully loaded list. Photo updates reuse it, so before the first load
     * finishes they carry an empty list.
     */
    private var reasons: List<CancelReason> = emptyList()
    var selectedReasons: List<CancelReason> = emptyList()
    var comment: CharSequence = ""
    var photos: List<PhotoItem> = emptyList()

    /**
     * stateFactory runs only when saving, so it captures the field values at that moment.
     */
    override val stateSaver = StateHolder(stateFactory = { SavedState(selectedReasons, comment, photos) },
        restoreState = { state ->
            state?.let {
                // Restoring overwrites the fields only when a saved state exists; a null state
                // leaves them as they are.
                selectedReasons = it.reasons
                comment = it.comment
                photos = it.photos
            }
        })

    override fun onEvent(event: ProblemEvent) {
        when (event) {
            is ProblemEvent.Refresh -> {
                loadReasons()
            }
            is ProblemEvent.ReasonsChanged -> {
                // Replaces the whole selection and emits no effect; the view already shows the
                // change.
                selectedReasons = event.reasons
            }
            is ProblemEvent.CommentChanged -> {
                comment = event.comment
            }
            is ProblemEvent.SendClicked -> relay.accept(
                ProblemEffect.SubmitRequest(
                    comment = comment.toString(),
                    reasons = selectedReasons,
                    photos = PhotoItem.toUploadList(photos)
                )
            )
            is ProblemEvent.Close -> Unit
            is ProblemEvent.PhotoAdded -> {
                // New photos go in front of the ones already attached
                photos = PhotoItem.asList(event.photo) + photos
                // Every photo change reports submitEnable as false.
                relay.accept(ProblemEffect.ContentUpdate(reasons = reasons, photos = photos, submitEnable = false))
            }
            is ProblemEvent.PhotoRemoved -> {
                // Works on a copy, so the old list is never mutated. The position must be a valid
                // index, otherwise removeAt throws; for example, [a, b, c] with position 1 becomes
                // [a, c].
                photos = photos.toMutableList().apply { removeAt(event.position) }
                relay.accept(ProblemEffect.ContentUpdate(reasons = reasons, photos = photos, submitEnable = false))
            }
        }
    }

    private fun loadReasons() {
        addDisposable(
            getCancelProductReasons(Empty)
                .map(::asViews)
                .doOnSuccess { loadedReasons -> reasons = loadedReasons }
                .map { 
                    ProblemEffect.ReasonsLoaded(
                        comment = comment.toString(),
                        selectedReasonIds = selectedReasons.map { it.id },
                        reasons = reasons,
                        photos = photos
                    ) 
                }
                .subscribeOn(rxSchedulers.ioScheduler())
                .observeOn(rxSchedulers.mainThreadScheduler())
                .doOnSubscribe { relay.accept(ProblemEffect.Navigate) }
                .subscribe(relay::accept) { relay.accept(ProblemEffect.ShowError(it)) }
        )
    }

    /**
     * Runs the same load as Refresh. Each call opens a new subscription, so overlapping loads each
     * emit their result.
     */
    override fun start() {
        loadReasons()
    }

    class SavedState(
        val reasons: List<CancelReason>,
        val comment: CharSequence,
        val photos: List<PhotoItem>
    ) : Parcelable {

        override fun describeContents() = 0

        /**
         * The write order is count, reasons, comment, count, photos, and createFromParcel must
         * read in exactly this order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(reasons.size)
            for (reason in reasons) {
                out.writeParcelable(reason, flags)
            }
            TextUtils.writeToParcel(comment, out, flags)
            out.writeInt(photos.size)
            for (photo in photos) {
                out.writeParcelable(photo, flags)
            }
        }

        companion object {
            @Suppress("unused") @JvmField val CREATOR = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState {
                    val reasonCount = parcel.readInt()
                    val reasons = ArrayList<CancelReason>(reasonCount)
                    var reasonIndex = 0
                    // Reads exactly reasonCount entries; with a count of 0 the list stays empty. A
                    // null entry fails the !! check.
                    while (reasonIndex != reasonCount) {
                        reasons.add(parcel.readParcelable<CancelReason>(SavedState::class.java.classLoader)!!)
                        reasonIndex++
                    }
                    // Reading through TextUtils keeps any spans that TextUtils.writeToParcel
                    // wrote.
                    val comment = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
                    val photoCount = parcel.readInt()
                    val photos = ArrayList<PhotoItem>(photoCount)
                    var photoIndex = 0
                    while (photoIndex != photoCount) {
                        photos.add(parcel.readParcelable<PhotoItem>(SavedState::class.java.classLoader)!!)
                        photoIndex++
                    }
                    return SavedState(reasons, comment, photos)
                }

                override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
            }
        }
    }

    class StateHolder(
        stateFactory: () -> SavedState,
        private val restoreState: (SavedState?) -> Unit
    ) : BundleStateHolder<SavedState>(stateFactory) {
        override fun saveState(out: Bundle) {
            // The key must match the one read in createState.
            out.putParcelable("component_state", stateFactory())
        }

        override fun createState(bundle: Bundle?): SavedState? {
            // This is null when the bundle is null or the key is absent. restoreState is still
            // called, which leaves the fields untouched.
            val result = bundle?.getParcelable<SavedState>("component_state")
            restoreState(result)
            return result
        }
    }
}
