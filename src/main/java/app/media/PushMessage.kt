package app.media

/**
 * A push message, as its factory built it from the push's data.
 */
public interface PushMessage
