/*
 * Turns the install referrer client's setup callback into a Maybe result. An OK response reads the
 * referrer details and emits their referrer string. Any other response code completes empty, and
 * so does a RemoteException.
 */
package app.install.referrer

import android.os.RemoteException

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse.OK
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails

import io.reactivex.MaybeEmitter

import timber.log.Timber

class InstallReferrerCallback(
    val client: InstallReferrerClient,
    val emitter: MaybeEmitter<String>
) : InstallReferrerStateListener {

    override fun onInstallReferrerSetupFinished(responseCode: Int) {

        when (responseCode) {
            OK -> {
                val referrer: ReferrerDetails = try {
                    client.getInstallReferrer()
                } catch (e: RemoteException) {
                    // A RemoteException is logged, and the Maybe completes empty.
                    Timber.d(e)
                    emitter.onComplete()
                    // The return keeps onSuccess from running after the emitter has already
                    // completed.
                    return
                }

                emitter.onSuccess(referrer.installReferrer)
            }
            else -> emitter.onComplete()
        }
    }

    /**
     * A disconnect signals nothing, so the emitter stays pending unless setup finished earlier.
     */
    override fun onInstallReferrerServiceDisconnected() {}

}
