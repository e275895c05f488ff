package app.navigation

import com.github.terrakok.cicerone.Command

/**
 * FragmentNavigator runs the fragment transactions queued so far.
 */
class ProceedClickListener : Command
