/*
 * Holds app-wide settings and makes them Parcelable by hand: writeToParcel writes the fields in a
 * fixed order, and CREATOR.createFromParcel reads them back in exactly that order. Parcels carry
 * no field names, so any field added, removed or moved must change at the same position in both
 * methods, or every later field is misread.
 */
package ru.dalvoza.domain.auth

import android.os.Parcel
import android.os.Parcelable

class AppConfig(
    val language: String,
    val currency: String,
    val defaultCountry: String,
    val guaranteeLink: String,
    val howToBuy: String,
    val installmentLoans: String,
    val terms: String,
    val privacyPolicy: String,
    val loyaltyProgramSettings: LoyaltyProgramSettings,
    val oAuthMethods: List<AuthProvider>,
    val employeeReferral: AuthLink,
    val priceRestriction: PriceRestriction,
    val catalogNavigationTemplate: CatalogNavigationTemplate,
    val scale: Float
) : Parcelable {

    /**
     * An assistant code comes from an employee's referral link, so it lives as long as the link's
     * ttl. Derived from the referral, so nothing extra is parcelled.
     */
    val codeLifetime: CodeLifetime
        get() = CodeLifetime(employeeReferral.timestamp)

    /**
     * Nested settings are written through their own writeToParcel rather than writeParcelable, so
     * no class name goes into the parcel and the reader must call each type's CREATOR directly, in
     * the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(language)
        parcel.writeString(currency)
        parcel.writeString(defaultCountry)
        parcel.writeString(guaranteeLink)
        parcel.writeString(howToBuy)
        parcel.writeString(installmentLoans)
        parcel.writeString(terms)
        parcel.writeString(privacyPolicy)
        loyaltyProgramSettings.writeToParcel(parcel, flags)
        // Size first, then each provider as a parcelable
        parcel.writeInt(oAuthMethods.size)
        for (method in oAuthMethods) {
            parcel.writeParcelable(method, flags)
        }
        employeeReferral.writeToParcel(parcel, flags)
        priceRestriction.writeToParcel(parcel, flags)
        // The enum is stored by its name, so renaming a constant makes valueOf throw
        // IllegalArgumentException for parcels written earlier.
        parcel.writeString(catalogNavigationTemplate.name)
        parcel.writeFloat(scale)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppConfig> {
        override fun createFromParcel(parcel: Parcel): AppConfig {
            // Every String property is non-null, so readString is expected to return a value; !!
            // throws NullPointerException if the read order has drifted.
            return AppConfig(
                language = parcel.readString()!!,
                currency = parcel.readString()!!,
                defaultCountry = parcel.readString()!!,
                guaranteeLink = parcel.readString()!!,
                howToBuy = parcel.readString()!!,
                installmentLoans = parcel.readString()!!,
                terms = parcel.readString()!!,
                privacyPolicy = parcel.readString()!!,
                loyaltyProgramSettings = LoyaltyProgramSettings.CREATOR.createFromParcel(parcel),
                oAuthMethods = List(parcel.readInt()) {
                    // The list length comes from the earlier readInt; for example, two providers
                    // are written as 2 followed by two parcelables, and List(2) reads both back.
                    // This class's class loader is used to resolve the class name that
                    // writeParcelable stored.
                    parcel.readParcelable<AuthProvider>(AppConfig::class.java.classLoader)!!
                },
                employeeReferral = AuthLink.CREATOR.createFromParcel(parcel),
                priceRestriction = PriceRestriction.CREATOR.createFromParcel(parcel),
                catalogNavigationTemplate = CatalogNavigationTemplate.valueOf(parcel.readString()!!),
                scale = parcel.readFloat()
            )
        }

        /**
         * Array factory used by the Parcelable framework.
         */
        override fun newArray(size: Int): Array<AppConfig?> {
            return arrayOfNulls(size)
        }
    }
}
