/*
 * Gson type token for an ArrayList of strings, used to parse the stored list of used aIds.
 */
package app.news.load;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class StringListType extends TypeToken<ArrayList<String>> { }
