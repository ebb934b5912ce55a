/*
 * Forwards WebView console messages unchanged to the default WebChromeClient handling, adding no
 * behaviour of its own.
 */
package app.news;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

public final class NewsWebChromeClient extends WebChromeClient {
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return super.onConsoleMessage(consoleMessage);
    }
}
