package app.cache.remote;

/**
 * The requester an item-list call reports back to (a page fetch task).
 */
public interface PageRequest {
}
