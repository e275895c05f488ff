/*
 * Builds an MVIKotlin store that loads a catalog screen for the category or collection given by
 * its route and produces share links for it. On bootstrap the executor fetches the category, its
 * subcategories and the company's product aspect ratio, then dispatches one ready state. Share
 * intents build a referral link from either the intent's filters or the route's own filters and
 * publish it as a text effect. Every failure is turned into an error state that keeps the previous
 * state, and the reducer either wraps the current state this way or replaces it with the loaded
 * one.
 */
package ru.dalvoza.presentation.catalog.catalog.domain

import app.buildvars.BuildConfig
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import ru.dalvoza.core.buildvars.ApplicationType
import ru.dalvoza.domain.DataResult
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.auth.GetCompany
import ru.dalvoza.domain.catalog.CatalogDataSource
import ru.dalvoza.domain.catalog.Category
import ru.dalvoza.domain.catalog.GetCategory
import ru.dalvoza.domain.catalog.sort.ProductsSort
import ru.dalvoza.presentation.catalog.catalog.domain.CatalogContract.CatalogAction
import ru.dalvoza.presentation.catalog.catalog.domain.CatalogContract.CatalogEffect
import ru.dalvoza.presentation.catalog.catalog.domain.CatalogContract.CatalogState
import ru.dalvoza.presentation.catalog.catalog.presentation.CatalogRoute
import ru.dalvoza.presentation.referral.ReferralLinkFactory
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

class CatalogStoreFactory(
  private val storeFactory: StoreFactory,
  private val catalogDataSource: CatalogDataSource,
  private val getSubCategories: GetCategory,
  private val referralLinkFactory: ReferralLinkFactory,
  private val applicationInfo: BuildConfig,
  private val getCompany: GetCompany,
  private val arguments: CatalogRoute,
) {
  /**
   * Lets the caller supply a route per screen, since the route is a constructor argument rather
   * than a store parameter.
   */
  interface Factory {
    fun create(arguments: CatalogRoute): CatalogStoreFactory
  }

  /**
   * The bootstrapper sends Init once at creation, which starts loading from the initial
   * ShouldLoadState.
   */
  fun create(): CatalogContract =
    object : CatalogContract, Store<CatalogAction, CatalogState, CatalogEffect> by storeFactory.create(
      name = "CatalogStore",
      initialState = CatalogState.ShouldLoadState,
      bootstrapper = SimpleBootstrapper(Action.Init),
      executorFactory = ::ExecutorImpl,
      reducer = ReducerImpl
    ) {}

  private sealed interface Action {
    object Init : Action
  }

  private sealed interface Message {

    /**
     * Carries any exception from loading or sharing so the reducer can keep the state that was
     * current when it failed.
     */
    class Failure(err: Exception) : Message {
      val error: Throwable = err
    }

    /**
     * Only a ReadyState can be wrapped, so this message always leaves the store ready.
     */
    class NewState(newState: CatalogState.ReadyState) : Message {
      val state: CatalogState = newState
    }
  }

  private inner class ExecutorImpl :
      CoroutineExecutor<CatalogAction, Action, CatalogState, Message, CatalogEffect>() {
    override fun executeAction(action: Action) {
      super.executeAction(action)
      when (action) {
        Action.Init -> {
          val state: CatalogState = state()
          // Loading runs only from ShouldLoadState, so an Init seen after a successful or failed
          // load does not fetch again.
          if (state is CatalogState.ErrorState) return
          if (state is CatalogState.ReadyState) return
          if (state !is CatalogState.ShouldLoadState) return
          scope.launch { executeOrError { handleInitialState() } }
        }
      }
    }

    override fun executeIntent(intent: CatalogAction) {
      super.executeIntent(intent)
      // The state is read before launching, so the share decision uses the state at the moment the
      // intent arrived.
      val state = state()
      scope.launch {
        when(intent) {
          is CatalogAction.ShareCatalogAction -> {
            // After any failure the store stays in ErrorState, so every later share request is
            // ignored.
            if (state is CatalogState.ErrorState) return@launch

            val categorySegments: Set<String>
            val sortType: ProductsSort?
            val categoryId =
            when {
              // Once loaded, the user's current segments and sort from the intent are shared;
              // routes of other kinds publish nothing.
              state is CatalogState.ReadyState -> {
                categorySegments = intent.segments.toSet()
                sortType = intent.sortType
                when(val args = arguments) {
                  is CatalogRoute.CategoryRoute -> args.category.id
                  is CatalogRoute.CategoryFilterRoute -> args.category.id
                  is CatalogRoute.CollectionRoute -> args.idOrSlug
                  else -> return@launch
                }
              }
              else -> {
                // Before loading finishes, the filters come from the route; a plain CategoryRoute
                // shares with no segments and no sort.
                categorySegments = when(val args = arguments) {
                  is CatalogRoute.CategoryFilterRoute -> args.segments
                  is CatalogRoute.CollectionRoute -> args.segments
                  else -> emptySet()
                }
                sortType = when(val args = arguments) {
                  is CatalogRoute.CategoryFilterRoute -> args.sort
                  is CatalogRoute.CollectionRoute -> args.sort
                  else -> null
                }
                when(val args = arguments) {
                  is CatalogRoute.CategoryRoute -> args.category.id
                  is CatalogRoute.CategoryFilterRoute -> args.category.id
                  is CatalogRoute.CollectionRoute -> args.idOrSlug
                  else -> return@launch
                }
              }
            }

            try {
              applicationInfo.reset()
              val applicationType = ApplicationType.CUSTOMER
              // With no sort chosen the link falls back to POPULAR, so a CategoryRoute shares its
              // id, an empty segment set and POPULAR.
              val shareLink = referralLinkFactory.categoryString(
                categoryId = categoryId,
                segments = categorySegments,
                sort = sortType ?: ProductsSort.POPULAR
              )
              publish(CatalogEffect.ShareTextEffect(shareLink.await()))
            } catch (error: Exception) {
              // A failed link build moves the store into ErrorState even if it was ready.
              dispatch(Message.Failure(error))
            }
          }
        }
      }
    }

    /**
     * Wraps the initial load so any exception becomes a Failure message instead of ending the
     * coroutine unhandled.
     */
    private suspend fun executeOrError(block: suspend () -> Unit) {
      try {
        block.invoke()
      } catch (error: Exception) {
        dispatch(Message.Failure(error))
      }
    }

    private suspend fun handleInitialState() {
      val category = getCategory()

      // The company lookup is awaited inside this call, so its failure aborts the whole ready
      // state.
      dispatch(Message.NewState(
        CatalogState.ReadyState(
          categories = getAllCategories(category),
          parentCategoryName = category?.name,
          productAspectRatio = getCompany.execute(Empty).await().settings.scale
        )
      ))
    }

    /**
     * A missing id is passed on as an empty string, and any result that is not Success yields a
     * null category.
     */
    private suspend fun getCategory(): Category? {
      val id = arguments.getCategoryIdOrSlug().orEmpty()

      return when (val result = catalogDataSource.fetchProductDetails(id)) {
        is DataResult.Success -> result.value
        else -> null
      }
    }

    private suspend fun getAllCategories(category: Category?): ImmutableList<Category> {
      val id = arguments.getCategoryIdOrSlug() ?: return persistentListOf()
      return when {
        // Subcategories are fetched only when the loaded category has children. For example, a
        // fetched list [A, B] and children [C] give [A, B, C]; a missing id or no children gives
        // an empty list.
        category?.children.isNullOrEmpty() -> persistentListOf()
        else -> (safeGetSubCategories(id) + category?.children.orEmpty()).toImmutableList()
      }
    }

    private suspend fun safeGetSubCategories(id: String): List<Category> {
      // A failed subcategory request gives an empty list, so the category's own children are still
      // shown.
      return runCatching {
        getSubCategories(GetCategory.CategoryParams(id)).await().toImmutableList()
      }.getOrDefault(emptyList())
    }
  }

  private object ReducerImpl : Reducer<CatalogState, Message> {
    /**
     * A Failure keeps the current state as lastState inside ErrorState, while a NewState replaces
     * the whole state.
     */
    override fun CatalogState.reduce(msg: Message): CatalogState {
      return when (msg) {
        is Message.Failure -> {
          CatalogState.ErrorState(
            lastState = this,
            error = msg.error
          )
        }
        is Message.NewState -> msg.state
      }
    }
  }
}
