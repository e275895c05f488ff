// Stand-in for CameraX's ImageInfo (androidx.camera.core, not on Maven Central) under the name raltatro's image
// proxy interface (ImageProxy) returns: a type only, since nothing calls its members.
package info;

public interface ImageInfo {
}
