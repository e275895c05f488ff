/*
 * Describes a web page screen by its source, title and auth type, and turns it into a fragment
 * through the WebNavigator taken from the feature registry. It is Parcelable so it can travel in
 * bundles, and the three fields are written and read back in the same order.
 */
package ru.dalvoza

import ru.dalvoza.WebNavigator as CommonRouter
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.buildvars.FeatureRegistryHolder
import auth.AuthType
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import ru.dalvoza.presentation.design.dialog.ParcelableBase
import websource.SingleSource

internal data class WebPageScreen(
    private val source: SingleSource,
    private val title: PageTitle,
    private val authType: AuthType
) : ParcelableBase() {

    /**
     * Resolved through the registry on every access; it is neither cached nor parcelled.
     */
    private val commonRouter: CommonRouter by CommonRouterProvider

    override fun createFragment(): Fragment {
        return commonRouter.createWebPageFromSource(source, title, authType)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The sources screens are made from (WebNavigator.UrlSource and the like) are Parcelable.
        parcel.writeParcelable(source as Parcelable, flags)
        parcel.writeParcelable(title, flags)
        // AuthType goes in as a Serializable, so the reader casts readSerializable back to it.
        parcel.writeSerializable(authType)
    }

    override fun describeContents(): Int {
        return 0
    }

    private object CommonRouterProvider : ReadOnlyProperty<Any?, CommonRouter> {

        override fun getValue(thisRef: Any?, property: KProperty<*>): CommonRouter {
            return FeatureRegistryHolder.registry.getFeature(CommonRouter::class.java)
        }
    }

    internal companion object CREATOR : Parcelable.Creator<WebPageScreen> {
        override fun createFromParcel(parcel: Parcel): WebPageScreen {
            // Reads source, title and auth type in the order writeToParcel wrote them; this
            // class's class loader resolves the parcelled classes.
            return WebPageScreen(
                parcel.readParcelable<Parcelable>(WebPageScreen::class.java.classLoader) as SingleSource,
                parcel.readParcelable(WebPageScreen::class.java.classLoader)!!,
                parcel.readSerializable() as AuthType
            )
        }

        override fun newArray(size: Int): Array<WebPageScreen?> {
            return arrayOfNulls(size)
        }
    }
}
