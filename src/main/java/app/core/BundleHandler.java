package app.core;

/**
 * Element type of {@code AppStateManager.listeners}; the list is kept for handlers of the
 * state bundles.
 */
public interface BundleHandler {
}
