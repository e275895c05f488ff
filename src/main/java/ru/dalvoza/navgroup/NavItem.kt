/*
 * A navigation entry that is either a clickable titled item or an explicit Empty placeholder.
 */
package ru.dalvoza.navgroup

sealed interface NavItem {

    data class Present(
        val title: String,
        val isTitleUnderlined: Boolean,
        val image: LabelProvider?,
        val onClick: () -> Unit,
    ) : NavItem

    object Empty : NavItem
}
