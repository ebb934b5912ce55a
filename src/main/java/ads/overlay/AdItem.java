/*
 * One weighted ad candidate, serializable so it can travel whole as an Intent extra.
 */
package ads.overlay;

import java.io.Serializable;

public class AdItem implements Serializable {
    public String url;
    public String title;
    public double weight;
}
