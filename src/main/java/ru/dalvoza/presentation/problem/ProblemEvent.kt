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
    class PhotoAdded(val photo: String) : ProblemEvent()

    /** The photo at [index] of the shown list was removed. */
    class PhotoRemoved(val index: Int) : ProblemEvent()

    object SendClicked : ProblemEvent()

    /** Asks the presenter to load the reasons again. */
    object Refresh : ProblemEvent()

    object Close : ProblemEvent()

    /** A view event no presenter reacts to. */
    object NoOp : ProblemEvent()
}
