/*
 * Loads the cancel reasons for a collect or reject task and holds the user's reason selection,
 * comment and photos between view events. start and Refresh both fetch the task through
 * GetTaskByTypeUseCase on the IO scheduler and convert it with CollectionReasonsAsViews. They hand
 * the CancelReason items to CollectionReasonsSaver and emit the CollectionContentUpdate on the
 * main thread, with Navigate when the request is subscribed and errors going to
 * CollectionShowError. The selection, comment and photos are saved to a bundle by StateSaver and
 * given back to CollectionStateRestorer.
 */
package ru.dalvoza.presentation.problem.retail.collecting

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import reason.CancelReason
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.task.GetTaskByTypeUseCase
import ru.dalvoza.domain.task.TaskDataSource
import ru.dalvoza.presentation.base.arch.ArchPresenter
import ru.dalvoza.presentation.base.arch.BundleStateHolder
import ru.dalvoza.presentation.base.arch.Presenter
import ru.dalvoza.presentation.photo.PhotoItem
import ru.dalvoza.presentation.problem.ProblemEffect
import ru.dalvoza.presentation.problem.ProblemEvent

/**
 * A problem met while collecting (or putting back) an order's products: the reasons of the task's
 * type, the comment and the photos.
 */
class CollectionProblemPresenter(
    private val mainScheduler: RxSchedulers,
    private val getTaskUseCase: GetTaskByTypeUseCase,
) : ArchPresenter<ProblemEvent, ProblemEffect>(), Presenter {

    /**
     * loadReasons maps COLLECT to the data source's COLLECT and UNCOLLECT to its REJECT.
     */
    enum class TaskType {
        COLLECT,
        UNCOLLECT,
    }

    /** Must be set before start(): it picks the reasons that are loaded. */
    lateinit var taskType: TaskType

    /**
     * Working state: the reasons as loaded, the selection (replaced whole on each ReasonsChanged),
     * the comment, and the photos with the newest first.
     */
    internal var reasons: List<CancelReason> = emptyList()
    internal var selectedReasons: List<CancelReason> = emptyList()
    internal var comment: CharSequence = ""
    internal var photos: List<PhotoItem> = emptyList()

    /**
     * Only the selection, the comment as a String and the photos are saved; the reasons themselves
     * are fetched again on start.
     */
    override val stateSaver = StateSaver(
        { InitialState(selectedReasons, comment.toString(), photos) },
        CollectionStateRestorer(this)
    )

    /**
     * ReasonsChanged and CommentChanged only update fields and emit nothing, while SendClicked
     * turns the held state into a SubmitRequest with the photos converted by
     * PhotoItem.toRequestList.
     */
    override fun onEvent(event: ProblemEvent) {
        when (event) {
            is ProblemEvent.Refresh -> loadReasons()
            is ProblemEvent.ReasonsChanged -> selectedReasons = event.reasons
            is ProblemEvent.CommentChanged -> comment = event.comment
            is ProblemEvent.SendClicked -> relay.accept(
                ProblemEffect.SubmitRequest(comment.toString(), selectedReasons, PhotoItem.toRequestList(photos))
            )
            is ProblemEvent.PhotoAdded -> {
                // A new photo is put first, so index 0 in the view is the latest one added.
                photos = PhotoItem.create(event.photo) + photos
                relay.accept(CollectionContentUpdate(this)(photos))
            }
            is ProblemEvent.PhotoRemoved -> {
                // The index is the one the view reported; an index outside the list makes removeAt
                // throw IndexOutOfBoundsException.
                photos = photos.toMutableList().apply { removeAt(event.index) }
                relay.accept(CollectionContentUpdate(this)(photos))
            }
            is ProblemEvent.Close -> Unit
        }
    }

    private fun loadReasons() {
        // Reading taskType before it is set throws UninitializedPropertyAccessException.
        val type = when (taskType) {
            TaskType.COLLECT -> TaskDataSource.TaskType.COLLECT
            TaskType.UNCOLLECT -> TaskDataSource.TaskType.REJECT
        }
        // doOnSubscribe sits after observeOn but runs on the subscribing thread, so Navigate is
        // emitted synchronously from start or onEvent. The disposable is then registered through
        // addDisposable.
        getTaskUseCase.execute(GetTaskByTypeUseCase.GetTaskByTypeParams(type))
            .map { CollectionReasonsAsViews(it) as List<*> }
            .doOnSuccess { CollectionReasonsSaver(this)(it.filterIsInstance<CancelReason>()) }
            .map(CollectionContentUpdate(this))
            .subscribeOn(mainScheduler.ioScheduler())
            .observeOn(mainScheduler.mainThreadScheduler())
            .doOnSubscribe { relay.accept(ProblemEffect.Navigate) }
            .subscribe(CollectionRelayConsumer(relay), CollectionShowError(this))
            .let(::addDisposable)
    }

    /**
     * Every call to start begins a new load.
     */
    override fun start() {
        loadReasons()
    }

    /**
     * Stored in the bundle under "component_state".
     */
    @Parcelize
    class InitialState(
        val reasons: List<CancelReason>,
        val comment: String,
        val photos: List<PhotoItem>,
    ) : Parcelable

    class StateSaver(
        stateFactory: () -> InitialState,
        private val restoreState: (InitialState?) -> Unit,
    ) : BundleStateHolder<InitialState>(stateFactory) {
        /**
         * Reads the state and always calls restoreState, with null when the bundle or its entry is
         * missing.
         */
        override fun createState(bundle: Bundle?): InitialState? =
            bundle?.getParcelable<InitialState>("component_state").also { restoreState(it) }

        /**
         * Calls the factory at save time, so the bundle holds the fields as they are at that
         * moment.
         */
        override fun saveState(source: Bundle) {
            source.putParcelable("component_state", stateFactory())
        }
    }
}
