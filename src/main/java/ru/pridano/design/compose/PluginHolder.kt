package ru.pridano.design.compose

import com.skydoves.landscapist.components.ImageComponent
import y8.a_2

class PluginHolder(mutablePlugins: MutableList<a_2>) : ImageComponent {
  /**
   * This is not a copy, so later changes to mutablePlugins show through this read-only view.
   */
  val plugins: List<a_2> = mutablePlugins
}
