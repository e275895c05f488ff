/*
 * Declares the contract for a favorite-list details screen: methods that show loading, empty,
 * retry, refreshing and error states, the list name, products and their positions. Nested types
 * carry the data those methods need. FavoriteListKey names a list either by a bare id or by an
 * already loaded FavoriteListView, and both reduce to the same string through key(). ProductAnchor
 * and FavoriteListAnchor are Parcelable pairs of an id and an integer, and each creator reads its
 * fields in the order writeToParcel writes them.
 */
package ru.dalvoza.favorites.list.details

import android.os.Parcel
import android.os.Parcelable
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.presentation.base.BasePresenter2
import viewmapping.FavoriteListView

interface FavoriteListDetailsView : BasePresenter2 {

  fun setProductsView(anchor: ProductAnchor)

  fun showProduct(product: Product)

  fun showListLoading()

  fun showRemoveConfirmation()

  fun hideLoading()

  fun showEmptyState()

  fun showRetry()

  fun showRefreshing()

  fun setRefreshing(refreshing: Boolean)

  fun showErrorDialog()

  fun showProductRemoved(product: Product)

  fun showListName(name: String)

  fun showProductPosition(product: Product, anchor: FavoriteListAnchor)

  fun showFavoriteList(favoriteList: FavoriteListView)

  fun hideDialog()

  /**
   * Both cases return a string from key(): ById gives the id as passed, and ByFavoriteList reads
   * it from the wrapped view.
   */
  sealed class FavoriteListKey {
    class ById(val favoriteListId: String) : FavoriteListKey() {
      override fun key(): String = favoriteListId
    }

    class ByFavoriteList(val favoriteList: FavoriteListView) : FavoriteListKey() {
      override fun key(): String = favoriteList.id
    }

    abstract fun key(): String
  }

  class ProductAnchor(val id: String, val index: Int): Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The fields are written as a string and then an int, and createFromParcel must read them in
     * the same order, or the index would be read from the wrong bytes.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(id)
      out.writeInt(index)
    }

   companion object {
      @JvmField val CREATOR: Parcelable.Creator<ProductAnchor> = ProductAnchorCreator()
    }

    class ProductAnchorCreator : Parcelable.Creator<ProductAnchor> {
      override fun createFromParcel(parcel: Parcel) = ProductAnchor(parcel.readString(), parcel.readInt())

      override fun newArray(size: Int): Array<ProductAnchor?> = arrayOfNulls(size)

    }
  }

  class FavoriteListAnchor(val id: String, val position: Int) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order is id and then position, which FavoriteListAnchorCreator mirrors when
     * reading.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(id)
      out.writeInt(position)
    }

    companion object {
      @JvmField val CREATOR: Parcelable.Creator<FavoriteListAnchor> = FavoriteListAnchorCreator()
    }

    class FavoriteListAnchorCreator : Parcelable.Creator<FavoriteListAnchor> {
      override fun createFromParcel(parcel: Parcel) = FavoriteListAnchor(parcel.readString(), parcel.readInt())

      override fun newArray(size: Int): Array<FavoriteListAnchor?> = arrayOfNulls(size)
    }
  }
}
