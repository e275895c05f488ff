/*
 * Keeps the problem form's reasons, photos and comment as mutable fields, updates them from UI
 * events and pushes effects through relay. Comment and photo changes recompute whether submitting
 * is allowed. Start and Refresh replay the whole form as ReasonsLoaded. The fields are saved into
 * and restored from a Bundle through StateSaver.
 */
package ru.dalvoza.presentation.problem.retail.packagingdelivery

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import reason.CancelReason
import ru.dalvoza.presentation.base.arch.ArchPresenter
import ru.dalvoza.presentation.base.arch.BundleStateHolder
import ru.dalvoza.presentation.base.arch.Presenter
import ru.dalvoza.presentation.base.arch.StateHolder
import ru.dalvoza.presentation.photo.PhotoItem
import ru.dalvoza.presentation.problem.ProblemEffect
import ru.dalvoza.presentation.problem.ProblemEvent

class ProductProblemDetailsPresenter : ArchPresenter<ProblemEvent, ProblemEffect>(), Presenter {

  var reasons: List<CancelReason> = emptyList()
  var photos: List<PhotoItem> = emptyList()
  var comment: CharSequence = ""

  override fun handleEvent(event: ProblemEvent) {
    when (event) {
      is ProblemEvent.SendClicked -> {
        // Photos are unwrapped by the converter before submission, and the comment is sent as a
        // String.
        relay.accept(ProblemEffect.SubmitRequest(comment.toString(), reasons, PhotoItem.Converter.unwrap(photos)))
      }
      is ProblemEvent.Close -> {
        // ignored
      }
      is ProblemEvent.CommentChanged -> {
        comment = event.comment
        relay.accept(buildSubmitState())
      }
      is ProblemEvent.PhotoAdded -> {
        // The new photo is prepended, so [a, b] plus c gives [c, a, b].
        photos = PhotoItem.Converter.wrap(event.photo) + photos
        relay.accept(ProblemEffect.ContentUpdate(emptyList(), photos = photos, submitEnable = false))
        relay.accept(buildSubmitState())
      }
      is ProblemEvent.PhotoRemoved -> {
        // The index must lie in 0 until photos.size, or removeAt throws; the copy leaves the
        // previous list object unchanged.
        photos = photos.toMutableList().apply { removeAt(event.index) }
        relay.accept(ProblemEffect.ContentUpdate(emptyList(), photos = photos, submitEnable = false))
      }
      is ProblemEvent.ReasonsChanged -> {
        // ignored
      }
      is ProblemEvent.Refresh -> {
        sendResult()
      }
    }
  }

  /**
   * The factory snapshots the current fields at save time, and restoreState writes a restored
   * snapshot back into them.
   */
  override val stateSaver: StateHolder<Bundle, InitialState> = StateSaver(
    stateFactory = { InitialState(reasons, comment, photos) },
    restoreState = {
      if (it != null) {
        reasons = it.reasons
        photos = it.photos
        comment = it.comment
      }
    }
  )

  private class StateSaver(
    stateFactory: () -> InitialState,
    private val restoreState: (InitialState?) -> Unit
  ) : BundleStateHolder<InitialState>(stateFactory) {

    override fun createState(bundle: Bundle?): InitialState? {
      // A null bundle or a missing key yields null, and restoreState then leaves the fields as
      // they are.
      val state = bundle?.getParcelable<InitialState>("component_state")
      restoreState(state)
      return state
    }

    override fun saveState(source: Bundle) {
      source.putParcelable("component_state", stateFactory())
    }
  }

  /**
   * Enabled only with non-blank text and at least one photo, so a comment of "  " with two photos
   * gives false.
   */
  private fun buildSubmitState() =
    ProblemEffect.SubmitEnabled(
      (comment.isNotBlank() && photos.isNotEmpty())
    )

  private fun sendResult() {
    // reasons.first() throws on an empty list, so reasons must be filled before start or Refresh;
    // only the first reason's id is preselected.
    val e_ = ProblemEffect.ReasonsLoaded(
        comment = comment.toString(),
        selectedReasonIds = listOf(reasons.first().id),
        reasons = reasons,
        photos = photos
    )
    relay.accept(e_)
  }

  override fun start() {
    sendResult()
  }

  @Parcelize
  data class InitialState(
    val reasons: List<CancelReason>,
    val comment: CharSequence,
    val photos: List<PhotoItem>
  ) : Parcelable
}
