/*
 * A Mapper whose kind chooses how apply treats its input. For kinds 0 to 10, source is a Kotlin
 * function applied to the input, and its result is cast to the type that call site expects. Any
 * other kind is an error fallback: it logs a Throwable input and returns the remote config from a
 * FirebaseRemoteConfigProvider source. Source and input types are checked only by these casts,
 * when apply runs.
 */
package ru.dalvoza.code_scanner.presentation.code

import kotlin.Function1
import complaints.Complaint
import log.Logger
import operators.Mapper
import ru.dalvoza.customer.presentation.main.CustomerTab
import ru.dalvoza.data.cart.CartRepository
import ru.dalvoza.data.delivery.DeliveryRepository
import ru.dalvoza.platform.gms.remoteconfig.FirebaseRemoteConfigProvider
import ru.dalvoza.presentation.problem.ProblemEffect
import streams.MaybeSource
import streams.Publisher
import streams.SearchItem

class SwitchFunction(
  val source: Any,
  val kind: Int,
) : Mapper<Any?, Any?> {
  override fun apply(t: Any?): Any? {
    // A result that is null or of the wrong type throws at the cast. Kind 4 checks only that the
    // result is a List, since element types are erased.
    return when (kind) {
      0 -> {
        val callback = source as Function1<Any?, Any?>
        val properties = CodeScannerPresenter.delegatedProperties
        callback(t) as MaybeSource
      }
      1 -> {
        val callback = source as Function1<Any?, Any?>
        callback(t) as CustomerTab
      }
      2 -> {
        val callback = source as Function1<Any?, Any?>
        callback(t) as Complaint
      }
      3 -> {
        val callback = source as Function1<Any?, Any?>
        val properties = CartRepository.propertyDelegates
        callback(t) as Publisher
      }
      4 -> {
        val callback = source as Function1<Any?, Any?>
        val properties = DeliveryRepository.delegatedProperties
        callback(t) as List<*>
      }
      5 -> {
        val callback = source as Function1<Any?, Any?>
        callback(t) as MaybeSource
      }
      6 -> {
        val callback = source as Function1<Any?, Any?>
        callback(t) as Publisher
      }
      7 -> {
        val callback = source as Function1<Any?, Any?>
        callback(t) as SearchItem
      }
      8 -> {
        val callback = source as Function1<Any?, Any?>
        callback(t) as ProblemEffect
      }
      9 -> {
        val callback = source as Function1<Any?, Any?>
        callback(t) as Publisher
      }
      10 -> {
        val callback = source as Function1<Any?, Any?>
        callback(t) as String
      }
      else -> {
        // Kind 11 and kind -1 both land here, so source must be the config provider and t must be
        // a Throwable.
        val provider = source as FirebaseRemoteConfigProvider
        val e = t as Throwable
        Logger.d(e)
        provider.getRemoteConfig()
      }
    }
  }
}
