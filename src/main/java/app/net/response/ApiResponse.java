/*
 * Pairs a parsed payload with Result status; the payload constructor passes 0 to Result, the other
 * passes status and source codes.
 */
package app.net.response;

import app.http.Result;

// 实现“自定义请求与解包流程（Response Parsing）”
public class ApiResponse<T> extends Result {
    public T data;

    public ApiResponse(T entry) {
        super(0);
        this.data = entry;
    }

    public ApiResponse(int statusCode, int sourceCode) {
        super(statusCode, sourceCode);
    }

    @Override
    public String toString() {
        return "";
    }
}
