package stacktrace;

/**
 * Shortens a stack trace; returns the frames to keep.
 */
public interface StackTraceTrimmer {
    StackTraceElement[] trim(StackTraceElement[] stackTraceElements);
}
