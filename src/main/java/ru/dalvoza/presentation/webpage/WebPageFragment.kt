/*
 * Shows a web page inside a fragment, driven by a presenter that decides which URL to load and how
 * to react to page events. The presenter is built in onAttach, and onViewCreated configures the
 * WebView, installs the page and chrome clients and a JavaScript bridge, then calls
 * presenter.start(). When a page opens a new window, the chrome client creates a second instance
 * of this fragment carrying the popup request. That instance hands its own WebView back to the
 * opener once its view exists. Successful results from the customer auth flow make the presenter
 * retry.
 */
package ru.dalvoza.presentation.webpage

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import dependencies.DependencyResolver
import kotlin.properties.ReadOnlyProperty
import app.navigation.BackCommand2 as BackCommand
import app.navigation.BackCommand2 as CloseCommand
import app.navigation.NavigateCommand2 as NavigateCommand
import app.navigation.toRoute
import ru.dalvoza.PageTitle
import ru.dalvoza.WebPageScreenTitle
import ru.dalvoza.auth.router.AuthFlowResult
import ru.dalvoza.auth.router.CustomerAuthFlowRouter
import ru.dalvoza.common.webpage.source.WebPageSource
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.di.EmployeeComponentHolder
import ru.dalvoza.di.webPagePresenterFactory
import ru.dalvoza.domain.common.webpage.source.WebViewAuthType
import ru.dalvoza.feature_common.R
import ru.dalvoza.feature_common.databinding.FragmentWebPageBinding
import ru.dalvoza.presentation.base.ActionBarFragment
import ru.dalvoza.presentation.base.FragmentUtils
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.PermissionStatus
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import ru.dalvoza.presentation.base.extension.onDebouncedClick
import ru.dalvoza.presentation.base.extension.permissionStatus
import ru.dalvoza.presentation.base.findRouter
import ru.dalvoza.presentation.base.navigation.deep.getRouteSource
import app.review2.InAppReviewScreenFactory as InAppReviewRouter
import viewbinding.viewBindingFragment

class WebPageFragment :
    ActionBarFragment<WebPagePresenter>(R.layout.fragment_web_page),
    WebPageView {

    private val views: FragmentWebPageBinding by viewBindingFragment(FragmentWebPageBinding::bind)
    internal lateinit var viewStateSwitcher: ViewStateSwitcher
    /**
     * Set only on popup fragments created by the chrome client callback below. It is not stored in
     * the arguments, so a recreated popup fragment has null here and closes itself in onCreate.
     */
    private var webViewWrapper: WebViewPopupRequest? = null

    private val customerAuthFlowRouter: CustomerAuthFlowRouter by lookup()
    private val inAppReviewRouter: InAppReviewRouter by lookup()

    /**
     * Maps the CLOSE broadcast to the presenter, passing the JSON payload along. Only its handlers
     * map is reused, in the dispatcher registered as the JavaScript interface.
     */
    private val broadcastEventHandler = EventDispatcher(
        mapOf(
            BroadcastEvent.CLOSE to BroadcastHandler { _, jsonData ->
                presenter.onJsonReceived(jsonData)
            }
        )
    )

    /**
     * Invoked when the page asks for a new window. It opens a popup screen with the Default
     * source, this screen's auth type and no title, and attaches the popup request to it.
     * Returning true accepts the window. The isDialog and isUserGesture arguments are ignored.
     */
    private val chromeClient: WebPageChromeClient = WebPageChromeClient(
        this,
        PermissionRequester(this),
        { wrapper, isDialog, isUserGesture ->
            val fragment = newInstance(WebPageSource.Default, authType, PageTitle.PageTitleNone)
            fragment.webViewWrapper = wrapper

            router.dispatch(NavigateCommand(fragment.toRoute(), false))
            true
        }
    )

    /**
     * A missing key gives null, which hides the toolbar in onBecomeVisible.
     */
    private val screenTitle: WebPageScreenTitle? by argument("screen_title")
    private val source: WebPageSource by argument("source")
    private val authType: WebViewAuthType by argument("auth_type")

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val component = EmployeeComponentHolder.get()
        FragmentUtils.attachDummy(this, Unit)
        // The presenter is created here so it exists before onCreate and onViewCreated use it, and
        // the view link is set at once.
        presenter = component.webPagePresenterFactory()
            .create(getRouteSource(), source, authType)
            .also { it.view = this }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // экран поп-апа без переданного WebView закрываем
        if (source is WebPageSource.Default && webViewWrapper == null) {
            // The early return also skips registering the auth flow observer.
            router.dispatch(CloseCommand)
            return
        }

        // Only a successful auth result triggers a retry; cancelled and failed results do nothing.
        customerAuthFlowRouter.observe(this) { result ->
            when (result) {
                is AuthFlowResult.AuthFlowSuccess -> presenter.onRetry()
                AuthFlowResult.AuthFlowCancelled -> Unit
                AuthFlowResult.AuthFlowFailed -> Unit
            }
        }
    }

    override fun onDestroyView() {
        with(views.wvSite) {
            // Replacing both clients stops WebView callbacks from reaching this fragment after its
            // view is gone, since WebPageClient holds a reference to the fragment.
            webViewClient = WebViewClient()
            webChromeClient = null
        }
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Permissions are forwarded to the chrome client's handler only when all of them are
        // reported as Granted; otherwise the request is left unanswered.
        if (permissionStatus(permissions.asList(), grantResults)  == PermissionStatus.Granted) {
            chromeClient.permissionHandler.grantPermissions(permissions.asList())
        }
    }

    /**
     * Holds the last title reported by the page, which takes priority over screenTitle in
     * onBecomeVisible.
     */
    private var pageTitle: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewStateSwitcher = ViewStateSwitcherFactory.build(views.wvSite)

        with(views.wvSite.settings) {
            loadWithOverviewMode = true
            useWideViewPort = true
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            // Keeps text at 100 percent regardless of the system font scale.
            textZoom = 100
            mediaPlaybackRequiresUserGesture = false
            // Without multiple-window support the WebView does not ask the chrome client for new
            // windows, so popups would not open.
            setSupportMultipleWindows(true)
        }

        // WebView поп-апа передаётся в открывшее его окно
        webViewWrapper?.let {
            it.webViewHolder.setWebView(views.wvSite)
            // The message is sent only after the WebView is placed in the holder, so the opener
            // finds it set.
            it.resultMessage.sendToTarget()
        }

        views.wvSite.webViewClient = WebPageClient(
            this,
            onWebPageTitleChanged = { title ->
                // заголовок страницы показываем, только если у экрана нет своего
                if (screenTitle is PageTitle.PageTitleNone) {
                    view?.findViewById<Toolbar>(R.id.toolbar)?.let {
                        it.title = title
                    }

                    pageTitle = title
                }
            },
            onOverrideUrlLoading = presenter::shouldOverrideUrl,
            onError = {
                showError(RuntimeException(getString(R.string.common_error)))
            }
        )

        with(views.wvSite) {
            // Exposes the handlers to page scripts under the name qa.
            addJavascriptInterface(EventDispatcher(broadcastEventHandler.handlers), "qa")
        }

        views.wvSite.webChromeClient = chromeClient

        requireView().findViewById<View>(R.id.call_button).onDebouncedClick {
            presenter.onRetry()
        }

        // Called last so the first load runs in a WebView whose settings and clients are already
        // in place.
        presenter.start()
    }

    override fun onBecomeVisible() {
        val toolbar = view?.findViewById<Toolbar>(R.id.toolbar) ?: return
        val title = screenTitle
        // A title reported by the page wins. Otherwise a screenTitle of PageTitleText("Help")
        // shows "Help", PageTitleNone shows the policy_title string, and null hides the toolbar
        // and returns before the close icon is set.
        toolbar.title = pageTitle ?: when (title) {
            is PageTitle.PageTitleText -> {
                title.title
            }
            is PageTitle.PageTitleResource -> {
                getString(title.resourceId)
            }
            is PageTitle.PageTitleNone -> {
                getString(R.string.policy_title)
            }
            null -> {
                toolbar.visibility = View.GONE
                return
            }
        }

        toolbar.navigationIcon = getTintedDrawable(R.drawable.ic_close_back, ColorSource.AttrColor(R.attr.colorAppBar))
        toolbar.setNavigationOnClickListener {
            presenter.onBackPressed()
        }
    }

    override fun loadUrl(url: String) {
        views.wvSite.loadUrl(url)
    }

    override fun showLoading() {
        router.dispatch(NavigateCommand(inAppReviewRouter.createScreen(), true))
    }

    override fun hideLoading() {
        viewStateSwitcher.showContent()
    }

    override fun hideError() {
        router.dispatch(BackCommand)
    }

    override fun showError(throwable: Throwable) {
        viewStateSwitcher.showError(throwable)
    }

    override fun showContent() {
        customerAuthFlowRouter.show(parentFragment?.findRouter() ?: router)
    }

    override fun showTitle(phone: String) {
        val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel: ${phone.trim()}"))
        // The dial intent starts only if some activity can handle it; otherwise nothing happens.
        if (callIntent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(callIntent)
        }
    }

    // аргумент фрагмента с проверкой типа
    @Suppress("DEPRECATION")
    private inline fun <reified T> argument(key: String) = ReadOnlyProperty<Any?, T> { _, _ ->
        val value = arguments?.get(key)
        // The bundle is read again on every property access. A stored value of the wrong type
        // throws here. A missing value passes this check and is then cast, which gives null for a
        // nullable T and fails for a non-null T.
        if (value != null && value !is T) {
            throw ClassCastException("Property $key has different class type")
        }
        value as T
    }

    /**
     * Resolves the dependency from the global resolver on every access; nothing is cached.
     */
    private inline fun <reified T : Any> lookup() = ReadOnlyProperty<Any?, T> { _, _ ->
        DependencyResolver.instance.get(T::class.java)
    }

    companion object {

        fun newInstance(
            source: WebPageSource,
            authType: WebViewAuthType,
            title: WebPageScreenTitle
        ) =
            WebPageFragment().apply {
                // These keys must match the argument delegates above, or the properties fail when
                // read.
                arguments = (arguments ?: Bundle()).apply {
                    putParcelable("source", source)
                    putSerializable("auth_type", authType)
                    putParcelable("screen_title", title)
                }
            }
    }
}
