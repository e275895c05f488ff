/*
 * Starts a camera capture or takes a picked content URI, turns the result into JPEG files on a
 * background thread and reports them to a weakly held Listener. dispatchCaptureIntent creates the
 * target file, shares it through a FileProvider URI and grants camera apps access.
 * onActivityResult then rotates the captured file in place, or copies picked URIs through
 * CompressImagesTask. The capture path, URI and media type go through onSaveInstanceState and come
 * back through the constructor's extras. Pending background work is disposed when the activity is
 * destroyed.
 */
package ru.dalvoza.data.device

import android.media.ExifInterface
import ru.dalvoza.data.file.AndroidFileUtils
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.annotation.IntDef
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference

/**
 * Utility class for file selection using file chooser dialog.
 * Intended to be used inside an [Activity] or a [Fragment].
 */
class MediaFilePicker(
    activity: FragmentActivity,
    listener: Listener?,
    extras: Bundle?
) {

    /**
     * Public so CompressImagesTask can reach its contentResolver.
     */
    val activity: Activity = activity

    /**
     * Weak, so the picker does not keep the listener alive; if it has been collected, results are
     * dropped silently.
     */
    private val listenerRef = WeakReference(listener)

    private val disposables = CompositeDisposable()

    init {
        // Clearing on ON_DESTROY disposes running captures and copies, so no listener call comes
        // after destruction.
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) disposables.clear()
        })
    }

    /**
     * Media file type which this picker requests.
     */
    @MediaType
    private val mediaFileType = extras?.getInt(EXTRA_CUR_MEDIA_FILE_TYPE, MEDIA_TYPE_PHOTO)
        ?: MEDIA_TYPE_PHOTO

    /**
     * If this picker should select multiple files.
     */
    private val allowMultiple = false

    /**
     * Path to the media file that is currently being captured.
     */
    private var currentFilePath = extras?.getString(EXTRA_CUR_FILE_PATH)

    /**
     * Uri of the media file that is currently being captured.
     */
    private var currentFileUri = extras?.getParcelable<Uri>(EXTRA_CUR_FILE_URI)

    /**
     * When set, capture starts from this fragment, so the result reaches the fragment's
     * onActivityResult instead of the activity's.
     */
    var fragment: Fragment? = null

    /**
     * If true, media file will be placed in the shared directory.
     */
    var externalStorage: Boolean = false

    /**
     * Rotates the captured photo according to its EXIF data and saves it back to its file.
     */
    private fun captureCurrentFile(): File {
        // Withdraws the read and write grants given to camera apps in dispatchCaptureIntent once
        // the capture has returned.
        activity.revokeUriPermission(
            currentFileUri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )
        // Relies on currentFilePath set by createMediaFile or restored from extras after
        // recreation.
        val file = File(currentFilePath)
        val filePath = file.absolutePath
        val plainBitmap = BitmapUtils.decodeSampled {
            BitmapFactory.decodeFile(filePath, it)
        }
        val exifPath = currentFilePath!!
        val orientation = try {
            BitmapUtils.getExifRotation(ExifInterface(exifPath))
        } catch (e: IOException) {
            -1
        }
        // Only a positive angle rotates; the unrotated bitmap is recycled at once because
        // rotateBitmap returns a copy.
        val outputBitmap = if (orientation > 0) {
            BitmapUtils.rotateBitmap(plainBitmap, orientation.toFloat())
                .also { plainBitmap.recycle() }
        } else plainBitmap
        // Overwrites the camera's file with the re-encoded JPEG. This runs on the io scheduler.
        BitmapUtils.saveBitmap(outputBitmap, file)
        outputBitmap.recycle()
        return file
    }

    /**
     * Creates new media file.
     */
    fun createMediaFile(): File {
        val file =
            AndroidFileUtils.createMediaFile(
                activity, when (mediaFileType) {
                    MEDIA_TYPE_PHOTO -> AndroidFileUtils.MediaType.PHOTO
                    MEDIA_TYPE_VIDEO -> AndroidFileUtils.MediaType.VIDEO
                    else -> throw UnsupportedOperationException(
                        "mediaFileType is $mediaFileType"
                    )
                }, externalStorage
            )
        // Side effect: each call, including every destination made for picked content, replaces
        // the path that captureCurrentFile later reads.
        currentFilePath = file.absolutePath
        return file
    }

    /**
     * Saves the capture in progress under the extras keys, so a picker built from [outState] after
     * the process is recreated still finds the captured file.
     */
    fun onSaveInstanceState(outState: Bundle) {
        outState.putString(EXTRA_CUR_FILE_PATH, currentFilePath)
        outState.putParcelable(EXTRA_CUR_FILE_URI, currentFileUri)
        outState.putInt(EXTRA_CUR_MEDIA_FILE_TYPE, mediaFileType)
    }

    /**
     *
     * @param requestCode Code passed to the [startActivityForResult].
     * @param resultCode Standard parameter.
     * @param data Intent returned by an external activity.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results are ignored and the listener is not called.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // No observeOn follows, so onFilesSelected runs on an io thread.
            MEDIA_CAPTURE_REQ_CODE ->
                Single.fromCallable {
                    captureCurrentFile()
                }.subscribeOn(Schedulers.io())
                    .subscribe({ file ->
                        listenerRef.get()?.onFilesSelected(listOf(file))
                    }, { e -> Timber.e(e) })
                    .also { disposables += it }
            MEDIA_CONTENT_REQ_CODE ->
                if (data == null) return
                else {
                    try {
                        val uris = ArrayList<Uri?>()
                        val outputFiles = ArrayList<File>()
                        val clipData = data.clipData
                        // With allowMultiple false only the else branch runs, adding one URI and
                        // one new destination at matching indexes.
                        if (allowMultiple && clipData != null) {
                            for (i in 0 until clipData.itemCount) {
                                uris.add(clipData.getItemAt(i).uri)
                                outputFiles.add(createMediaFile())
                            }
                        } else {
                            uris.add(data.data)
                            outputFiles.add(createMediaFile())
                        }

                        compressImagesAndNotify(outputFiles, uris)
                    } catch (e: IOException) {
                        // createMediaFile failures end here, with a debug log and no listener
                        // call.
                        Timber.d(e)
                    }
                }
        }
    }

    /**
     * The listener gets only the destinations whose URI could be opened, on an io thread.
     */
    private fun compressImagesAndNotify(
        destinations: ArrayList<File>,
        uris: ArrayList<Uri?>
    ) {
        Single.fromCallable(CompressImagesTask(uris, this, destinations))
            .subscribeOn(Schedulers.io())
            .subscribe({ files -> listenerRef.get()?.onFilesSelected(files) }, { e -> Timber.e(e) })
            .also { disposables += it }
    }

    /**
     * Creates an intent, which captures given media file using external app.
     */
    fun dispatchCaptureIntent() {
        val takeMediaIntent =
            when (mediaFileType) {
                MEDIA_TYPE_PHOTO -> Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                MEDIA_TYPE_VIDEO -> Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                else -> Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            }

        val outputImage = try {
            createMediaFile()
        } catch (e: IOException) {
            // If the file cannot be created, nothing is launched.
            return
        }

        // Stored so it survives onSaveInstanceState and can be revoked in captureCurrentFile. The
        // authority must match a FileProvider declared under packageName plus ".provider".
        currentFileUri =
            FileProvider.getUriForFile(
                activity,
                "${activity.applicationContext.packageName}.provider",
                outputImage
            )
        takeMediaIntent.putExtra(MediaStore.EXTRA_OUTPUT, currentFileUri)

        val fileUri = currentFileUri
        // Grants go to every activity matching the intent, since the camera app writes through the
        // content URI.
        val launcherPackages = activity.packageManager
            .queryIntentActivities(takeMediaIntent, PackageManager.MATCH_DEFAULT_ONLY)
        launcherPackages.forEach {
            activity.grantUriPermission(
                it.activityInfo.packageName,
                fileUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
        }

        // With no matching activity it returns without starting anything.
        takeMediaIntent.resolveActivity(activity.packageManager) ?: return
        fragment?.startActivityForResult(takeMediaIntent, MEDIA_CAPTURE_REQ_CODE)
            ?: activity.startActivityForResult(takeMediaIntent, MEDIA_CAPTURE_REQ_CODE)
    }

    /**
     * Receives callbacks from the picker.
     */
    interface Listener {
        fun onFilesSelected(files: List<File>)
    }

    companion object {
        /**
         * Request codes that tell onActivityResult whether a result is a camera capture or a
         * content pick.
         */
        private const val MEDIA_CAPTURE_REQ_CODE = 0xFE
        const val MEDIA_CONTENT_REQ_CODE = 0xFF

        /**
         * Keys shared by onSaveInstanceState and the constructor's extras.
         */
        private const val EXTRA_CUR_FILE_PATH = "EXTRA_CUR_FILE_PATH"
        private const val EXTRA_CUR_FILE_URI = "EXTRA_CUR_FILE_URI"
        private const val EXTRA_CUR_MEDIA_FILE_TYPE = "EXTRA_CUR_MEDIA_FILE_TYPE"

        const val MEDIA_TYPE_PHOTO = 1
        const val MEDIA_TYPE_VIDEO = 2

        @IntDef(
            MEDIA_TYPE_PHOTO,
            MEDIA_TYPE_VIDEO
        )
        /**
         * Restricts media type ints to MEDIA_TYPE_PHOTO and MEDIA_TYPE_VIDEO for lint checks.
         */
        annotation class MediaType
    }
}
