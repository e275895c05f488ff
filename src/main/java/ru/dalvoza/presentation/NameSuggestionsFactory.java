/*
 * Creates a NameSuggestionsViewModelFactory per call from the resolved deps, the caller's
 * InstanceKeeper and two strings.
 */
package ru.dalvoza.presentation;

import com.arkivanov.essenty.instancekeeper.InstanceKeeper;

public final class NameSuggestionsFactory implements NameSuggestionsViewModelFactory.Factory {
    public final NameSuggestionsDeps deps;

    public NameSuggestionsFactory(NameSuggestionsDeps nameSuggestionsDeps) {
        this.deps = nameSuggestionsDeps;
    }

    @Override
    public final NameSuggestionsViewModelFactory create(InstanceKeeper instanceKeeper, String firstText, String secondText) {
        // The two strings keep their call order, firstText before secondText, so swapping them at
        // the call site changes what the view model receives.
        return new NameSuggestionsViewModelFactory(this.deps.storeFactoryProvider.get(), this.deps.presenterProvider.get(), instanceKeeper, firstText, secondText);
    }
}
