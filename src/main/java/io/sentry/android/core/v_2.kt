/*
 * A Callable chosen by a: 0 gathers device facts into a map for w_2, and any other value loads
 * auth from AuthRepository. The root check runs only when it is enabled in w_2's options, and it
 * tries signals in order: build tags, known root file paths, a which su lookup, then known root
 * packages. It stops at the first hit. Kernel version, emulator state and side-load info are added
 * afterwards, and null results are left out of the map.
 */
package io.sentry.android.core

import android.content.pm.PackageManager
import android.os.Build
import io.sentry.SentryLevel
import io.sentry.android.core.internal.util.i_2
import io.sentry.util.f_2
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.util.HashMap
import java.util.concurrent.Callable
import ru.dalvoza.data.auth.AuthRepository

class v_2(@JvmField val b: Any?, @JvmField val a: Int) : Callable<Any?> {
    override fun call(): Any? {
        return when (a) {
            0 -> {
                val builderCore = b as w_2
                val map: MutableMap<String, Any?> = HashMap()
                // When the root check is disabled, the "rooted" key is absent rather than false.
                if (builderCore.e.isEnableRootCheck) {
                    val rootChecker = builderCore.d
                    val tags = Build.TAGS
                    // Rooted if the build carries test keys, a known root file or the su binary exists,
                    // or a known root package is installed.
                    val rooted = if (tags != null && tags.contains("test-keys")) {
                        true
                    } else run check@{
                        val logger = rootChecker.c
                        // A RuntimeException on one path is logged, and the remaining paths are
                        // still checked.
                        for (path in rootChecker.d) {
                            try {
                                if (File(path).exists()) {
                                    return@check true
                                }
                            } catch (e: RuntimeException) {
                                logger.log(SentryLevel.ERROR, e, "Error when trying to check if root file %s exists.", path)
                            }
                        }
                        var process: Process? = null
                        try {
                            // Any line of output from which means su was found, and the process is
                            // destroyed in finally on every path.
                            process = rootChecker.f.exec(arrayOf("/system/xbin/which", "su"))
                            val found = BufferedReader(InputStreamReader(process.inputStream, i_2.g)).use { reader ->
                                reader.readLine() != null
                            }
                            if (found) {
                                return@check true
                            }
                        } catch (e: IOException) {
                            // An IOException, for example when which itself cannot be run, is
                            // treated as su not being present, and the check goes on to the
                            // packages.
                            logger.log(SentryLevel.DEBUG, "SU isn't found on this Device.")
                        } catch (e: Throwable) {
                            logger.log(SentryLevel.DEBUG, "Error when trying to check if SU exists.", e)
                        } finally {
                            process?.destroy()
                        }
                        f_2.b(logger, "The ILogger object is required.")
                        val packageManager = rootChecker.a.packageManager
                        if (packageManager != null) {
                            for (packageName in rootChecker.e) {
                                try {
                                    // From API 33 the lookup goes through u_2.c with t_2.a(),
                                    // while below that it uses getPackageInfo with flags 0. Either
                                    // way a missing package throws NameNotFoundException.
                                    if (Build.VERSION.SDK_INT >= 33) {
                                        androidx.compose.ui.text.android.u_2.c(
                                            packageManager,
                                            packageName,
                                            androidx.compose.ui.text.android.t_2.a()
                                        )
                                    } else {
                                        packageManager.getPackageInfo(packageName, 0)
                                    }
                                    // No exception means the package is installed, so the device
                                    // counts as rooted.
                                    return@check true
                                } catch (e: PackageManager.NameNotFoundException) {
                                    // not installed, go on with the next package
                                }
                            }
                        }
                        false
                    }
                    map["rooted"] = rooted
                }
                val kernelVersion = t_2.c(builderCore.e.getLogger())
                if (kernelVersion != null) {
                    map["kernelVersion"] = kernelVersion
                }
                // Unlike kernelVersion and sideLoaded, the emulator entry is always written.
                map["emulator"] = builderCore.c.a()
                val sideLoadedInfo = t_2.f(
                    builderCore.a_6,
                    builderCore.e.getLogger(),
                    builderCore.c
                )
                if (sideLoadedInfo != null) {
                    map["sideLoaded"] = sideLoadedInfo
                }
                map
            }
            else -> (b as AuthRepository).loadAuth()
        }
    }
}
