/*
 * Upload listener for submitted feedback text; it ignores errors and reads the success result as a
 * Number without using it.
 */
package app.feedback;

import analytics.params.FeedbackUploader;

public final class FeedbackSubmitCallback implements FeedbackUploader.UploadListener {
    @Override
    public void onError(String message, String errorCode) {
    }

    @Override
    public void onSuccess(Object obj) {
        ((Number) obj).intValue();
    }

}
