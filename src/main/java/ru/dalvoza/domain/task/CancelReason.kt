package ru.dalvoza.domain.task

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A reason a task or product can be cancelled with, as the server lists it.
 */
@Parcelize
data class CancelReason(
    val id: String,
    val name: String,
    val state: State?,
    val isCommentRequired: Boolean,
    val isImageRequired: Boolean,
) : Parcelable {

    enum class State {
        DONE,
        DAMAGED,
    }
}
