/*
 * Implements a callback interface of OtpReceiver for a payment fragment. The Intent callback
 * starts any non-null intent for a result with request code 200, and the no-argument callback does
 * nothing.
 */
package app.payment;

import android.content.Intent;

import spay.sdk.core.SPayFragment;

import spay.sdk.utils.receiver.OtpReceiver;

public final class OtpResultListener implements OtpReceiver.a_2 {
    public final SPayFragment activity;

    @Override
    public final void a() {
    }

    public OtpResultListener(SPayFragment sPayFragment) {
        this.activity = sPayFragment;
    }

    @Override
    public final void a(Intent intent) {
        if (intent != null) {
            this.activity.startActivityForResult(intent, 200);
        }
    }
}
