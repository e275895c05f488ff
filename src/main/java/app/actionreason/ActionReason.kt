package app.actionreason

import com.google.gson.annotations.SerializedName as b_2

/**
 * state is the only nullable field; toCancelReason maps it.
 */
class ActionReason(
    @b_2("id")
    val id: String,
    @b_2("name")
    val name: String,
    @b_2("state")
    val state: String?,
    @b_2("is_comment_required")
    val isCommentRequired: Boolean,
    @b_2("is_image_required")
    val isImageRequired: Boolean,
)
