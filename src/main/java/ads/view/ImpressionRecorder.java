/*
 * ImpressionListener marker whose constructor ignores the session it receives.
 */
package ads.view;

public class ImpressionRecorder implements AdSession.ImpressionListener {

    public ImpressionRecorder(AdSession adSession) {
    }
}
