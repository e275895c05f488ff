// Stand-in for media3's LoadEventInfo (androidx.media3.exoplayer.source, not on Maven Central) under the minifier's
// name: raltatro's ValueDispatch takes one and does not read it.
package mediasource;

public final class LoadInfo {
}
