/*
 * Turns the problem form's widgets into a two-way channel with a presenter. Reason taps, comment
 * edits, send taps, error taps and photo long-presses become ProblemEvents pushed into events, and
 * each ProblemEffect passed to accept switches progress and error, refills the reasons adapter or
 * rebuilds the photo rows. Adding a photo is a round trip: the add button asks the host through
 * onStartActivity, and the host must hand the result back into resultHandler. That lazily builds a
 * MediaFilePicker, whose onFilesSelected reports each copied file as a PhotoAdded. The comment
 * watcher is detached while text is written from code and in onDestroy, so those writes are not
 * echoed back as user edits.
 */
package ru.dalvoza.presentation.problem

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import reason.CancelReason
import ru.dalvoza.Photo
import ru.dalvoza.R
import ru.dalvoza.data.device.MediaFilePicker
import ru.dalvoza.presentation.base.DelegationAdapter
import ru.dalvoza.presentation.base.ItemSelector
import ru.dalvoza.presentation.base.arch.ViewComponent
import ru.dalvoza.presentation.base.navigation.ResultRouter
import ru.dalvoza.presentation.photo.PhotoItem

/**
 * The problem screen's view: the reasons to pick from (several may be picked), the comment, the
 * attached photos and the send button. It reports the user's input to the presenter as
 * [ProblemEvent]s and shows the presenter's [ProblemEffect]s; a [ProblemEffect.SubmitRequest] goes
 * to [onSubmit].
 */
class ProblemViewComponentImpl(
    view: ViewGroup,
    private val rejectedProductDelegate: Boolean,
    private val returnProductDelegate: Boolean,
    private val withProblemDescription: Boolean,
    private val withProcessedProductsCount: Boolean,
    private val commentRequired: Boolean,
    private val withReasons: Boolean,
    private val showProductSelection: Boolean,
    private val withAddress: Boolean,
    private val processedProductsCount: Int?,
    private val onPhotoClick: (photos: List<Photo>, position: Int) -> Unit,
    private val onSubmit: (cancelReasons: List<CancelReason>, photos: List<PhotoItem>, comment: String) -> Unit,
    private val router2: ResultRouter<*>?,
) : ViewComponent<ProblemEffect, ProblemEvent>(view), MediaFilePicker.Listener {

    /** Starts an activity whose result comes back through [resultHandler]. */
    var onStartActivity: (intent: Intent, requestCode: Int) -> Unit = { _, _ -> }

    /** Shows a dialog whose result comes back through [resultHandler]. */
    var onShowDialog: (dialog: DialogFragment, requestCode: Int, tag: String) -> Unit = { _, _, _ -> }

    /**
     * These widgets are looked up once at construction, so the layout given as view must contain
     * every one of these ids; only the processed-count label is looked up separately, inside init.
     */
    private val progress: View = view.findViewById(R.id.pb_problem_progress)
    private val error: TextView = view.findViewById(R.id.tv_problem_error)
    private val reasonsList: RecyclerView = view.findViewById(R.id.rv_problem_reasons)
    private val comment: EditText = view.findViewById(R.id.et_problem_comment)
    private val photosList: LinearLayout = view.findViewById(R.id.ll_problem_photos)
    private val addPhoto: Button = view.findViewById(R.id.btn_problem_add_photo)
    private val send: Button = view.findViewById(R.id.btn_problem_send)

    /** Copies a picked photo into the app's media files; the photo is attached by its file's path. */
    private val picker by lazy {
        // Follows the context's chain of ContextWrapper base contexts until it reaches a
        // FragmentActivity, and first() throws NoSuchElementException if there is none. Because
        // the property is lazy, this walk runs only when the first photo result arrives.
        MediaFilePicker(generateSequence(context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<FragmentActivity>().first(), this, null)
    }

    /**
     * The adapter holds the reasons, and the selector built on it records which of them are
     * picked; ReasonDelegate reads the selector when it binds and when it reports changes.
     */
    private val adapter = DelegationAdapter()
    private val selector = ItemSelector(adapter)
    /**
     * The list last passed to showPhotos. The row tap handlers read this field when they are
     * tapped, not when they are built, so the viewer always gets the current list.
     */
    private var photos: List<PhotoItem> = emptyList()

    /**
     * Only afterTextChanged acts: it reports the whole text after each edit, and a null Editable
     * becomes an empty string.
     */
    private val commentWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            events.accept(ProblemEvent.CommentChanged(s?.toString().orEmpty()))
        }
    }

    init {
        // On every selection change the whole current selection is sent, filtered down to
        // CancelReason items, so the presenter can replace its list instead of applying a delta.
        adapter.delegatesManager().addDelegate(ReasonDelegate(context, selector) {
            events.accept(ProblemEvent.ReasonsChanged(selector.selectedItems.filterIsInstance<CancelReason>()))
        })
        reasonsList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        reasonsList.adapter = adapter
        reasonsList.visibility = if (withReasons) View.VISIBLE else View.GONE
        comment.visibility = if (withProblemDescription) View.VISIBLE else View.GONE
        comment.addTextChangedListener(commentWatcher)
        view.findViewById<TextView>(R.id.tv_processed_count).apply {
            // The label shows only when its flag is on and a count was given; with a null count
            // its text is empty and it stays hidden.
            visibility = if (withProcessedProductsCount && processedProductsCount != null) View.VISIBLE else View.GONE
            text = processedProductsCount?.toString().orEmpty()
        }
        addPhoto.setOnClickListener {
            // The component starts nothing itself. The default onStartActivity does nothing, so
            // the button has no effect until the host sets that callback.
            onStartActivity(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PHOTO)
        }
        send.setOnClickListener {
            // The view computes validity itself: the input is valid when a comment is not required
            // or when the comment has non-whitespace text, so a comment of only spaces counts as
            // empty.
            events.accept(ProblemEvent.SendClicked(!commentRequired || comment.text.isNotBlank()))
        }
        // The error label doubles as the retry button, so any message shown in it sends Refresh
        // when tapped.
        error.setOnClickListener { events.accept(ProblemEvent.Refresh) }
    }

    /**
     * Effects only update widgets, except SubmitRequest, which calls onSubmit and turns each
     * uploaded Photo into a PhotoItem of its url.
     */
    override fun accept(effect: ProblemEffect) {
        when (effect) {
            is ProblemEffect.Navigate -> {
                error.visibility = View.GONE
                progress.visibility = View.VISIBLE
            }
            is ProblemEffect.ReasonsLoaded -> {
                progress.visibility = View.GONE
                showReasons(effect.reasons)
                // The selection is restored by id: a reason whose id is in selectedReasonIds is
                // marked, and ids that match no reason are ignored.
                effect.reasons.filter { it.id in effect.selectedReasonIds }.forEach { selector.addSelectedItem(it) }
                // The text is rewritten only when it differs, and the watcher is off meanwhile so
                // the restore does not come back as a CommentChanged.
                if (comment.text.toString() != effect.comment) {
                    comment.removeTextChangedListener(commentWatcher)
                    comment.setText(effect.comment)
                    comment.addTextChangedListener(commentWatcher)
                }
                showPhotos(effect.photos)
            }
            is ProblemEffect.ContentUpdate -> {
                progress.visibility = View.GONE
                // The lists are compared with equals, so an update that carries the same reasons
                // does not reset the adapter.
                if (effect.reasons != adapter.items) showReasons(effect.reasons)
                showPhotos(effect.photos)
                send.isEnabled = effect.submitEnable
            }
            is ProblemEffect.SubmitEnabled -> send.isEnabled = effect.enabled
            is ProblemEffect.SubmitRequest -> onSubmit(
                effect.reasons,
                effect.photos.map { (it as? PhotoItem) ?: PhotoItem((it as Photo).url) },
                effect.comment
            )
            is ProblemEffect.ShowError -> {
                progress.visibility = View.GONE
                error.visibility = View.VISIBLE
                // If the throwable has no message, the class's simple name is shown instead.
                error.text = effect.error.message ?: effect.error.javaClass.simpleName
            }
            is ProblemEffect.ValidationFailed -> {
                // Progress is left as it is, and the message goes into the same label that sends
                // Refresh when tapped.
                error.visibility = View.VISIBLE
                error.text = "Fill in the comment"
            }
            is ProblemEffect.ContentEmpty -> {
                progress.visibility = View.GONE
                showReasons(emptyList())
            }
        }
    }

    private fun showReasons(reasons: List<CancelReason>) {
        // The reasons are copied into an ArrayList<Any> because the adapter holds untyped items.
        adapter.setItems(ArrayList<Any>(reasons))
    }

    /**
     * Rebuilds one TextView per photo, labelled with the part of the uri after its last '/'; for
     * example "/files/media/a.jpg" shows "a.jpg", and a uri with no '/' shows in full.
     */
    private fun showPhotos(items: List<PhotoItem>) {
        photos = items
        photosList.removeAllViews()
        items.forEachIndexed { index, photo ->
            photosList.addView(TextView(context).apply {
                text = photo.uri.substringAfterLast('/')
                setOnClickListener {
                    // A tap opens the viewer on every current photo, built only from its uri,
                    // positioned at this row's index.
                    onPhotoClick(photos.map { Photo(it.uri, null, null, emptyList()) }, index)
                }
                setOnLongClickListener {
                    // The index is this row's position when the rows were built; every list change
                    // rebuilds all rows, so it matches the presenter's list.
                    events.accept(ProblemEvent.PhotoRemoved(index))
                    true
                }
            })
        }
    }

    /** Results of the activities and dialogs this view started: a picked photo is attached. */
    fun resultHandler(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes and cancelled results are ignored. The result is passed on under
        // MediaFilePicker.MEDIA_CONTENT_REQ_CODE because the intent was started under
        // REQUEST_PHOTO.
        if (requestCode == REQUEST_PHOTO && resultCode == Activity.RESULT_OK) {
            picker.onActivityResult(MediaFilePicker.MEDIA_CONTENT_REQ_CODE, resultCode, data)
        }
    }

    /** The picker's copies, made on a background thread: attached on the main one. */
    override fun onFilesSelected(files: List<File>) {
        // Each file becomes its own PhotoAdded carrying the file's path, so several files produce
        // several events, each posted to the main looper.
        Handler(Looper.getMainLooper()).post { files.forEach { events.accept(ProblemEvent.PhotoAdded(it.path)) } }
    }

    override fun onDestroy() {
        // Stops edits made during teardown from reaching events.
        comment.removeTextChangedListener(commentWatcher)
    }

    companion object {
        /**
         * The code under which the host must start the chooser and return its result to
         * resultHandler.
         */
        const val REQUEST_PHOTO = 7301
    }
}
