/*
 * Shows a Compose bottom-sheet sign-in dialog. Its view model is built lazily from the fragment
 * arguments, and the dialog then acts on the view model's effect stream: it delivers a result,
 * opens a web page or the region picker through the router, hands the Yandex login launcher to the
 * view model, or forwards a back action. The launcher is registered in onCreate, before content
 * starts collecting effects, so Finish can find it. The latest result is kept in lastResult and
 * given to resultCallback on every dismiss; it is also posted as a fragment result when a result
 * key was supplied.
 */
package ru.dalvoza.auth.ui.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import ru.dalvoza.auth.router.AuthFlowResult
import com.arkivanov.decompose.extensions.compose.jetpack.subscribeAsState
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.component.create as createComponentHost
import com.yandex.authsdk.YandexAuthOptions
import timber.log.Timber
import com.yandex.authsdk.YandexAuthSdkContract
import com.yandex.authsdk.YandexAuthLoginOptions
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import app.navigation.NavigateCommand
import app.navigation.toRoute
import app.buildvars.FeatureRegistryHolder
import ru.dalvoza.WebNavigator as CommonRouter
import ru.dalvoza.PageTitle
import ru.dalvoza.RegionSelectedResult as RegionSelectionResult
import ru.dalvoza.auth.di.NewAuthInjector
import ru.dalvoza.auth.presentation.AuthViewModel
import ru.dalvoza.auth.ui.screen.AuthScreen
import ru.dalvoza.domain.auth.AuthType
import ru.dalvoza.presentation.base.ComposeBottomSheetDialogFragment
import ru.dalvoza.presentation.base.findRouter
import ru.dalvoza.region.ui.RegionSelectorDialogFragment
import source.Source

/**
 * Новый диалог авторизации на базе BottomSheet.
 * Поддерживает вход через Яндекс.
 */
class NewAuthDialogFragment : ComposeBottomSheetDialogFragment() {
    
    /**
     * The delegate reads the arguments bundle on every access and does not cache the value. A
     * missing ARG_AUTH_TYPE ends in a failed cast of null to a non-null type, so this argument is
     * required.
     */
    private val authType by AuthTypeArgument(this)
    /**
     * Null when ARG_RESULT_KEY is absent, in which case ShowResult posts no fragment result.
     */
    private val resultKey by ResultKeyArgument(this)
    /**
     * Looked up from the feature registry on each access, not stored.
     */
    private val commonRouter by CommonRouterProvider
    
    // ViewModel через Decompose Value
    internal val viewModel: AuthViewModel by lazy {
        // Runs on first access, which happens during composition in content(), so the arguments
        // must already be set by then.
        val factory = NewAuthInjector.component.value.authViewModel()
        val componentContext = createComponentHost()
        val type = authType
        val hideSkipButtonValue = arguments?.get("ARG_HIDE_SKIP_BUTTON")
        if (hideSkipButtonValue != null && hideSkipButtonValue !is Boolean) {
            throw ClassCastException("Property ARG_HIDE_SKIP_BUTTON has different class type")
        }
        // A missing ARG_HIDE_SKIP_BUTTON passes the check above but fails this non-null cast, so
        // the key is effectively required.
        val hideSkipButton = hideSkipButtonValue as Boolean
        val customTitle = arguments?.get("ARG_CUSTOM_TITLE")
        if (customTitle != null && customTitle !is String) {
            throw ClassCastException("Property ARG_CUSTOM_TITLE has different class type")
        }
        factory.create(componentContext, customTitle, type, hideSkipButton)
    }
    
    // Лаунчер для Яндекс авторизации
    private var launcher: ActivityResultLauncher<YandexAuthLoginOptions>? = null
    /**
     * Assigned by the caller and invoked only from onDismiss.
     */
    var resultCallback: ((AuthFlowResult) -> Unit)? = null
    /**
     * Starts as Empty, so a dismiss before any ShowResult reports Empty.
     */
    private var lastResult: AuthFlowResult = AuthFlowResult.Empty
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Настройка Яндекс авторизации
        val yandexAuthOptions = YandexAuthOptions(requireContext())
        val contract = YandexAuthSdkContract(yandexAuthOptions)
        // Activity result registration has to happen before the fragment is started, and onCreate
        // meets that requirement.
        launcher = registerForActivityResult(contract, AuthResultListener(this))
    }
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Assumes the base dialog is a BottomSheetDialog; any other type throws ClassCastException
        // here.
        dialog.setOnShowListener(BottomSheetShowListener(dialog as BottomSheetDialog))
        return dialog
    }
    
    @Composable
    override fun content() {
        val state by viewModel.state.subscribeAsState()
        
        // Обработка эффектов; ошибка одного эффекта только логируется
        LaunchedEffect(viewModel) {
            // The effect is keyed on viewModel, which is a lazy value that never changes, so
            // collection starts once per composition. runCatching stops one failing effect from
            // cancelling the collector.
            viewModel.effects
                .collectLatest { effect ->
                    runCatching { handleEffect(effect) }
                        .onFailure { Timber.e(it) }
                }
        }
        
        AuthScreen(
            state = state,
            authType = authType,
        )
    }
    
    private fun handleEffect(effect: AuthViewModel.AuthEffect) {
        when (effect) {
            is AuthViewModel.AuthEffect.ShowResult -> {
                val requestKey = resultKey
                // Stored before dismiss() so that onDismiss passes this result to resultCallback
                // rather than the previous one.
                lastResult = effect.result
                
                requestKey?.let { key ->
                    setFragmentResult(
                        key,
                        Bundle().apply {
                            // Receivers read the result under the key "fragment_result" in the
                            // bundle posted to the given request key.
                            putParcelable("fragment_result", effect.result)
                        },
                    )
                }
                
                dismiss()
            }
            
            is AuthViewModel.AuthEffect.OpenWebPage -> {
                findRouter()
                    .navigate(
                        NavigateCommand(
                            null,
                            commonRouter.createWebPageFromSource(
                                source = effect.urlSource,
                                title = PageTitle.PageTitleNone,
                                authType = Source.Offline,
                            ).toRoute(),
                        ),
                    )
            }
            
            AuthViewModel.AuthEffect.Finish -> {
                // Copied to a local so the null check holds for the mutable property.
                val currentLauncher = launcher
                if (currentLauncher == null) {
                    Timber.e("Yandex launcher result is null")
                } else {
                    // lifecycleScope cancels this call if the fragment is destroyed before it
                    // finishes.
                    lifecycleScope.launch {
                        viewModel.handleResult(currentLauncher)
                    }
                }
            }
            
            AuthViewModel.AuthEffect.Dismiss -> {
                lifecycleScope.launch {
                    // Back handling is delegated to the view model, which may in turn emit Dismiss
                    // or ShowResult.
                    viewModel.onBackPressed()
                }
            }
            
            is AuthViewModel.AuthEffect.OpenRegionSelector -> {
                // Открываем диалог выбора региона
                val regionDialog = RegionSelectorDialogFragment().apply {
                    // Передаем текущий выбранный регион через аргументы
                    arguments = (arguments ?: Bundle()).apply {
                        // Inside apply, arguments refers to the new region dialog, so a fresh
                        // Bundle is created when it has none.
                        putString("ARG_SELECTED_REGION", effect.selectedRegion)
                    }
                    
                    // Устанавливаем колбэк для получения результата
                    onRegionSelected = { result: RegionSelectionResult ->
                        // Обновляем регион в ViewModel
                        viewModel.selectRegion(result.regionCode)
                    }
                }
                
                // Navigate to dialog (запускаем BottomSheet поверх)
                findRouter().navigate(
                    NavigateCommand(
                        null,
                        regionDialog.toRoute(),
                    ),
                )
            }
        }
    }
    
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismiss, including the one triggered by ShowResult, after the base class
        // has handled the dismissal.
        resultCallback?.invoke(lastResult)
    }
    
    companion object
    
    // Читает обязательный тип авторизации из аргументов фрагмента
    private class AuthTypeArgument(private val fragment: Fragment) : ReadOnlyProperty<Any?, AuthType> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): AuthType {
            val value = fragment.arguments?.get("ARG_AUTH_TYPE")
            if (value != null && value !is AuthType) {
                throw ClassCastException("Property ARG_AUTH_TYPE has different class type")
            }
            // A null value passes the type check but throws at this non-null cast.
            return value as AuthType
        }
    }
    
    // Читает необязательный ключ результата из аргументов фрагмента
    private class ResultKeyArgument(private val fragment: Fragment) : ReadOnlyProperty<Any?, String?> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): String? {
            val value = fragment.arguments?.get("ARG_RESULT_KEY")
            if (value != null && value !is String) {
                throw ClassCastException("Property ARG_RESULT_KEY has different class type")
            }
            // Null when ARG_RESULT_KEY is absent; only a non-String value is rejected.
            return value
        }
    }
    
    private object CommonRouterProvider : ReadOnlyProperty<Any?, CommonRouter> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): CommonRouter {
            // Resolved through the registry each time the delegated property is read.
            return FeatureRegistryHolder.registry.getFeature(CommonRouter::class.java)
        }
    }
}
