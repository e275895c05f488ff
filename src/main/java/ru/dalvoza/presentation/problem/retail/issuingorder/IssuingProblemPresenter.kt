/*
 * Drives the issuing-problem screen. It turns ProblemEvents into ProblemEffects pushed through
 * relay, and keeps the user's selected reasons, comment and photos as mutable fields. It loads the
 * reason list in the background on start and on Refresh. Photo edits re-emit a ContentUpdate with
 * the current photos, and SendClicked emits either a submit request or a validation failure.
 * StateHolder keeps the user's input across recreation by parcelling an InitialState into a
 * Bundle.
 */
package ru.dalvoza.presentation.problem.retail.issuingorder

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.task.issue.IssuingProductProblemType
import ru.dalvoza.presentation.base.arch.ArchPresenter
import ru.dalvoza.presentation.base.arch.BundleStateHolder
import ru.dalvoza.presentation.base.arch.Presenter
import ru.dalvoza.presentation.photo.PhotoItem
import ru.dalvoza.presentation.problem.ProblemEffect
import ru.dalvoza.presentation.problem.ProblemEvent
import reason.CancelReason
import reason.asViews
import task.issue.ProductIssueTask

class IssuingProblemPresenter(
    private val rxSchedulers: RxSchedulers,
    private val getCancelProductReasons: ProductIssueTask
) : ArchPresenter<ProblemEvent, ProblemEffect>(), Presenter {
    /**
     * Must be set before start() or a Refresh event, because getReasons reads it and an unset
     * lateinit throws.
     */
    lateinit var problemType: IssuingProductProblemType
    /**
     * Every reason loaded for display. It is replaced on each successful load and is separate from
     * the user's selection.
     */
    private var reasons: List<CancelReason> = listOf()
    private var selectedReasons: List<CancelReason> = emptyList()
    private var comment: CharSequence = ""
    private var photos: List<PhotoItem> = emptyList()

    /**
     * Only the selection, comment and photos are saved. The loaded reasons list is filled again
     * only when getReasons runs.
     */
    override val stateSaver =
        StateHolder({ InitialState(selectedReasons, comment, photos) }, { initialState ->
            initialState?.let {
                selectedReasons = it.reasons
                comment = it.comment
                photos = it.photos
            }
        })

    override fun handleEvent(event: ProblemEvent) {
        when (event) {
            is ProblemEvent.Refresh -> getReasons()
            is ProblemEvent.ReasonsChanged -> selectedReasons = event.reasons
            is ProblemEvent.CommentChanged -> comment = event.comment
            is ProblemEvent.SendClicked -> {
                // Validity is decided by whoever sends the event. The presenter does no checks of
                // its own.
                if (event.valid) {
                    val uris = PhotoItem.toUris(photos)
                    relay.accept(ProblemEffect.SubmitRequest(comment.toString(), selectedReasons, uris))
                }
                else {
                    relay.accept(ProblemEffect.ValidationFailed)
                }
            }
            is ProblemEvent.PhotoAdded -> {
                // The new photo goes before the existing ones, so [a, b] plus c gives [c, a, b]
                // and index 0 is always the newest.
                photos = PhotoItem.from(event.photo) + photos
                relay.accept(ProblemEffect.ContentUpdate(reasons, photos, false))
            }
            is ProblemEvent.PhotoRemoved -> {
                // Removes from a copy, so the previous list is left untouched. An index outside
                // the current list throws IndexOutOfBoundsException.
                photos = photos.toMutableList().also { it.removeAt(event.index) }
                relay.accept(ProblemEffect.ContentUpdate(reasons, photos, false))
            }

            ProblemEvent.Close -> {
                // no-op
            }
        }
    }

    /**
     * Navigate is emitted as soon as the chain is subscribed, before any result arrives. The
     * loaded reasons are stored first, then wrapped with the current photos into a ContentUpdate
     * that is delivered on the main scheduler. A failure becomes ShowError. Each call starts its
     * own request and registers its disposable.
     */
    private fun getReasons() {
        getCancelProductReasons.dataSource
            .getCancelProductReasons(problemType)
            .map(::asViews)
            .doOnSuccess { reasons = it }
            .map { ProblemEffect.ContentUpdate(reasons, photos, false) }
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainThreadScheduler())
            .doOnSubscribe { relay.accept(ProblemEffect.Navigate) }
            .subscribe(relay::accept) { relay.accept(ProblemEffect.ShowError(it)) }
            .let(::addDisposable)

    }

    override fun start() {
        getReasons()
    }

    /**
     * Its parcel layout is a reason count, each reason, the comment, a photo count, then each
     * photo. createFromParcel must read in exactly this order.
     */
    class InitialState(
        val reasons: List<CancelReason>,
        val comment: CharSequence,
        val photos: List<PhotoItem>
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The count tells the reader how many items follow. For two reasons it writes 2, then
            // two parcelables.
            out.writeInt(reasons.size)
            reasons.forEach {
                out.writeParcelable(it, flags)
            }
            TextUtils.writeToParcel(comment, out, flags)
            out.writeInt(photos.size)
            photos.forEach {
                out.writeParcelable(it, flags)
            }
        }

        /**
         * Named CREATOR so the Parcelable machinery can find it as a static field.
         */
        companion object CREATOR : Parcelable.Creator<InitialState?> {
            override fun createFromParcel(parcel: Parcel): InitialState {
                val reasons = ArrayList<CancelReason>().also {
                        r ->
                    repeat(parcel.readInt()) {
                        // Items that read back as null are skipped, so the restored list can be
                        // shorter than the stored count.
                        parcel.readParcelable<CancelReason>(InitialState::class.java.classLoader)
                            ?.let(r::add)
                    }
                }
                // Pairs with the TextUtils.writeToParcel call used when writing the comment.
                val comment = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
                val photos = ArrayList<PhotoItem>().also {
                        r ->
                    repeat(parcel.readInt()) {
                        parcel.readParcelable<PhotoItem>(InitialState::class.java.classLoader)?.let(r::add)
                    }
                }
                return InitialState(reasons, comment, photos)
            }

            override fun newArray(size: Int): Array<InitialState?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Saves the entered state into a Bundle and hands the restored one back to the presenter.
    class StateHolder(stateFactory: () -> InitialState, private val restoreState: (InitialState?) -> Unit) : BundleStateHolder<InitialState>(stateFactory) {
        /**
         * Reads the state stored under "component_state" and hands it to restoreState even when it
         * is null. A missing bundle or key yields null, which the presenter's restore lambda
         * ignores.
         */
        override fun createState(bundle: Bundle?): Any? {
            val s = bundle?.getParcelable<InitialState>("component_state")
            restoreState(s)
            return s
        }

        override fun saveState(source: Bundle) {
            // Must use the same key that createState reads, or restoring always gets null.
            source.putParcelable("component_state", stateFactory())
        }
    }
}
