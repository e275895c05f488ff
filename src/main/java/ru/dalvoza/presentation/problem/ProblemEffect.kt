package ru.dalvoza.presentation.problem

import reason.CancelReason
import ru.dalvoza.presentation.photo.PhotoItem

/**
 * What a problem presenter sends to the screen's view.
 */
sealed class ProblemEffect {

    /**
     * The reasons were loaded the first time: the view shows them and restores the comment, the
     * selection ([selectedReasonIds]) and the photos.
     */
    class ReasonsLoaded(
        val comment: String,
        val selectedReasonIds: List<String>,
        val reasons: List<CancelReason>,
        val photos: List<PhotoItem>,
    ) : ProblemEffect()

    /** The reasons or photos changed; [submitEnable] is the state of the send button. */
    class ContentUpdate(
        val reasons: List<CancelReason>,
        val photos: List<PhotoItem>,
        val submitEnable: Boolean,
    ) : ProblemEffect()

    class SubmitEnabled(val enabled: Boolean) : ProblemEffect()

    /**
     * The user sent the problem: the view hands these values back to the calling screen. [photos]
     * are the attached photos, as PhotoItems or as uploaded photos.
     */
    class SubmitRequest(
        val comment: String,
        val reasons: List<CancelReason>,
        val photos: List<Any>,
    ) : ProblemEffect()

    /** Loading started: the view leaves the error state and shows its progress. */
    object Navigate : ProblemEffect()

    class ShowError(val error: Throwable) : ProblemEffect()

    /** Sending was refused because a required field is missing. */
    object ValidationFailed : ProblemEffect()

    /** There is nothing to choose from. */
    object ContentEmpty : ProblemEffect()

    companion object {
        /** There is nothing to choose from. */
        val Empty: ProblemEffect
            get() = ContentEmpty
    }
}
