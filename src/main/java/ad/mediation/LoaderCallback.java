/*
 * Callback object given to the SDK config builder; it keeps no state.
 */
package ad.mediation;

import ad.core.api.ConfigHolder;

public class LoaderCallback implements ConfigHolder.Callback {
	public LoaderCallback(AdManager manager) {
	}


}
