/*
 * Renders a shop search autocomplete screen in Compose, driven by a view model's state and one-off
 * labels. The outer ShopsAutocompleteScreen overload builds the view model from initialQuery,
 * forwards its labels to the accept and dismiss callbacks, and passes its state to the inner
 * overload under a fade animation. The inner overload keeps its own text field value, sends every
 * edit to onQueryChanged, and picks a body from ShopSearchUiState. NotFoundState and ReadyState
 * draw two of those bodies, and their callbacks lead back to the caller or the state.
 */
package ru.dalvoza.shops.autocomplete.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.arkivanov.decompose.extensions.compose.jetpack.subscribeAsState
import kotlinx.coroutines.launch
import ru.dalvoza.design.search.qaSearchField
import ru.dalvoza.domain.shop.ShopSearchResult
import ru.dalvoza.domain.shop.ShopSuggestion
import ru.dalvoza.presentation.base.rememberFromFactory
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography
import ru.dalvoza.shops.autocomplete.R
import ru.dalvoza.shops.autocomplete.di.ShopsAutocompleteInjector
import ru.dalvoza.shops.autocomplete.presentation.ShopSearchStore
import ru.dalvoza.shops.autocomplete.presentation.ShopSearchUiState
import ru.dalvoza.shops.autocomplete.presentation.ShopsAutocompleteScreenState
import ru.dalvoza.ui.strings.localizedAnnotatedString
import ru.pridano.design.compose.QaErrorScreenState
import ru.pridano.design.compose.QaLoadingScreenState
import ru.pridano.design.compose.VSpacer
import ru.pridano.design.compose.HSpacer
import ru.pridano.design.compose.designsystem.AppBarButton
import ru.pridano.design.compose.designsystem.BaseTopAppBar
import ru.pridano.design.compose.util.autofocus
import ru.pridano.design.compose.util.HideKeyboardOnExit

@Composable
internal fun NotFoundState(
    changeRegion: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Template text with a clickable argument that leads to the region change
    val clickableString = localizedAnnotatedString(R.string.shops_autocomplete_missing_string_template) {
        // The change-region phrase is filled into the template as an argument, so its styling and
        // click apply only to that phrase and not to the rest of the text.
        argument(stringResource(R.string.shops_autocomplete_missing_change_region)) {
            style(SpanStyle(color = localNewColors.current.accent))
            onClick(changeRegion)
        }
    }
    Column(
        modifier = modifier.fillMaxSize().padding(horizontal = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally) {
        VSpacer(118.dp)
        Text(
            text = stringResource(R.string.shops_autocomplete_missing_title),
            color = localNewColors.current.colorN,
            textAlign = TextAlign.Center,
            style = localNewTypography.current.title2SemiBold
        )
        VSpacer(8.dp)
        // ClickableText reports only the character offset of a tap, and onIndexClicked of the
        // localized string built above receives that offset.
        ClickableText(
            text = clickableString.annotatedString,
            style = localNewTypography.current.body2.copy(
                color = localNewColors.current.colorN,
                textAlign = TextAlign.Center
            ),
            onClick = clickableString::onIndexClicked
        )
    }
}

@Composable
internal fun ReadyState(
    state: ShopSearchUiState.ReadyState,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The when over suggestion.kind is used as a value, so it must cover every kind, and a new
        // kind will not compile until it gets an icon here.
        items(state.suggestions) { suggestion ->
            val icon = when (suggestion.kind) {
                ShopSuggestion.Kind.StoreScope -> painterResource(R.drawable.qa_autocomplete_store_icon)
                ShopSuggestion.Kind.LocalityScope -> painterResource(R.drawable.qa_autocomplete_city_icon)
                ShopSuggestion.Kind.NetworkScope -> painterResource(R.drawable.qa_autocomplete_shopping_bag_icon)
            }
            // The whole suggestion is passed to the state's callback, so the view model decides
            // what accepting it means.
            Surface(
                onClick = { state.onSuggestionClicked(suggestion) },
                modifier = Modifier.fillMaxWidth(),
                color = localNewColors.current.colorF
            ) {
                Row(
                    modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The empty contentDescription marks the icon as decorative for accessibility,
                    // and the tint recolours all three drawables alike.
                    Image(
                        painter = icon,
                        contentDescription = "",
                        modifier = Modifier.size(24.dp),
                        colorFilter = ColorFilter.tint(localNewColors.current.colorT)
                    )
                    HSpacer(12.dp)
                    // weight(1F) gives the text column the width left after the 24dp icon and the
                    // 12dp spacer, so long names stay inside the row.
                    Column(
                        modifier = Modifier.weight(1F)
                    ) {
                        Text(
                            text = suggestion.name,
                            color = localNewColors.current.colorM,
                            style = localNewTypography.current.body1Medium
                        )
                        VSpacer(2.dp)
                        // A null subtitle is drawn as an empty Text rather than skipped, so rows
                        // with and without a subtitle keep the same structure.
                        Text(
                            text = suggestion.subtitle ?: "",
                            color = localNewColors.current.colorN,
                            style = localNewTypography.current.body2
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun ShopsAutocompleteScreen(
    state: ShopsAutocompleteScreenState,
    changeRegion: () -> Unit,
    modifier: Modifier = Modifier,
    onClearRequest: () -> Unit = {},
) {
    // remember has no key, so the field is seeded from state.searchQuery once, with the cursor at
    // the end, e.g. "ab" gives TextRange(2). Later changes to state.searchQuery do not overwrite
    // what the user typed.
    var textFieldValue by remember {
        mutableStateOf(
            TextFieldValue(
                text = state.searchQuery,
                selection = TextRange(state.searchQuery.length)
            )
        )
    }
    Column(
        modifier = modifier.fillMaxSize().background(localNewColors.current.colorF)
    ) {
        HideKeyboardOnExit()
        // In onValueChange the clear check runs before textFieldValue is replaced, so it compares
        // against the previous text: "ab" to "" calls onClearRequest, "" to "" does not.
        // onSearchAction does nothing, so only edits drive the search.
        BaseTopAppBar(
            navigationIcon = {
                AppBarButton(
                    text = stringResource(R.string.shops_autocomplete_back),
                    onClick = state.onBackPressed
                )
            },
            title = {
                qaSearchField(
                    value = textFieldValue,
                    placeholderText = stringResource(R.string.shops_autocomplete_search_hint),
                    onValueChange = {
                        // Emptying a field that held text asks to clear the accepted search.
                        if (it.text.isEmpty() && textFieldValue.text.isNotEmpty()) onClearRequest()
                        textFieldValue = it
                        state.onQueryChanged(it.text)
                    },
                    onSearchAction = {},
                    modifier = Modifier.fillMaxWidth().autofocus()
                )
            }
        )
        // screenState holds state.state once, so the Error and Ready branches get smart-cast
        // access to error, onRetryClick and the suggestions.
        when (val screenState = state.state) {
            is ShopSearchUiState.LoadingState -> QaLoadingScreenState()
            is ShopSearchUiState.EmptyState ->
                Box(
                    modifier = Modifier.fillMaxSize().padding(top = 100.dp).padding(horizontal = 60.dp),
                    contentAlignment = Alignment.TopCenter
                ) {
                    Text(
                        text = stringResource(R.string.shops_autocomplete_empty_desc),
                        color = localNewColors.current.colorN,
                        textAlign = TextAlign.Center,
                        style = localNewTypography.current.body1
                    )
                }
            is ShopSearchUiState.NotFoundState -> NotFoundState(changeRegion = changeRegion)
            is ShopSearchUiState.ErrorState -> QaErrorScreenState(
                throwable = screenState.error,
                onRetryClick = screenState.onRetryClick
            )
            is ShopSearchUiState.ReadyState -> ReadyState(screenState)
        }
    }
}

@Composable
fun ShopsAutocompleteScreen(
    visible: Boolean,
    onShopSuggestionAccepted: (ShopSearchResult) -> Unit,
    onDismissRequest: () -> Unit,
    initialQuery: String?,
    changeRegion: () -> Unit,
    modifier: Modifier = Modifier,
    onClearRequest: () -> Unit = {},
) {
    // The factory receives the component context and initialQuery, which may be null, and passes
    // both to the injected view model factory.
    val viewModel = rememberFromFactory { componentContext ->
        ShopsAutocompleteInjector.component.viewModelFactory().create(componentContext, initialQuery)
    }
    // rememberUpdatedState lets the long-running label collector call the caller's latest lambdas
    // without restarting LaunchedEffect when they change.
    val lastOnShopSuggestionAccepted by rememberUpdatedState(onShopSuggestionAccepted)
    val lastOnDismissRequest by rememberUpdatedState(onDismissRequest)
    // Keyed on viewModel, collection restarts only for a new view model instance and is cancelled
    // when this composable leaves composition. The launched child coroutine shares that lifetime.
    LaunchedEffect(viewModel) {
        launch {
            viewModel.labels.collect { label ->
                when (label) {
                    is ShopSearchStore.ShopSearchLabel.SuggestionChosenLabel ->
                        lastOnShopSuggestionAccepted(label.suggestion)
                    // ExitLabel is matched by equality, as an object, while SuggestionChosenLabel
                    // is matched by type to read its suggestion.
                    ShopSearchStore.ShopSearchLabel.ExitLabel -> lastOnDismissRequest()
                }
            }
        }
    }
    // The state is collected outside AnimatedVisibility, so it keeps updating while the screen is
    // hidden.
    val state by viewModel.state.subscribeAsState()
    // Once the fade-out ends, the content leaves composition and the inner text field state is
    // dropped, so showing it again seeds the field anew from the current searchQuery. The view
    // model and label collection stay alive because they sit outside this block.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        ShopsAutocompleteScreen(
            state = state,
            changeRegion = changeRegion,
            modifier = modifier,
            onClearRequest = onClearRequest,
        )
    }
}
