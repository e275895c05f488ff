package app.navigation

import com.github.terrakok.cicerone.Command

/**
 * FragmentNavigator dismisses the dialog fragment shown under tag.
 */
class LinkClickSpan(val tag: String?) : Command
