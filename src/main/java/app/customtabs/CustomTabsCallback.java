package app.customtabs;

/**
 * The callback a caller hands newSession. It gets no events: the session's binder answers the
 * service's callbacks itself and does nothing with them.
 */
public class CustomTabsCallback {
}
