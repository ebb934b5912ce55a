/*
 * Wraps a Details as a load error, copying its title, key, summary and category and passing null
 * for the last two constructor arguments.
 */
package ads.mediation;

import app.cache.model2.Details;

public final class AdLoadError extends Details {

    public AdLoadError(Details details) {
        super(details.getTitle(), details.key, details.getSummary(), details.category, null, null);
    }
}
