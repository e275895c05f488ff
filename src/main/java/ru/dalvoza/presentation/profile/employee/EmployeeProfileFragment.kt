/*
 * Builds the profile view in code instead of inflating a layout, hands it default input arguments,
 * and sends the action bar title to the hosting activity. The fragment then drives that view's own
 * presenter.
 */
package ru.dalvoza.presentation.profile.employee

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import actionbar.ActionBarViewObjectProducer

/**
 * Hosts the employee profile ([ProfileAndroidView]): its router and fragment manager are this fragment's.
 * The user is loaded once the view is created.
 */
class EmployeeProfileFragment : ru.dalvoza.presentation.base.AbsBaseFragment<EmployeeProfilePresenter>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val profileView = ProfileAndroidView(inflater.context, null)
        profileView.containerFragment = this
        profileView.inputArguments = ProfileAndroidView.InputArguments()
        profileView.setupActionBar(object : ActionBarViewObjectProducer {
            override fun setTitle(title: String) {
                activity?.title = title
            }
        })
        // The fragment takes the view's presenter instead of making one, so both act on the same
        // instance; onViewCreated depends on this assignment having run.
        presenter = profileView.presenter
        return profileView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // INITIAL replaces the state and shows errors, unlike the silent and manual-refresh
        // strategies.
        presenter.getUser(ProfileContract.Presenter.GetUserStrategy.INITIAL)
    }
}
