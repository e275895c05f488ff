/*
 * Builds the stories store through the given StoreFactory. The bootstrapper sends Initialize, the
 * executor loads history from promotionDataSource and dispatches messages, and the reducer turns
 * those messages into states. Banners and the selected banner come from the constructor, not from
 * the data source.
 */
package ru.dalvoza.stories.domain

import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import ru.dalvoza.domain.promotion.Banner
import ru.dalvoza.domain.promotion.PromotionDataSource
import ru.dalvoza.stories.domain.StoriesStore.Intent
import ru.dalvoza.stories.domain.StoriesStore.Label
import ru.dalvoza.stories.domain.StoriesStore.State

/**
 * реализация фабрики для стора
 */
class StoriesStoreFactory(
	private val storeFactory: StoreFactory,
	private val promotionDataSource: PromotionDataSource,
	private val selectedBanner: Banner,
	private val banners: List<Banner>
) {

	fun interface Factory {
		fun create(banners: List<Banner>, selectedBanner: Banner): StoriesStoreFactory
	}

	/**
	 * Every Store member is delegated to the store that MVIKotlin builds, so this object only adds
	 * the StoriesStore type.
	 */
	fun create(): StoriesStore = object : StoriesStore, Store<Intent, State, Label> by storeFactory.create(
		name = "StoriesStore",
		initialState = State.Loading,
		bootstrapper = SimpleBootstrapper(Action.Initialize),
		executorFactory = ::ExecutorImpl,
		reducer = Reducer,
	) {}

	/**
	 * действие выполняемое при инициализации стора
	 */
	private sealed interface Action {
		object Initialize : Action
	}

	/**
	 * событие которые передаёт данные в редьюсер
	 */
	private sealed interface Message {
		class StartLoading(val error: Throwable) : Message
		data class NewState(val newState: State) : Message
	}

	private inner class ExecutorImpl : CoroutineExecutor<Intent, Action, State, Message, Label>() {
		override fun executeIntent(intent: Intent) {
			super.executeIntent(intent)
			// State is read before launch, so the branches act on the state as it was when the
			// intent arrived.
			val currentState = state()
			with(scope) {
				launch {
					when (intent) {
						is Intent.AddToHistory -> {
							// History is written only in Ready; in Loading or Error the banner id
							// is dropped.
							when (currentState) {
								is State.Ready -> promotionDataSource.addToHistory(intent.bannerId)
								else -> Unit
							}
						}

						is Intent.LoadBanners -> {
							// Retry: restoring previousState (Loading after a failed first load)
							// lets Initialize pass its Loading check again. Dispatch precedes
							// forward so that Initialize sees the restored state. LoadBanners does
							// nothing in any other state.
							if (currentState is State.Error) {
								dispatch(Message.NewState(newState = currentState.previousState))
								forward(Action.Initialize)
							}
						}
					}
				}
			}

		}

		override fun executeAction(action: Action) {
			super.executeAction(action)
			val currentState = state()
			when (action) {
				is Action.Initialize -> {
					// Only Loading triggers a load, so a repeated Initialize after success or
					// failure is ignored.
					when (currentState) {
						is State.Ready -> {/* do nothing */
						}

						is State.Error -> {/* do nothing */
						}

						is State.Loading -> {
							with(scope) {
								launch {
									val history = try {
										promotionDataSource.getHistory()
									} catch (e: CancellationException) {
										throw e
									} catch (e: Exception) {
										dispatch(Message.StartLoading(error = e))
										return@launch
									}
									dispatch(
										Message.NewState(
											newState = State.Ready(
												selectedBanner = selectedBanner,
												banners = banners,
												history = history
											)
										)
									)
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * слышит события и возвращает новое состояние
	 *
	 * в случае ошибки возвращает [StoriesStore.State.Error]
	 */
	private object Reducer : com.arkivanov.mvikotlin.core.store.Reducer<State, Message> {
		/**
		 * Example: Loading reduced with StartLoading(e) gives Error(previousState = Loading, error
		 * = e); NewState replaces the state outright.
		 */
		override fun State.reduce(msg: Message): State = when (msg) {
			is Message.NewState -> msg.newState
			is Message.StartLoading -> State.Error(previousState = this@reduce, error = msg.error)
		}
	}
}
