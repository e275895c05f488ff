package app.navigation

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.BaseRouter
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * Base of RouterRoot: screens hand it commands, it turns each into the commands the navigators
 * handle (AddScreen, ShowDialog, BackCommand ...) and applies them through Cicerone's command
 * buffer, which hands them to the navigator the activity sets while it is resumed. Commands that
 * arrive while no navigator is set wait, in order, until one is set.
 */
open class Router : BaseRouter() {

    fun execute(vararg commands: Command) {
        executeCommands(*commands.flatMap { toNavigatorCommands(it) }.toTypedArray())
    }

    fun executeCommand(command: Command) = execute(command)

    fun navigate(command: Command) = execute(command)

    fun navigateTo(command: Command) = execute(command)

    fun dispatch(command: Command) = execute(command)

    fun sendEvent(command: Command) = execute(command)

    fun backTo(command: Command) = execute(command)

    private fun toNavigatorCommands(command: Command): List<Command> = when (command) {
        is ForwardCommand -> listOf(AddScreen(command.screen))
        is ForwardCommand2 -> listOf(AddScreen(command.screen))
        is ForwardCommand3 -> listOf(AddScreen(command.screen))
        is NavigateCommand2 -> listOf(AddScreen(command.screen))
        // A tagged navigation shows a dialog fragment as a dialog and adds any other fragment.
        is NavigateCommand ->
            if ((command.screen as? FragmentScreen)?.createFragment(FragmentFactory()) is androidx.fragment.app.DialogFragment) {
                listOf(ShowDialog(command.tag, command.screen))
            } else {
                listOf(AddScreen(command.tag?.let { tag -> (command.screen as? RouteScreen)?.let { TaggedRouteScreen(it, tag) } } ?: command.screen))
            }
        is BackCommand2 -> listOf(BackCommand(false))
        is UiEvent -> listOf(BackCommand(false))
        else -> listOf(command)
    }
}
