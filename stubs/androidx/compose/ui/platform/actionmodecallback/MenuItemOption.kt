// Stand-in for androidx.compose.ui.platform.actionmodecallback.MenuItemOption (Android-only, not in Compose Multiplatform's desktop artifacts): the text selection menu's items.
package androidx.compose.ui.platform.actionmodecallback

enum class MenuItemOption(val id: Int) {
    Copy(0),
    Paste(1),
    Cut(2),
    SelectAll(3);

    /** Items appear in the order of their ids. */
    val order: Int get() = id
}
