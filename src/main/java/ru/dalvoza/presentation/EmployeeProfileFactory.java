/*
 * Creates a NavigationGroupViewModelImpl per call by resolving the profile use case, schedulers
 * and common data source from the deps. It then appends the caller's InstanceKeeper and
 * NavGroupItemList.
 */
package ru.dalvoza.presentation;

import com.arkivanov.essenty.instancekeeper.InstanceKeeper;
import ru.dalvoza.domain.profile.employee.NavGroupItemList;

public final class EmployeeProfileFactory implements NavigationGroupViewModelImpl.Factory {
    public final EmployeeProfileDeps deps;

    public EmployeeProfileFactory(EmployeeProfileDeps employeeProfileDeps) {
        this.deps = employeeProfileDeps;
    }

    @Override
    public final NavigationGroupViewModelImpl create(InstanceKeeper instanceKeeper, NavGroupItemList navGroupItemList) {
        // The NavGroupItemList is passed through as given, so each view model is bound to the list
        // supplied for that call.
        return new NavigationGroupViewModelImpl(this.deps.profileUseCaseProvider.get(), this.deps.rxProvider.get(), this.deps.commonUseCaseProvider.get(), instanceKeeper, navGroupItemList);
    }
}
