package app.ui.action;

/**
 * What a click listener does once the click has passed its checks.
 */
public interface ClickAction {
    void perform();
}
