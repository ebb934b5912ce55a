/*
 * Builds a fixed catalogue of life-index groups keyed by integer id when the class loads, and
 * offers lookups over it through the single IndexHelper instance. The static block makes each
 * group's five-level list with buildLevelsFirst or buildLevelsSecond. It puts most groups into
 * lifeIndexes, keeps five allergen groups only in their own fields, and then publishes every map
 * and list to the final static fields. getSelectedIndexes lazily fills the shared selectedIndexes
 * list from a ConfigBridge string by looking ids up in lifeIndexes, so it depends on the static
 * block having run. findDailyForecast picks the forecast for a calendar's day, and getIndexLabel
 * maps an id to a label.
 */
package app.lifeservice.detail;

import com.evtetor.weather.R;
import com.telvivo.weather.model.DailyForecast;
import com.telvivo.weather.model.IndexItem;
import com.telvivo.weather.model.ResponseWeatherForecast;
import com.telvivo.weather.model.WeatherForecast;

import app.analytics.ConfigBridge;
import app.weather.ui.XorCipher;
import app.listeners.AppGlobals;
import app.listeners.CalendarUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * The static fields are final and set once, at the end of the static block, but the collections
 * they hold stay mutable; in the shown code only selectedIndexes is guarded by a lock.
 */
public final class LifeIndexes {

	/**
	 * Id-to-group map. After the static block it has 18 entries: the allergy umbrella at
	 * Integer.MAX_VALUE plus 17 groups with ids from 1 to 40. The ids 18, -11, -12, -13 and -14
	 * are not keys.
	 */
	public static final HashMap<Integer, IndexGroup> lifeIndexes;
	/**
	 * Dust/dander group with id 18. Like the four fields after it, it is stored only here and is
	 * not put into lifeIndexes, so looking up its id there returns null.
	 */
	public static final IndexGroup dustDander;
	/**
	 * Tree pollen group, id -14; held only in this field.
	 */
	public static final IndexGroup treePollen;
	/**
	 * Grass pollen group, id -11; held only in this field.
	 */
	public static final IndexGroup grassPollen;
	/**
	 * Ragweed pollen group, id -13; held only in this field.
	 */
	public static final IndexGroup ragweedPollen;
	/**
	 * Mold group, id -12; held only in this field.
	 */
	public static final IndexGroup mold;
	/**
	 * Maps a String key to a ResponseWeatherForecast; it is empty when the static block publishes
	 * it.
	 */
	public static final HashMap<String, ResponseWeatherForecast> forecastCache;
	/**
	 * Cache of the groups chosen through ConfigBridge. It is also the lock object
	 * getSelectedIndexes synchronizes on, so a change made outside that lock is not coordinated
	 * with the lazy fill.
	 */
	public static final ArrayList<IndexGroup> selectedIndexes;
	/**
	 * Two-level cache, from a String key and then an integer id to a list of IndexItem; it starts
	 * empty.
	 */
	public static final HashMap<String, HashMap<Integer, ArrayList<IndexItem>>> indexItemCache;
	/**
	 * Maps a String key to a list of DailyIndexSummary; it starts empty.
	 */
	public static final HashMap<String, ArrayList<DailyIndexSummary>> alertCache;

	/**
	 * The one shared IndexHelper. The static block assigns it before building any group, because
	 * every level-builder call is passed it as the first argument.
	 */
	public static final IndexHelper helper;

	/**
	 * Holds the lookup logic over the static catalogue. Its two level builders are static, while
	 * findDailyForecast, getSelectedIndexes and getIndexLabel are instance methods reached through
	 * the helper field.
	 */
	public static final class IndexHelper {
		/**
		 * Returns five levels numbered 1 to 5, each paired with a life_svc_degree1_N value and a
		 * fixed pair of drawables. The Nth vararg becomes level N's fourth argument, and missing
		 * positions fall back to 0; for example, a call with three values gives levels 4 and 5 a 0
		 * there. Each ternary has an int branch, so the Integer element is unboxed and a null
		 * element throws NullPointerException. The result is a new, resizable ArrayList copied
		 * from the Arrays.asList view.
		 */
		public static final ArrayList<CategoryLevel> buildLevelsFirst(IndexHelper helper, Integer... strResources){
			return new ArrayList<>(Arrays.asList(
				new CategoryLevel(
					1,
					XorCipher.xorDecode(new byte[] { }, new byte[] { }),
					R.string.life_svc_degree1_1,
					strResources.length != 0x0 ? strResources[0x0] : 0,
					R.drawable.bg_42bc39_r_max,
					R.drawable.bg_g_009559_42bb39
				),
				new CategoryLevel(
					2,
					XorCipher.xorDecode(new byte[] { }, new byte[] { }),
					R.string.life_svc_degree1_2,
					strResources.length <= 0x1 ? 0 : strResources[0x1],
					R.drawable.bg_e9af01_r_max,
					R.drawable.bg_g_c99100_e8af14
				),
				new CategoryLevel(
					3,
					XorCipher.xorDecode(new byte[] { }, new byte[] { }),
					R.string.life_svc_degree1_3,
					strResources.length <= 0x2 ? 0 : strResources[0x2],
					R.drawable.bg_ff8b3f_r_max,
					R.drawable.bg_g_fb6100_ff812e
				),
				new CategoryLevel(
					4,
					XorCipher.xorDecode(new byte[] { }, new byte[] { }),
					R.string.life_svc_degree1_4,
					strResources.length <= 0x3 ? 0 : strResources[0x3],
					R.drawable.bg_d23c3c_r_max,
					R.drawable.bg_g_cd3c3c_df6666
				),
				new CategoryLevel(
					5,
					XorCipher.xorDecode(new byte[] { }, new byte[] { }),
					R.string.life_svc_degree1_5,
					strResources.length <= 0x4 ? 0 : strResources[0x4],
					R.drawable.bg_793495_r_max,
					R.drawable.bg_g_650985_e05778
				)
			));
		}

		/**
		 * Same shape as buildLevelsFirst but with the life_svc_degree2_N values. Level 2 repeats
		 * level 1's drawable pair, and levels 3 to 5 take the pairs buildLevelsFirst uses for
		 * levels 2 to 4, so the bg_793495 pair never appears here. Missing varargs again become 0.
		 */
		public static final ArrayList<CategoryLevel> buildLevelsSecond(IndexHelper helper, Integer... strResources){
			return new ArrayList<>(Arrays.asList(
				new CategoryLevel(
					1,
					XorCipher.xorDecode(new byte[] { }, new byte[] { }),
					R.string.life_svc_degree2_1,
					strResources.length !=  0x0 ? strResources[0x0] : 0,
					R.drawable.bg_42bc39_r_max,
					R.drawable.bg_g_009559_42bb39
				),
				new CategoryLevel(
					2,
					XorCipher.xorDecode(new byte[] { }, new byte[] { }),
					R.string.life_svc_degree2_2,
					strResources.length <= 0x1 ? 0 : strResources[0x1],
					R.drawable.bg_42bc39_r_max,
					R.drawable.bg_g_009559_42bb39
				),
				new CategoryLevel(
					3,
					XorCipher.xorDecode(new byte[] { }, new byte[] { }),
					R.string.life_svc_degree2_3,
					strResources.length <= 0x2 ? 0 : strResources[0x2],
					R.drawable.bg_e9af01_r_max,
					R.drawable.bg_g_c99100_e8af14
				),
				new CategoryLevel(
					4,
					XorCipher.xorDecode(new byte[] { }, new byte[] { }),
					R.string.life_svc_degree2_4,
					strResources.length <= 0x3 ? 0 : strResources[0x3],
					R.drawable.bg_ff8b3f_r_max,
					R.drawable.bg_g_fb6100_ff812e
				),
				new CategoryLevel(
					5,
					XorCipher.xorDecode(new byte[] { }, new byte[] { }),
					R.string.life_svc_degree2_5,
					strResources.length <= 0x4 ? 0 : strResources[0x4],
					R.drawable.bg_d23c3c_r_max,
					R.drawable.bg_g_cd3c3c_df6666
				)
			));
		}

		/**
		 * Returns the first daily forecast whose epoch seconds fall on the same day as calendar,
		 * or null when there is no daily block, no list or no match. The calendar is changed in
		 * place: its zone is reset for every forecast examined and is left at the last one's zone
		 * on return. responseWeatherForecast must not be null, since it is dereferenced at once.
		 */
		public final DailyForecast findDailyForecast(
			Calendar calendar,
			ResponseWeatherForecast responseWeatherForecast
		){
			DailyForecast forecast = null;
			// Zone used for any entries that come before the first dated forecast.
			TimeZone timeZones = TimeZone.getDefault();

			WeatherForecast daily = responseWeatherForecast.getDaily();
			// A missing daily block and a missing list both lead to a null return below.
			List<DailyForecast> dailyForecast = daily != null ? daily.getDailyForecasts() : null;

			if(dailyForecast != null){
				for(DailyForecast thisForecast : dailyForecast){
					String date = thisForecast.getDate();

					// a forecast without a date keeps the zone of the one before it
					if(date != null){
						// The day test below runs in whatever zone AppGlobals.parseZone derives
						// from this date string.
						timeZones = AppGlobals.parseZone(date);
					}
					// Set before the comparison so isSameDayMillis sees this entry's zone; this
					// changes the caller's Calendar.
					calendar.setTimeZone(timeZones);

					Long dateEpoch = thisForecast.getEpochDate();
					// A null epoch becomes 0 and is compared as instant 0 rather than skipped.
					long epochDate = dateEpoch == null ? 0 : dateEpoch;

					// The epoch is in seconds and is scaled to milliseconds in long arithmetic;
					// for example, 86400 becomes 86400000.
					if(CalendarUtils.isSameDayMillis(calendar, epochDate * 1000)){
						forecast = thisForecast;
						// Stops at the first match, so any later entry for the same day is
						// ignored.
						break;
					}
				}
			}
			return forecast;
		}

		/**
		 * Returns a copy of the selected groups, filling the shared cache from ConfigBridge on
		 * first use. The whole check-and-fill runs under the selectedIndexes lock, so two threads
		 * cannot both parse and append the same ids. If the config string is null or yields no
		 * known id, the cache stays empty, and the string is read and parsed again on the next
		 * call.
		 */
		public final List<IndexGroup> getSelectedIndexes(){

			synchronized(selectedIndexes){
				if(selectedIndexes.isEmpty()){
					String selectedItems = ConfigBridge.getString(
						XorCipher.xorDecode(new byte[] { }, new byte[] { }),
						XorCipher.xorDecode(new byte[] { }, new byte[] { })
					);
					// A null result leaves the cache empty and skips parsing.
					if(selectedItems != null){
						// Splits with ignoreCase false and limit 0, meaning no limit. Adjacent
						// delimiters give empty tokens, which then fail parseInt and are skipped.
						for(String strInt : (List<String>) StringsKt.split(
							selectedItems,
							new String[] { XorCipher.xorDecode(new byte[] { }, new byte[] { }) },
							false, 0
						)){
							// Each token is parsed inside its own try, so a bad token, such as a
							// non-number, drops only itself.
							try{
								// Trimming keeps spaces around the delimiter from breaking
								// parseInt; for example, " 21" becomes 21.
								String indexItem = StringsKt.trim(strInt).toString();
								int integer = Integer.parseInt(indexItem);
								// Ids absent from lifeIndexes, including the five allergen ids
								// kept outside it, give null and are skipped. A repeated id is
								// added again, since nothing checks for duplicates.
								IndexGroup indexGroup = lifeIndexes.get(integer);

								if(indexGroup != null){
									selectedIndexes.add(indexGroup);
								}

							}
							catch(Throwable e){
								// The exception is wrapped by kotlin.ResultKt.createFailure and
								// dropped, and the loop goes on with the next token.
								kotlin.ResultKt.createFailure(e);
							}
						}
					}
				}
				// A new ArrayList is returned, so callers cannot change the shared cache through
				// the result.
				return new ArrayList<>(selectedIndexes);
			}
		}

		/**
		 * Maps an id to a label. Each listed id returns its own decoded value, Integer.MAX_VALUE
		 * falls through to the value the first switch chose, and any other id, such as the
		 * negative allergen ids, returns the empty string.
		 */
		public final String getIndexLabel(int i){
			String str;

			// This first switch only picks the fallback that the second switch's default branch
			// returns.
			switch(i){
			case Integer.MAX_VALUE:
				str = XorCipher.xorDecode(new byte[] { }, new byte[] { });
				break;
			default:
				str = "";
				break;
			}
			// Covers 18 ids: every key of lifeIndexes except Integer.MAX_VALUE, plus 18, the
			// dust/dander id.
			switch(i){
			case 1:
				return XorCipher.xorDecode(new byte[] { }, new byte[] { });
			case 3:
				return XorCipher.xorDecode(new byte[] { }, new byte[] { });
			case 4:
				return XorCipher.xorDecode(new byte[] { }, new byte[] { });
			case 5:
				return XorCipher.xorDecode(new byte[] { }, new byte[] { });
			case 10:
				return XorCipher.xorDecode(new byte[] { }, new byte[] { });
			case 12:
				return XorCipher.xorDecode(new byte[] { }, new byte[] { });
			case 13:
				return XorCipher.xorDecode(new byte[] { }, new byte[] { });
			case 17:
				return XorCipher.xorDecode(new byte[] { }, new byte[] { });
			case 18:
				return XorCipher.xorDecode(new byte[] { }, new byte[] { });
			case 21:
				return XorCipher.xorDecode(new byte[] { }, new byte[] { });
			case 23:
				return XorCipher.xorDecode(new byte[] { }, new byte[] { });
			case 25:
				return XorCipher.xorDecode(new byte[] { }, new byte[] { });
			case 27:
				return XorCipher.xorDecode(new byte[] { }, new byte[] { });
			case 28:
				return XorCipher.xorDecode(new byte[] { }, new byte[] { });
			case 30:
				return XorCipher.xorDecode(new byte[] { }, new byte[] { });
			case 31:
				return XorCipher.xorDecode(new byte[] { }, new byte[] { });
			case 38:
				return XorCipher.xorDecode(new byte[] { }, new byte[] { });
			case 40:
				return XorCipher.xorDecode(new byte[] { }, new byte[] { });
			default:
				return str;
			}
		}

		/**
		 * The marker parameter is ignored; the static block calls this once with null to create
		 * helper.
		 */
		public IndexHelper(DefaultConstructorMarker marker) {
		}
	}

	static {
		final byte[] privateKey = new byte[] { };
		final byte[] ekStr = new byte[] { };
		XorCipher.xorDecode(privateKey, ekStr);

		// Created first because every level-builder call below is passed helper.
		helper = new IndexHelper(null);
		// The collections are built in locals and assigned to the final fields only at the end of
		// the block.
		HashMap<Integer, IndexGroup> lifeInd = new HashMap<>();
		HashMap<String, ResponseWeatherForecast> forecast = new HashMap<>();
		ArrayList<IndexGroup> selected = new ArrayList<>();
		HashMap<String, HashMap<Integer, ArrayList<IndexItem>>> indexitem = new HashMap<>();
		HashMap<String, ArrayList<DailyIndexSummary>> alert = new HashMap<>();

		// Integer.MAX_VALUE is the id of the allergy umbrella entry, which getIndexLabel handles
		// in its first switch.
		Integer allergyId = Integer.MAX_VALUE;
		// Stays empty; nothing in the block adds to it.
		ArrayList<Integer> allergySub = new ArrayList<>();
		// The umbrella entry gets zeros as its third and fourth arguments and an empty level list,
		// unlike the groups below, which each get five levels.
		lifeInd.put(allergyId,
			new IndexGroup(
				allergyId, R.string.life_svc_allergy, 0, 0, R.drawable.ic_life_allergy,
				R.drawable.ic_life_allergy_2, new ArrayList<>(), allergySub
			)
		);

		// ALLERGY : DUST / DANDER
		Integer dustDanderId = 18;
		// Each group passes its five degree values in order, 1 to 5, so value N lands on level N.
		ArrayList<CategoryLevel> dustDanderCat = IndexHelper.buildLevelsFirst(helper,
			R.string.life_svc_dust_dander_degree_1, R.string.life_svc_dust_dander_degree_2,
			R.string.life_svc_dust_dander_degree_3, R.string.life_svc_dust_dander_degree_4,
			R.string.life_svc_dust_dander_degree_5
		);
		ArrayList<Integer> dustDanderSub = new ArrayList<>();
		dustDanderSub.add(1);
		dustDanderSub.add(3);
		// Stored only in the dustDander field and not added to lifeInd. Its sixth argument is 0,
		// where the groups in the map pass a second drawable.
		dustDander = new IndexGroup(
			dustDanderId, R.string.life_svc_dust_dander_name,
			R.string.life_svc_dust_dander_desc, R.string.life_svc_dust_dander_safe_tip,
			R.drawable.ic_life_allergy_dust_dander, 0x0, dustDanderCat, dustDanderSub
		);

		// ALLERGY : TREE POLLEN
		Integer treePollenId = -14;
		ArrayList<CategoryLevel> treeCat = IndexHelper.buildLevelsFirst(helper,
			R.string.life_svc_tree_pollen_degree_1, R.string.life_svc_tree_pollen_degree_2,
			R.string.life_svc_tree_pollen_degree_3, R.string.life_svc_tree_pollen_degree_4,
			R.string.life_svc_tree_pollen_degree_5
		);
		ArrayList<Integer> treeSub = new ArrayList<>();
		// Tree, ragweed and grass pollen all use the same sub-list, 7, 6, 1, in the same order.
		treeSub.add(7); treeSub.add(6); treeSub.add(1);
		// Id -14. It is kept out of lifeInd like the other allergen fields, and getIndexLabel
		// returns the empty string for it.
		treePollen = new IndexGroup(
			treePollenId, R.string.life_svc_tree_pollen_name, R.string.life_svc_tree_pollen_desc,
			R.string.life_svc_tree_pollen_safe_tip, R.drawable.ic_life_allergy_tree_pollen,
			0x0, treeCat, treeSub
		);

		// ALLERGY : RAGWEED POLLEN
		Integer ragweedPollenId = -13;
		ArrayList<CategoryLevel> ragweedCat = IndexHelper.buildLevelsFirst(helper,
			R.string.life_svc_ragweed_pollen_degree_1, R.string.life_svc_ragweed_pollen_degree_2,
			R.string.life_svc_ragweed_pollen_degree_3, R.string.life_svc_ragweed_pollen_degree_4,
			R.string.life_svc_ragweed_pollen_degree_5
		);
		ArrayList<Integer> ragweedSub = new ArrayList<>();
		ragweedSub.add(7); ragweedSub.add(6); ragweedSub.add(1);
		// Id -13; held in its field only.
		ragweedPollen = new IndexGroup(
			ragweedPollenId, R.string.life_svc_ragweed_pollen_name,
			R.string.life_svc_ragweed_pollen_desc, R.string.life_svc_ragweed_pollen_safe_tip,
			R.drawable.ic_life_allergy_ragweed_pollen, 0x0, ragweedCat, ragweedSub
		);

		// ALLERGY : GRASS POLLEN
		Integer grassPollenId = -11;
		ArrayList<CategoryLevel> grassCat = IndexHelper.buildLevelsFirst(helper,
			R.string.life_svc_grass_pollen_degree_1, R.string.life_svc_grass_pollen_degree_2,
			R.string.life_svc_grass_pollen_degree_3, R.string.life_svc_grass_pollen_degree_4,
			R.string.life_svc_grass_pollen_degree_5
		);
		ArrayList<Integer> grassSub = new ArrayList<>();
		grassSub.add(7); grassSub.add(6); grassSub.add(1);
		// Id -11; held in its field only.
		grassPollen = new IndexGroup(
			grassPollenId, R.string.life_svc_grass_pollen_name,
			R.string.life_svc_grass_pollen_desc, R.string.life_svc_grass_pollen_safe_tip,
			R.drawable.ic_life_allergy_grass_pollen, 0x0, grassCat, grassSub
		);

		// ALLERGY : MOLD
		Integer moldId = -12;
		ArrayList<CategoryLevel> moldCat = IndexHelper.buildLevelsFirst(helper,
			R.string.life_svc_mold_degree_1, R.string.life_svc_mold_degree_2,
			R.string.life_svc_mold_degree_3, R.string.life_svc_mold_degree_4,
			R.string.life_svc_mold_degree_5
		);
		ArrayList<Integer> moldSub = new ArrayList<>();
		// Mold's sub-list matches dust/dander's: 1 then 3.
		moldSub.add(1); moldSub.add(3);
		// Id -12; it is the last of the five groups held only in a field.
		mold = new IndexGroup(
			moldId, R.string.life_svc_mold_name, R.string.life_svc_mold_desc,
			R.string.life_svc_mold_safe_tip, R.drawable.ic_life_allergy_mold, 0x0,
			moldCat, moldSub
		);

		// ARTHRITIS PAIN
		Integer arthritisPainId = 21;
		ArrayList<CategoryLevel> arthritisPainCat = IndexHelper.buildLevelsFirst(helper,
			R.string.life_svc_arthritis_pain_degree_1, R.string.life_svc_arthritis_pain_degree_2,
			R.string.life_svc_arthritis_pain_degree_3, R.string.life_svc_arthritis_pain_degree_4,
			R.string.life_svc_arthritis_pain_degree_5
		);
		ArrayList<Integer> arthritisSub = new ArrayList<>();
		arthritisSub.add(1); arthritisSub.add(3);
		// From here on, each group is put into lifeInd under its id and passes a second drawable
		// as its sixth argument.
		lifeInd.put(arthritisPainId,
			new IndexGroup(
				arthritisPainId, R.string.life_svc_arthritis_pain_name,
				R.string.life_svc_arthritis_pain_desc, R.string.life_svc_arthritis_pain_safe_tip,
				R.drawable.ic_life_arthritis, R.drawable.ic_life_arthritis_2, arthritisPainCat,
				arthritisSub
			)
		);

		// ASTHMA
		Integer asthmaId = 23;
		ArrayList<CategoryLevel> asthmaCat = IndexHelper.buildLevelsFirst(helper,
			R.string.life_svc_asthma_degree_1, R.string.life_svc_asthma_degree_2,
			R.string.life_svc_asthma_degree_3, R.string.life_svc_asthma_degree_4,
			R.string.life_svc_asthma_degree_5
		);
		ArrayList<Integer> asthmaSub = new ArrayList<>();
		asthmaSub.add(4); asthmaSub.add(5); asthmaSub.add(6);
		lifeInd.put(asthmaId,
			new IndexGroup(
				asthmaId, R.string.life_svc_asthma_name, R.string.life_svc_asthma_desc,
				R.string.life_svc_asthma_safe_tip, R.drawable.ic_life_asthma,
				R.drawable.ic_life_asthma_2, asthmaCat, asthmaSub
			)
		);

		// COLD
		Integer coldId = 25;
		ArrayList<CategoryLevel> coldCat = IndexHelper.buildLevelsFirst(helper,
			R.string.life_svc_cold_degree_1, R.string.life_svc_cold_degree_2,
			R.string.life_svc_cold_degree_3, R.string.life_svc_cold_degree_4,
			R.string.life_svc_cold_degree_5
		);
		ArrayList<Integer> coldSub = new ArrayList<>();
		coldSub.add(2); coldSub.add(5); coldSub.add(7); coldSub.add(6);
		lifeInd.put(coldId,
			new IndexGroup(
				coldId, R.string.life_svc_cold_name, R.string.life_svc_cold_desc,
				R.string.life_svc_cold_safe_tip, R.drawable.ic_life_cold,
				R.drawable.ic_life_cold_2, coldCat, coldSub
			)
		);

		// MIGRAINE
		Integer migraineId = 27;
		ArrayList<CategoryLevel> migraineCat = IndexHelper.buildLevelsFirst(helper,
			R.string.life_svc_migraine_degree_1, R.string.life_svc_migraine_degree_2,
			R.string.life_svc_migraine_degree_3, R.string.life_svc_migraine_degree_4,
			R.string.life_svc_migraine_degree_5
		);
		ArrayList<Integer> migraineSub = new ArrayList<>();
		migraineSub.add(8); migraineSub.add(6); migraineSub.add(9); migraineSub.add(4);
		lifeInd.put(migraineId,
			new IndexGroup(
				migraineId, R.string.life_svc_migraine_name, R.string.life_svc_migraine_desc,
				R.string.life_svc_migraine_safe_tip, R.drawable.ic_life_migraine,
				R.drawable.ic_life_migraine_2, migraineCat, migraineSub
			)
		);

		// SINUS PRESSURE
		Integer sinusAllergyId = 30;
		ArrayList<CategoryLevel> sinusAlgCat = IndexHelper.buildLevelsFirst(helper,
			R.string.life_svc_sinus_pressure_degree_1, R.string.life_svc_sinus_pressure_degree_2,
			R.string.life_svc_sinus_pressure_degree_3, R.string.life_svc_sinus_pressure_degree_4,
			R.string.life_svc_sinus_pressure_degree_5
		);
		ArrayList<Integer> sinusAllergySub = new ArrayList<>();
		sinusAllergySub.add(1); sinusAllergySub.add(8);
		sinusAllergySub.add(9); sinusAllergySub.add(4);
		lifeInd.put(sinusAllergyId,
			new IndexGroup(
				sinusAllergyId, R.string.life_svc_sinus_pressure_name,
				R.string.life_svc_sinus_pressure_desc, R.string.life_svc_sinus_pressure_safe_tip,
				R.drawable.ic_life_sinus_pressure, R.drawable.ic_life_sinus_pressure_2,
				sinusAlgCat, sinusAllergySub
			)
		);

		// FISHING
		Integer fishingId = 13;
		// Fishing through composting use buildLevelsSecond, so their level 2 reuses level 1's
		// drawables.
		ArrayList<CategoryLevel> fishingCat = IndexHelper.buildLevelsSecond(helper,
			R.string.life_svc_fishing_degree_1, R.string.life_svc_fishing_degree_2,
			R.string.life_svc_fishing_degree_3, R.string.life_svc_fishing_degree_4,
			R.string.life_svc_fishing_degree_5
		);
		ArrayList<Integer> fishingSub = new ArrayList<>();
		// The literal 10 here equals beachPoolId, which later sub-lists pass by name.
		fishingSub.add(9); fishingSub.add(2); fishingSub.add(10);
		fishingSub.add(7); fishingSub.add(6);
		lifeInd.put(fishingId,
			new IndexGroup(
				fishingId, R.string.life_svc_fishing_name, R.string.life_svc_fishing_desc,
				R.string.life_svc_fishing_safe_tip, R.drawable.ic_life_fishing,
				R.drawable.ic_life_fishing_2, fishingCat, fishingSub
			)
		);

		// STARGAZING
		Integer stargazingId = 12;
		ArrayList<CategoryLevel> stargazingCat = IndexHelper.buildLevelsSecond(helper,
			R.string.life_svc_stargazing_degree_1, R.string.life_svc_stargazing_degree_2,
			R.string.life_svc_stargazing_degree_3, R.string.life_svc_stargazing_degree_4,
			R.string.life_svc_stargazing_degree_5
		);
		ArrayList<Integer> stargazingSub = new ArrayList<>();
		stargazingSub.add(9); stargazingSub.add(2);
		lifeInd.put(stargazingId,
			new IndexGroup(
				stargazingId, R.string.life_svc_stargazing_name, R.string.life_svc_stargazing_desc,
				R.string.life_svc_stargazing_safe_tip, R.drawable.ic_life_stargazing,
				R.drawable.ic_life_stargazing_2, stargazingCat, stargazingSub
			)
		);

		// BEACH / POOL
		Integer beachPoolId = 10;
		ArrayList<CategoryLevel> beachCat = IndexHelper.buildLevelsSecond(helper,
			R.string.life_svc_beach_pool_degree_1, R.string.life_svc_beach_pool_degree_2,
			R.string.life_svc_beach_pool_degree_3, R.string.life_svc_beach_pool_degree_4,
			R.string.life_svc_beach_pool_degree_5
		);
		ArrayList<Integer> beachSub = new ArrayList<>();
		// beachPoolId is added as the plain value 10 to this and several later sub-lists; it is
		// the same Integer used as this group's key.
		beachSub.add(9); beachSub.add(1); beachSub.add(beachPoolId);
		beachSub.add(7); beachSub.add(6);
		lifeInd.put(beachPoolId,
			new IndexGroup(
				beachPoolId, R.string.life_svc_beach_pool_name, R.string.life_svc_beach_pool_desc,
				R.string.life_svc_beach_pool_safe_tip, R.drawable.ic_life_beach,
				R.drawable.ic_life_beach_2, beachCat, beachSub
			)
		);

		// GOLF
		Integer golfId = 5;
		ArrayList<CategoryLevel> golfCat = IndexHelper.buildLevelsSecond(helper,
			R.string.life_svc_golf_degree_1, R.string.life_svc_golf_degree_2,
			R.string.life_svc_golf_degree_3, R.string.life_svc_golf_degree_4,
			R.string.life_svc_golf_degree_5
		);
		ArrayList<Integer> golfSub = new ArrayList<>();
		// Golf, biking and running share the sub-list 1, 7, 6, 10.
		golfSub.add(1); golfSub.add(7); golfSub.add(6); golfSub.add(beachPoolId);
		lifeInd.put(golfId,
			new IndexGroup(
				golfId, R.string.life_svc_golf_name, R.string.life_svc_golf_desc,
				R.string.life_svc_golf_safe_tip, R.drawable.ic_life_golf,
				R.drawable.ic_life_golf_2, golfCat, golfSub
			)
		);

		// BIKING
		Integer bikingId = 4;
		ArrayList<CategoryLevel> bikingCat = IndexHelper.buildLevelsSecond(helper,
			R.string.life_svc_biking_cycling_degree_1, R.string.life_svc_biking_cycling_degree_2,
			R.string.life_svc_biking_cycling_degree_3, R.string.life_svc_biking_cycling_degree_4,
			R.string.life_svc_biking_cycling_degree_5
		);
		ArrayList<Integer> bikingSub = new ArrayList<>();
		bikingSub.add(1); bikingSub.add(7); bikingSub.add(6); bikingSub.add(beachPoolId);
		lifeInd.put(bikingId,
			new IndexGroup(
				bikingId, R.string.life_svc_biking_cycling_name, R.string.life_svc_biking_cycling_desc,
				R.string.life_svc_biking_cycling_safe_tip, R.drawable.ic_life_biking,
				R.drawable.ic_life_biking_2, bikingCat, bikingSub
			)
		);

		// HIKING
		Integer hikingId = 3;
		ArrayList<CategoryLevel> hikingCat = IndexHelper.buildLevelsSecond(helper,
			R.string.life_svc_hiking_degree_1, R.string.life_svc_hiking_degree_2,
			R.string.life_svc_hiking_degree_3, R.string.life_svc_hiking_degree_4,
			R.string.life_svc_hiking_degree_5
		);
		ArrayList<Integer> hikingSub = new ArrayList<>();
		hikingSub.add(1); hikingSub.add(5); hikingSub.add(beachPoolId);
		hikingSub.add(7); hikingSub.add(6);
		lifeInd.put(hikingId,
			new IndexGroup(
				hikingId, R.string.life_svc_hiking_name, R.string.life_svc_hiking_desc,
				R.string.life_svc_hiking_safe_tip, R.drawable.ic_life_hiking,
				R.drawable.ic_life_hiking_2, hikingCat, hikingSub
			)
		);

		// RUNNING
		Integer runningId = 1;
		ArrayList<CategoryLevel> runningCat = IndexHelper.buildLevelsSecond(helper,
			R.string.life_svc_running_degree_1, R.string.life_svc_running_degree_2,
			R.string.life_svc_running_degree_3, R.string.life_svc_running_degree_4,
			R.string.life_svc_running_degree_5
		);
		ArrayList<Integer> runningSub = new ArrayList<>();
		runningSub.add(1); runningSub.add(7); runningSub.add(6); runningSub.add(beachPoolId);
		lifeInd.put(runningId,
			new IndexGroup(
				runningId, R.string.life_svc_running_name, R.string.life_svc_running_desc,
				R.string.life_svc_running_safe_tip, R.drawable.ic_life_running,
				R.drawable.ic_life_running_2, runningCat, runningSub
			)
		);

		// AIR TRAVEL
		Integer airTravelId = 31;
		ArrayList<CategoryLevel> airTravelCat = IndexHelper.buildLevelsSecond(helper,
			R.string.life_svc_air_travel_degree_1, R.string.life_svc_air_travel_degree_2,
			R.string.life_svc_air_travel_degree_3, R.string.life_svc_air_travel_degree_4,
			R.string.life_svc_air_travel_degree_5
		);
		ArrayList<Integer> airTravelSub = new ArrayList<>();
		// Air travel and driving share the sub-list 9, 6.
		airTravelSub.add(9); airTravelSub.add(6);
		lifeInd.put(airTravelId,
			new IndexGroup(
				airTravelId, R.string.life_svc_air_travel_name, R.string.life_svc_air_travel_desc,
				R.string.life_svc_air_travel_safe_tip, R.drawable.ic_life_fly,
				R.drawable.ic_life_fly_2, airTravelCat, airTravelSub
			)
		);

	// DRIVING
		Integer drivingId = 40;
		ArrayList<CategoryLevel> drivingCat = IndexHelper.buildLevelsSecond(helper,
			R.string.life_svc_driving_degree_1, R.string.life_svc_driving_degree_2,
			R.string.life_svc_driving_degree_3, R.string.life_svc_driving_degree_4,
			R.string.life_svc_driving_degree_5
		);
		ArrayList<Integer> drivingSub = new ArrayList<>();
		drivingSub.add(9); drivingSub.add(6);
		lifeInd.put(drivingId,
			new IndexGroup(
				drivingId, R.string.life_svc_driving_name, R.string.life_svc_driving_desc,
				R.string.life_svc_driving_safe_tip, R.drawable.ic_life_driving,
				R.drawable.ic_life_driving_2, drivingCat, drivingSub
			)
		);

		// LAWN MOWING
		Integer lawnMowId = 28;
		ArrayList<CategoryLevel> lawnMowCat = IndexHelper.buildLevelsSecond(helper,
			R.string.life_svc_lawn_mowing_degree_1, R.string.life_svc_lawn_mowing_degree_2,
			R.string.life_svc_lawn_mowing_degree_3, R.string.life_svc_lawn_mowing_degree_4,
			R.string.life_svc_lawn_mowing_degree_5
		);
		ArrayList<Integer> lawnMowSub = new ArrayList<>();
		// Same values as hiking's sub-list, 1, 5, 10, 7, 6, in a different order.
		lawnMowSub.add(beachPoolId); lawnMowSub.add(1);
		lawnMowSub.add(5); lawnMowSub.add(7); lawnMowSub.add(6);
		lifeInd.put(lawnMowId,
			new IndexGroup(
				lawnMowId, R.string.life_svc_lawn_mowing_name, R.string.life_svc_lawn_mowing_desc,
				R.string.life_svc_lawn_mowing_safe_tip, R.drawable.ic_life_lawn_mowing,
				R.drawable.ic_life_lawn_mowing_2, lawnMowCat, lawnMowSub
			)
		);

		// COMPOSTING
		Integer compostingId = 38;
		ArrayList<CategoryLevel> cCat = IndexHelper.buildLevelsSecond(helper,
			R.string.life_svc_composting_degree_1, R.string.life_svc_composting_degree_2,
			R.string.life_svc_composting_degree_3, R.string.life_svc_composting_degree_4,
			R.string.life_svc_composting_degree_5
		);
		ArrayList<Integer> cSub = new ArrayList<>();
		// Same values as lawn mowing's sub-list without the 10.
		cSub.add(5); cSub.add(1); cSub.add(7); cSub.add(6);
		lifeInd.put(compostingId,
			new IndexGroup(
				compostingId, R.string.life_svc_composting_name, R.string.life_svc_composting_desc,
				R.string.life_svc_composting_safe_tip, R.drawable.ic_life_composting,
				R.drawable.ic_life_composting_2, cCat, cSub
			)
		);

		// MOSQUITOES
		Integer mosquitoesId = 17;
		// Returns to buildLevelsFirst, the builder every group above fishing uses.
		ArrayList<CategoryLevel> mosCat = IndexHelper.buildLevelsFirst(helper,
			R.string.life_svc_mosquitoes_degree_1, R.string.life_svc_mosquitoes_degree_2,
			R.string.life_svc_mosquitoes_degree_3, R.string.life_svc_mosquitoes_degree_4,
			R.string.life_svc_mosquitoes_degree_5
		);
		ArrayList<Integer>mosSub = new ArrayList<>();
		// A one-element sub-list.
		mosSub.add(1);
		lifeInd.put(mosquitoesId,
			new IndexGroup(
				mosquitoesId, R.string.life_svc_mosquitoes_name, R.string.life_svc_mosquitoes_desc,
				R.string.life_svc_mosquitoes_safe_tip, R.drawable.ic_life_mosquitoes,
				R.drawable.ic_life_mosquitoes_2, mosCat, mosSub
			)
		);


		// Publishing comes last, so each final field is assigned exactly once. If anything earlier
		// in the block throws, the class fails to initialize instead of being left half filled.
		lifeIndexes = lifeInd;
		forecastCache = forecast;
		// selectedIndexes starts empty, which makes the first getSelectedIndexes call read
		// ConfigBridge.
		selectedIndexes = selected;
		indexItemCache = indexitem;
		alertCache = alert;
	}
}
