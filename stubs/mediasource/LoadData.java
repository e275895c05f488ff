// Stand-in for media3's MediaLoadData (androidx.media3.exoplayer.source, not on Maven Central) under the minifier's
// name: raltatro's ValueDispatch only holds one and hands it to an analytics listener.
package mediasource;

public final class LoadData {
}
