/*
 * Bottom-sheet dialog where the user types a code, which is passed back to the target fragment
 * through onActivityResult. Arguments drive it: code_type picks the keyboard and the rule in
 * isCodeValid, title and error fill the labels, code prefills the field, and check_result decides
 * whether the sheet stays open after sending. onViewCreated wires the Ready button, the keyboard
 * Done action and the clear icon, and the first two end in returnResult. ClearIconWatcher is
 * attached in onViewCreated and detached in onDestroyView.
 */
package ru.dalvoza.code_scanner.presentation.code

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.InputType
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.dalvoza.code_scanner.CodeType
import ru.dalvoza.feature_code_scanner.R
import ru.dalvoza.feature_code_scanner.databinding.FragmentEnterCodeBinding
import ru.dalvoza.presentation.base.extension.showKeyboard

class EnterCodeFragment : BottomSheetDialogFragment() {

    /**
     * Reads the view inflated in onCreateView, so use it only while that view exists.
     */
    val views by viewBinding(FragmentEnterCodeBinding::bind)

    var onDismissListener: (() -> Unit)? = null

    /**
     * Throws if there are no arguments, if code_type is absent, or if its string is not a CodeType
     * constant name; for example "QR_CODE" works and "qr" does not.
     */
    val codeType: CodeType by lazy {
        CodeType.valueOf(requireNotNull(requireArguments().getString(ARG_CODE_TYPE)))
    }

    private var clearIconWatcher: ClearIconWatcher? = null

    /**
     * With check_result true, sends the code plus EXTRA_FOR_CHECK_RESULT=true and leaves the sheet
     * open. Otherwise it sends only the code, and only if the target still has a context, then
     * cancels the dialog even when nothing was sent. Without a target fragment, no result goes out
     * in either branch.
     */
    fun returnResult() {
        views.tvError.isVisible = false
        if (arguments?.getBoolean(ARG_CHECK_RESULT) == true) {
            targetFragment?.also {
                val data = Intent()
                    .putExtra(EXTRA_BARCODE, views.etCode.text.toString())
                    .putExtra(EXTRA_FOR_CHECK_RESULT, true)
                it.onActivityResult(targetRequestCode, Activity.RESULT_OK, data)
            }
        } else {
            targetFragment?.also {
                if( it.context != null ) {
                    val data = Intent().putExtra(EXTRA_BARCODE, views.etCode.text.toString())
                    it.onActivityResult(targetRequestCode, Activity.RESULT_OK, data)
                }
            }
            // cancel also reports to the dialog's cancel listener before it dismisses, so
            // onDismiss still runs and fires onDismissListener.
            dialog?.cancel()
        }
    }

    /**
     * All four types accept any non-blank text, so "  " fails and " 1 " passes. The when has no
     * else, so a new CodeType will not compile until it is handled here.
     */
    fun isCodeValid(input: CharSequence): Boolean {
        return when (codeType) {
            CodeType.NUMBER -> input.isNotBlank()
            CodeType.BARCODE -> input.isNotBlank()
            CodeType.QR_CODE -> input.isNotBlank()
            CodeType.ANYTHING -> input.isNotBlank()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogFragmentAlignTopLocking)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_enter_code, container, false)
    }

    override fun onDestroyView() {
        clearIconWatcher?.let { views.etCode.removeTextChangedListener(it) }
        clearIconWatcher = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = requireArguments().getString(ARG_TITLE)
        views.tvTitle.text = title
        // Evaluated while etCode is still empty, so every rule yields false here and the button
        // starts disabled. The prefilled code arrives only at setText below.
        views.tvReady.isEnabled = isCodeValid(views.etCode.text)
        // Repeated taps within 500 ms are ignored
        var readyClickTime = 0L
        // The tap path does no isCodeValid check and relies on tvReady being disabled, because a
        // disabled view receives no clicks. readyClickTime is local, so each new view starts with
        // the gate at 0.
        views.tvReady.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now > readyClickTime) {
                readyClickTime = now + 500L
                returnResult()
            }
        }

        // Added before setText below, so this watcher also sees the prefilled code.
        views.etCode.addTextChangedListener(InputWatcher(this))
        views.etCode.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // The Done key submits directly, without the tap debounce, once isCodeValid accepts the text.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (isCodeValid(views.etCode.text)) returnResult()
                    // Consumes Done even when the text is invalid, so the editor's default
                    // handling for it never runs.
                    return true
                }
                return false
            }
        })
        // NUMBER and BARCODE get the phone keypad, while QR_CODE and ANYTHING get the full text
        // keyboard.
        views.etCode.inputType =
            when (codeType) {
                CodeType.NUMBER -> InputType.TYPE_CLASS_PHONE
                CodeType.BARCODE -> InputType.TYPE_CLASS_PHONE
                CodeType.QR_CODE -> InputType.TYPE_CLASS_TEXT
                CodeType.ANYTHING -> InputType.TYPE_CLASS_TEXT
            }

        views.ivClear.isGone = true
        var clearClickTime = 0L
        views.ivClear.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now > clearClickTime) {
                clearClickTime = now + 500L
                // Setting null leaves the field empty and fires the text watchers like any other
                // edit.
                views.etCode.text = null
                views.etCode.requestFocus()
                views.etCode.showKeyboard()
            }
        }
        clearIconWatcher = ClearIconWatcher(this)
        views.etCode.addTextChangedListener(clearIconWatcher)

        // A missing code argument gives an empty field. setSelection then places the cursor after
        // the last character, for example at 6 for "123456".
        views.etCode.setText(arguments?.getString(ARG_CODE))
        views.etCode.setSelection(views.etCode.length())

        val error = arguments?.getString(ARG_ERROR)
        if (error != null) {
            views.tvError.text = error
            views.tvError.isVisible = true
        }
    }

    override fun onResume() {
        super.onResume()
        // post defers the keyboard request to a later pass of the main loop, after resume has
        // finished.
        views.etCode.post {
            views.etCode.showKeyboard()
        }
    }

    /**
     * The sheet's dialog gets the show listener that expands it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).also { dialog ->
            dialog.setOnShowListener(ExpandOnShowListener(dialog))
        }

    companion object {

        const val ARG_TITLE = "title"
        const val ARG_CODE = "code"
        const val ARG_ERROR = "error"
        /**
         * Must hold a CodeType constant name, or codeType throws.
         */
        private const val ARG_CODE_TYPE = "code_type"
        /**
         * When true, returnResult leaves the sheet open after sending; an absent value counts as
         * false.
         */
        private const val ARG_CHECK_RESULT = "check_result"

        const val EXTRA_BARCODE = "extra.BARCODE"
        const val EXTRA_FOR_CHECK_RESULT = "extra.FOR_CHECK_RESULT"

    }
}
