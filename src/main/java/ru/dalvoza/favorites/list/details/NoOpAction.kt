/*
 * Callback that does nothing when invoked, usable wherever an action is required.
 */
package ru.dalvoza.favorites.list.details

class NoOpAction : () -> Unit {
  override fun invoke() {
  }
}
