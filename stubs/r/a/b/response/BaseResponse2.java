package r.a.b.response;

/**
 * Stand-in for the maker's in-house billing SDK (no public library): the common part of a server answer
 * {code, msg, detail, extra}.
 */
public class BaseResponse2 {
    public int code;
    public String message;
    public String detail;
    public String extra;

    /** Reads the common fields of a server answer. */
    public void readCommon(org.json.JSONObject json) {
        code = json.optInt("code");
        message = json.optString("msg");
        detail = json.optString("detail");
        extra = json.optString("extra");
    }
}
