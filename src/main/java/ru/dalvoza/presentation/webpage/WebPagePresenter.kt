package ru.dalvoza.presentation.webpage

import io.reactivex.Single
import android.net.Uri
import app.analytics.OpenSource
import app.analytics.toScreenOpenedReason
import app.buildvars.BuildConfig
import pagesource.PageSource
import source.Source
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import events.ScreenViewEvent as AnalyticsEvent
import org.json.JSONObject
import java.net.URI
import ru.dalvoza.analytics.AnalyticsTracker
import ru.dalvoza.analytics.constants.AnalyticsScreen
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.design.NumberFormatter
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.auth.AuthStateChecker
import ru.dalvoza.domain.auth.employee.EmployeeAuthDataSource
import ru.dalvoza.domain.profile.UserDataSource
import ru.dalvoza.domain.profile.employee.ProfileDataSource
import ru.dalvoza.presentation.base.AbstractPresenter

/**
 * Presenter implementation for a WebPageFragment.
 * @param routeSource The component that handles routing to this screen, used for analytics.
 * @param source Link resolver, called each time before page loading.
 * @param authType Authorization behavior type:
 *      - [Source.Offline] Just show webpage without authorization.
 *      - [Source.Online] If the customer is authorized, show the webpage with authorization parameters.
 *      - [Source.Staff] Authorize as employee and show the webpage.
 */
class WebPagePresenter(
    private val rxSchedulers: RxSchedulers,
    private val analytics: AnalyticsTracker,
    private val profileDataSource: UserDataSource,
    private val employeeProfileDataSource: ProfileDataSource,
    private val customerAuthDataSource: AuthDataSource,
    private val employeeAuthDataSource: EmployeeAuthDataSource,
    private val isCustomerAuthorized: AuthStateChecker,
    private val viewFormatter: NumberFormatter,
    private val applicationInfo: BuildConfig,
    private val routeSource: OpenSource,
    private val source: PageSource,
    private val authType: Source,
    ) : AbstractPresenter<WebPageView>(), WebPagePresenter2 {

    /**
     * With no replay and no collector yet subscribed, an emitted event is dropped rather than
     * buffered.
     */
    private val eventFlow = MutableSharedFlow<JSONObject?>()

    init {
        // Handles close events broadcast by the page.
        CoroutineScope(Dispatchers.Main).launch {
            // A null payload still hides the error; callStoreReview is then null, so loading is
            // not shown.
            eventFlow.collect { json ->
                val callStoreReview = json?.optBoolean("callStoreReview", false)

                view.hideError()
                // Compared with true because callStoreReview is a nullable Boolean.
                if (callStoreReview == true) {
                    view.showLoading()
                }
            }
        }
    }

    override fun onRetry() {
        // Retry reloads the page unless it is an Online page with no authorized customer; then it
        // only hides the error.
        if (authType !is Source.Online || isCustomerAuthorized.authDataSource.isAuthorized()) {
            getUrl()
        }
        else {
            view.hideError()
        }
    }

    override fun shouldOverrideUrl(url: String): Boolean {
        // Returning true keeps the WebView from opening tel: links.
        if (Uri.parse(url).scheme == "tel") {
            val phone = NumberFormatter.applyMask(url)
            view.showTitle(phone)
            return true
        }
        return false
    }

    override fun onJsonReceived(json: JSONObject?) {
        CoroutineScope(Dispatchers.Main).launch {
            eventFlow.emit(json)
        }
    }

    fun loadPageAndTrack() {
        // An Online page with no authorized customer shows content without loading a URL. The
        // screen-opened event is tracked in every branch.
        if (authType is Source.Online) {
            if (isCustomerAuthorized.authDataSource.isAuthorized()) {
                getUrl()
            }
            else {
                view.showContent()
            }
        }
        else {
            getUrl()
        }

        val event = AnalyticsEvent.screenOpened(
            AnalyticsScreen.STATIC_WEB_PAGE,
            routeSource.toScreenOpenedReason(),
        )
        analytics.track(event)
    }

    override fun start() {
        loadPageAndTrack()
    }

    /**
     * The close icon leaves the screen the same way the page's close event does.
     */
    fun onBackPressed() {
        view.hideError()
    }

    /**
     * Example: "page?a=1", userId "42", code "abc", employee false gives
     * "page?a=1&auth_customer_id=42&auth_code=abc"; appended values are encoded.
     */
    private fun buildAuthUrl(url: String, userId: String, code: String, employee: Boolean): String {
        return Uri.parse(url)
            .buildUpon()
            .appendQueryParameter(if (employee) "auth_employee_id" else "auth_customer_id", userId)
            .appendQueryParameter("auth_code", code)
            .toString()
    }

    /**
     * The action button loads the page again.
     */
    override fun onActionClick() {
        getUrl()
    }

    fun getUrl() {
        // Only sources with an address load anything; a popup's Default source leaves the view unchanged.
        val source = source as? ru.dalvoza.common.webpage.source.WebPageSource.SingleWebPageSource ?: return
        val urlSingle = source.toSingle()
            .flatMap { url ->
                when (authType) {
                    // The value from userId becomes auth_code and the profile id becomes the user
                    // id; a null profile id is sent as an empty string.
                    Source.Online -> Single.zip(
                        customerAuthDataSource.fetchUserId(),
                        profileDataSource.getUserMaybe().toSingle(),
                    ) { code, user ->
                        buildAuthUrl(url, user.id ?: "", code, false)
                    }
                    Source.Staff -> Single.zip(
                        employeeAuthDataSource.fetchUserId(),
                        employeeProfileDataSource.getProfile(),
                    ) { code, employee ->
                        buildAuthUrl(url, employee.id, code, true)
                    }
                    Source.Offline, Source.Fallback -> {
                        Single.just(url)
                    }
                }
            }
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainThreadScheduler())
            .doOnSubscribe { view.hideLoading() }
            .subscribe(
                { url ->
                    view.loadUrl(url)
                },
                view::showError
            )
        // Keeps the subscription with the presenter's disposables so it is disposed along with
        // them.
        disposables.addDisposable(urlSingle)
    }

    interface PresenterFactory {
        fun create(routeSource: OpenSource, source: PageSource, authType: Source): WebPagePresenter
    }
}
