/*
 * A bridge to Jetpack Navigation's Navigator.getState(), which the served library keeps protected: Java lets
 * classes of the same package reach it. For navigation/NavigatorStateAccess.kt (the project's navigator copies
 * read from outside, as the release build, which had opened the getter, did).
 */
package androidx.navigation;

public final class NavigatorStates {
    private NavigatorStates() {
    }

    /** The state {@code navigator} was attached with; it must be attached. */
    public static NavigatorState of(Navigator<?> navigator) {
        return navigator.getState();
    }
}
