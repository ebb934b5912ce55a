package ads.mediation;

/**
 * Reports how loading one placement turned out; SourceLoadCallback implements it.
 */
public interface LoadCallback {
    void onSuccess(final String placementId);
    void onFailure(final String placementId, final AdLoadError error);
}
