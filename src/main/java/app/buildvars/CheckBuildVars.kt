package app.buildvars

/**
 * Brings the build values back to their defaults before they are read; true once done.
 */
fun checkBuildVars(buildConfig: BuildConfig): Boolean = buildConfig.allowAfterReset()
