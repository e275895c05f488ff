/*
 * Hands a set of favorite ids to the catalog data source's favorite update, passing false as the
 * flag.
 */
package ru.dalvoza.domain.auth

import io.reactivex.Completable

internal class AddFavoritesToAccount(private val userDataReducer: UserDataReducer) : (Set<String>) -> Completable {
  override fun invoke(networkFavorites: Set<String>): Completable {
    return userDataReducer.catalogDataSource.updateFavorites(false, *networkFavorites.toTypedArray())
  }
}
