/*
 * Hosts a purchase page in a WebView and connects its script to billing, remote configuration,
 * preferences and analytics. onCreate builds the WebView, registers a JsBridge, increments a
 * launch counter in SettingsStore, picks the page URL from ConfigPrefs or an intent extra, and
 * asks BillingManager for products through a ProductLoadListener. pushProducts turns a product
 * list into JSON with productToJson and hands it to the page through loadUrl. The page calls back
 * into JsBridge to read config values, log analytics events, purchase or restore. These calls use
 * the static products list and the activity's channel, accountId and purchaseSession fields.
 */
package app.billing.webshop;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;

import sdk.ads.core.remote.AdManager;
import app.billing.BillingEvents;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.syvato.billing.model.Product;
import org.syvato.billing.model.ProductSubsDetail;
import org.syvato.billing.protocol.product.ProductData;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.ConfigBridge;
import app.billing.BillingManager;
import app.billing.CallbackAdapter;
import app.billing.XorStrings;
import app.billing.callback.OptionalProductsCallback;
import app.billing.callback.StringCallback;
import app.billing2.ConstantMap;
import app.config.AppConfig;
import r.a.b.params.NameValue;
import app.billing.prefs.ConfigPrefs;
import app.billing.prefs.PrefsReader;
import app.billing.prefs.PrefsState;
import app.prefs.SettingsStore;
import app.config3.AppInfoUtil;

public abstract class PurchaseActivity extends Activity {
    /**
     * The extra* keys are fixed once in the static initializer and name the intent extras read by
     * onCreate. extraUrl is the URL fallback, extraCampaign and extraSource feed queryProducts,
     * extraOrigin sets sourceTag, extraAccount sets accountId and extraNote sets channel.
     */
    public static final String extraAccount;
    public static final String extraCampaign;
    public static final String extraNote;
    public static final String extraOrigin;
    public static final String extraSource;
    public static final String extraUrl;
    public String accountId;
    /**
     * Set in onCreate from BillingManager.getInstance; JsBridge.purchase and JsBridge.restore both
     * go through it.
     */
    public BillingManager billing;
    /**
     * Taken from extraNote with a fixed suffix appended, or a fixed default when that extra is
     * absent; it is sent with click and show events and stored in purchaseSession.
     */
    public String channel;
    /**
     * Fixed in the constructor; when non-empty it names the ConfigPrefs entry holding the page
     * URL, and ConfigPrefs.prefKeyG is used otherwise.
     */
    public String configKey;
    /**
     * Written by the page through updateDialogState; while true, onBackPressed does not forward
     * the back press to the page.
     */
    public boolean dialogShowing;
    /**
     * Set when onCreate finds no URL to load, so that a back press closes the activity.
     */
    public boolean finishOnBack;
    public boolean ready;
    /**
     * Handed to BillingManager by restore(); while it is null, restore() does nothing.
     */
    public OptionalProductsCallback restoreRequest;
    /**
     * Checked by findProduct only after the static products list has no match.
     */
    public Product product;
    /**
     * Created from accountId and channel on the first purchase and reused for every later purchase
     * made in this activity.
     */
    public NameValue purchaseSession;
    public StringCallback purchaseListener;
    public SettingsStore prefs;
    /**
     * Static, so every PurchaseActivity instance and bridge searches the same list.
     */
    public static List<Product> products;
    public String sourceTag;
    public WebView webView;

    public final class JsBridge {

        /**
         * Does a linear search with Objects.equals, so a null id matches only a product whose id
         * is null. Example: with products [a, b], the id "b" returns b and the activity's own
         * product is never checked. An unknown id returns null, and callers then return silently.
         */
        public final Product findProduct(String str) {
            for (Product product : PurchaseActivity.products) {
                if (Objects.equals(str, product.getProductId())) {
                    return product;
                }
            }
            if (Objects.equals(str, PurchaseActivity.this.product.getProductId())) {
                return PurchaseActivity.this.product;
            }
            return null;
        }

        @JavascriptInterface
        public final void close() {
            PurchaseActivity.this.finish();
        }

        /**
         * Reads the key from AdManager; if that throws, the caller's default stands. Because
         * TextUtils.isEmpty(null) is true, the ternary returns defaultValue, which by then holds
         * AdManager's value when the read succeeded.
         */
        @JavascriptInterface
        public final boolean getFirebaseBoolean(String str, boolean defaultValue) {
            ConfigPrefs.getInstance(PurchaseActivity.this);
            try {
                defaultValue = AdManager.getInstance().getBoolean(str);
            } catch (Exception unused) {
            }
            return !TextUtils.isEmpty(null) ? Boolean.parseBoolean(null) : defaultValue;
        }

        /**
         * Looks in two places. ConstantMap first maps the key to a ConfigBridge key, and any
         * ConfigBridge result other than the sentinel wins. Otherwise AdManager.getDouble is
         * asked. A found value of 0.0 counts as absent. Example: for an unmapped key where
         * AdManager returns 1.5, the result is 1.5; if AdManager returns 0.0 or throws, the result
         * is defaultValue.
         */
        @JavascriptInterface
        public final double getFirebaseDouble(String str, double defaultValue) {
            ConfigPrefs.getInstance(PurchaseActivity.this);
            Double value = null;
            // Each break lookup skips the AdManager fallback.
            lookup:
            {
                try {
                    double constant;
                    // 465.69854 marks a missing constant
                    if (ConstantMap.LOOKUP_TABLE.get(str) != null
                            && (constant = ConfigBridge.getDouble(ConstantMap.LOOKUP_TABLE.get(str), 465.69854)) != 465.69854) {
                        value = constant;
                    } else {
                        value = null;
                    }
                    if (value != null) {
                        break lookup;
                    }
                } catch (Exception unused) {
                    // An exception during the ConstantMap or ConfigBridge stage leaves value null
                    // and skips AdManager, so the result is the default.
                    break lookup;
                }
                try {
                    value = AdManager.getInstance().getDouble(str);
                } catch (Exception unused) {
                }
            }
            try {
                if (TextUtils.isEmpty(null)) {
                    if (value != null && value.doubleValue() != 0.0) {
                        defaultValue = value;
                    }
                } else {
                    defaultValue = Double.parseDouble(null);
                }
            } catch (Exception unused) {
            }
            return defaultValue;
        }

        @JavascriptInterface
        public final long getFirebaseLong(String str, long defaultValue) {
            return ConfigPrefs.getInstance(PurchaseActivity.this).getLong(str, defaultValue);
        }

        @JavascriptInterface
        public final String getFirebaseString(String str, String str2) {
            return ConfigPrefs.getInstance(PurchaseActivity.this).getString(str, str2);
        }

        /**
         * The one-argument getMuses*, getShared* overloads default to 0 or the empty string.
         */
        @JavascriptInterface
        public final double getMusesDouble(String str) {
            return ConfigBridge.getDouble(str, 0.0d);
        }

        @JavascriptInterface
        public final double getMusesDouble(String str, double defaultValue) {
            return ConfigBridge.getDouble(str, defaultValue);
        }

        @JavascriptInterface
        public final long getMusesLong(String str) {
            return ConfigBridge.getLong(str, 0L);
        }

        @JavascriptInterface
        public final long getMusesLong(String str, long defaultValue) {
            return ConfigBridge.getLong(str, defaultValue);
        }

        @JavascriptInterface
        public final String getMusesString(String str) {
            return ConfigBridge.getString(str, "");
        }

        @JavascriptInterface
        public final String getMusesString(String str, String str2) {
            return ConfigBridge.getString(str, str2);
        }

        @JavascriptInterface
        public final long getSharedLong(String str) {
            // SettingsStore may return no SharedPreferences; the caller's default is returned
            // then, instead of reading.
            SharedPreferences preferences = PurchaseActivity.this.prefs.getPreferences();
            return preferences != null ? preferences.getLong(str, 0L) : 0L;
        }

        @JavascriptInterface
        public final long getSharedLong(String str, long defaultValue) {
            SharedPreferences preferences = PurchaseActivity.this.prefs.getPreferences();
            return preferences != null ? preferences.getLong(str, defaultValue) : defaultValue;
        }

        @JavascriptInterface
        public final String getSharedString(String str) {
            SharedPreferences preferences = PurchaseActivity.this.prefs.getPreferences();
            return preferences != null ? preferences.getString(str, "") : "";
        }

        @JavascriptInterface
        public final String getSharedString(String str, String str2) {
            SharedPreferences preferences = PurchaseActivity.this.prefs.getPreferences();
            return preferences != null ? preferences.getString(str, str2) : str2;
        }

        /**
         * Strips a fixed substring from the page's id and resolves it with findProduct; unknown
         * ids log nothing. The bundle carries the product id, the unit id when ProductData exists,
         * the page's second argument and channel. The event is sent only when ads are enabled and
         * AppConfig.showAd2 is set.
         */
        @JavascriptInterface
        public final void logClick(String str, String str2) {
            Product findProduct = findProduct(str.replace(XorStrings.xorDecode(new byte[]{}, new byte[]{}), ""));
            if (findProduct == null) {
                return;
            }
            String str3 = PurchaseActivity.this.channel;
            Bundle bundle = new Bundle();
            bundle.putString(XorStrings.xorDecode(new byte[]{}, new byte[]{}), findProduct.getProductId());
            if (findProduct.getProductData() != null) {
                bundle.putString(XorStrings.xorDecode(new byte[]{}, new byte[]{}), findProduct.getProductData().getUnitId());
            }
            bundle.putString(XorStrings.xorDecode(new byte[]{}, new byte[]{}), str2);
            bundle.putString(XorStrings.xorDecode(new byte[]{}, new byte[]{}), str3);
            if (AppConfig.isAdsEnabled() && AppConfig.showAd2) {
                AppConfig.logEvent(84024949, bundle);
            }
        }

        @JavascriptInterface
        public final void logMuses(String str) {
            Bundle bundle;
            int intValue;
            // replaceAll treats its first argument as a regular expression, not as literal text.
            String json = str.replaceAll(XorStrings.xorDecode(new byte[]{}, new byte[]{}), "");
            try {
                Bundle bundle2 = new Bundle();
                JSONObject jsonObject = new JSONObject(json);
                // Keys of two characters or fewer are skipped. A value is copied into the bundle
                // only when its parsed Java type matches the type its key suffix selects;
                // otherwise it is dropped.
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    Object obj = jsonObject.get(next);
                    if (next != null && next.length() > 2) {
                        // the last two characters of a key give the value's type
                        String substring = next.substring(next.length() - 2);
                        int type = -1;
                        // Matches on hashCode first and then confirms with equals, since different
                        // suffixes can share a hash.
                        switch (substring.hashCode()) {
                            case 3060:
                                if (substring.equals(XorStrings.xorDecode(new byte[]{}, new byte[]{}))) {
                                    type = 0;
                                }
                                break;
                            case 3053:
                                if (substring.equals(XorStrings.xorDecode(new byte[]{}, new byte[]{}))) {
                                    type = 1;
                                }
                                break;
                            case 3045:
                                if (substring.equals(XorStrings.xorDecode(new byte[]{}, new byte[]{}))) {
                                    type = 2;
                                }
                                break;
                            case 3043:
                                if (substring.equals(XorStrings.xorDecode(new byte[]{}, new byte[]{}))) {
                                    type = 3;
                                }
                                break;
                        }
                        if (type != 0) {
                            if (type == 1) {
                                if (obj instanceof Long) {
                                    bundle2.putLong(next, ((Long) obj).longValue());
                                }
                            } else if (type != 2) {
                                if (type == 3) {
                                    if (obj instanceof Boolean) {
                                        bundle2.putBoolean(next, ((Boolean) obj).booleanValue());
                                    }
                                } else if (next.equals(XorStrings.xorDecode(new byte[]{}, new byte[]{})) && (obj instanceof Integer)) {
                                    bundle2.putInt(next, (Integer) obj);
                                }
                            } else if (obj instanceof Double) {
                                bundle2.putDouble(next, ((Double) obj).doubleValue());
                            }
                        } else if (obj instanceof String) {
                            bundle2.putString(next, (String) obj);
                        }
                    }
                }
                Object eventId = bundle2.get(XorStrings.xorDecode(new byte[]{}, new byte[]{}));
                bundle = bundle2;
                // A missing or non-Integer event id becomes -1. That value, a negative id or a
                // JSON parse failure all drop the event without logging.
                intValue = eventId instanceof Integer ? (Integer) eventId : -1;
            } catch (Exception unused) {
                bundle = null;
                intValue = -1;
            }
            if (bundle == null || intValue < 0) {
                return;
            }
            AppConfig.logEvent(intValue, bundle);
        }

        /**
         * Strips one fixed substring, splits the rest into product ids and drops ids that
         * findProduct cannot resolve. The list is logged even when it is empty. Example: three ids
         * with one unknown log two products with str2 and channel.
         */
        @JavascriptInterface
        public final void logShow(String str, String str2) {
            byte[] bytes = new byte[1];
            bytes[0] = 38;
            // String.split takes a regular expression, so any regex metacharacters in the
            // separator have their regex meaning.
            String[] split = str.replace(XorStrings.xorDecode(bytes, new byte[]{}), "").split(XorStrings.xorDecode(new byte[]{}, new byte[]{}));
            ArrayList<Product> arrayList = new ArrayList<>();
            for (String str3 : split) {
                Product findProduct = findProduct(str3);
                if (findProduct != null) {
                    arrayList.add(findProduct);
                }
            }
            BillingEvents.logProductsShown(arrayList, str2, PurchaseActivity.this.channel);
        }

        /**
         * Unknown ids return without purchasing. Otherwise the resolved product is bought through
         * BillingManager with the shared session and purchaseListener.
         */
        @JavascriptInterface
        public final void purchase(String str) {
            Product findProduct = findProduct(str.replace(XorStrings.xorDecode(new byte[]{}, new byte[]{}), ""));
            if (findProduct == null) {
                return;
            }
            if (PurchaseActivity.this.purchaseSession == null) {
                PurchaseActivity purchaseActivity = PurchaseActivity.this;
                purchaseActivity.purchaseSession = new NameValue(purchaseActivity.accountId, purchaseActivity.channel);
            }
            PurchaseActivity purchaseActivity2 = PurchaseActivity.this;
            purchaseActivity2.billing.purchase(purchaseActivity2, findProduct, purchaseActivity2.purchaseSession, purchaseActivity2.purchaseListener);
        }

        @JavascriptInterface
        public final void restore() {
            PurchaseActivity purchaseActivity = PurchaseActivity.this;
            OptionalProductsCallback restoreRequest = purchaseActivity.restoreRequest;
            // If the billing client exists and is ready, purchases are queried at once. Otherwise,
            // including when the client is null, the request is wrapped in a CallbackAdapter and
            // passed to startConnection.
            if (restoreRequest != null) {
                BillingManager billingManager = purchaseActivity.billing;
                BillingClient client = billingManager.billingClient;
                if (client != null && client.isReady()) {
                    billingManager.queryPurchases(restoreRequest);
                } else {
                    billingManager.startConnection(billingManager.billingClient, new CallbackAdapter(billingManager, restoreRequest));
                }
            }
        }

        /**
         * Values written here go through SettingsStore and can be read back with getSharedLong and
         * getSharedString.
         */
        @JavascriptInterface
        public final void saveSharedLong(String str, long value) {
            PurchaseActivity.this.prefs.putLong(str, value);
        }

        @JavascriptInterface
        public final void saveSharedString(String str, String str2) {
            PurchaseActivity.this.prefs.putString(str, str2);
        }

        @JavascriptInterface
        public final void updateDialogState(boolean showing) {
            PurchaseActivity.this.dialogShowing = showing;
        }

        public JsBridge(byte unused) {
        }
    }

    static {
        XorStrings.xorDecode(new byte[]{}, new byte[]{});
        // Computed once at class load, so all instances and callers building intents see the same
        // extra names.
        extraUrl = XorStrings.xorDecode(new byte[]{}, new byte[]{});
        extraCampaign = XorStrings.xorDecode(new byte[]{}, new byte[]{});
        extraSource = XorStrings.xorDecode(new byte[]{}, new byte[]{});
        extraOrigin = XorStrings.xorDecode(new byte[]{}, new byte[]{});
        extraAccount = XorStrings.xorDecode(new byte[]{}, new byte[]{});
        extraNote = XorStrings.xorDecode(new byte[]{}, new byte[]{});
    }

    /**
     * Each concrete subclass implements this.
     */
    public abstract void onPurchaseFinished();

    public PurchaseActivity() {
        this.ready = false;
        this.finishOnBack = false;
        this.dialogShowing = false;
        // Since this key is non-empty whenever the fixed string is, onCreate reads the URL from
        // that ConfigPrefs entry before trying the intent extra.
        this.configKey = XorStrings.xorDecode(new byte[]{}, new byte[]{});
    }

    /**
     * Static and takes the activity explicitly. Products that productToJson rejects are left out
     * of the array. The flag is true once the launch count reaches the ConfigPrefs threshold,
     * which defaults to 2. Example: onCreate has already counted the current launch, so the first
     * launch gives 1 >= 2, false, and the second gives true.
     */
    public static void pushProducts(PurchaseActivity purchaseActivity, List<Product> list) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (Product product : list) {
            JSONObject productToJson = purchaseActivity.productToJson(product);
            if (productToJson != null) {
                jsonArray.put(productToJson);
            }
        }
        try {
            jsonObject.put(XorStrings.xorDecode(new byte[]{}, new byte[]{}), purchaseActivity.prefs.getLong(SettingsStore.KEY_LAUNCH_COUNT, 0L) >= ConfigPrefs.getInstance(purchaseActivity).getLong(ConfigPrefs.prefKeyF, 2L));
            jsonObject.put(XorStrings.xorDecode(new byte[]{}, new byte[]{}), jsonArray);
        } catch (JSONException unused) {
        }
        String json = jsonObject.toString();
        // String.format puts the JSON into a fixed template, and loadUrl delivers the result to
        // the page. Nothing is sent when there is no WebView.
        String script = String.format(XorStrings.xorDecode(new byte[]{}, new byte[]{}), json);
        WebView webView = purchaseActivity.webView;
        if (webView != null) {
            webView.loadUrl(script);
        }
    }

    /**
     * A product becomes JSON only when it has ProductData and at least one subscription detail,
     * and only the first detail is used. Anything else returns null so that pushProducts omits it.
     * A JSONException partway through keeps the fields written so far, and that partial object is
     * still returned.
     */
    public final JSONObject productToJson(Product product) {
        if (product == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        ProductData productData = product.getProductData();
        List<ProductSubsDetail> subsDetails = product.getProductDetail().getSubsDetails();
        ProductSubsDetail productSubsDetail = (subsDetails == null || subsDetails.isEmpty()) ? null : subsDetails.get(0);
        if (productData != null && productSubsDetail != null) {
            try {
                jsonObject.put(XorStrings.xorDecode(new byte[]{}, new byte[]{}), product.getProductId());
                jsonObject.put(XorStrings.xorDecode(new byte[]{}, new byte[]{}), product.getProductType());
                jsonObject.put(XorStrings.xorDecode(new byte[]{}, new byte[]{}), productData.getUnitId());
                jsonObject.put(XorStrings.xorDecode(new byte[]{}, new byte[]{}), productSubsDetail.getAmount());
                jsonObject.put(XorStrings.xorDecode(new byte[]{}, new byte[]{}), productSubsDetail.getCount());
                jsonObject.put(XorStrings.xorDecode(new byte[]{}, new byte[]{}), productSubsDetail.getDiscountAmount());
                jsonObject.put(XorStrings.xorDecode(new byte[]{}, new byte[]{}), productSubsDetail.getDiscountBillingCycleCount());
                jsonObject.put(XorStrings.xorDecode(new byte[]{}, new byte[]{}), productSubsDetail.getDiscountCount());
                jsonObject.put(XorStrings.xorDecode(new byte[]{}, new byte[]{}), productSubsDetail.getDiscountType());
                jsonObject.put(XorStrings.xorDecode(new byte[]{}, new byte[]{}), productSubsDetail.getDiscountFormatPrice());
                jsonObject.put(XorStrings.xorDecode(new byte[]{}, new byte[]{}), productSubsDetail.getDiscountDuration());
                jsonObject.put(XorStrings.xorDecode(new byte[]{}, new byte[]{}), productSubsDetail.getFormatPrice());
                jsonObject.put(XorStrings.xorDecode(new byte[]{}, new byte[]{}), productSubsDetail.getFreeType());
                jsonObject.put(XorStrings.xorDecode(new byte[]{}, new byte[]{}), productSubsDetail.getFreeCount());
                jsonObject.put(XorStrings.xorDecode(new byte[]{}, new byte[]{}), productSubsDetail.getFreeDuration());
                jsonObject.put(XorStrings.xorDecode(new byte[]{}, new byte[]{}), productSubsDetail.isAutoRenewing());
                jsonObject.put(XorStrings.xorDecode(new byte[]{}, new byte[]{}), productSubsDetail.getPriceCurrencyCode());
                jsonObject.put(XorStrings.xorDecode(new byte[]{}, new byte[]{}), productSubsDetail.getPurchaseTime());
                jsonObject.put(XorStrings.xorDecode(new byte[]{}, new byte[]{}), productSubsDetail.getSubsDuration());
                jsonObject.put(XorStrings.xorDecode(new byte[]{}, new byte[]{}), productSubsDetail.getType());
            } catch (JSONException unused) {
            }
            return jsonObject;
        } else {
            return null;
        }
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        // finishOnBack is set only when no page was loaded.
        if (this.finishOnBack) {
            finish();
        }
        // While the page reports an open dialog, the back press is ignored. Otherwise a fixed
        // script is sent to the page, which decides what back does. super.onBackPressed is not
        // called, so this method closes the activity only through the finishOnBack branch.
        if (this.dialogShowing) {
            return;
        }
        String script = String.format(XorStrings.xorDecode(new byte[]{}, new byte[]{}));
        WebView webView = this.webView;
        if (webView != null) {
            webView.loadUrl(script);
        }
    }

    @Override // android.app.Activity
    public void onCreate(@Nullable Bundle bundle) {
        String language;
        super.onCreate(bundle);
        WebView webView = new WebView(this);
        this.webView = webView;
        webView.setVerticalScrollBarEnabled(false);
        this.webView.setHorizontalScrollBarEnabled(false);
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Cache mode 1 is WebSettings.LOAD_CACHE_ELSE_NETWORK: a cached copy is used when one
        // exists, even if it is stale.
        settings.setCacheMode(1);
        this.webView.setWebViewClient(new ProductWebViewClient(this));
        this.webView.addJavascriptInterface(new JsBridge((byte) 0), XorStrings.xorDecode(new byte[]{}, new byte[]{}));
        this.webView.setOnKeyListener(new BackKeyListener(this));
        setContentView(this.webView);
        this.billing = BillingManager.getInstance(this);
        this.prefs = new SettingsStore(this);
        // The count goes up on every onCreate, and pushProducts compares it with a ConfigPrefs
        // threshold.
        this.prefs.putLong(SettingsStore.KEY_LAUNCH_COUNT, this.prefs.getLong(SettingsStore.KEY_LAUNCH_COUNT, 0L) + 1L);
        PrefsReader configReader = ConfigPrefs.getInstance(AppInfoUtil.application);
        String key = this.configKey;
        String url;
        // The URL comes from the configKey entry when the key is set, else from prefKeyG, else
        // from the extraUrl intent extra. A set key with an empty entry goes straight to the
        // intent extra and never checks prefKeyG.
        if (key != null && !key.isEmpty()) {
            url = configReader.getString(key, "");
        } else {
            url = configReader.getString(ConfigPrefs.prefKeyG, "");
        }
        // falls back to the url passed in the intent
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(url = getIntent().getStringExtra(extraUrl))) {
            // With no URL anywhere, nothing is loaded, and only the back press can close the
            // activity.
            this.finishOnBack = true;
        } else {
            // Unless the URL already contains one fixed substring, the device language code, such
            // as "de", is appended after one of two separators. Which separator is used depends on
            // whether the URL contains a second fixed substring.
            if (!url.contains(XorStrings.xorDecode(new byte[]{}, new byte[]{}))) {
                StringBuilder sb;
                if (url.contains(XorStrings.xorDecode(new byte[]{}, new byte[]{}))) {
                    sb = new StringBuilder();
                    sb.append(url);
                    sb.append(XorStrings.xorDecode(new byte[]{}, new byte[]{}));
                } else {
                    sb = new StringBuilder();
                    sb.append(url);
                    sb.append(XorStrings.xorDecode(new byte[]{}, new byte[]{}));
                }
                sb.append(Locale.getDefault().getLanguage());
                language = sb.toString();
            } else {
                language = url;
            }
            this.webView.loadUrl(language);
        }
        this.sourceTag = getIntent().getStringExtra(extraOrigin);
        String stringExtra = getIntent().getStringExtra(extraCampaign);
        String stringExtra2 = getIntent().getStringExtra(extraSource);
        BillingManager billingManager = this.billing;
        ProductLoadListener productLoadListener = new ProductLoadListener(this);
        // PrefsState.enabled is set before the product query is issued.
        PrefsState.enabled = true;
        // Missing campaign and source extras become empty strings, so queryProducts always gets
        // non-null arguments.
        if (stringExtra == null) {
            stringExtra = "";
        }
        if (stringExtra2 == null) {
            stringExtra2 = "";
        }
        billingManager.queryProducts(stringExtra, stringExtra2, productLoadListener);
        // accountId and channel are read after the query has started; purchase() uses them later
        // to build purchaseSession.
        this.accountId = getIntent().getStringExtra(extraAccount);
        String stringExtra3 = getIntent().getStringExtra(extraNote);
        this.channel = stringExtra3;
        if (stringExtra3 == null) {
            this.channel = XorStrings.xorDecode(new byte[]{}, new byte[]{});
        } else {
            this.channel = this.channel + XorStrings.xorDecode(new byte[]{}, new byte[]{});
        }
    }

    @Override // android.app.Activity
    public void onDestroy() {
        super.onDestroy();
        // Destroys the WebView created in onCreate; the field still refers to the destroyed view
        // afterwards.
        if (this.webView != null) {
            this.webView.destroy();
        }
    }
}
