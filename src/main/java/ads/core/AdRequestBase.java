/*
 * Base type that holds a request's level and tag list, both public and mutable.
 */
package ads.core;

import java.util.List;

public abstract class AdRequestBase {

    public List<String> tags;
    public int level;

    public AdRequestBase(int level, List<String> tags) {
        this.level = level;
        this.tags = tags;
    }
}
