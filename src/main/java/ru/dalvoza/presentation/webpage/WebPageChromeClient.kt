/*
 * Handles the WebView's requests for popup windows, camera and microphone access, and file
 * uploads. Popups are wrapped with their Message and transport and handed to createWindowHandler.
 * Permission requests are stored on the PermissionRequester, then converted to Android permission
 * names and launched through its launcher. For file uploads, the WebView's callback is kept in
 * filePathCallback until FileChooserResultCallback answers it and clears it.
 */
package ru.dalvoza.presentation.webpage

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Message
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

class WebPageChromeClient(
    componentFragment: Fragment,
    val permissionHandler: PermissionRequester,
    val createWindowHandler: (WebViewPopupRequest, Boolean, Boolean) -> Boolean,
) : WebChromeClient() {

    /**
     * This is registered while the object is being built, so the client has to be created before
     * the fragment is started, as the Activity Result API requires.
     */
    val fileChooserLauncher = componentFragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        FileChooserResultCallback(this)
    )

    var filePathCallback: ValueCallback<Array<Uri>>? = null

    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?,
    ): Boolean {

        // Without a WebViewTransport there is nowhere to attach a new WebView, so the popup is
        // refused by returning false.
        val transport = resultMsg?.obj as? WebView.WebViewTransport
            ?: return false

        val request = WebViewPopupRequest(
            resultMsg = resultMsg,
            transport = transport
        )

        createWindowHandler(request, isDialog, isUserGesture)
        // Returns true whatever createWindowHandler returns.
        return true
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        // The request is stored before the launch so that it is still available when the
        // permission result comes back.
        permissionHandler.pendingRequest = request

        // Only video and audio capture map to Android permissions, and every other resource is
        // dropped. For example, a request for video plus MIDI launches only CAMERA.
        permissionHandler.permissionLauncher.launch(
            request.resources.mapNotNull { resource ->
                when (resource) {
                    PermissionRequest.RESOURCE_VIDEO_CAPTURE -> Manifest.permission.CAMERA
                    PermissionRequest.RESOURCE_AUDIO_CAPTURE -> Manifest.permission.RECORD_AUDIO
                    else -> null
                }
            }.toTypedArray()
        )
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        // If an earlier callback is still waiting, it is answered with null before the new one
        // replaces it.
        this.filePathCallback?.apply {
            onReceiveValue(null)
            this@WebPageChromeClient.filePathCallback = null
        }
        this.filePathCallback = filePathCallback
        val intent = fileChooserParams.createIntent().apply {
            // Allows multi-select, which is why the results may arrive as clipData.
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        fileChooserLauncher.launch(intent)
        return true
    }
}
