/*
 * Adapts one holder object to several callback interfaces. Each method casts the same target to
 * the type it needs, and run and invoke also branch on kind. Because target is fixed at
 * construction, an instance only works for the methods whose cast matches it, and any other call
 * throws ClassCastException. The methods share no state beyond target and kind, so they can be
 * called in any order.
 */
package androidx.media3.exoplayer

import analytics.PlaybackAnalyticsListener
import android.database.sqlite.SQLiteDatabase
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.collect.ImmutableList
import common.PlayerEvents
import common.PlayerStateUpdate
import common.TrackBundle
import listeners.ListenerCollection
import persistence.EventDatabase
import reactive.ResultEmitter
import reactive.SubscribeHandler
import reactivefunctions.Action
import ru.dalvoza.cart.CartProductDelegate
import ru.dalvoza.customer.presentation.profile.order.details.OrderDetailsPresenter
import ru.dalvoza.customer.presentation.profile.order.details.OrderDetailsView
import ru.dalvoza.customer.presentation.profile.reclamation.details.ReclamationDetailsFragment
import ru.dalvoza.domain.cart.ProductSeller
import ru.dalvoza.platform.gms.location.GoogleLocationPlatformAdapter
import ru.dalvoza.presentation.product.quickpurchase.domain.QuickPurchaseStoreFactory
import scheduling.UploadScheduler
import sellers.SellerInfoOpener
import synchronization.Guard
import trackselection.TrackChooser
import kotlin.reflect.KFunction

// One callback object for several interfaces; [kind] picks the behaviour where a method serves more than one use.
class x_2(val target: Any?, val kind: Int) :
  ListenerCollection.Event,
  TrackChooser.TrackInfo.Factory,
  Guard.GuardedTask,
  EventDatabase.DatabaseFunction,
  Continuation<Any?, Any?>,
  CartProductDelegate.OnSellerClickListener,
  SubscribeHandler,
  SwipeRefreshLayout.OnRefreshListener,
  Action {

  /**
   * Builds one candidate per track of the group, pairing track index i with the i-th int of the
   * array. For a group of length 3 it reads indices 0, 1 and 2, so the array must hold at least as
   * many entries as the group has tracks.
   */
  override fun create(
    periodIndex: Int,
    duration: TrackBundle,
    defaultPositionProvider: IntArray,
  ): List<TrackChooser.CandidateTrackInfo> {
    val positionProvider = target as TrackChooser.Parameters
    // An empty group yields an empty immutable list.
    val builder = ImmutableList.Builder<TrackChooser.CandidateTrackInfo>()
    for (i in 0 until duration.length) {
      val trackFormat = defaultPositionProvider[i]
      builder.add(TrackChooser.CandidateTrackInfo(periodIndex, duration, i, positionProvider, trackFormat))
    }
    return builder.build()
  }

  /**
   * Works on the database passed in as arg. It first deletes the dropped-event rows, then writes
   * the event store's current clock reading as the last upload time, and it always returns null.
   */
  override fun apply(arg: Any?): Any? {
    val listener = target as EventDatabase
    val db = arg as SQLiteDatabase
    val sql1 = "DELETE FROM log_event_dropped"
    db.compileStatement(sql1).execute()
    // The clock value is placed as a number straight into the SQL text.
    val sql2 = "UPDATE global_log_event_state SET last_metrics_upload_ms=${listener.clock.getTime()}"
    db.compileStatement(sql2).execute()
    return null
  }

  /**
   * Only full seller records are opened, together with the clicked view; other ProductSeller
   * variants are ignored.
   */
  override fun onSellerClick(itemHeader: View, data: ProductSeller) {
    val fragment = target as ReclamationDetailsFragment
    if (data is ProductSeller.Full) {
      val header = fragment.sellerInfoOpener.value
      val handler = header as SellerInfoOpener
      handler.open(itemHeader, data)
    }
  }

  /**
   * The target must be a function reference taking no arguments, and its return value is
   * discarded.
   */
  override fun onRefresh() {
    val handler = target as KFunction<*>
    (handler as () -> Any?).invoke()
  }

  /**
   * kind 0 ends the refresh indicator on the order details view; any other kind sends Reset to the
   * quick purchase executor.
   */
  override fun run() {
    when (kind) {
      0 -> {
        val fragment = target as OrderDetailsPresenter
        (fragment.getView() as OrderDetailsView).showRefreshing(false)
      }
      else -> {
        val listener = target as QuickPurchaseStoreFactory.ExecutorImpl
        listener.dispatch(QuickPurchaseStoreFactory.Message.Reset)
      }
    }
  }

  /**
   * Cleanup is delegated to the scheduler's event store, and null fills the guarded task's result.
   */
  override fun execute(): Any? {
    (target as UploadScheduler).eventStore.cleanUp()
    return null
  }

  /**
   * Asks the adapter's static helper for the last known location on behalf of this emitter.
   */
  override fun subscribe(location: ResultEmitter) {
    val adapter = target as GoogleLocationPlatformAdapter
    GoogleLocationPlatformAdapter.requestLastLocation(adapter, location)
  }

  /**
   * kind 0 forwards the held state update, which may be null, to the receiving listener.
   */
  override fun invoke(receiver: Any?) {
    when (kind) {
      0 -> {
        val update = target as PlayerStateUpdate?
        (receiver as PlayerEvents.Listener).onStateUpdated(update)
      }
      else -> {
        // Nothing is delivered to this listener type; the cast still checks the receiver.
        receiver as PlaybackAnalyticsListener
      }
    }
  }

  /**
   * Copies the finished task's outcome into the completion source: success sets the result and
   * failure sets the exception. A task that neither succeeded nor holds an exception, such as a
   * canceled one, leaves the source untouched.
   */
  override fun then(task: Task<Any?>): Any? {
    val source = target as TaskCompletionSource<Any?>
    if (task.isSuccessful) {
      source.setResult(task.result)
    } else if (task.exception != null) {
      source.setException(task.exception!!)
    }
    return null
  }
}
