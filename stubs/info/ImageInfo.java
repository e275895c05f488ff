// Stand-in for CameraX's ImageInfo (androidx.camera.core, not on Maven Central) under the name raltatro's image
// proxy interface (c_2) returns: a type only, since nothing calls its members.
package info;

public interface ImageInfo {
}
