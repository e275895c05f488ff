/*
 * Declares the contract of the stories store: three screen states, two intents and a single label,
 * all handled by StoriesStoreFactory.
 */
package ru.dalvoza.stories.domain

import com.arkivanov.mvikotlin.core.store.Store
import ru.dalvoza.domain.promotion.Banner

interface StoriesStore : Store<StoriesStore.Intent, StoriesStore.State, StoriesStore.Label> {
	/**
	 * отображаемое состояние экрана
	 */
	sealed interface State {
		data object Loading : State
		data class Ready(val selectedBanner: Banner, val banners: List<Banner>, val history: List<String>) : State
		/**
		 * Error keeps the state it replaced, so a LoadBanners retry can restore it and load again.
		 */
		data class Error(val previousState: State, val error: Throwable) : State
	}

	sealed interface Label {
		object Event : Label
	}

	sealed interface Intent {
		object LoadBanners : Intent
		data class AddToHistory(val bannerId: String) : Intent
	}
}
