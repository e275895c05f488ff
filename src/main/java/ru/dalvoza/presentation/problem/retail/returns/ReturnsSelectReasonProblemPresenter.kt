/*
 * Drives the screen for choosing return-task problem reasons. On start or Refresh it loads reasons
 * for the assisted problem type off the main thread, drops already-used ones, caches them by id
 * and emits content or empty effects through relay. A selection change maps the chosen ids back to
 * cached reasons and emits a submit request with the problem's photos. StateSaver writes this
 * state into a Bundle and restores it; problem is lateinit, so it must be set before a save or a
 * ReasonsChanged event.
 */
package ru.dalvoza.presentation.problem.retail.returns

import android.os.Bundle
import android.os.Parcelable
import reason.CancelReason as CancelReason2
import reason.asViews
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.pelvozo.ReturnTaskReasonsInteractor
import kotlinx.parcelize.Parcelize
import pelvozo.ReturnTaskProblem
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.task.ReturnTaskProblemType
import ru.dalvoza.presentation.base.arch.ArchPresenter
import ru.dalvoza.presentation.base.arch.BundleStateHolder
import ru.dalvoza.presentation.base.arch.Presenter
import ru.dalvoza.presentation.base.arch.StateHolder
import ru.dalvoza.presentation.problem.ProblemEffect
import ru.dalvoza.presentation.problem.ProblemEvent
import viewmapping.Photo

class ReturnsSelectReasonProblemPresenter @AssistedInject constructor(
    private val rxSchedulers: RxSchedulers,
    private val getCancelReturnTaskReasons: ReturnTaskReasonsInteractor,
    @Assisted private val problemType: ReturnTaskProblemType
) : ArchPresenter<ProblemEvent, ProblemEffect>(0), Presenter {

    lateinit var problem: ReturnTaskProblem
    private var reasons: List<CancelReason2> = emptyList()
    /**
     * Lookup table rebuilt together with reasons in onReasonsLoaded, so the two never disagree.
     */
    private var reasonsById: Map<String, CancelReason2> = emptyMap()
    var selectedReasonIds: List<String> = emptyList()
    /**
     * Ids listed here are filtered out of every load in loadReasons.
     */
    var usedReasonIds: List<String> = emptyList()

    override val stateSaver = StateSaver(
        stateFactory = {
            State(
                problem = problem,
                reasons = reasons,
                selectedReasonIds = selectedReasonIds,
                usedReasonIds = usedReasonIds
            )
        },
        restoreState = ::setInitialState
    )

    /**
     * A null state (no saved bundle) leaves all fields at their defaults.
     */
    private fun setInitialState(state: State?) {
        if (state != null) {
            problem = state.problem
            // Goes through onReasonsLoaded rather than a plain assignment so that reasonsById is
            // rebuilt and later ReasonsChanged lookups work after restore.
            onReasonsLoaded(state.reasons)
            selectedReasonIds = state.selectedReasonIds
            usedReasonIds = state.usedReasonIds
        }
    }

    override fun stateHolder(): StateHolder<Any, Any?> {
        @Suppress("UNCHECKED_CAST")
        return stateSaver as StateHolder<Any, Any?>
    }

    override fun handleEvent(event: ProblemEvent) = when (event) {

        is ProblemEvent.Refresh -> {
            loadReasons()
        }

        is ProblemEvent.ReasonsChanged -> {
            selectedReasonIds = event.reasons.map { it.id }
            // getValue throws NoSuchElementException if a selected id is not among the cached
            // reasons, for example before any load has finished.
            val cancelReasons = selectedReasonIds.map { reasonsById.getValue(it) }
            // Photos carry only their ids; the other fields are left null or empty.
            val photos = problem.photoIds.map { Photo(it, null, null, emptyList()) }
            relay.accept(ProblemEffect.SubmitRequest(problem.id, cancelReasons, photos))
        }

        is ProblemEvent.CommentChanged,
        is ProblemEvent.SendClicked,
        is ProblemEvent.PhotoAdded,
        is ProblemEvent.PhotoRemoved,
        is ProblemEvent.Close -> Unit
    }

    private fun loadReasons() {
        // doOnSuccess caches the filtered list before the effect is built, so ContentUpdate reads
        // that same list back from the field. Navigate is emitted at subscription, before any
        // result, and the subscription is tracked with addDisposable.
        getCancelReturnTaskReasons(ReturnTaskReasonsInteractor.Params(problemType))
            .map(::asViews)
            // Reasons that were already used are not offered again
            .map { reasons -> reasons.filter { !usedReasonIds.contains(it.id) } }
            .doOnSuccess { onReasonsLoaded(reasons = it) }
            .map { reasons ->
                when (reasons.isEmpty()) {
                    // Reached when filtering leaves nothing, e.g. three loaded reasons whose ids
                    // are all in usedReasonIds.
                    true -> ProblemEffect.ContentEmpty
                    else -> ProblemEffect.ContentUpdate(
                        reasons = this@ReturnsSelectReasonProblemPresenter.reasons,
                        photos = emptyList(),
                        submitEnable = false
                    )
                }
            }
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainThreadScheduler())
            .doOnSubscribe { relay.accept(ProblemEffect.Navigate) }
            .subscribe(
                relay::accept,
                { relay.accept(ProblemEffect.ShowError(it)) }
            )
            .let { addDisposable(it) }
    }

    /**
     * Fills the cache directly, without the usedReasonIds filter that loadReasons applies.
     */
    fun setReasons(reasons: List<CancelReason2>) = onReasonsLoaded(reasons)

    private fun onReasonsLoaded(reasons: List<CancelReason2>) {
        this.reasons = reasons
        reasonsById = reasons.associateBy { it.id }
    }

    override fun start() {
        loadReasons()
    }

    @Parcelize
    class State(
        val problem: ReturnTaskProblem,
        val reasons: List<CancelReason2>,
        val selectedReasonIds: List<String>,
        val usedReasonIds: List<String>
    ) : Parcelable

    class StateSaver(
        stateFactory: () -> State,
        private val restoreState: (State?) -> Unit
    ) : BundleStateHolder<State>(stateFactory) {

        override fun createState(bundle: Bundle?): State? {
            // restoreState runs even when the bundle or entry is missing, receiving null.
            return bundle?.getParcelable<State?>("component_state").also {
                restoreState(it)
            }
        }

        override fun saveState(source: Bundle) {
            // Uses the same key that createState reads.
            source.putParcelable("component_state", stateFactory())
        }
    }

    @AssistedFactory
    interface PresenterFactory {
        fun create(problemType: ReturnTaskProblemType): ReturnsSelectReasonProblemPresenter
    }
}
