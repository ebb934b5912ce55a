/*
 * Abstract AdRenderer adding public text and URL fields; AdSession.detachView casts its renderer
 * to this type.
 */
package ads.view;

public abstract class TemplateAdRenderer extends AdRenderer {

    public String title;
    public String description;
    public String imageUrl;
    public String iconUrl;
    public String callToAction;
    public String advertiserName;
}
