/*
 * A Parcelable that hands back a stored Parcelable of the requested class.
 */
package app.parcel

import android.os.Parcelable
import kotlin.reflect.KClass

interface KeyedParcelable : Parcelable {

  fun <T : Parcelable> getParcelable(clazz: KClass<T>): T?

}
