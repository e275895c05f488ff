/*
 * Hosts a Compose screen that renders a view model's state and turns its one-off events into
 * platform actions. The view model is built lazily on first use. Its events are collected in a
 * launched effect: Exit goes back, Download hands the URL to the system DownloadManager, Open
 * starts a viewer activity, and ChangeData navigates to a web page. The router for web pages is
 * looked up from a registry on each access, and the screen gets only the state and a close
 * callback.
 */
package ru.dalvoza.ui

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import com.arkivanov.decompose.extensions.compose.jetpack.subscribeAsState
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.collectLatest
import ru.dalvoza.WebNavigator as CommonRouter
import app.buildvars.FeatureRegistryHolder
import app.navigation.BackCommand2
import app.navigation.NavigateCommand2
import app.navigation.toRoute
import instancekeeper.instanceKeeper
import ru.dalvoza.di.MotivationViewModelFactoryProvider as PresentationComponentProvider
import source.Source
import ru.dalvoza.presentation.MotivationViewModel
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.findRouter

class UserDocumentsFragment : ComposeFragment() {

    /**
     * Resolved through CommonRouterDelegate, which queries the registry on every read and does not
     * cache the result.
     */
    private val commonRouter: CommonRouter by CommonRouterDelegate

    /**
     * Built on first access, in content(). The `!!` throws a NullPointerException if the provider
     * instance is not yet set.
     */
    private val viewModel: Lazy<MotivationViewModel> = lazy {
        PresentationComponentProvider.instance!!
            .getPresentationComponent()
            .create(instanceKeeper = instanceKeeper())
    }

    @Composable
    override fun content() {
        // Recomposes the screen whenever the view model publishes a new state.
        val state by viewModel.value.state.subscribeAsState()
        // Keyed on the lazily held instance, which does not change, so collection starts once per
        // entry into composition and is cancelled when the composable leaves it.
        LaunchedEffect(viewModel.value) {
            // collectLatest cancels an unfinished handler when a newer event arrives. These
            // handlers do not suspend, so each one runs to completion.
            viewModel.value.events.collectLatest { event ->
                when (event) {
                    is MotivationViewModel.Event.Exit -> {
                        findRouter().execute(BackCommand2)
                    }

                    is MotivationViewModel.Event.Download -> {
                        val url = event.url
                        val context = requireContext()
                        val downloadManager =
                            context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                        // The system shows a notification while the file downloads and after it
                        // completes. The file is saved under the event's file name in the public
                        // Downloads folder.
                        val request = DownloadManager.Request(Uri.parse(url))
                            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, event.fileName)

                        try {
                            // Any exception from enqueueing is shown to the user as a toast
                            // instead of being rethrown.
                            downloadManager.enqueue(request)
                            Toast.makeText(context, "Download started", Toast.LENGTH_SHORT).show()
                        } catch (e: Exception) {
                            Toast.makeText(context, "Download failed: ${e.message}", Toast.LENGTH_SHORT).show()
                        }
                    }

                    is MotivationViewModel.Event.Open -> {
                        val url = event.url
                        val context = requireContext()
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        // Starts the typed ACTION_VIEW intent only when some activity can resolve
                        // it. Otherwise it falls back to a broader intent.
                        if (intent.resolveActivity(context.packageManager) != null) {
                            startActivity(intent)
                        } else {
                            // No handler for the typed link: let the user pick any viewer
                            val fallbackIntent = Intent(Intent.ACTION_VIEW).apply {
                                data = Uri.parse(url)
                                // The wildcard MIME type lets any viewer that accepts the URI
                                // match, not only handlers for its exact type.
                                setDataAndType(Uri.parse(url), "*/*")
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }

                            try {
                                // If no activity matches even the wildcard intent, the exception
                                // is caught and a toast is shown.
                                startActivity(fallbackIntent)
                            } catch (e: Exception) {
                                Toast.makeText(context, "No app found to open the file", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }

                    is MotivationViewModel.Event.ChangeData -> {
                        val url = event.url
                        // Builds the web-page screen for the URL with Source.Online and pushes its
                        // route through the router found from this fragment.
                        findRouter().execute(
                            NavigateCommand2(commonRouter.openWebPageForUrl(url, Source.Online).toRoute(), false),
                        )
                    }
                }
            }
        }

        // close is passed as a bound reference, so the screen calls it on the same view model
        // instance.
        UserDocumentsScreen(
            state = state,
            onCloseClick = viewModel.value::close
        )
    }

    companion object

}

/**
 * A single stateless object serves as the delegate for every property that uses it.
 */
private object CommonRouterDelegate : ReadOnlyProperty<Any?, CommonRouter> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): CommonRouter =
        FeatureRegistryHolder.registry.get(CommonRouter::class.java)

}
