/*
 * Error handler that swallows every throwable it receives and does nothing with it.
 */
package ru.dalvoza.favorites.list.details

class IgnoreChangeError : (Throwable) -> Unit {
  override fun invoke(p1: Throwable) {}
}
