/*
 * Supplies the production build configuration to callers through one getter.
 */
package app.buildvars

import app.config.ProdBuildConfig

interface ConfigProvider {
    fun getConfig(): ProdBuildConfig
}
