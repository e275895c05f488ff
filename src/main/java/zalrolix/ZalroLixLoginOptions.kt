package zalrolix

import android.os.Parcelable
import com.yandex.authsdk.internal.strategy.LoginType
import kotlinx.parcelize.Parcelize

@Parcelize
data class ZalroLixLoginOptions(
    val loginType: LoginType = LoginType.NATIVE,
) : Parcelable
