/*
 * Carries an AppConfig through a Parcel by handing both writing and reading to AppConfig's own
 * parcel code, adding no data of its own.
 */
package ru.dalvoza.domain.auth

import android.os.Parcel
import android.os.Parcelable

/**
 * Wrapper за AppConfig для сериализации в Parcel.
 */
class AuthSettingsWrapper(
    val settings: AppConfig
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Nothing is written before the config, so createFromParcel can pass the parcel straight to
     * AppConfig.CREATOR; anything added here must be read back there first.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        settings.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<AuthSettingsWrapper> {
        override fun createFromParcel(parcel: Parcel): AuthSettingsWrapper {
            val config = AppConfig.CREATOR.createFromParcel(parcel)
            return AuthSettingsWrapper(config)
        }

        override fun newArray(size: Int): Array<AuthSettingsWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
