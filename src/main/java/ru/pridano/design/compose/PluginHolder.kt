/*
 * Holds a list of landscapist image plugins as an ImageComponent, exposing it read-only without
 * copying.
 */
package ru.pridano.design.compose

import com.skydoves.landscapist.components.ImageComponent
import com.skydoves.landscapist.plugins.ImagePlugin

class PluginHolder(mutablePlugins: MutableList<ImagePlugin>) : ImageComponent {
  /**
   * This is the same list object passed in, so later changes through mutablePlugins show up here.
   */
  val plugins: List<ImagePlugin> = mutablePlugins
}
