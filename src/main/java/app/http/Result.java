/*
 * Pairs a result code with an HTTP status; the status defaults to 200 when only the code is given.
 */
package app.http;

public class Result {
    public int code;

    public int statusCode = 200;

    public Result(int code) {
        this.code = code;
    }

    public Result(int code, int statusCode) {
        this.code = code;
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
