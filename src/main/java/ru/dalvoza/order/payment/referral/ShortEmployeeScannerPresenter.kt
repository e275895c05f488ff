/*
 * Handles a code entered in the scanner by treating it as a username and looking up the matching
 * employee. On success the employee is returned through the view. Otherwise the view shows an
 * error. The subscription goes into the base class's compositeDisposable, and the view must be
 * attached, because every step calls requireView.
 */
package ru.dalvoza.order.payment.referral

import app.codescanner.presentation.ScannerPresenter

import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

import ru.dalvoza.code_scanner.CodeType
import ru.dalvoza.code_scanner.presentation.code.CodeSource
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.NotFoundException
import ru.dalvoza.domain.order.assist.GetAssistantByUsername

import text.Badge

internal class ShortEmployeeScannerPresenter(
  private val getShortEmployeeByUsername: GetAssistantByUsername,
  private val schedulers: RxSchedulers,
) : ScannerPresenter<Any>() {

  override fun onCodeEntered(result: CodeSource) {
    compositeDisposable += getShortEmployeeByUsername.execute(
      GetAssistantByUsername.Params(result.codeParam))
      .observeOn(schedulers.mainThreadScheduler())
      .doOnSubscribe {
        requireView().setAutoFocusEnabled(true)
        requireView().setScanningEnabled(false)
      }
      .doAfterTerminate {
        // This runs after either success or error, so scanning is restored in both cases.
        requireView().setAutoFocusEnabled(false)
        requireView().setScanningEnabled(true)
      }
      .subscribeBy(
        onError = {
          if (it is NotFoundException) {
            // An unknown username gets a fixed resource message. Any other error shows its own
            // message, or empty text when that message is null.
            requireView().showErrorText(Badge.Distance(2131953338))
          } else {
            requireView().showText(it.message ?: "")
          }
        },
        onSuccess = {
          requireView().returnResult(it)
        }
      )
  }

  override fun setUpView() {
    requireView().clearMessage()
    requireView().setTitle(Badge.Distance(2131953342))
    requireView().setMessage(Badge.Distance(2131953339))
    requireView().setDescription(Badge.Distance(2131953341))
    // CodeType.ANYTHING means the manual input field accepts any kind of code.
    requireView().setInputHint(Badge.Distance(2131953340), CodeType.ANYTHING)
  }
}
