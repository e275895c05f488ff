/*
 * Dialog base that binds an already assigned presenter to this dialog as its view on attach, and
 * stops the presenter when the dialog is dismissed.
 */
package ru.dalvoza.presentation.base

import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment<P : BasePresenter2> : DialogFragment() {

    lateinit var presenter: P

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (::presenter.isInitialized) {
            (presenter as AbstractPresenter<BaseView>).apply {
                // When this dialog is not a BaseView, the view stays unset and onAttach returns
                // here.
                view = this@BaseDialogFragment as? BaseView ?: return
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        presenter.stop()
        super.onDismiss(dialog)
    }
}
