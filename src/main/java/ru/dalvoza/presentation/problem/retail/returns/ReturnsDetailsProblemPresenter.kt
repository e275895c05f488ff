/*
 * Shows one fixed reason with an editable comment and photo list, and loads nothing. Both start
 * and Refresh replay the held state as ReasonsLoaded followed by SubmitEnabled. Every comment or
 * photo change recomputes the send button through submitState. The public fields are read when
 * start runs, and StateSaver writes them to a bundle and assigns them back from it through the
 * lambda given here.
 */
package ru.dalvoza.presentation.problem.retail.returns

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import reason.CancelReason
import ru.dalvoza.presentation.base.arch.ArchPresenter
import ru.dalvoza.presentation.base.arch.BundleStateHolder
import ru.dalvoza.presentation.base.arch.Presenter
import ru.dalvoza.presentation.photo.PhotoItem
import ru.dalvoza.presentation.problem.ProblemEffect
import ru.dalvoza.presentation.problem.ProblemEvent

/**
 * The details of a product problem of a return task: its reason is fixed, the comment and photos
 * may be changed. A rejected or returned product needs both a comment and a photo.
 */
class ReturnsDetailsProblemPresenter : ArchPresenter<ProblemEvent, ProblemEffect>(), Presenter {

    /**
     * With no reason the reasons list is empty; listOfNotNull turns it into zero or one items
     * everywhere.
     */
    var cancelReason: CancelReason? = null
    var photos: List<PhotoItem> = emptyList()
    var comment: CharSequence = ""
    var isRejected = false
    var isReturned = false

    /**
     * A missing saved state leaves the current field values untouched.
     */
    override val stateSaver = StateSaver(
        { InitialState(cancelReason, comment.toString(), photos, isRejected, isReturned) },
        { state ->
            if (state != null) {
                cancelReason = state.cancelReason
                comment = state.comment
                photos = state.photos
                isRejected = state.isRejected
                isReturned = state.isReturned
            }
        }
    )

    override fun onEvent(event: ProblemEvent) {
        when (event) {
            is ProblemEvent.Refresh -> emitInitialState()
            is ProblemEvent.ReasonsChanged -> Unit
            is ProblemEvent.CommentChanged -> {
                // A comment change only recomputes the send button; the content itself is not
                // re-sent.
                comment = event.comment
                relay.accept(submitState())
            }
            is ProblemEvent.SendClicked -> relay.accept(
                ProblemEffect.SubmitRequest(comment.toString(), listOfNotNull(cancelReason), PhotoItem.toRequestList(photos))
            )
            is ProblemEvent.PhotoAdded -> {
                photos = PhotoItem.create(event.photo) + photos
                // ContentUpdate carries false, and the SubmitEnabled right after it sets the real
                // value, so the view ends at submitState's result only because the two are sent in
                // this order.
                relay.accept(ProblemEffect.ContentUpdate(listOfNotNull(cancelReason), photos, false))
                relay.accept(submitState())
            }
            is ProblemEvent.PhotoRemoved -> {
                // An index outside the list makes removeAt throw.
                photos = photos.toMutableList().apply { removeAt(event.index) }
                relay.accept(ProblemEffect.ContentUpdate(listOfNotNull(cancelReason), photos, false))
                relay.accept(submitState())
            }
            is ProblemEvent.Close -> Unit
        }
    }

    private fun emitInitialState() {
        // The single reason's id is passed as the selection, so it shows already picked.
        val reasons = listOfNotNull(cancelReason)
        relay.accept(ProblemEffect.ReasonsLoaded(comment.toString(), reasons.map { it.id }, reasons, photos))
        relay.accept(submitState())
    }

    private fun submitState(): ProblemEffect.SubmitEnabled {
        // A photo and a comment are both needed only for a rejected or returned product. For
        // example, rejected with comment "  " and one photo is disabled because the comment is
        // blank, and with neither flag set the button is always enabled.
        val required = isRejected || isReturned
        return ProblemEffect.SubmitEnabled(!required || (comment.isNotBlank() && photos.isNotEmpty()))
    }

    /**
     * Replays the held state; nothing is fetched.
     */
    override fun start() {
        emitInitialState()
    }

    /**
     * Stored in the bundle under "component_state".
     */
    @Parcelize
    class InitialState(
        val cancelReason: CancelReason?,
        val comment: String,
        val photos: List<PhotoItem>,
        val isRejected: Boolean,
        val isReturned: Boolean,
    ) : Parcelable

    class StateSaver(
        stateFactory: () -> InitialState,
        private val restoreState: (InitialState?) -> Unit,
    ) : BundleStateHolder<InitialState>(stateFactory) {
        /**
         * restoreState is called even with null, and the lambda above then leaves the fields as
         * they are.
         */
        override fun createState(bundle: Bundle?): InitialState? =
            bundle?.getParcelable<InitialState>("component_state").also { restoreState(it) }

        /**
         * Snapshot of the fields taken at the moment of saving.
         */
        override fun saveState(source: Bundle) {
            source.putParcelable("component_state", stateFactory())
        }
    }
}
