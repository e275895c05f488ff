package shared;

/**
 * The state MiscUtils keeps in its static sharedState field.
 */
public final class SharedState {
}
