/*
 * Restarts scanning through the fragment's scanner controller, then shows the fragment's loading
 * state. A 500 ms tap gate is held in the LongRef passed in.
 */
package ru.dalvoza.code_scanner.presentation.code

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class ScannerResetClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: CodeScannerFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        if (now > lastClickTime.element) {
            lastClickTime.element = now + 500L
            fragment.presenter.scannerController.resetAndScan()
            fragment.showLoading()
        }
    }
}
