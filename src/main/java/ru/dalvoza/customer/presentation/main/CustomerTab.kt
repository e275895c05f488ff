package ru.dalvoza.customer.presentation.main

/**
 * The main screen's bottom tabs. The constant's name is the tab fragment's tabName; key is matched,
 * ignoring case, against the tab names of the tabs config.
 */
enum class CustomerTab(val key: String) {
    HOME("home"),
    CATALOG("catalog"),
    CART("cart"),
    FAVORITES("favorites"),
    PROFILE("profile");

    companion object {
        /**
         * The deep links open the catalog groups, which are the catalog tab's first screen.
         */
        val CATALOG_GROUPS: CustomerTab get() = CATALOG
    }
}
