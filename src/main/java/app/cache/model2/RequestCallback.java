package app.cache.model2;

/**
 * Result of one ad request: the presenter that shows the loaded ad (may be null), or the error
 * code and message.
 */
public interface RequestCallback {
    void onFailure(String code, String message);

    void onSuccess(Presenter presenter);
}
