/*
 * Presenter for a problem-report form that keeps the chosen cancel reason, comment text, photo
 * list and two requirement flags in mutable fields, and turns each ProblemEvent into ProblemEffect
 * values pushed to relay. These fields are the only state: StateSaver snapshots them into an
 * InitialState parcelable under the "component_state" key and, on restore, writes them back
 * through setInitialState. start and Refresh emit a ReasonsLoaded snapshot built from the fields.
 * Every comment or photo edit is followed by a SubmitEnabled effect from buildSubmitState.
 */
package ru.dalvoza.presentation.problem.retail.unpack

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import mapper.toCancelReason
import ru.dalvoza.domain.task.CancelReason
import ru.dalvoza.presentation.base.arch.ArchPresenter
import ru.dalvoza.presentation.base.arch.BundleStateHolder
import ru.dalvoza.presentation.base.arch.Presenter
import ru.dalvoza.presentation.base.arch.StateHolder
import ru.dalvoza.presentation.photo.PhotoItem
import ru.dalvoza.presentation.problem.ProblemEffect
import ru.dalvoza.presentation.problem.ProblemEvent

class ShippingUnpackDetailsProblemPresenter : ArchPresenter<
    ProblemEvent,
    ProblemEffect
    >(), Presenter {

    var cancelReason: CancelReason? = null
    var comment: CharSequence = ""
    var photos: List<PhotoItem> = emptyList()

    // Both flags start true, so with default values submit stays disabled until the comment is
    // non-blank and at least one photo exists.
    var commentRequired: Boolean = true
    var photosRequired: Boolean = true

    class InitialState(
        val cancelReason: CancelReason?,
        val comment: CharSequence,
        val photos: List<PhotoItem>,
        val commentRequired: Boolean,
        val photosRequired: Boolean,
    ) : Parcelable {
        override fun describeContents(): Int = 0
        /**
         * Values are written in a fixed order: reason, comment, photo count, each photo, then the
         * two flags as ints. createFromParcel reads in the same order, so any change here must be
         * mirrored there.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(cancelReason, flags)
            TextUtils.writeToParcel(comment, out, flags)
            out.writeInt(photos.size)
            for (photo in photos) {
                out.writeParcelable(photo, flags)
            }
            out.writeInt(if (commentRequired) 1 else 0)
            out.writeInt(if (photosRequired) 1 else 0)
        }

        // Parcelable:
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<InitialState> =
                object : Parcelable.Creator<InitialState> {
                    override fun createFromParcel(parcel: Parcel): InitialState {
                        val cancelReason: CancelReason? = parcel.readParcelable(InitialState::class.java.classLoader)
                        val comment = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
                        // The count written first drives the read loop; two photos are stored as
                        // 2, p1, p2.
                        val count = parcel.readInt()
                        val photos = ArrayList<PhotoItem>(count)
                        for (i in 0 until count) {
                            photos.add(parcel.readParcelable(InitialState::class.java.classLoader)!!)
                        }
                        // Any non-zero int reads back as true, which matches the 1 or 0 written
                        // for each flag.
                        val commentRequired = parcel.readInt() != 0
                        val photosRequired = parcel.readInt() != 0
                        return InitialState(
                            cancelReason = cancelReason,
                            comment = comment,
                            photos = photos,
                            commentRequired = commentRequired,
                            photosRequired = photosRequired
                        )
                    }

                    override fun newArray(size: Int): Array<InitialState?> = arrayOfNulls(size)
                }
        }
    }

    // Keeps the whole state as one parcelable under a single bundle key.
    class StateSaver(
        stateFactory: () -> InitialState,
        val restoreState: (InitialState?) -> Unit,
    ) : BundleStateHolder<InitialState>(stateFactory) {
        /**
         * A null bundle or a missing key gives a null state, which setInitialState ignores, so the
         * fields keep their current values.
         */
        override fun createState(bundle: Bundle?): Any? {
            val state: InitialState? = bundle?.getParcelable("component_state")
            restoreState(state)
            return state
        }

        /**
         * stateFactory runs at save time, so the snapshot holds the field values as they are at
         * that moment.
         */
        override fun saveState(source: Bundle) {
            source.putParcelable("component_state", stateFactory())
        }
    }

    override val stateSaver = StateSaver(
        stateFactory = {
            InitialState(
                cancelReason = cancelReason,
                comment = comment,
                photos = photos,
                commentRequired = commentRequired,
                photosRequired = photosRequired
            )
        },
        restoreState = ::setInitialState
    )

    // A null state leaves every field unchanged.
    private fun setInitialState(state: InitialState?) {
        if (state == null) return

        cancelReason = state.cancelReason
        photos = state.photos
        comment = state.comment

        commentRequired = state.commentRequired
        photosRequired = state.photosRequired
    }

    // Exposes the typed saver as the untyped holder the base class expects, through an unchecked
    // cast.
    override fun stateHolder(): StateHolder<Any, Any?> {
        @Suppress("UNCHECKED_CAST")
        return stateSaver as StateHolder<Any, Any?>
    }

    override fun handleEvent(event: ProblemEvent) {
        when (event) {
            is ProblemEvent.Refresh -> emitInitialState()
            is ProblemEvent.ReasonsChanged -> Unit
            is ProblemEvent.CommentChanged -> {
                comment = event.comment
                relay.accept(buildSubmitState())
            }
            is ProblemEvent.SendClicked -> {
                // The list holds at most one entry and is empty when no cancel reason is set.
                val cancelReasons = listOfNotNull(cancelReason?.toCancelReason())
                val photoItem = PhotoItem.toRequestPhotos(photos)
                relay.accept(
                    ProblemEffect.SubmitRequest(
                        comment.toString(),
                        cancelReasons,
                        photoItem
                    )
                )
            }
            is ProblemEvent.PhotoAdded -> {
                // New photos are placed before the existing ones; existing [a, b] plus added [c]
                // gives [c, a, b].
                photos = (PhotoItem.toPhotoItems(event.photos) + photos)
                val cancelReasons = listOfNotNull(cancelReason?.toCancelReason())
                // ContentUpdate always carries submitEnable = false, and the SubmitEnabled effect
                // sent right after carries the computed value, so these two calls must keep this
                // order.
                relay.accept(ProblemEffect.ContentUpdate(cancelReasons, photos, submitEnable = false))
                relay.accept(buildSubmitState())
            }
            is ProblemEvent.PhotoRemoved -> {
                // Removes from a copy, so the previous list object is left untouched. photoIndex
                // must be in 0 until photos.size, or removeAt throws IndexOutOfBoundsException.
                photos = photos.toMutableList().also { it.removeAt(event.photoIndex) }
                val cancelReasons = listOfNotNull(cancelReason?.toCancelReason())
                relay.accept(ProblemEffect.ContentUpdate(cancelReasons, photos, submitEnable = false))
                relay.accept(buildSubmitState())
            }
            is ProblemEvent.Close -> Unit
        }
    }

    fun emitInitialState() {
        // reasons carries the raw id and previousReasons the mapped value; both are empty when no
        // reason is set.
        val reasons = listOfNotNull(cancelReason?.id)
        val previousReasons = listOfNotNull(cancelReason?.toCancelReason())
        val photoItems = photos
        val comment = comment.toString()
        val effect =
            ProblemEffect.ReasonsLoaded(comment, reasons, previousReasons, photoItems)
        relay.accept(effect)
    }

    // Each requirement is met when its value is present or its flag is off. A blank comment with
    // commentRequired true gives false whatever the photos are. With commentRequired false and one
    // photo, the result is true.
    fun buildSubmitState() = ProblemEffect.SubmitEnabled(
        (comment.isNotBlank() || !commentRequired) and (photos.isNotEmpty() || !photosRequired)
    )

    // Emits the same snapshot as a Refresh event, so the view gets the current fields as soon as
    // the presenter starts.
    override fun start() {
        emitInitialState()
    }
}
