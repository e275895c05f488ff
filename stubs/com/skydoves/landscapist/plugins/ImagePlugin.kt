// Stand-in for com.skydoves.landscapist.plugins (not served for the JVM): something added to an image component.
package com.skydoves.landscapist.plugins

interface ImagePlugin
