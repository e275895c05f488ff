/*
 * Describes what the profile screen renders. It is either a Ready layout with its data and a
 * refresh callback, an Error with a retry callback, or a Loading placeholder.
 */
package ru.dalvoza.customer.presentation.newprofile.presentation

import kotlinx.collections.immutable.ImmutableList as ReadOnlyList
import ru.dalvoza.design.BonusCardState
import ru.dalvoza.navgroup.NavItem

sealed interface ScreenState {
    /**
     * Equality of Ready and Error also compares their lambda fields by reference.
     */
    data class Ready(
        val isRefreshing: Boolean,
        val onRefreshRequest: () -> Unit,
        val userVm: UserVm?,
        val bonusCardVm: BonusCardState?,
        val navigationEntries: ReadOnlyList<NavItem>
    ) : ScreenState

    data class Error(
        val error: Throwable,
        val onRetryClick: () -> Unit
    ) : ScreenState

    object Loading : ScreenState
}
