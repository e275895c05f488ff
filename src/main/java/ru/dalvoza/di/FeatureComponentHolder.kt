/*
 * Shared FeatureComponent slot, null until set; Volatile makes writes visible across threads.
 */
package ru.dalvoza.di

import ru.dalvoza.data.di.common.FeatureComponent

internal object FeatureComponentHolder {
    @Volatile
    var instance: FeatureComponent? = null
}
