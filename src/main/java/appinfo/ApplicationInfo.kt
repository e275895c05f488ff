package appinfo

import app.buildvars.BuildConfig

/**
 * The build's values (server, build type, publish track) under the name the DI graph uses.
 */
typealias ApplicationInfo = BuildConfig
