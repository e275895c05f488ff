/*
 * Navigation command with no data that pops back through the bottom non-dialog screen.
 */
package app.navigation

import com.github.terrakok.cicerone.Command

class ResetStack : Command
