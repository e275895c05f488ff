/*
 * Implements FavoriteResultHandler with no body, keeping only the interface's default members.
 */
package ru.dalvoza.customer.presentation

import ru.dalvoza.FavoriteResultHandler

class NoOpCatalogHost : FavoriteResultHandler
