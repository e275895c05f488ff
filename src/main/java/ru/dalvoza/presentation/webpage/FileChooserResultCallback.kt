/*
 * Takes the file-picker activity result and passes the chosen URIs to the WebView callback held by
 * WebPageChromeClient. It then clears that callback so each callback is answered only once.
 */
package ru.dalvoza.presentation.webpage

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class FileChooserResultCallback(
    val chromeClient: WebPageChromeClient
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val data = result.data
        if (data != null) {
            // A multi-select pick comes back as clipData with one URI per item. A single pick
            // comes back only in data.
            val uris = if (data.clipData != null) {
                val clipData = data.clipData ?: return
                Array(clipData.itemCount) { i ->
                    clipData.getItemAt(i).uri
                }
            } else {
                val dataUri = data.data
                // If there is no URI, the callback gets null, the same as when the result carries
                // no data at all.
                if (dataUri != null) arrayOf(dataUri) else null
            }
            chromeClient.filePathCallback?.onReceiveValue(uris)
        } else {
            chromeClient.filePathCallback?.onReceiveValue(null)
        }
        chromeClient.filePathCallback = null
    }
}
