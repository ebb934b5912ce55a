package app.search.ui;

/**
 * Where the user picked a city on the search screen: the located-city header, the popular-city
 * list or the search results. Handed with the city to the screen's pick callback.
 */
public enum AdSdkManager {
    LOCATION,
    POPULAR,
    SEARCH
}
