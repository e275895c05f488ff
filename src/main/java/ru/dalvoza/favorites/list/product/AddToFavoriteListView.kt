/*
 * Implements the screen contract inside a host fragment by launching bottom-sheet dialogs and the
 * list-creation fragment, then routing their results back to the presenter. Each launched fragment
 * is targeted at the host with a request code, and init subscribes to the host's results for that
 * same code: 100 for creation, 200 for the empty-lists dialog and 300 for the selection dialog.
 * Loading, messages and errors go to the view-state proxy, and finishing calls the supplied
 * callback.
 */
package ru.dalvoza.favorites.list.product

import android.content.Intent
import android.os.Bundle
import io.reactivex.disposables.CompositeDisposable
import launcher.FragmentLauncher
import app.navigation.NavigateCommand
import app.navigation.NavigateCommand2
import app.navigation.toRoute
import ru.dalvoza.FavoriteListDetailsView
import ru.dalvoza.favorites.list.change.ChangeFavoriteListFragment
import ru.dalvoza.presentation.base.AbsBaseFragment
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import text.Badge
import viewmapping.FavoriteListView

class AddToFavoriteListView(
    private val hostFragment: AbsBaseFragment<*>,
    private val viewStateProxy: FavoriteListDetailsView.FavoriteListDetailsCallbacks,
    presenter: AddToFavoriteListPresenter,
    private val resultCallback: () -> Unit,
) : AddToFavoriteListScreen {

    /**
     * The presenter is exposed only through its action interface, while the subscriptions in init
     * call the constructor parameter directly.
     */
    internal val presenter: AddToFavoriteListActions = presenter
    /**
     * Holds the three result subscriptions made in init.
     */
    internal val disposables = CompositeDisposable()

    init {
        // Result of the create-list screen
        disposables.add(
            hostFragment.subscribeToResult(100)
                .subscribe { result: Intent? ->
                    val list = result?.getParcelableExtra<FavoriteListView>("extra.FAVORITE_LIST")
                    // A null result, or one without the list extra, is dropped without notifying
                    // the presenter.
                    if (list != null) {
                        presenter.onListCreated(list)
                    }
                }
        )
        // Result of the empty-lists dialog
        disposables.add(
            hostFragment.subscribeToResult(200)
                .subscribe { result: Intent? ->
                    if (AlertBottomSheetFragment.getControlResult(result) == AlertBottomSheetFragment.ControlResult.OK) {
                        // Any result other than OK, including a null Intent, leaves the presenter
                        // untouched.
                        presenter.onConfirmed()
                    }
                }
        )
        // Result of the list selection dialog
        disposables.add(
            hostFragment.subscribeToResult(300)
                .subscribe { result: Intent? ->
                    if (AlertBottomSheetFragment.getControlResult(result) == AlertBottomSheetFragment.ControlResult.OK) {
                        // The selection dialog's create-list button sets OK, so this branch is a
                        // confirmation rather than a pick.
                        presenter.onConfirmed()
                    } else {
                        // Otherwise the tapped item index is read, and -1 means no pick both when
                        // the extra is missing and when result is null.
                        val position = result?.getIntExtra("ru.dalvoza.presentation.extra.SELECTED_POSITION", -1) ?: -1
                        if (position != -1 && result != null) {
                            // The key matches the data written in showSelectList, whose item names
                            // were built in list order, so position 2 maps to lists[2].
                            val lists = result.getParcelableArrayListExtra<FavoriteListView>("favorite_lists")
                            if (lists != null) {
                                presenter.onListSelected(lists[position])
                            }
                        }
                    }
                }
        )
    }

    override fun showEmptyListScreen() {
        val dialog = EmptyFavoriteListFragment()
        AlertBottomSheetFragment.setupDefaults(dialog)
        // Request code 200 ties this dialog's result to the second subscription in init.
        FragmentLauncher.setTarget(dialog, hostFragment, 200)
        hostFragment.router.execute(NavigateCommand(null, dialog.toRoute()))
    }

    override fun openCreateList() {
        val fragment = ChangeFavoriteListFragment()
        // Any existing arguments are kept, and screen_type is added to them.
        val args = fragment.arguments ?: Bundle()
        args.putString("screen_type", "CREATE")
        fragment.arguments = args
        // Request code 100 routes the created list back to the first subscription in init.
        FragmentLauncher.setTarget(fragment, hostFragment, 100)
        hostFragment.router.execute(NavigateCommand2(fragment.toRoute(), false))
    }

    override fun showMessage(text: Badge.Distance) {
        // The text is resolved with the host's context, so requireContext throws if the host is
        // not attached.
        val message = text.resolve(hostFragment.requireContext())
        viewStateProxy.showMessage(message)
    }

    override fun showError(throwable: Throwable) {
        viewStateProxy.showError(throwable)
    }

    override fun hideLoading() {
        viewStateProxy.hideLoading()
    }

    override fun showLoading() {
        viewStateProxy.showLoading()
    }

    override fun showSelectList(lists: List<FavoriteListView>) {
        val dialog = SelectFavoriteListFragment()
        AlertBottomSheetFragment.argumentsOf(dialog).putInt("title_res", 2131953193)
        // The names keep the order of lists: for example, lists [A, B] become items A.name and
        // B.name at positions 0 and 1.
        val itemNames = ArrayList<String>(lists.size)
        for (item in lists) {
            itemNames.add(item.name)
        }
        AlertBottomSheetFragment.withItems(dialog, itemNames, true)
        // The full list objects travel with the dialog, so the handler in init can map a picked
        // position back to a list.
        AlertBottomSheetFragment.withData(dialog) {
            putParcelableArrayList("favorite_lists", ArrayList(lists))
        }
        AlertBottomSheetFragment.setupDefaults(dialog)
        // Request code 300 ties this dialog's result to the third subscription in init.
        FragmentLauncher.setTarget(dialog, hostFragment, 300)
        hostFragment.router.execute(NavigateCommand(null, dialog.toRoute()))
    }

    override fun finishWithResult() {
        // Finishing is left to the owner of this view.
        resultCallback.invoke()
    }
}
