/*
 * Shows a bottom sheet for a list of attachments read from the fragment arguments, and turns the
 * component's one-off outputs into Android actions: a system download, opening the URL in another
 * app, or going back. A property delegate reads the list, and it is passed with an instance keeper
 * to a component that the injector builds lazily. content() renders the component's state and
 * collects its labels while the composition keeps the effect running.
 */
package ru.dalvoza.presentation.product.attachments.ui

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import com.arkivanov.decompose.extensions.compose.jetpack.subscribeAsState
import com.arkivanov.essenty.instancekeeper.instanceKeeper
import kotlinx.coroutines.flow.collectLatest
import app.navigation.BackCommand2 as BackCommand
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import ru.dalvoza.domain.catalog.Attachment
import ru.dalvoza.presentation.base.ComposeBottomSheetDialogFragment
import ru.dalvoza.presentation.base.findRouter
import ru.dalvoza.presentation.product.attachments.di.AttachmentInjector
import ru.dalvoza.presentation.product.attachments.presentation.AttachmentComponent

internal class AttachmentFragment : ComposeBottomSheetDialogFragment() {

    companion object {
        private const val ARG_ATTACHMENTS = "arg_attachments"
    }

    /**
     * The delegate reads the arguments on every access and does not cache them.
     */
    private val attachments: List<Attachment> by AttachmentsArgumentDelegate(this)

    /**
     * Lazy, so the arguments are read only on first use, and the component is built with the list
     * as it was at that moment.
     */
    private val viewModel: AttachmentComponent by lazy {
        AttachmentInjector.component
            .attachmentComponentFactory()
            .create(attachments = attachments, instanceKeeper = instanceKeeper())
    }

    @Composable
    override fun content() {
        val screenState by viewModel.state.subscribeAsState()

        // Keyed on viewModel, so collection restarts only if the component instance changes.
        LaunchedEffect(viewModel) {
            viewModel.labels.collectLatest {
                when (it) {
                    is AttachmentComponent.Output.Download -> {
                        val contextNonNull = requireContext()
                        val downloadManager =
                            contextNonNull.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

                        // The file is saved in the public Downloads directory under the label's
                        // fileName, and the notification stays visible after completion.
                        val request = DownloadManager.Request(it.url.toUri())
                            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, it.fileName)

                        // Errors from enqueue are shown as a toast with the exception message
                        // rather than thrown out of the collector.
                        try {
                            downloadManager.enqueue(request)
                            Toast.makeText(contextNonNull, "Download started", Toast.LENGTH_SHORT).show()
                        } catch (e: Exception) {
                            Toast.makeText(contextNonNull, "Download failed: ${e.message}", Toast.LENGTH_SHORT).show()
                        }
                    }
                    is AttachmentComponent.Output.Open -> {
                        val contextNonNull = requireContext()
                        val intent = Intent(Intent.ACTION_VIEW, it.url.toUri())

                        // Starts the plain VIEW intent only when some activity resolves it, which
                        // avoids an exception from startActivity.
                        if (intent.resolveActivity(contextNonNull.packageManager) != null) {
                            startActivity(intent)
                        } else {
                            // Try a more generic approach
                            val genericIntent = Intent(Intent.ACTION_VIEW)
                            genericIntent.data = it.url.toUri()
                            // The wildcard MIME type lets the intent match handlers that need a
                            // type. This call also sets the URI again, so it replaces the data set
                            // just above.
                            genericIntent.setDataAndType(it.url.toUri(), "*/*")
                            genericIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                            try {
                                startActivity(genericIntent)
                            } catch (e: Exception) {
                                // No app can open the file, show a toast
                                Toast.makeText(contextNonNull, "No app found to open the file", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                    is AttachmentComponent.Output.Dismiss -> {
                        // Dismiss is handled by sending a back command to the router found for
                        // this fragment.
                        findRouter().execute(BackCommand)
                    }
                }
            }
        }

        AttachmentScreen(
            state = screenState,
        )
    }

    // Reads the attachments list from the fragment arguments
    private class AttachmentsArgumentDelegate(
        private val fragment: Fragment,
    ) : ReadOnlyProperty<Any?, List<Attachment>> {

        /**
         * A missing argument gives null, and the cast to a non-null List then throws. A non-list
         * value is rejected first with an explicit ClassCastException.
         */
        override fun getValue(thisRef: Any?, property: KProperty<*>): List<Attachment> {
            val value = fragment.arguments?.get(ARG_ATTACHMENTS)
            if (value != null && value !is List<*>) {
                throw ClassCastException("Property $ARG_ATTACHMENTS has different class type")
            }
            @Suppress("UNCHECKED_CAST")
            return value as List<Attachment>
        }
    }
}
