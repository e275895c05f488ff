/*
 * Abstract PushMessage base giving subclasses an image string.
 */
package app.media

public abstract class ImageItem(
    public val image: String,
) : PushMessage
