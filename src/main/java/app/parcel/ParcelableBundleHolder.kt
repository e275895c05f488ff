/*
 * Carries a Parcelable inside a Bundle under "key" and unpacks it only on request, using the
 * caller's class loader. A read consumes the content, and the creator rebuilds a holder from the
 * written bundle.
 */
package app.parcel

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import kotlin.reflect.KClass

class ParcelableBundleHolder(
    private var bundle: Bundle?
) : KeyedParcelable {

  private var parcelable: Parcelable? = null

  /**
   * Sets the bundle's class loader to T's before unpacking so the stored type can resolve. It then
   * clears both fields, so a second call returns null. The cast is unchecked, so a wrong type only
   * fails where the caller uses the result.
   */
  override fun <T : Parcelable> getParcelable(clazz: KClass<T>): T? {
    //noinspection UNCHECKED_CAST
    return ((parcelable ?: bundle?.apply {
      classLoader = clazz.java.classLoader
    }?.getParcelable<Parcelable>("key")) as T?).apply {
      parcelable = null
      bundle = null
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Writes the held object wrapped under "key" when one is set, otherwise the current bundle,
   * which is null after a read.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) =
      dest.writeBundle(parcelable?.let { bundleOf("key" to it) } ?: bundle)

  companion object {

    @JvmField
    val CREATOR = ParcelableCreator()

    class ParcelableCreator : Parcelable.Creator<ParcelableBundleHolder> {

      override fun createFromParcel(source: Parcel): ParcelableBundleHolder =
          ParcelableBundleHolder(source.readBundle())

      override fun newArray(size: Int): Array<out ParcelableBundleHolder?> = arrayOfNulls(size)
    }
  }

}
