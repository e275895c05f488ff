package ru.dalvoza.presentation.design.dialog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.jvm.internal.Ref

/**
 * A bottom sheet with a title, a message, an optional list of items to pick and OK/Cancel buttons.
 * Its texts and items live in its arguments. A click reports a ControlResult, with the extra data
 * and the picked items, to the target fragment's onActivityResult, else to an activity that is a
 * ResultListener, and as a fragment result under the sheet's tag.
 */
open class AlertBottomSheetFragment : BottomSheetDialogFragment() {

    enum class ControlResult { OK, CANCEL, REMOVE }

    interface ResultListener {
        fun onAlertResult(requestCode: Int, intent: Intent?)
    }

    /**
     * A row of the sheet's list; data travels back with the result when the row is picked.
     */
    class AlertItem<T : Any?>(
        val title: String,
        val description: String?,
        val data: T,
        val iconRes: Int? = null,
        val selectable: Boolean = true
    ) : Parcelable {

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
            out.writeString(description)
            out.writeValue(data)
            out.writeValue(iconRes)
            out.writeInt(if (selectable) 1 else 0)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<AlertItem<*>> {
                override fun createFromParcel(source: Parcel): AlertItem<*> = AlertItem(
                    title = source.readString().orEmpty(),
                    description = source.readString(),
                    data = source.readValue(AlertItem::class.java.classLoader),
                    iconRes = source.readValue(Int::class.java.classLoader) as Int?,
                    selectable = source.readInt() == 1
                )

                override fun newArray(size: Int): Array<AlertItem<*>?> = arrayOfNulls(size)
            }
        }
    }

    private val args: Bundle
        get() = arguments ?: Bundle().also { arguments = it }

    var title: String?
        get() = arguments?.getString(ARG_TITLE) ?: arguments?.getInt(ARG_TITLE_RES)?.takeIf { it != 0 }?.let { context?.getString(it) }
        set(value) = args.putString(ARG_TITLE, value)

    var message: String?
        get() = arguments?.getString(ARG_MESSAGE)
        set(value) = args.putString(ARG_MESSAGE, value)

    var positiveButton: String?
        get() = arguments?.getString(ARG_POSITIVE)
        set(value) = args.putString(ARG_POSITIVE, value)

    var negativeButton: String?
        get() = arguments?.getString(ARG_NEGATIVE)
        set(value) = args.putString(ARG_NEGATIVE, value)

    /**
     * Whether a tap outside or the back key closes the sheet.
     */
    var isCloseable: Boolean
        get() = arguments?.getBoolean(ARG_CLOSEABLE, true) ?: true
        set(value) = args.putBoolean(ARG_CLOSEABLE, value)

    private val selected = LinkedHashSet<Int>()
    private val lastClickTime = Ref.LongRef()

    /**
     * A subclass's own content layout, shown under the title instead of the list; 0 for none.
     * Overriding any of the three names sets it.
     */
    open fun getLayoutRes(): Int = 0

    open val layoutResId: Int
        get() = getLayoutRes()

    open val layoutId: Int
        get() = layoutResId

    /**
     * Reports result to whoever waits for it, as a button click does.
     */
    fun setControlResult(result: ControlResult) = controlResultClick(result)

    fun closeDialog() = dismiss()

    /**
     * The negative button is drawn borderless, as a secondary action.
     */
    fun applySecondaryButtonStyle() { args.putBoolean(ARG_SECONDARY_BUTTON, true) }

    /**
     * Texts are centred and the buttons stacked, as in a dialog.
     */
    fun applyDialogStyle() {
        args.putBoolean(ARG_DIALOG_STYLE, true)
        args.putBoolean(ARG_VERTICAL_BUTTONS, true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val textGravity = if (args.getBoolean(ARG_DIALOG_STYLE)) Gravity.CENTER_HORIZONTAL else Gravity.START
        title?.let { root.addView(TextView(context).apply { text = it; textSize = 20f; gravity = textGravity }) }
        message?.let { root.addView(TextView(context).apply { text = it; gravity = textGravity }) }
        if (layoutId != 0) {
            inflater.inflate(layoutId, root, true)
            // A content layout brings its own actions; buttons show only when set.
            if (positiveButton == null && negativeButton == null && items().isEmpty()) return root
        }

        val items = items()
        val multiSelect = args.getBoolean(ARG_MULTI_SELECT)
        val rows = ArrayList<CheckBox>()
        items.forEachIndexed { index, item ->
            val row = CheckBox(context).apply {
                text = item.title
                isEnabled = item.selectable
                isChecked = index in selected
            }
            row.setOnClickListener {
                if (multiSelect) {
                    if (!selected.add(index)) selected.remove(index)
                } else {
                    // A single pick answers at once.
                    selected.clear()
                    selected.add(index)
                    rows.forEachIndexed { i, r -> r.isChecked = i == index }
                    // A pick is no button: it reports its position without a control result.
                    controlResultClick(null)
                    dismissIfAllowed()
                }
            }
            rows.add(row)
            root.addView(row)
        }

        val singleButton = args.getBoolean(ARG_SINGLE_BUTTON)
        // Buttons sit side by side unless the sheet asks for them one above the other.
        val buttons = if (args.getBoolean(ARG_VERTICAL_BUTTONS)) {
            root
        } else {
            LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }.also { root.addView(it) }
        }
        if (items.isEmpty() || multiSelect) {
            buttons.addView(Button(context).apply {
                text = positiveButton ?: context.getString(android.R.string.ok)
                setOnClickListener(OkClickListener(lastClickTime, this@AlertBottomSheetFragment))
            })
        }
        if (!singleButton && (negativeButton != null || items.isEmpty())) {
            val style = if (args.getBoolean(ARG_SECONDARY_BUTTON)) android.R.attr.borderlessButtonStyle else android.R.attr.buttonStyle
            buttons.addView(Button(context, null, style).apply {
                text = negativeButton ?: context.getString(android.R.string.cancel)
                setOnClickListener(CancelClickListener(lastClickTime, this@AlertBottomSheetFragment))
            })
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCancelable(isCloseable)
    }

    /**
     * Reports result with the sheet's data and its picked items to whoever waits for it.
     */
    fun controlResultClick(result: ControlResult?) {
        val items = items()
        val picked = selected.filter { it in items.indices }
        val intent = Intent().apply {
            putExtra(EXTRA_CONTROL_RESULT, result?.name)
            args.getBundle(ARG_DATA)?.let { putExtras(it) }
            putParcelableArrayListExtra(EXTRA_SELECTION_ITEMS, ArrayList<Parcelable>(picked.map { items[it] }))
            putExtra(EXTRA_SELECTED_POSITION, picked.firstOrNull() ?: -1)
        }
        val target: Fragment? = targetFragment
        val listener = activity as? ResultListener
        if (target is results.ResultListener && args.getBoolean(launcher.FragmentLauncher.ARG_RESULT_LISTENER)) {
            target.receiveResult(targetRequestCode, intent)
        } else if (target != null) {
            target.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
        } else if (listener != null) {
            listener.onAlertResult(targetRequestCode, intent)
        }
        (args.getString(ARG_KEY) ?: tag)?.let { key ->
            fragmentManager?.setFragmentResult(key, Bundle().apply { putString(EXTRA_CONTROL_RESULT, result?.name) })
        }
    }

    fun dismissIfAllowed() {
        if (args.getBoolean(ARG_AUTO_DISMISS, true)) {
            dismiss()
        }
    }

    private fun items(): List<AlertItem<*>> =
        arguments?.getParcelableArrayList<AlertItem<*>>(ARG_ITEMS) ?: emptyList()

    companion object {
        private const val ARG_TITLE = "alert_title"
        private const val ARG_TITLE_RES = "title_res"
        private const val ARG_MESSAGE = "alert_message"
        private const val ARG_POSITIVE = "alert_positive"
        private const val ARG_NEGATIVE = "alert_negative"
        private const val ARG_CLOSEABLE = "alert_closeable"
        private const val ARG_SINGLE_BUTTON = "alert_single_button"
        private const val ARG_ITEMS = "alert_items"
        private const val ARG_MULTI_SELECT = "alert_multi_select"
        private const val ARG_DATA = "alert_data"
        private const val ARG_KEY = "alert_key"
        private const val ARG_AUTO_DISMISS = "alert_auto_dismiss"
        private const val ARG_VERTICAL_BUTTONS = "alert_vertical_buttons"
        private const val ARG_SECONDARY_BUTTON = "alert_secondary_button"
        private const val ARG_DIALOG_STYLE = "alert_dialog_style"
        private const val ARG_POSITIVE_DESTRUCTIVE = "alert_positive_destructive"

        const val EXTRA_CONTROL_RESULT = "ru.dalvoza.presentation.extra.CONTROL_RESULT"
        const val EXTRA_SELECTION_ITEMS = "ru.dalvoza.presentation.extra.SELECTION_ITEMS_RESULT"
        const val EXTRA_SELECTED_POSITION = "ru.dalvoza.presentation.extra.SELECTED_POSITION"

        fun getControlResult(intent: Intent?): ControlResult? =
            intent?.getStringExtra(EXTRA_CONTROL_RESULT)?.let { name -> ControlResult.entries.firstOrNull { it.name == name } }

        fun controlResult(intent: Intent?): ControlResult? = getControlResult(intent)

        fun parseControlResult(intent: Intent?): ControlResult? = getControlResult(intent)

        fun setTitle(dialog: AlertBottomSheetFragment, title: String) { dialog.title = title }

        fun setMessage(dialog: AlertBottomSheetFragment, message: String) { dialog.message = message }

        fun setPositiveText(dialog: AlertBottomSheetFragment, text: String) { dialog.positiveButton = text }

        fun setNegativeText(dialog: AlertBottomSheetFragment, text: String) { dialog.negativeButton = text }

        /**
         * The sheet shows only its positive button.
         */
        fun setSingleButton(dialog: AlertBottomSheetFragment) { dialog.args.putBoolean(ARG_SINGLE_BUTTON, true) }

        /**
         * The buttons are placed one above the other.
         */
        fun setVerticalButtons(dialog: AlertBottomSheetFragment) { dialog.args.putBoolean(ARG_VERTICAL_BUTTONS, true) }

        /**
         * Neither a tap outside nor the back key closes the sheet.
         */
        fun setNotCancelable(dialog: AlertBottomSheetFragment) { dialog.isCloseable = false }

        /**
         * The sheet asks to confirm: both buttons show and only a button closes it.
         */
        fun setConfirmMode(dialog: AlertBottomSheetFragment) {
            dialog.args.putBoolean(ARG_SINGLE_BUTTON, false)
            dialog.isCloseable = false
        }

        /**
         * The extras block puts into an Intent come back in the result Intent.
         */
        fun setResultExtras(dialog: AlertBottomSheetFragment, block: (Intent) -> Unit) {
            val extras = Intent().also(block).extras ?: return
            withData(dialog) { putAll(extras) }
        }

        /**
         * Extra data that comes back in the result Intent.
         */
        fun withData(dialog: AlertBottomSheetFragment, block: Bundle.() -> Unit) {
            val data = dialog.args.getBundle(ARG_DATA) ?: Bundle()
            data.block()
            dialog.args.putBundle(ARG_DATA, data)
        }

        /**
         * A list of titles to pick from: one at a time, or several confirmed with OK.
         */
        fun setOptions(dialog: AlertBottomSheetFragment, titles: List<String>, multiSelect: Boolean) {
            dialog.args.putParcelableArrayList(ARG_ITEMS, ArrayList<Parcelable>(titles.mapIndexed { index, title -> AlertItem(title, null, index) }))
            dialog.args.putBoolean(ARG_MULTI_SELECT, multiSelect)
        }

        /**
         * Calls listener with the result of the sheet shown under key in this fragment's manager.
         */
        fun setResultListener(fragment: Fragment, key: String, listener: (ControlResult?) -> Unit) {
            fragment.parentFragmentManager.setFragmentResultListener(key, fragment) { _, bundle ->
                val name = bundle.getString(EXTRA_CONTROL_RESULT)
                listener(ControlResult.entries.firstOrNull { it.name == name })
            }
        }

        /**
         * The sheet's default behaviour: both buttons, closeable by a tap outside or back, and
         * closed after a button reports its result.
         */
        fun setupDefaults(dialog: AlertBottomSheetFragment) {
            if (!dialog.args.containsKey(ARG_SINGLE_BUTTON)) dialog.args.putBoolean(ARG_SINGLE_BUTTON, false)
            if (!dialog.args.containsKey(ARG_AUTO_DISMISS)) dialog.args.putBoolean(ARG_AUTO_DISMISS, true)
            if (!dialog.args.containsKey(ARG_CLOSEABLE)) dialog.isCloseable = true
        }

        /**
         * The key the result is set under, the one [setResultListener] listens on.
         */
        fun setRequestKey(dialog: AlertBottomSheetFragment, key: String) { dialog.args.putString(ARG_KEY, key) }

        /**
         * The sheet's default behaviour, set last before it is shown.
         */
        fun prepare(dialog: AlertBottomSheetFragment) = setupDefaults(dialog)

        /**
         * The positive button confirms a destructive action, such as a removal.
         */
        fun setPositiveDestructive(dialog: AlertBottomSheetFragment) { dialog.args.putBoolean(ARG_POSITIVE_DESTRUCTIVE, true) }

        /**
         * The sheet's arguments, created when it has none yet.
         */
        fun argumentsOf(dialog: AlertBottomSheetFragment): Bundle = dialog.args

        /**
         * A list of names to pick one from; the sheet closes on a pick when dismissOnPick is set.
         */
        fun withItems(dialog: AlertBottomSheetFragment, names: List<String>, dismissOnPick: Boolean) {
            setOptions(dialog, names, false)
            dialog.args.putBoolean(ARG_AUTO_DISMISS, dismissOnPick)
        }

        fun setPositiveButton(dialog: AlertBottomSheetFragment, text: String) = setPositiveText(dialog, text)

        fun setNegativeButton(dialog: AlertBottomSheetFragment, text: String) = setNegativeText(dialog, text)

        fun setPositiveButtonText(dialog: AlertBottomSheetFragment, text: String) = setPositiveText(dialog, text)

        fun setNegativeButtonText(dialog: AlertBottomSheetFragment, text: String) = setNegativeText(dialog, text)

        fun withMessage(dialog: AlertBottomSheetFragment, message: String) = setMessage(dialog, message)

        fun withPositiveButtonText(dialog: AlertBottomSheetFragment, text: String) = setPositiveText(dialog, text)

        fun withSingleButton(dialog: AlertBottomSheetFragment) = setSingleButton(dialog)

        @JvmName("setTitleOf")
        fun AlertBottomSheetFragment.setTitle(title: String) = apply { setTitle(this, title) }

        @JvmName("setMessageOf")
        fun AlertBottomSheetFragment.setMessage(message: String) = apply { setMessage(this, message) }

        fun AlertBottomSheetFragment.setActionOkName(text: String) = apply { setPositiveText(this, text) }

        fun AlertBottomSheetFragment.setActionCancelName(text: String) = apply { setNegativeText(this, text) }

        /**
         * A button click closes the sheet after reporting its result.
         */
        fun AlertBottomSheetFragment.setAutoDismiss() = apply { args.putBoolean(ARG_AUTO_DISMISS, true) }

        /**
         * The key the result is set under as a fragment result, instead of the sheet's tag.
         */
        fun AlertBottomSheetFragment.setKey(key: String) = apply { args.putString(ARG_KEY, key) }

        /**
         * A tap outside or the back key closes the sheet.
         */
        fun AlertBottomSheetFragment.showCancelable() = apply { isCloseable = true }

        /**
         * Items to pick several of, confirmed with OK; the selected ones open checked.
         */
        fun <T> AlertBottomSheetFragment.setItems(items: List<AlertItem<T>>, selectedItems: List<AlertItem<T>>) = apply {
            args.putParcelableArrayList(ARG_ITEMS, ArrayList<Parcelable>(items))
            args.putBoolean(ARG_MULTI_SELECT, true)
            selected.clear()
            items.forEachIndexed { index, item -> if (item in selectedItems) selected.add(index) }
        }

        @JvmName("setPositiveButtonOf")
        fun AlertBottomSheetFragment.setPositiveButton(text: String) = setPositiveText(this, text)

        @JvmName("setNegativeButtonOf")
        fun AlertBottomSheetFragment.setNegativeButton(text: String) = setNegativeText(this, text)

        @JvmName("setPositiveTextOf")
        fun AlertBottomSheetFragment.setPositiveText(text: String) = setPositiveText(this, text)

        fun AlertBottomSheetFragment.withTitle(title: String) = apply { setTitle(this, title) }

        @JvmName("withMessageOf")
        fun AlertBottomSheetFragment.withMessage(message: String) = apply { setMessage(this, message) }

        /**
         * The text of the sheet's action button.
         */
        fun AlertBottomSheetFragment.withActionText(text: String) = apply { setPositiveText(this, text) }

        /**
         * The sheet has its action button only.
         */
        fun AlertBottomSheetFragment.singleAction() = apply { setSingleButton(this) }

        fun AlertBottomSheetFragment.withPositiveButton(text: String) = setPositiveText(this, text)

        fun AlertBottomSheetFragment.withNegativeButton(text: String) = setNegativeText(this, text)

        @JvmName("withDataOf")
        fun AlertBottomSheetFragment.withData(block: Bundle.() -> Unit) = withData(this, block)
    }
}
