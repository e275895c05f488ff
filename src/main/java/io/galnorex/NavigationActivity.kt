/*
 * Hosts the app's fragment screens behind a Cicerone router whose root is exposed through
 * RouterProvider, and sends both system back and the toolbar home item to it as UiEvent.BACK. On a
 * fresh start it forwards to the store main screen when a region is selected, or else to region
 * selection. The splash stays up until the language completable finishes. Permission and
 * resolution results, whether from platform callbacks or alert bottom sheets, are decoded into
 * request ids and handed to the UiAware clients. The navigator is attached in onResumeFragments
 * and detached in onPause.
 */
package io.galnorex

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.addCallback
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.buildvars.FeatureRegistryHolder
import app.navigation.ForwardCommand3
import app.navigation.LegacyNavigator
import app.navigation.RouterProvider
import app.navigation.RouterRoot
import app.navigation.UiEvent
import app.navigation.toRoute
import app.permission.GrantResult
import app.permission.PermissionState
import app.resolution.ResolvableServiceClient
import com.github.terrakok.cicerone.Cicerone
import componentid.ComponentIdStorage
import io.galnorex.language.applyCompanyLanguage
import io.reactivex.internal.observers.CallbackCompletableObserver
import kotlin.jvm.internal.Ref
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import ru.dalvoza.customer.presentation.CustomerApp
import ru.dalvoza.customer.presentation.main.StoreMainFragment
import ru.dalvoza.presentation.base.AbsBaseFragment
import ru.dalvoza.presentation.base.BaseNoDaggerActivity
import ru.dalvoza.presentation.base.navigation.deep.IntentHandler
import ru.dalvoza.presentation.base.navigation.deep.IntentProvider
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import ru.dalvoza.region.select.SelectRegionRouter
import ru.dalvoza.uiaware.permissions.UiAwarePermissions
import ru.dalvoza.uiaware.permissions.UiAwarePermissionsClient

class NavigationActivity : BaseNoDaggerActivity(), RouterProvider, IntentProvider, AlertBottomSheetFragment.ResultListener {
    /**
     * Assigned in onCreate and again in onNewIntent, so reading it through provideIntent before
     * onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var currentIntent: Intent

    init {
        // Fails early when the application component is not initialized yet.
        CustomerApp.INSTANCE
    }

    /**
     * Holds the language subscription so onDestroy can cancel it.
     */
    val disposables = io.reactivex.disposables.CompositeDisposable()


    /**
     * The delegate keeps no cache, so every read asks the feature registry again.
     */
    private val selectRegionRouter: SelectRegionRouter by RegionRouterResolver

    /**
     * Function for obtaining the currently set application intent.
     */
    override fun provideIntent(): Intent = currentIntent

    /**
     * Alert extras tell a never-ask-again prompt apart from a permission-denied prompt. OK on the
     * first gives GrantedResultState and anything else DeniedResultState; on the second OK gives
     * AllowedState and anything else DeniedState. If both flags are set, never-ask-again wins. A
     * null intent leaves both flags false, and an undecodable request code is ignored, so in
     * either case no response is sent.
     */
    override fun onAlertResult(requestCode: Int, intent: Intent?) {
        val decodeRequestId = uiAwarePermissionsClient.decodeRequestId(requestCode)
        val isNeverAskAgain = intent?.getBooleanExtra("IS_RESOLVE_NEVER_ASK_AGAIN_REQUEST", false) ?: false
        val isPermissionDenied = intent?.getBooleanExtra("IS_PERMISSION_DENIED_ALERT", false) ?: false

        if (decodeRequestId != null) {
            when {
                isNeverAskAgain ->
                    if (AlertBottomSheetFragment.controlResult(intent) == AlertBottomSheetFragment.ControlResult.OK) {
                        uiAwarePermissionsClient.handleResponse(decodeRequestId, PermissionState.ResultState.GrantedResultState)
                    } else {
                        uiAwarePermissionsClient.handleResponse(decodeRequestId, PermissionState.ResultState.DeniedResultState)
                    }

                isPermissionDenied ->
                    if (AlertBottomSheetFragment.controlResult(intent) == AlertBottomSheetFragment.ControlResult.OK) {
                        uiAwarePermissionsClient.handleResponse(decodeRequestId, PermissionState.ResolutionState.AllowedState)
                    } else {
                        uiAwarePermissionsClient.handleResponse(decodeRequestId, PermissionState.ResolutionState.DeniedState)
                    }
            }
        }
    }

    /**
     * Always the router of the single routerHolder, so every caller shares one navigation stack.
     */
    override val root: RouterRoot get() = routerHolder.router

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request codes that the resolvables client recognises are forwarded, together with
        // the raw resultCode.
        val requestId = uiAwareResolvablesClient.decodeRequestId(requestCode)

        if (requestId != null) {
            uiAwareResolvablesClient.handleResponse(requestId, resultCode)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        val splashScreen = installSplashScreen()

        // A mutable box shared with the splash condition below and with TaskRunnable kind 0, which
        // sets it to false when the language setup completes; until then the splash stays visible.
        val keepSplashOnScreen = Ref.BooleanRef()
        keepSplashOnScreen.element = true
        splashScreen.setKeepOnScreenCondition {
            keepSplashOnScreen.element
        }

        // installSplashScreen has to run before super.onCreate, which is why the splash setup
        // comes first.
        super.onCreate(bundle)

        // System back goes to the router root instead of finishing the activity directly. Tied to
        // this lifecycle, the callback is added on start after the fragment manager's own, so it
        // is asked first and the fragment manager does not pop the main screen itself.
        onBackPressedDispatcher.addCallback(this) {
            this@NavigationActivity.root().execute(UiEvent.BACK)
        }

        // Lets the UiAware clients follow the activity lifecycle.
        lifecycle.addObserver(uiAwarePermissionsClient)
        lifecycle.addObserver(uiAwareResolvablesClient)

        // Set before any fragment is created, so fragments built below can already read
        // provideIntent.
        currentIntent = intent
        setContentView(2131558428)

        // Only on a fresh start; after recreation the fragment manager restores the saved stack,
        // and forwarding again would stack a second first screen on top.
        if (bundle == null) {

            // With no selected region the user first picks one, through the variant that skips
            // city selection.
            val isCompanySet = CustomerApp.ComponentAccessor.component.selectedRegion() != null
            val targetScreen: AbsBaseFragment<*> = if (isCompanySet) {
                StoreMainFragment()
            } else {
                selectRegionRouter.createSelectFragmentWithoutCity()
            }

            val forward = ForwardCommand3(targetScreen.toRoute())
            root().execute(forward)

        }

        // Kind 0 makes TaskRunnable clear keepSplashOnScreen when the completable completes.
        val consumer = CallbackCompletableObserver(TaskRunnable(keepSplashOnScreen, 0))
        applyCompanyLanguage().subscribe(consumer)
        // Disposing it in onDestroy stops the callback from touching a destroyed activity's flag.
        disposables.add(consumer) // Save the subscription
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Updating both getIntent and currentIntent keeps platform reads and provideIntent in
        // agreement.
        setIntent(intent)
        currentIntent = intent

        // The intent is delivered only when exactly one fragment implements IntentHandler; with
        // none or with several, singleOrNull yields null and the intent is dropped.
        supportFragmentManager
            .fragments
            .filterIsInstance(IntentHandler::class.java)
            .singleOrNull()
            ?.handleIntent(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            root().execute(UiEvent.BACK)
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Paired with setNavigator in onResumeFragments, so the navigator is attached only while
        // fragments are resumed.
        routerHolder.getNavigatorHolder().removeNavigator()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        val requestId = uiAwarePermissionsClient.decodeRequestId(requestCode)

        if (requestId != null) {
            // grantResults and permissions share indices, so each result is paired with the
            // rationale flag of the same permission. An empty grantResults gives an empty list.
            uiAwarePermissionsClient.handleResponse(
                requestId,
                PermissionState.AskPermission(
                    grantResults.mapIndexed { index, grantResult ->
                        GrantResult(
                            grantResult,
                            uiAwarePermissionsClient.permissionHost.activity.shouldShowRequestPermissionRationale(permissions[index])
                        )
                    }
                )
            )
        }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        routerHolder.getNavigatorHolder().setNavigator(navigator)
    }

    /**
     * Lazy-initialized navigator for managing fragment navigation.
     */
    private val navigator: LegacyNavigator by lazy {
        // Built on first access from onResumeFragments; it is given finish as a callback.
        LegacyNavigator(supportFragmentManager, ::finish)
    }

    /**
     * One router per activity instance, created at construction; root and the navigator holder
     * both come from it.
     */
    private val routerHolder: Cicerone<RouterRoot> = Cicerone.create(RouterRoot())

    /**
     * Shared by both UiAware clients.
     */
    private val componentIdStorage: ComponentIdStorage by lazy {
        CustomerApp.ComponentAccessor.component.componentIdStorage()
    }

    private val uiAwarePermissions: UiAwarePermissions by lazy {
        CustomerApp.ComponentAccessor.component.uiAwarePermissions()
    }

    /**
     * Created on first access in onCreate, when it is registered as a lifecycle observer.
     */
    private val uiAwarePermissionsClient by lazy {
        UiAwarePermissionsClient(uiAwarePermissions, componentIdStorage, this)
    }

    private val uiAwareLocation by lazy {
        CustomerApp.ComponentAccessor.component.uiAwareLocation()
    }

    private val uiAwareResolvablesClient by lazy {
        ResolvableServiceClient(uiAwareLocation, componentIdStorage, this)
    }

    /**
     * Stateless and shared, so it can serve as a property delegate without any per-instance setup.
     */
    private object RegionRouterResolver : ReadOnlyProperty<Any?, SelectRegionRouter> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): SelectRegionRouter =
            FeatureRegistryHolder
                .registry
                .getFeature(SelectRegionRouter::class.java)
    }
}
