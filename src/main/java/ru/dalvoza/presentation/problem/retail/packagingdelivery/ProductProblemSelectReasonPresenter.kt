/*
 * Loads the cancel reasons for the COLLECT task type and pushes them to the view as effects
 * through the relay. It also keeps the reasons the user picked, the comment and the photos, and
 * survives recreation through a Bundle. On save, StateSaver packs those three fields into an
 * InitialState parcel under one key. On restore, it reads that parcel back and writes the fields
 * through a callback. The reasons are loaded when start is called and again on every Refresh
 * event.
 */
package ru.dalvoza.presentation.problem.retail.packagingdelivery

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import reason.CancelReason
import reason.toViews as asViews
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.task.GetTaskByTypeUseCase
import ru.dalvoza.domain.task.TaskDataSource
import ru.dalvoza.presentation.base.arch.ArchPresenter
import ru.dalvoza.presentation.base.arch.BundleStateHolder
import ru.dalvoza.presentation.base.arch.Presenter
import ru.dalvoza.presentation.base.arch.StateHolder
import ru.dalvoza.presentation.photo.PhotoItem
import ru.dalvoza.presentation.problem.ProblemEffect
import ru.dalvoza.presentation.problem.ProblemEvent

class ProductProblemSelectReasonPresenter(
    private val rxSchedulers: RxSchedulers,
    private val getCancelTaskReasons: GetTaskByTypeUseCase
) : ArchPresenter<ProblemEvent, ProblemEffect>(0), Presenter {
    /**
     * Set only by loadReasons and never saved, so after a restore it stays empty until a load
     * succeeds.
     */
    private var availableReasons: List<CancelReason> = listOf()
    /**
     * This field, comment and photos are what the state factory reads at save time and what the
     * restore callback overwrites.
     */
    private var selectedReasons: List<CancelReason> = listOf()
    private var comment: CharSequence = ""
    private var photos: List<PhotoItem> = listOf()

    override val stateSaver = StateSaver(
        { InitialState(selectedReasons, comment, photos) },
        { state ->
            state?.let {
                selectedReasons = it.reasons
                comment = it.comment
                photos = it.photos
            }
        })

    /**
     * StateSaver is typed to InitialState, while the base contract expects StateHolder<Any, Any?>,
     * so an unchecked cast bridges the two.
     */
    @Suppress("UNCHECKED_CAST")
    override fun stateHolder(): StateHolder<Any, Any?> = stateSaver as StateHolder<Any, Any?>

    override fun onEvent(event: ProblemEvent) {
        when (val problemEvent = event) {
            is ProblemEvent.ReasonsChanged -> {
                selectedReasons = problemEvent.reasons
                // This local copies the photos field into an ArrayList and shadows it inside this
                // branch only.
                val photos = PhotoItem.toArrayList(photos)

                // The effect carries the comment as a String snapshot, together with the newly
                // selected reasons.
                relay.accept(
                    ProblemEffect.SubmitRequest(
                        comment.toString(),
                        selectedReasons,
                        photos
                    )
                )
            }
            is ProblemEvent.PhotoAdded -> {

            }
            is ProblemEvent.PhotoRemoved -> {

            }
            is ProblemEvent.Refresh -> {
                loadReasons()
            }
            is ProblemEvent.CommentChanged -> {

            }
            is ProblemEvent.SendClicked -> {

            }
            is ProblemEvent.Close -> {

            }
        }
    }

    fun loadReasons() {
        // Fetches the COLLECT reasons and converts them to views, caching them in
        // availableReasons. It then wraps them with the current photos in a ContentUpdate whose
        // submit button starts disabled.
        getCancelTaskReasons.execute(GetTaskByTypeUseCase.GetTaskByTypeParams(TaskDataSource.TaskType.COLLECT))
            .map { it.asViews() }
            .doOnSuccess { availableReasons = it }
            .map {
                ProblemEffect.ContentUpdate(
                    reasons = availableReasons,
                    photos = photos,
                    submitEnable = false
                )
            }
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainThreadScheduler())
            .doOnSubscribe {
                // Navigate is sent as soon as the subscription starts, before any result or error
                // arrives.
                relay.accept(ProblemEffect.Navigate)
            }
            .subscribe(
                relay::accept,
                { e -> relay.accept(ProblemEffect.ShowError(e)) }
            ).disposeOnFinish()
    }

    override fun start() {
        // Every call, here or from Refresh, starts a new subscription rather than reusing an
        // earlier one.
        loadReasons()
    }

    class InitialState(
        val reasons: List<CancelReason>,
        val comment: CharSequence,
        val photos: List<PhotoItem>
    ) : Parcelable {
        override fun describeContents(): Int = 0

        // Each list is written as its size followed by its items
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(reasons.size)
            for (reason in reasons) {
                dest.writeParcelable(reason, flags)
            }
            // The comment sits between the two lists, so createFromParcel must read in exactly
            // this order. For example, 2 reasons and 1 photo give: 2, reason, reason, comment, 1,
            // photo.
            TextUtils.writeToParcel(comment, dest, flags)
            dest.writeInt(photos.size)
            for (photo in photos) {
                dest.writeParcelable(photo, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<InitialState?> = object : Parcelable.Creator<InitialState?> {
                override fun createFromParcel(`in`: Parcel): InitialState? {
                    val reasonsSize = `in`.readInt()
                    val reasons = ArrayList<CancelReason>(reasonsSize)
                    for (index in 0 until reasonsSize) {
                        // The !! makes a null entry in the parcel throw instead of being added to
                        // the list.
                        reasons.add(`in`.readParcelable<CancelReason>(InitialState::class.java.classLoader)!!)
                    }
                    val comment = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(`in`)
                    val photosSize = `in`.readInt()
                    val photos = ArrayList<PhotoItem>(photosSize)
                    for (index in 0 until photosSize) {
                        photos.add(`in`.readParcelable<PhotoItem>(InitialState::class.java.classLoader)!!)
                    }
                    return InitialState(reasons, comment, photos)
                }

                override fun newArray(size: Int): Array<InitialState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    class StateSaver(
        stateFactory: (() -> InitialState),
        private val restoreState: ((InitialState?) -> Unit)
    ) : BundleStateHolder<InitialState>(stateFactory) {
        override fun saveState(source: Bundle) {
            // The "component_state" key must match the one read in createState.
            source.putParcelable("component_state", stateFactory.invoke())
        }

        override fun createState(savedInstanceState: Bundle?): InitialState? {
            // Returns the saved state and also passes it to restoreState, so the presenter fields
            // are refilled here. A null bundle passes null, which the presenter ignores.
            return savedInstanceState?.getParcelable<InitialState>("component_state").also {
                restoreState(it)
            }
        }
    }
}
