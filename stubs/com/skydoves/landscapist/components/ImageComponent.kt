// Stand-in for com.skydoves.landscapist.components (not served for the JVM): the plugins an image is shown with.
package com.skydoves.landscapist.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import com.skydoves.landscapist.plugins.ImagePlugin

interface ImageComponent

@Stable
class ImagePluginComponent : ImageComponent {
    val mutablePlugins: MutableList<ImagePlugin> = mutableListOf()

    operator fun ImagePlugin.unaryPlus(): ImagePluginComponent {
        mutablePlugins.add(this)
        return this@ImagePluginComponent
    }
}

@Composable
fun rememberImageComponent(block: @Composable ImagePluginComponent.() -> Unit): ImageComponent =
    ImagePluginComponent().apply { block() }
