// Stand-in for media3's ListenerSet (androidx.media3.common.util, not on Maven Central) under the minifier's name:
// only its Event interface, which raltatro's listener callbacks implement; nothing here sends events.
package listeners;

public final class ListenerRegistry {
    private ListenerRegistry() {
    }

    /** An event handed to one listener. */
    public interface Consumer<T> {
        void invoke(T listener);
    }
}
