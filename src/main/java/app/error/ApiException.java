/*
 * Carries an integer error code with its message, both readable as public fields.
 */
package app.error;

public final class ApiException extends Exception {

    public final int code;

    public final String message;

    public ApiException(int i, String str) {
        super(str);
        this.code = i;
        this.message = str;
    }
}
