package appinfo

import app.buildvars.BuildConfig

/**
 * The build's values under the name the product and in-app update screens use.
 */
typealias AppInfo = BuildConfig
