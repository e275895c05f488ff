/*
 * Moxy view contract for entering or scanning codes: the presenter calls these methods, and Moxy's
 * view state forwards them to the attached view. The interface-level AddToEndSingle keeps only the
 * latest call of each method and replays it when a view reattaches, so state setters survive
 * recreation. Methods marked OneExecution are one-off events that are delivered once and never
 * replayed.
 */
package ru.dalvoza.code_scanner.presentation.code

import android.os.Parcelable
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.dalvoza.code_scanner.CodeType
import ru.dalvoza.domain.barcode.BarcodeScannerType
import ru.dalvoza.domain.barcode.BarcodeType
import text.Badge

@AddToEndSingle
interface EnterCodeView : MvpView {
  fun setProgressVisible(visible: Boolean)

  fun setInputEnabled(enabled: Boolean)

  fun setKeyboardVisible(visible: Boolean)

  fun setErrorVisible(visible: Boolean)

  fun showCode(rawCode: Badge)

  /**
   * Scan feedback, results and messages use OneExecution so that a recreated view does not repeat
   * them.
   */
  @OneExecution
  fun showScanSuccess()

  @OneExecution
  fun showScanFailure()

  @OneExecution
  fun showNotFound()

  @OneExecution
  fun showResult(
    result: Parcelable,
    saveToHistory: Boolean,
  )

  fun showBarcodeTypes(supportedTypes: List<BarcodeType>)

  fun setScannerActive(active: Boolean)

  fun showError(error: Throwable)

  fun clearInput()

  fun showProduct(productId: Badge)

  fun showOrder(orderId: Badge)

  @OneExecution
  fun showLoading()

  @OneExecution
  fun showCodeDetails(
    payload: String?,
    gtin: Badge?,
    serialNumber: Boolean,
    position: Badge,
    codeType: CodeType,
  )

  fun showItem(productId: Badge)

  @OneExecution
  fun showCart(warehouseId: Badge)

  fun showDetails(orderId: Badge)

  fun setFlashVisible(visible: Boolean)

  fun showScannerType(scannerType: BarcodeScannerType)

  fun setHintVisible(visible: Boolean)

  @OneExecution
  fun showMessage(message: Badge)

  @OneExecution
  fun showEmpty()
}
