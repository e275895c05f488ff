package ru.dalvoza.presentation.base.extension

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process

/**
 * True in the application's main process, whose name is the package name; false in the extra
 * processes the manifest declares (":name" suffixes).
 */
fun Context.isMainProcess(): Boolean {
    val pid = Process.myPid()
    val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    val processName = activityManager?.runningAppProcesses
        ?.firstOrNull { it.pid == pid }
        ?.processName
        ?: Application.getProcessName()
    return processName == null || processName == packageName
}
