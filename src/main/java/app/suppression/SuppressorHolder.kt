package app.suppression

import app.suppression.impl.SuppressorImpl

/**
 * One shared instance, created when this file's class is first loaded.
 */
@JvmField
public val suppressor: SuppressorImpl = SuppressorImpl()
