/*
 * Input to AdLoader2.load: the key results are cached under, plus extras merged into the tracker's
 * params.
 */
package app.ads;

import java.util.HashMap;
import java.util.Map;

public abstract class AdRequest2 {
    public Map<String, Object> extras = new HashMap();
    public String key;
}
