/*
 * Checks that MediaFilePicker still delivers a camera photo when the process is recreated between
 * capture and result. A first picker creates the target file and saves its state into a Bundle,
 * and a JPEG is then written to that file. A second picker, built from the same Bundle, receives
 * the capture result and hands the file to its listener. The listener puts the files into a
 * blocking queue so the test can wait for delivery.
 */
package ru.dalvoza.data.device

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaFilePickerTest {

    @Test
    fun aPhotoCapturedWhileTheProcessWasRecreatedReachesTheListener() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val state = Bundle()
        // The first picker has no listener and no saved state. onSaveInstanceState runs after
        // createMediaFile, so the Bundle is written once the file exists.
        val photo = MediaFilePicker(activity, null, null).run {
            createMediaFile().also { onSaveInstanceState(state) }
        }
        // The camera app writes the photo while the app's process is gone; a new picker gets the saved state.
        photo.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // poll below waits up to 10 seconds and returns null on timeout, which fails the
        // assertion.
        val selected = LinkedBlockingQueue<List<File>>()
        val listener = object : MediaFilePicker.Listener {
            override fun onFilesSelected(files: List<File>) = selected.put(files)
        }
        // 0xFE: the picker's capture request code.
        MediaFilePicker(activity, listener, state).onActivityResult(0xFE, Activity.RESULT_OK, null)

        // The delivered list must be exactly the one captured file.
        assertEquals(listOf(photo), selected.poll(10, TimeUnit.SECONDS))
    }
}
