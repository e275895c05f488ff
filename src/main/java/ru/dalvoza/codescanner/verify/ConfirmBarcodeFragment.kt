/*
 * Shows a barcode in a bottom sheet and reports one outcome through the shared result wrapper:
 * Confirm when the button is pressed, Cancel when the sheet closes any other way. The resultSent
 * flag links the click handler and onDismiss. Because the click calls dismiss(), onDismiss also
 * runs afterwards, and the flag stops it from sending a second, Cancel, result.
 */
package ru.dalvoza.codescanner.verify

import android.content.DialogInterface
import androidx.compose.runtime.Composable
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import app.barcode.BarcodeAction
import app.barcode.ConfirmBarcodeArgs
import ru.dalvoza.core.fragment.result.FragmentResultWrapper
import ru.dalvoza.presentation.base.ComposeBottomSheetDialogFragment

class ConfirmBarcodeFragment : ComposeBottomSheetDialogFragment() {

  private var resultSent = false
  private val args: ConfirmBarcodeArgs by object : ReadOnlyProperty<Any?, ConfirmBarcodeArgs> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): ConfirmBarcodeArgs {
      val value = arguments?.get("ARGS")
      // A bundle value of another type fails here. The bundle is read again on every access to
      // args, and nothing is cached.
      if (value != null && value !is ConfirmBarcodeArgs) {
        throw ClassCastException("Property ARGS has different class type")
      }
      return value as ConfirmBarcodeArgs
    }
  }

  @Composable
  override fun content() {
    ConfirmBarcodeScreen(
      barcode = args.barcode,
      warning = args.warning,
      buttonText = args.buttonText,
      onButtonClick = {
        resultSent = true
        result.sendResult(this, BarcodeAction.Confirm(args.barcode))
        dismiss()
      }
    )
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    // This is reached both after the button's dismiss() and after a swipe or back press. Only the
    // second case still has resultSent false.
    if (!resultSent) {
      resultSent = true
      result.sendResult(this, BarcodeAction.Cancel(args.barcode))
    }
  }

  companion object {
    /**
     * Kept in the companion so the host can listen on the same "result" key without holding this
     * instance.
     */
    val result = FragmentResultWrapper<BarcodeAction>("result")
  }
}
