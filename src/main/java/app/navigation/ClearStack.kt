/*
 * Navigation command with no data that pops until the root container is empty.
 */
package app.navigation

import com.github.terrakok.cicerone.Command

class ClearStack : Command
