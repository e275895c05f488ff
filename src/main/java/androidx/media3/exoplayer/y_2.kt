/*
 * Serves as one listener for many unrelated callback interfaces, with each method casting target
 * to what it needs and onRefresh, apply and run also branching on kind. Most apply branches pass
 * the target function and arg to the same helper call and cast whatever it returns to the type the
 * caller expects. The last apply branch logs an analytics upload error and returns a work result.
 * The other methods drive video playback from scrolling, place dividers, forward menu clicks and
 * location requests, and react to Firebase messaging and config results. Instances hold no mutable
 * state of their own.
 */
package androidx.media3.exoplayer

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import callbacks.CallbackHolder
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.G_2
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import common.PlayerEvents
import decoration.DividerRule
import listeners.ListenerCollection
import reactive.CompletionSource
import reactive.ResultEmitter
import reactive.SingleValueSource
import reactive.StreamSource
import reactive.SubscribeHandler
import reactivefunctions.Action
import reactivefunctions.Mapper
import ru.dalvoza.analytics.data.work.AnalyticsUploadWorker
import ru.dalvoza.customer.presentation.profile.reclamation.details.ReclamationDetailsPresenter
import ru.dalvoza.data.cart.CartRepository
import ru.dalvoza.data.catalog.CatalogRepository
import ru.dalvoza.domain.order.OrderInfo
import ru.dalvoza.platform.gms.location.GoogleLocationPlatformAdapter
import ru.dalvoza.presentation.base.MenuHandler
import ru.dalvoza.presentation.problem.ProblemViewComponentImpl
import ru.dalvoza.presentation.product.ProductFragment
import ru.dalvoza.presentation.video.AppPlayerStoreImpl
import kotlin.reflect.KFunction

// One listener object for several interfaces; [kind] picks the behaviour where a method serves more than one use.
class y_2(
  val target: Any?,
  val kind: Int,
) : ListenerCollection.Event,
  CallbackHolder.Callback,
  OnSuccessListener<Any?>,
  SuccessContinuation<Any?, Any?>,
  SwipeRefreshLayout.OnRefreshListener,
  Toolbar.OnMenuItemClickListener,
  SubscribeHandler,
  DividerRule,
  NestedScrollView.d_2,
  Mapper,
  Action {

  /**
   * Resumes the product video while the scroll offset is smaller than the media container's
   * measured height, and pauses it once the offset reaches that height. With a 600 px container,
   * scrollY 599 resumes and 600 pauses. abs makes a negative overscroll offset count the same as a
   * positive one.
   */
  override fun a(view: NestedScrollView) {
    val fragment = target as ProductFragment
    val topPaddingOffset = fragment.getBinding().mediaContainer.measuredHeight
    val traveledFarScroll = Math.abs(fragment.getBinding().scrollView.scrollY) < topPaddingOffset
    val managerForPlayer = fragment.videoController
    if (traveledFarScroll) {
      AppPlayerStoreImpl.Companion.resume(managerForPlayer.playerId)
    } else {
      managerForPlayer.pause()
    }
  }

  /**
   * kind 4 refreshes the reclamation details presenter; any other kind invokes a function
   * reference that takes no arguments.
   */
  override fun onRefresh() {
    when (kind) {
      4 -> (target as ReclamationDetailsPresenter).refresh()
      else -> {
        val handler = target as KFunction<*>
        (handler as () -> Any?).invoke()
      }
    }
  }

  /**
   * Kinds 0 to 12 differ only in the type the helper's result is cast to: CompletionSource,
   * SingleValueSource, StreamSource, List or OrderInfo. A result of another type throws
   * ClassCastException at that cast, so kind must match what the stream operator expects.
   */
  override fun apply(arg: Any?): Any? {
    when (kind) {
      0 -> {
        val listener = target as (Any?) -> Any?
        return android.support.v4.media.session.a_2.b(listener, "\$tmp0", arg, "p0", arg) as CompletionSource
      }

      1 -> {
        val listener = target as (Any?) -> Any?
        return android.support.v4.media.session.a_2.b(listener, "\$tmp0", arg, "p0", arg) as List<*>
      }

      2 -> {
        val listener = target as (Any?) -> Any?
        return android.support.v4.media.session.a_2.b(listener, "\$tmp0", arg, "p0", arg) as List<*>
      }

      3 -> {
        val listener = target as (Any?) -> Any?
        return android.support.v4.media.session.a_2.b(listener, "\$tmp0", arg, "p0", arg) as OrderInfo
      }

      4 -> {
        val listener = target as (Any?) -> Any?
        return android.support.v4.media.session.a_2.b(listener, "\$tmp0", arg, "p0", arg) as SingleValueSource
      }

      5 -> {
        val listener = target as (Any?) -> Any?
        return android.support.v4.media.session.a_2.b(listener, "\$tmp0", arg, "p0", arg) as CompletionSource
      }

      6 -> {
        val listener = target as (Any?) -> Any?
        return android.support.v4.media.session.a_2.b(listener, "\$tmp0", arg, "p0", arg) as CompletionSource
      }

      7 -> {
        val listener = target as (Any?) -> Any?
        return android.support.v4.media.session.a_2.b(listener, "\$tmp0", arg, "p0", arg) as SingleValueSource
      }

      8 -> {
        val listener = target as (Any?) -> Any?
        return android.support.v4.media.session.a_2.b(listener, "\$tmp0", arg, "p0", arg) as CompletionSource
      }

      9 -> {
        val listener = target as (Any?) -> Any?
        return android.support.v4.media.session.a_2.b(listener, "\$tmp0", arg, "p0", arg) as List<*>
      }

      10 -> {
        val listener = target as (Any?) -> Any?
        return android.support.v4.media.session.a_2.b(listener, "\$tmp0", arg, "p0", arg) as List<*>
      }

      11 -> {
        val listener = target as (Any?) -> Any?
        return android.support.v4.media.session.a_2.b(listener, "\$tmp0", arg, "p0", arg) as SingleValueSource
      }

      12 -> {
        val listener = target as (Any?) -> Any?
        return android.support.v4.media.session.a_2.b(listener, "\$tmp0", arg, "p0", arg) as StreamSource
      }

      else -> {
        // Any kind above 12 treats arg as the upload error, so a non-Throwable arg fails the cast
        // here.
        val worker = target as AnalyticsUploadWorker
        val error = arg as Throwable
        val logger = worker.logger
        val message = "Could not send analytics events to server: ${error.message}"
        // The message is logged before the work result is built, so the failure text is recorded
        // whatever result follows.
        logger.error(message)
        val result = androidx.work.k_2.a_2.c_2()
        return result
      }
    }
  }

  /**
   * True only for the last adapter item: with 5 items only position 4 matches. With an empty
   * adapter the last index is -1, so no valid position matches.
   */
  override fun isLastPosition(position: Int): Boolean {
    val component = target as ProblemViewComponentImpl
    val adapter = component.reasonsAdapter
    return position == adapter.getItemCount() - 1
  }

  /**
   * Unlike a last-location request, this asks the adapter for repeated location updates delivered
   * to the emitter.
   */
  override fun subscribe(location: ResultEmitter) {
    val adapter = target as GoogleLocationPlatformAdapter
    GoogleLocationPlatformAdapter.requestLocationUpdates(adapter, location)
  }

  /**
   * Each receiving player listener gets the target's M value through its property change callback.
   */
  override fun invoke(receiver: Any?) {
    val listener = target as J_2
    (receiver as PlayerEvents.Listener).onPropertyChanged(listener.M)
  }

  /**
   * The handler's answer is returned unchanged, and it tells the toolbar whether the click was
   * consumed.
   */
  override fun onMenuItemClick(item: MenuItem): Boolean {
    val vmHolder = target as MenuHandler
    return vmHolder.handleMenuItem(item)
  }

  /**
   * Acts only when both checks on the messaging instance and on the token hold. It then calls
   * e(0L) only if the token's flag is false.
   */
  override fun onSuccess(result: Any?) {
    val messaging = target as FirebaseMessaging
    val token = result as G_2
    if (messaging.g.b() && token.h.a() != null) {
      // The flag is read under the token's own lock, so writers that lock the token are seen
      // consistently.
      val flag = synchronized(token) { token.g }
      if (!flag) {
        token.e(0L)
      }
    }
  }

  /**
   * kind 0 notifies every cart listener with the all-products key. Any other kind clears the
   * catalog cache entries before emitting Unit on its changes stream, so subscribers are notified
   * only after the entries are gone.
   */
  override fun run() {
    when (kind) {
      0 -> {
        val cart = target as CartRepository
        for (i in cart.listeners) {
          val listener = i
          listener.invoke("PRODUCT_ALL_IDS")
        }
      }
      else -> {
        val catalog = target as CatalogRepository
        catalog.catalogCache.entries.clear()
        catalog.catalogCache.changes.emit(Unit)
      }
    }
  }

  /**
   * Returns an already completed task that holds the fetch handler itself.
   */
  override fun then(result: Any?): Task<Any?> {
    val fetchHandler = target as ConfigFetchHandler.a_2
    val settings = result as com.google.firebase.remoteconfig.internal.b_2?
    return Tasks.forResult(fetchHandler)
  }
}
