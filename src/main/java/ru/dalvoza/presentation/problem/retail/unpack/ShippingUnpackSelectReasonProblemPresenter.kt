/*
 * Loads the shipping-unpack cancel reasons, keeps only the damaged ones not yet used, and turns
 * the user's selection into a submit request. `start` or a `Refresh` event runs `loadReasons`. It
 * fetches on the IO scheduler, filters the list, stores it through `setReasons`, and emits `Empty`
 * or `ContentUpdate` on the main thread. A `ReasonsChanged` event records the selected ids and
 * emits `SubmitRequest`, resolving each reason through `reasonsMap`. `StateSaver` and the
 * parcelable `State` copy `problem`, reasons and both id lists into a `Bundle` and back into these
 * fields.
 */
package ru.dalvoza.presentation.problem.retail.unpack

import returns.ReturnProblem
import reason.CancelReason as CancelReason2
import reason.toViews as asViews
import viewmapping.Photo

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.task.CancelReason
import ru.dalvoza.domain.task.TaskDataSource
import ru.dalvoza.presentation.base.arch.ArchPresenter
import ru.dalvoza.presentation.base.arch.BundleStateHolder
import ru.dalvoza.presentation.base.arch.Presenter
import ru.dalvoza.presentation.base.arch.StateHolder
import ru.dalvoza.presentation.problem.ProblemEffect
import ru.dalvoza.presentation.problem.ProblemEvent

class ShippingUnpackSelectReasonProblemPresenter(
    private val rxSchedulers: RxSchedulers,
    private val taskDataSource: TaskDataSource
) :
    ArchPresenter<ProblemEvent, ProblemEffect>(),
    Presenter {

    /**
     * Must be assigned, or restored from a bundle, before a `ReasonsChanged` event or a state save
     * reads it; until then those reads throw.
     */
    lateinit var problem: ReturnProblem

    private var reasons: List<CancelReason2> = listOf()
    /**
     * Id-to-reason lookup derived from `reasons`. If ids repeat, `associateBy` keeps the last
     * reason with that id.
     */
    private var reasonsMap: Map<String, CancelReason2> = mapOf()

    var selectedReasonIds: List<String> = listOf()
    /**
     * Ids listed here are dropped from every later load.
     */
    var usedReasonIds = listOf<String>()

    /**
     * Sets both fields together so `reasonsMap` always matches `reasons`.
     */
    fun setReasons(newReasons: List<CancelReason2>) {
        reasons = newReasons
        reasonsMap = reasons.associateBy { it.id }
    }

    /**
     * `stateFactory` snapshots the current fields at save time. A restore writes the fields back
     * through `setInitialState`.
     */
    override val stateSaver: StateHolder<*, *> = StateSaver(
        stateFactory = {
            State(
                problem,
                reasons,
                selectedReasonIds,
                usedReasonIds,
            )
        },
        restoreState = ::setInitialState
    )
    val stateHolder: StateHolder<*, *>
        get() = stateSaver

    override fun handleEvent(event: ProblemEvent) {
        when (event) {
            is ProblemEvent.Refresh -> loadReasons()
            is ProblemEvent.ReasonsChanged -> {
                selectedReasonIds = event.reasons.map { it.id }
                // `getValue` throws if an event carries an id that the last load did not keep.
                // Each photo id becomes a `Photo` with null fields and an empty list.
                relay.accept(
                    ProblemEffect.SubmitRequest(
                        problem.id,
                        event.reasons.map { reasonsMap.getValue(it.id) },
                        problem.photoIds.map { Photo(it, null, null, emptyList()) },
                    )
                )
            }
            is ProblemEvent.Close -> {}
            is ProblemEvent.SendClicked -> {}
            is ProblemEvent.PhotoAdded -> {}
            is ProblemEvent.PhotoRemoved -> {}
            is ProblemEvent.CommentChanged -> {}
        }
    }

    /**
     * `doOnSubscribe` emits `Navigate` before any result. Example: with used ids ["a"] and source
     * reasons a, b (both DAMAGED) and c (another state), only b remains.
     */
    private fun loadReasons() {
        taskDataSource.getShippingUnpackReasons()
            .map(List<CancelReason>::asViews)
            // keep only damaged reasons that were not used yet
            .map { list ->
                list.filter { reason -> reason.id !in usedReasonIds }
                    .filter { it.state == CancelReason.State.DAMAGED }
            }
            .doOnSuccess { f -> setReasons(f) }
            .map { reasons ->
                if (reasons.isEmpty()) {
                    ProblemEffect.Empty
                } else {
                    // Reads `this.reasons`, which already holds the filtered list because
                    // `doOnSuccess` runs before this `map`.
                    ProblemEffect.ContentUpdate(
                        this.reasons,
                        listOf(),
                        false
                    )
                }
            }
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainThreadScheduler())
            .doOnSubscribe { relay.accept(ProblemEffect.Navigate) }
            .subscribe(relay::accept, { e -> relay.accept(ProblemEffect.ShowError(e)) })
            .also { addDisposable(it) }
    }

    override fun start() {
        loadReasons()
    }

    /**
     * A null state, as when no bundle exists, leaves every field unchanged.
     */
    private fun setInitialState(state: State?) {
        state ?: return
        problem = state.problem
        setReasons(state.reasons)
        selectedReasonIds = state.selectedReasonIds
        usedReasonIds = state.usedReasonIds
    }

    private class StateSaver(
        stateFactory: () -> Any,
        private val restoreState: (State?) -> Unit,
    ) : BundleStateHolder<Any>(stateFactory) {
        override fun saveState(source: Bundle) {
            // The cast holds because the factory builds a `State`. The key must match the one read
            // in `createState`.
            source.putParcelable("component_state", stateFactory() as Parcelable)
        }

        /**
         * Restoring the presenter's fields is a side effect of creating the state.
         */
        override fun createState(bundle: Bundle?): Any? {
            val state = bundle?.getParcelable<State?>("component_state")
            restoreState(state)
            return state
        }
    }

    private class State(
        val problem: ReturnProblem,
        val reasons: List<CancelReason2>,
        val selectedReasonIds: List<String>,
        val usedReasonIds: List<String>
    ) : Parcelable {

        override fun describeContents() = 0

        /**
         * Write order must match `createFromParcel` exactly: problem, reason count, each reason,
         * selected ids, used ids.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeParcelable(problem, flags)
                writeInt(reasons.size)
                for (reason in reasons) {
                    writeParcelable(reason, flags)
                }
                writeStringList(selectedReasonIds)
                writeStringList(usedReasonIds)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<State> {

                override fun createFromParcel(parcel: Parcel): State {
                    return with(parcel) {
                        // Throws if the parcel holds null where a problem or reason is expected.
                        val problem = readParcelable<ReturnProblem>(State::class.java.classLoader)!!
                        // The count written before the reasons tells how many reasons to read
                        // back.
                        val size = readInt()
                        val reasons = ArrayList<CancelReason2>(size)
                        repeat(size) {
                            reasons.add(readParcelable(State::class.java.classLoader)!!)
                        }
                        State(
                            problem = problem,
                            reasons = reasons,
                            selectedReasonIds = createStringArrayList()!!,
                            usedReasonIds = createStringArrayList()!!,
                        )
                    }
                }

                override fun newArray(size: Int) = arrayOfNulls<State?>(size)
            }
        }
    }

    interface Factory {
        fun create(
        ): ShippingUnpackSelectReasonProblemPresenter
    }
}
