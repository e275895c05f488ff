package app.navigation

import com.github.terrakok.cicerone.Command

/**
 * FragmentNavigator runs the fragment transactions queued so far (the first commit calls it PopCommand, after a navigation).
 */
object ProceedClickListener : Command
