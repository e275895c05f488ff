/*
 * Parcelable login settings for the auth SDK; when no type is given, the login type is NATIVE.
 */
package com.yandex.authsdk

import android.os.Parcelable
import com.yandex.authsdk.internal.strategy.LoginType
import kotlinx.parcelize.Parcelize

@Parcelize
data class YandexAuthLoginOptions(
    val loginType: LoginType = LoginType.NATIVE,
) : Parcelable
