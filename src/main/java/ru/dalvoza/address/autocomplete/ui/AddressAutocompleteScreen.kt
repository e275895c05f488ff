/*
 * Shows an address search screen: a search field in the top bar and, below it, a loading view, an
 * error with retry, a hint, an empty message or a list of suggestion cards, chosen by the current
 * state. The stateful entry point gets a view model through fetch. It turns the view model's
 * screenIntents into calls of the caller's callbacks, and feeds its screenStates into the
 * stateless overload inside a sliding AnimatedVisibility. The stateless overload focuses the
 * search field when it enters composition and hides the keyboard when it leaves.
 */
package ru.dalvoza.address.autocomplete.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.arkivanov.decompose.extensions.compose.jetpack.subscribeAsState
import rxcompose.toDisposableEffectResult
import ru.dalvoza.address.autocomplete.R
import ru.dalvoza.address.autocomplete.di.AddressAutocompleteInjector
import ru.dalvoza.address.autocomplete.presentation.AddressAutocompleteScreenState
import ru.dalvoza.address.autocomplete.presentation.AddressAutocompleteState
import ru.dalvoza.address.autocomplete.presentation.ScreenIntent
import ru.dalvoza.address.autocomplete.presentation.SuggestionViewModel
import ru.dalvoza.design.search.searchFieldWithState as QaSearchField
import ru.dalvoza.domain.order.FullAddressInfo
import ru.dalvoza.presentation.base.fetch
import ru.dalvoza.presentation.ui.LocalNewColors as LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as LocalQaNewTypography
import ru.pridano.design.compose.QaErrorScreenState
import ru.pridano.design.compose.QaLoadingScreenState
import ru.pridano.design.compose.designsystem.BaseCard
import ru.pridano.design.compose.designsystem.CardItem
import ru.pridano.design.compose.designsystem.InfoMessage as BaseMessage
import ru.pridano.design.compose.designsystem.BaseTopAppBar
import ru.pridano.design.compose.designsystem.AppBarButton as TopBarBackButton

/**
 * Renders the stateless screen with a Ready state of three sample suggestions, an empty query and
 * no-op callbacks, so tooling can draw it without an injected view model.
 */
@Composable
@Preview
fun PreviewAddressAutocompleteScreen(
    visible: Boolean = true,
) {
    // A hidden preview draws nothing at once, with no slide-out as in the AnimatedVisibility path.
    if (!visible) return
    AddressAutocompleteScreen(
        state = AddressAutocompleteScreenState(
            state = AddressAutocompleteState.Ready(
                addresses = listOf(
                    SuggestionViewModel(
                        address = "Примерная улица, 47",
                        city = "Санкт-Петербург",
                    ) {},
                    SuggestionViewModel(
                        address = "Примерная улица, 49",
                        city = "Санкт-Петербург",
                    ) {},
                    SuggestionViewModel(
                        address = "Примерная улица, 50",
                        city = "Санкт-Петербург",
                    ) {},
                ),
            ),
            searchQuery = "",
            onQueryChanged = {},
        ),
        onDismissRequest = {},
    )
}

@Composable
fun AddressAutocompleteScreen(
    visible: Boolean,
    onAddressChosen: (FullAddressInfo) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // Checked first so previews never reach fetch or AddressAutocompleteInjector.
    val isPreviewMode = LocalInspectionMode.current

    // В режиме превью показываем тестовые данные
    if (isPreviewMode) {
        PreviewAddressAutocompleteScreen(visible)
        return
    }

    // fetch gets a factory that builds the view model from a componentContext through the
    // injector's component. The resulting instance keys the effect below, so a new instance leads
    // to a new subscription.
    val viewModel = fetch { componentContext ->
        AddressAutocompleteInjector.component
            .createAddressAutocompleteViewModel(componentContext)
    }

    // rememberUpdatedState lets the long-lived subscription call the latest lambdas passed by the
    // caller, without restarting the effect when only the lambdas change.
    val lastOnAddressChosen by rememberUpdatedState(onAddressChosen)
    val lastOnDismissRequest by rememberUpdatedState(onDismissRequest)

    // Keyed on viewModel only, so the subscription is made once per view model instance. It lives
    // outside AnimatedVisibility, so intents are still handled while visible is false.
    DisposableEffect(viewModel) {
        viewModel.screenIntents
            .subscribe {
                when (it) {
                    is ScreenIntent.SelectAddress -> {
                        // The FullAddressInfo is forwarded unchanged. This screen does not hide
                        // itself, so visibility stays with the caller.
                        lastOnAddressChosen(it.address)
                    }

                    ScreenIntent.Dismiss -> {
                        // Dismiss from the view model reaches the same callback as the back button
                        // below, which is given onDismissRequest directly.
                        lastOnDismissRequest.invoke()
                    }
                }
            }
            .toDisposableEffectResult()
    }

    // subscribeAsState exposes screenStates as Compose State, so each new screen state recomposes
    // the content.
    val state by viewModel.screenStates.subscribeAsState()

    // The content enters composition when visible turns true and leaves after the slide-out ends.
    // Each showing therefore requests focus again, and each hiding hides the keyboard.
    AnimatedVisibility(
        visible = visible,
        enter = slideInVertically(),
        exit = slideOutVertically(),
    ) {
        AddressAutocompleteScreen(
            state = state,
            onDismissRequest = onDismissRequest,
        )
    }
}

/**
 * Компонент экрана автоподбора адреса.
 * Отображает поле ввода и список подсказок
 *
 * @param state UI состояние экрана, которое содержит список подсказок, значение из поля ввода
 * и функцию изменения значения поля ввода
 * @param onDismissRequest Колбэк на закрытие экрана
 */
@Composable
fun AddressAutocompleteScreen(
    state: AddressAutocompleteScreenState,
    onDismissRequest: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalQaNewColors.current.background),
    ) {
        // remember keeps one FocusRequester across recompositions. Because it is also the effect
        // key, the effect runs once per entry into composition rather than on every recomposition.
        val focusRequester = remember { FocusRequester() }
        val keyboardController = LocalSoftwareKeyboardController.current
        DisposableEffect(focusRequester) {
            focusRequester.requestFocus()
            onDispose {
                // keyboardController is null when no software keyboard controller is provided, and
                // then nothing is hidden.
                keyboardController?.hide()
            }
        }
        BaseTopAppBar(
            title = {
                QaSearchField(
                    value = state.searchQuery,
                    placeholderText = stringResource(R.string.address_autocomplete_enter_address),
                    onValueChange = state.onQueryChanged,
                    onSearchAction = {},
                    modifier = Modifier.fillMaxWidth()
                        .focusRequester(focusRequester),
                )
            },
            navigationIcon = {
                TopBarBackButton(
                    text = stringResource(R.string.back),
                    onClick = onDismissRequest,
                )
            },
        )
        // The inner state shadows the screen state. Inside the branches it is the
        // AddressAutocompleteState, smart-cast to the matched subtype for onRetryClick, error and
        // addresses.
        when (val state = state.state) {
            is AddressAutocompleteState.Loading -> QaLoadingScreenState()

            is AddressAutocompleteState.Error -> QaErrorScreenState(
                onRetryClick = state.onRetryClick,
                throwable = state.error,
            )

            is AddressAutocompleteState.Ready -> ReadyState(state)
            is AddressAutocompleteState.Initial -> {
                // Initial shows a centred hint, pushed 100 dp down and inset 60 dp on each side.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = 100.dp)
                        .padding(horizontal = 60.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        color = LocalQaNewColors.current.textSecondary,
                        textAlign = TextAlign.Center,
                        text = stringResource(R.string.address_autocomplete_initial_state),
                        style = LocalQaNewTypography.current.body1,
                    )
                }
            }
            is AddressAutocompleteState.NoResults -> {
                // NoResults shows one info message with 16 dp side padding in place of a list.
                BaseMessage(
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                    message = stringResource(R.string.address_autocomplete_empty_state),
                )
            }
        }
    }
}

@Composable
fun ReadyState(
    state: AddressAutocompleteState.Ready,
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        items(
            items = state.addresses,
            key = { it.address + it.city },
        ) {
            // The card title shows the street address, and its address slot shows the city.
            // Schedule, badge, metro list, border and arrow are all turned off, and a tap calls
            // the suggestion's onClick.
            BaseCard(
                model = CardItem(
                    title = it.address,
                    address = it.city, schedule = null, isBordered = false, badge = null, metroList = emptyList(), isArrowVisible = false,
                    onPickupPointClick = it.onClick,
                ),
            )
        }
    }
}
