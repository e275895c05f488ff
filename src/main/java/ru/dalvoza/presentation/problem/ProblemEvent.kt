package ru.dalvoza.presentation.problem

import reason.CancelReason

/**
 * What the problem screen's view reports to its presenter.
 */
sealed class ProblemEvent {

    /** The selected reasons changed; [reasons] is the whole new selection. */
    class ReasonsChanged(val reasons: List<CancelReason>) : ProblemEvent()

    class CommentChanged(val comment: CharSequence) : ProblemEvent()

    /** A photo was taken or picked; [photo] is its uri. */
    class PhotoAdded(val photo: String) : ProblemEvent() {
        val photos: List<String>
            get() = listOf(photo)
    }

    /** The photo at [index] of the shown list was removed. */
    class PhotoRemoved(val index: Int) : ProblemEvent() {
        val position: Int
            get() = index
        val photoIndex: Int
            get() = index
    }

    /** The send button was tapped; [valid] is false when the view found a required field empty. */
    class SendClicked(val valid: Boolean) : ProblemEvent()

    /** Asks the presenter to load the reasons again. */
    object Refresh : ProblemEvent()

    object Close : ProblemEvent()
}
