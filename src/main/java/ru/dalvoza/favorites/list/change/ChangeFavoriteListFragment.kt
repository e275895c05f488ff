/*
 * Builds the list-naming screen's presenter when the fragment attaches, and connects the view to
 * it once the layout exists. onAttach turns the arguments into a contract argument, makes sure the
 * secondary component exists, and creates the presenter over a repository for the favourite lists
 * service. onViewCreated then sets up the paged list of existing lists, the confirm button and a
 * stream of the typed name, and only after that starts the presenter. The presenter drives the
 * screen back through the ChangeFavoriteListView methods. Those that touch views look them up
 * through requireView each time, so they work only while the view exists.
 */
package ru.dalvoza.favorites.list.change

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.CoreComponent
import app.di.ApplicationComponent
import app.navigation.BackCommand2
import catalog.CountedDelayTaskUseCaseFactory
import catalog.CreateFavoriteListUseCase
import catalog.RenameFavoriteListUseCase
import catalog.SingleDelayUseCaseFactory
import dagger.internal.InstanceFactory
import io.reactivex.ObservableOnSubscribe
import io.reactivex.internal.operators.observable.ObservableCreate
import kotlin.jvm.internal.Ref
import results.ResultListener
import ru.dalvoza.di.AuthComponent
import ru.dalvoza.di.FavoriteListChangeFactoryImpl
import ru.dalvoza.di.SecondaryComponentHolder
import ru.dalvoza.favorites.data.FavoriteListsRepository
import ru.dalvoza.presentation.base.AbsBaseFragment
import ru.dalvoza.presentation.base.extension.ActivityExtensions
import ru.dalvoza.presentation.base.recyclerview.paging.LoadingState
import ru.dalvoza.presentation.base.recyclerview.paging.PagingDelegationAdapter
import viewmapping.FavoriteListView
import recycler.DividerDecoration
import ru.dalvoza.presentation.base.extension.dp

/**
 * Names a favourite list: creates a new one, renames one, or saves someone else's list as the
 * customer's own. The mode comes from the "screen_type" argument (CREATE, RENAME or SAVE); rename
 * and save also need the list under "favorite_list". The resulting list goes back to the target
 * fragment as "extra.FAVORITE_LIST".
 */
class ChangeFavoriteListFragment :
    AbsBaseFragment<ChangeFavoriteListPresenter>(R.layout.fragment_change_favorite_list),
    ChangeFavoriteListView {

    /**
     * Set in onViewCreated. showLists and showListsLoadingState read it, so calling either before
     * the view is created throws, because the lateinit is not yet set.
     */
    lateinit var adapter: PagingDelegationAdapter

    /**
     * Looked up anew on each access, so no view reference outlives the view. Reading it when there
     * is no view throws from requireView.
     */
    private val nameInput: EditText
        get() = requireView().findViewById(R.id.viewNameInput)

    private val actionButton: Button
        get() = requireView().findViewById(R.id.btnChangeListAction)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments.
        val bundle = requireArguments()
        val favoriteList = bundle.getParcelable<FavoriteListView>("favorite_list")
        // Any screen_type other than RENAME or SAVE, a missing one included, gives Create, which
        // never reads favorite_list. For RENAME and SAVE a missing favorite_list fails here with
        // IllegalArgumentException through requireNotNull.
        val arguments = when (bundle.getString("screen_type")) {
            "RENAME" -> ChangeFavoriteListContract.Arguments.Rename(requireNotNull(favoriteList) { "Favorite list required!" })
            "SAVE" -> ChangeFavoriteListContract.Arguments.Save(requireNotNull(favoriteList) { "Favorite list required!" })
            else -> ChangeFavoriteListContract.Arguments.Create
        }
        // The shared secondary component is created on the first attach that finds it
        // uninitialised, and later attaches reuse it.
        if (!SecondaryComponentHolder.isInitialized) {
            SecondaryComponentHolder.INSTANCE = AuthComponent(ApplicationComponent.INSTANCE, CoreComponent.INSTANCE)
        }
        val component = SecondaryComponentHolder.INSTANCE
        val favoriteLists = FavoriteListsRepository(CoreComponent.INSTANCE.favoriteListsApi)
        // The presenter is assembled by hand: the create and rename use cases share the one
        // repository made above, and the factory creates the presenter for the arguments chosen
        // above.
        val presenter = FavoriteListChangeFactoryImpl(
            ChangeListFactory(
                component.rxSource,
                CountedDelayTaskUseCaseFactory(component.catalogSource),
                InstanceFactory.create(CreateFavoriteListUseCase(favoriteLists)),
                InstanceFactory.create(RenameFavoriteListUseCase(favoriteLists)),
                SingleDelayUseCaseFactory(component.catalogSource)
            )
        ).create(arguments)
        // The view is bound before the presenter is stored, so onViewCreated, which runs after
        // onAttach, finds a presenter already wired to this fragment.
        presenter.view = this
        this.presenter = presenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        // A new adapter is made on each view creation, so a recreated view starts with an empty
        // list until lists are submitted to it again.
        adapter = PagingDelegationAdapter(context)
        adapter.delegatesManager.addDelegate(ChangeFavoriteListAdapter(context, TagClickHandler(this)))
        adapter.loadingDelegate.listener = FavoriteListPagingListener(this)
        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            addItemDecoration(DividerDecoration(16.dp, false, LastItemPredicate(this@ChangeFavoriteListFragment)))
            adapter = this@ChangeFavoriteListFragment.adapter
        }
        // Each view creation gives the confirm listener a fresh LongRef, which that listener keeps
        // across its clicks.
        actionButton.setOnClickListener(ConfirmClickListener(Ref.LongRef(), this))

        // Each subscription gets the typed text from then on.
        val input = nameInput
        presenter.bindListName(ObservableCreate(ObservableOnSubscribe<CharSequence> { emitter ->
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) = emitter.onNext(s.toString())
            }
            input.addTextChangedListener(watcher)
            // Disposing the subscription removes the watcher. Without this step, each new
            // subscription would leave one more watcher on the field.
            emitter.setCancellable { input.removeTextChangedListener(watcher) }
            // The current text goes out at once, so a subscriber starts from what the field
            // already holds, such as text restored with the view, and not only from later edits.
            emitter.onNext(input.text.toString())
        }))
        // Started last, after the adapter, button and name stream are in place, so the presenter's
        // first callbacks find them ready.
        presenter.start()
    }

    fun hideKeyboard() {
        ActivityExtensions.hideKeyboard(nameInput)
    }

    override fun enableActionButton(enable: Boolean) {
        actionButton.isEnabled = enable
    }

    override fun setHeader(header: ChangeFavoriteListView.HeaderState) {
        requireView().findViewById<TextView>(R.id.titleText).setText(header.titleRes)
        actionButton.setText(header.buttonRes)
        // A null listName leaves whatever text the field already has.
        header.listName?.let(nameInput::setText)
    }

    override fun selectList(listName: String) {
        nameInput.setText(listName)
        // Puts the cursor after the last character: for "Lunch" the selection is at 5.
        nameInput.setSelection(listName.length)
    }

    override fun showError(error: Throwable) {
        // The button comes back only when the field holds non-blank text, so after a failure with
        // an empty or whitespace-only name it stays disabled.
        enableActionButton(nameInput.text.isNotBlank())
        requireView().findViewById<View>(R.id.progressBar).visibility = View.GONE
        Toast.makeText(requireContext(), error.message ?: error.toString(), Toast.LENGTH_SHORT).show()
    }

    override fun showProgress(visible: Boolean) {
        requireView().findViewById<View>(R.id.progressBar).visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun hideLoading() {
        requireView().findViewById<View>(R.id.progressBar).visibility = View.GONE
    }

    override fun finishScreen() {
        router.execute(BackCommand2)
    }

    /**
     * Hands the list back; the presenter's success handler (CreateListSuccessHandler...) then
     * leaves the screen.
     */
    override fun returnResultAndExit(favoriteList: FavoriteListView) {
        val data = Intent().putExtra("extra.FAVORITE_LIST", favoriteList)
        val target = targetFragment
        // The result goes to the target fragment through onActivityResult and, if the target also
        // implements ResultListener, through receiveResult as well. With no target fragment,
        // neither call happens.
        target?.onActivityResult(targetRequestCode, Activity.RESULT_OK, data)
        (target as? ResultListener)?.receiveResult(targetRequestCode, data)
    }

    override fun showListsLoadingState(state: LoadingState?) {
        adapter.setLoadingState(state)
    }

    @Suppress("UNCHECKED_CAST")
    override fun showLists(lists: PagedList<*>) {
        // Generics are erased at runtime, so this cast is not checked. The adapter's delegates
        // decide how each item is shown.
        adapter.submitList(lists as PagedList<Any>)
    }
}
