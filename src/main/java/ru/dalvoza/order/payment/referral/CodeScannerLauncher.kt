/*
 * Connects a fragment to the shared code-scanner screen so that a scanned or typed code can come
 * back as a ShortEmployee. Construction adds a lifecycle observer, and when the fragment reaches
 * onCreate the router hands the fragment and the result callback to the scanner. CodeScannerScreen
 * is a parcelable factory that builds the presenter from the app-wide components when the scanner
 * asks for it.
 */
package ru.dalvoza.order.payment.referral

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.di.ApplicationComponent

import codescanner.CodeScannerRouter
import app.codescanner.presentation.ScannerPresenter
import app.codescanner.presentation.ScannerState

import app.di4.AppComponent

import app.buildvars.FeatureRegistryHolder

import kotlin.properties.ReadOnlyProperty

import kotlinx.parcelize.Parcelize

import ru.dalvoza.domain.order.assist.GetAssistantByUsername
import ru.dalvoza.domain.order.assist.ShortEmployee

internal class CodeScannerLauncher(
  private val fragment: Fragment,
  private val resultListener: (ShortEmployee) -> Unit
) {

  /**
   * ReadOnlyProperty runs this lambda on every read, so the registry is queried each time rather
   * than once.
   */
  private val codeScannerRouter: CodeScannerRouter by ReadOnlyProperty { _, _ ->
    FeatureRegistryHolder.registry.get(CodeScannerRouter::class.java)
  }

  init {
    fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {

      override fun onCreate(owner: LifecycleOwner) {
        // The listener later receives the ShortEmployee that the presenter returns through
        // returnResult.
        codeScannerRouter.registerResultListener(fragment, resultListener)
      }
    })
  }

  @Parcelize
  class CodeScannerScreen : ScannerState.PresentationState.PresenterFactory() {

    /**
     * checkNotNullFromComponent throws if either component yields null, so a presenter is never
     * built with a missing data source or schedulers.
     */
    override fun createPresenter(): ScannerPresenter<*> {
      val applicationComponent = ApplicationComponent.INSTANCE
      val appComponent = AppComponent.INSTANCE
      val orderDataSource = appComponent.orderDataSource
      // The components must not hand out null dependencies
      dagger.internal.Preconditions.checkNotNullFromComponent(orderDataSource)
      val getShortEmployeeByUsername = GetAssistantByUsername(orderDataSource)
      val schedulers = applicationComponent.rxScheduler
      dagger.internal.Preconditions.checkNotNullFromComponent(schedulers)
      return ShortEmployeeScannerPresenter(getShortEmployeeByUsername, schedulers)
    }
  }
}
