package customerdata

import configs.RemoteConfigReader
import io.reactivex.Single
import json.JsonSerializer
import ru.dalvoza.data.common.CommonDataSource
import ru.dalvoza.platform.gms.remoteconfig.FirebaseRemoteConfigProvider
import ru.dalvoza.platform.gms.remoteconfig.FirebaseRemoteConfigWrapper

/**
 * The app's remote configuration over the platform's remote config: fetching activates the
 * latest values, and each subscription reads the values in force at that moment.
 */
class RemoteConfigDataSource(
    private val provider: FirebaseRemoteConfigProvider,
    private val jsonSerializer: JsonSerializer
) : CommonDataSource {
    override fun fetch(): Single<Boolean> = provider.fetchConfig.value

    override fun observeConfiguration(): Single<RemoteConfigReader> = Single.fromCallable {
        FirebaseRemoteConfigWrapper(jsonSerializer, provider.getRemoteConfig())
    }
}
