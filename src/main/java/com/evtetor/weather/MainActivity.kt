/*
 * Runs the weather home screen: a DrawerLayout whose main pane pages through saved cities in a
 * ViewPager2 with a row of page dots, and whose side menu is stretched to full screen width.
 * onCreate builds the binding objects by hand, restores the saved-city list from JSON in the
 * MmkvHolder store into the shared WeatherViewModel's stateHolder, and then observes that holder.
 * Every later state change arrives in onChanged, which edits the adapter list, redraws the title
 * and dots, writes the JSON back, and starts a forecast reload and a weather-service refresh.
 * Intents pass through handleIntent both on creation and in onNewIntent, for routing and
 * analytics. The lifecycle callbacks also drive ads, a dynamic shortcut and the rate prompt.
 */
package com.evtetor.weather

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.viewpager2.widget.ViewPager2
import career.support.utils.VMStore
import com.airbnb.lottie.LottieAnimationView
import com.evtetor.weather.iap.SubsWebActivity
import com.evtetor.weather.notify.WeatherService
import com.evtetor.weather.notify.data.ScenesData
import com.evtetor.weather.splash.SplashRouterActivity
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import app.listeners.MmkvHolder
import app.listeners.VMStoreRegistry
import app.listeners.AppGlobals
import app.startup.sendActionEvent
import app.startup.sendDurationEvent
import app.startup.sendPopupEvent
import app.ui.base.BaseActivity
import app.weather.ui.base.LaunchFlags
import app.ui.binding3.CityCardBinding
import app.ui.binding3.DrawerBinding
import app.ui.binding3.LoadingPageBinding
import app.ui.binding3.LocationHeaderBinding
import app.ui.binding3.MenuBinding
import app.weather.ui.DrawerCloseListener
import app.weather.ui.DrawerClickListener
import app.weather.ui.DrawerStateListener
import app.weather.ui.DrawerToggleListener
import app.weather.ui.HotCityClickListener
import app.weather.ui.ManageCityClickListener
import app.weather.ui.ManageCityClickListener2
import app.weather.ui.SettingClickListener
import app.weather.ui.ShareClickListener
import app.weather.ui.ShareDialogClickListener
import app.weather.ui.AboutClickListener
import app.weather.ui.SubscribeClickListener
import app.weather.ui.DrawerToggleAction
import app.weather.ui.ResultHandler
import app.weather.ui.ReloadDataAction
import app.weather.ui.XorCipher
import app.weather.ui.loadIconCoroutine
import app.weather.ui2.CityPagerAdapter
import app.weather.ui2.WeatherViewModel
import app.weather.ui2.RetainDialogFragment
import app.weather.ui.vip.hasAccess
import app.notify.NotifyExecutors
import app.notify.PostPermission
import app.weather.router.Route
import app.weather.router.IntentRouter
import app.feedback.PositiveFeedbackDialog
import app.feedback.FeedbackPrefs
import j.i.a.streak.StreakTracker
import app.weather.SavedCityStore
import app.weather.UnitSettings
import app.weather.ForecastRepository
import app.weather.city.CityInfo
import app.weather.city.SavedCity
import app.config3.AppInfoUtil
import app.analytics.ConfigBridge
import app.analytics.AppBootstrap
import app.billing.BillingManager
import app.billing.BillingWebViewClient
import ads.core.RewardedAdManager
import ads.mediation.AdRequest2
import ad.factory.AdFactory
import ad.loader.AdLoader2
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.ArrayList

class MainActivity : BaseActivity(), Observer<Any> {
    companion object {
        fun start(context: Context, bundle: Bundle? = null) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }

        /**
         * Shared by every MainActivity instance in the process; onCreate reloads it from the
         * store, and onLoadingChanged clears it after the first loading animation ends.
         */
        var isFirst = true

    }

    var binding: DrawerBinding? = null

    /**
     * Dismissed in onPause whenever it is set.
     */
    var dialog: RetainDialogFragment? = null

    /**
     * Created on first need and reused, so repeated prompts show the same fragment instance.
     */
    var rateDialog: PositiveFeedbackDialog? = null

    var timestamp: Long = 0L

    // The view model store is shared between screens under one registry key
    val viewModel: WeatherViewModel by run {
        // The VMStoreRegistry map is keyed by this value: an existing VMStore is reused, otherwise
        // a new one is created and stored. run executes while the activity is constructed, so this
        // lookup and the register call happen once per instance.
        val key = XorCipher.xorDecode(byteArrayOf(), byteArrayOf())
        val store: VMStore
        if (VMStoreRegistry.stores.keys.contains(key)) {
            store = VMStoreRegistry.stores[key]!!
        } else {
            store = VMStore()
            VMStoreRegistry.stores[key] = store
        }
        store.register(this)
        // ViewModelLazy creates nothing until viewModel is first read; it then takes the
        // ViewModelStore through ViewStoreProvider and, because the factory is null, builds
        // WeatherViewModel with NewInstanceFactory.
        ViewModelLazy(WeatherViewModel::class, ViewStoreProvider(store), FactoryProvider(null))
    }

    /**
     * The backing list is edited in place by onCreate and onChanged, each followed by
     * notifyDataSetChanged, so it is the single source for the title and dot count.
     */
    val cityAdapter by lazy { CityPagerAdapter(this, ArrayList()) }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // Updates the city title, then makes the dot at the selected index fully opaque and dims
        // all others to 0.3, matching what showPageDots draws.
        override fun onPageSelected(index: Int) {
            notifyPageSelected(this@MainActivity, index)
            val buttonRow = binding?.contentBinding?.buttonRow
            if (buttonRow != null) {
                for (i in 0 until buttonRow.childCount) {
                    buttonRow.getChildAt(i).alpha = if (i == index) 1.0f else 0.3f
                }
            }
        }
    }

    /**
     * Shows the feedback dialog only when a remote switch reads 1, the rated flag is false, at
     * least 72 hours have passed since the last showing, and either history holds two or more
     * entries from the last 24 hours. For example, a last showing 50 hours ago returns early.
     */
    fun showRatePrompt() {
        if (ConfigBridge.getInt("", 1) != 1) return

        val rated = MmkvHolder.store.getBoolean(FeedbackPrefs.KEY_RATED, false)
        if (rated) return

        val lastShownTime = MmkvHolder.store.getLong(FeedbackPrefs.KEY_LAST_SHOWN, -1L)
        // Integer division floors to whole hours. A missing or non-positive stored time yields
        // Int.MAX_VALUE, so a first-ever prompt passes the 72-hour check.
        val hoursSinceLastShown = if (lastShownTime > 0L) {
            ((System.currentTimeMillis() - lastShownTime) / 1000 / 60 / 60).toInt()
        } else {
            Int.MAX_VALUE
        }

        if (hoursSinceLastShown < 72) return

        // Count the entries of the last 24 hours and keep only those
        val history = MmkvHolder.store.getString(FeedbackPrefs.KEY_SHOW_HISTORY, "") ?: ""
        var filteredCount = 0
        if (history != "") {
            val historyList = history.split(XorCipher.xorDecode(byteArrayOf(), byteArrayOf()))
            val now = System.currentTimeMillis()
            val sb = StringBuilder()

            for (item in historyList) {
                // An entry counts only if it is non-empty, positive and less than 86,400,000 ms
                // (24 hours) old. Survivors are joined back with the same separator and written
                // over the old value, so the stored history is pruned on every call.
                if (item.isNotEmpty() && item.toLong() > 0L && now - item.toLong() < 86400000L) {
                    filteredCount++
                    sb.append(item)
                    sb.append(XorCipher.xorDecode(byteArrayOf(), byteArrayOf()))
                }
            }

            MmkvHolder.store.putString(FeedbackPrefs.KEY_SHOW_HISTORY, sb.toString())
        }

        // The second history is read only when the first has fewer than two recent entries. For
        // example, one recent show entry plus three recent prompt entries still reaches the
        // dialog, while one and one returns.
        if (filteredCount < 2) {
            val promptHistory = MmkvHolder.store.getString(FeedbackPrefs.KEY_LAST_PROMPT, "") ?: ""
            var promptCount = 0
            if (promptHistory != "") {
                val promptList = promptHistory.split(XorCipher.xorDecode(byteArrayOf(), byteArrayOf()))
                val now = System.currentTimeMillis()
                val sb = StringBuilder()

                for (item in promptList) {
                    if (item.isNotEmpty() && item.toLong() > 0L && now - item.toLong() < 86400000L) {
                        promptCount++
                        sb.append(item)
                        sb.append(XorCipher.xorDecode(byteArrayOf(), byteArrayOf()))
                    }
                }

                MmkvHolder.store.putString(FeedbackPrefs.KEY_LAST_PROMPT, sb.toString())
            }

            if (promptCount < 2) return
        }

        if (rateDialog == null) {
            rateDialog = PositiveFeedbackDialog()
        }

        // A dialog that is already resumed is not shown a second time.
        if (rateDialog?.isResumed == true) return

        rateDialog?.show(supportFragmentManager, XorCipher.xorDecode(byteArrayOf(), byteArrayOf()))
    }

    // Looks a child view up and fails with the resource name when it is missing
    private fun <T : View> View.requireChild(id: Int): T {
        // Every view lookup in onCreate goes through this, so a layout missing any of those ids
        // stops onCreate with an exception instead of leaving a null view.
        return findViewById<T>(id) ?: throw NullPointerException(
            XorCipher.xorDecode(byteArrayOf(), byteArrayOf()) + resources.getResourceName(id)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so a splash or routed activity is started before this
        // screen's layout is inflated.
        handleIntent(intent)
        super.onCreate(savedInstanceState)
        val immersionBar = ImmersionBar.with(this)
        // The same status-bar setup is applied again whenever the drawer is closed from
        // onNewIntent or onPageSelectRequest.
        immersionBar.statusBarDarkFont(false, 0.2F)
        immersionBar.init()
        val root = layoutInflater.inflate(R.layout.activity_main, null, false)
        // The cast requires activity_main's root to be a DrawerLayout; any other root type throws
        // here.
        val drawerLayout = root as DrawerLayout
        val mainContent = root.requireChild<ConstraintLayout>(R.id.mainContent)
        val progressLayout = mainContent.requireChild<FrameLayout>(R.id.fl_progress)
        val signLayout = mainContent.requireChild<FrameLayout>(R.id.flSignLayout)
        val locationIcon = mainContent.requireChild<AppCompatImageView>(R.id.icLoc)
        val menuIcon = mainContent.requireChild<AppCompatImageView>(R.id.icMenu)
        val signInIcon = mainContent.requireChild<AppCompatImageView>(R.id.icSignIn)
        val vipIcon = mainContent.requireChild<AppCompatImageView>(R.id.icVip)
        val dropDownAnimation = mainContent.requireChild<LottieAnimationView>(R.id.lav_drop_down)
        val progressBar = mainContent.requireChild<ProgressBar>(R.id.progressBar)
        val tabDot = mainContent.requireChild<LinearLayoutCompat>(R.id.tabDot)
        val tabTitle = mainContent.requireChild<AppCompatTextView>(R.id.tabTitle)
        val tabTitleContent = mainContent.requireChild<ConstraintLayout>(R.id.tabTitleContent)
        val toolbar = mainContent.requireChild<ConstraintLayout>(R.id.toolbar)
        val signInPoint = mainContent.requireChild<View>(R.id.vSignInPoint)
        val viewPager = mainContent.requireChild<ViewPager2>(R.id.viewPager2)
        // The binding is built positionally, so the argument order must match LoadingPageBinding's
        // constructor; mainContent fills the first two slots.
        val contentBinding = LoadingPageBinding(
            mainContent,
            mainContent,
            progressLayout,
            signLayout,
            locationIcon,
            menuIcon,
            signInIcon,
            vipIcon,
            dropDownAnimation,
            progressBar,
            tabDot,
            tabTitle,
            tabTitleContent,
            toolbar,
            signInPoint,
            viewPager,
        )
        val layoutNavigationDrawer = root.requireChild<NestedScrollView>(R.id.navigation_drawer)
        // The drawer's header and title bar are bound as their own sub-bindings from the included
        // views.
        val headBinding = CityCardBinding.bind(layoutNavigationDrawer.requireChild(R.id.drawer_setting_head))
        val drawerVipIcon = layoutNavigationDrawer.requireChild<AppCompatImageView>(R.id.iv_drawer_vip)
        val locationHeader = LocationHeaderBinding.bind(layoutNavigationDrawer.requireChild(R.id.layout_head))
        val aboutLayout = layoutNavigationDrawer.requireChild<LinearLayout>(R.id.ll_about)
        val manageCityLayout = layoutNavigationDrawer.requireChild<LinearLayout>(R.id.llManageCity)
        val positiveLayout = layoutNavigationDrawer.requireChild<LinearLayout>(R.id.llPositive)
        val removeAdLayout = layoutNavigationDrawer.requireChild<LinearLayout>(R.id.ll_remove_ad)
        val settingsLayout = layoutNavigationDrawer.requireChild<LinearLayout>(R.id.ll_settings)
        val shareLayout = layoutNavigationDrawer.requireChild<LinearLayout>(R.id.llShare)
        val updateLayout = layoutNavigationDrawer.requireChild<LinearLayout>(R.id.ll_update)
        val drawerBinding = MenuBinding(
            layoutNavigationDrawer,
            headBinding,
            drawerVipIcon,
            locationHeader,
            aboutLayout,
            manageCityLayout,
            positiveLayout,
            removeAdLayout,
            settingsLayout,
            shareLayout,
            updateLayout,
        )
        // drawerLayout fills both the root and the drawer slot, so setContentView and the drawer
        // calls act on the same view.
        binding = DrawerBinding(
            drawerLayout,
            drawerLayout,
            contentBinding,
            drawerBinding
        )
        setContentView(binding!!.root)

        binding?.contentBinding?.panelOne?.let {
            it.setOnClickListener(ManageCityClickListener2(it, 800L, this))
        }
        // The separator is shown only when StreakTracker.isToday returns false.
        binding?.contentBinding?.separator?.visibility =
            if (!StreakTracker.isToday(null)) View.VISIBLE else View.GONE
        binding?.contentBinding?.imageOne?.let {
            it.setOnClickListener(HotCityClickListener(it, 800L, this))
        }

        // Back presses on this screen go to DrawerToggleAction through AppGlobals rather than to
        // the default handler.
        AppGlobals.onBackPressed(this, DrawerToggleAction(this))

        binding?.menuBinding?.locationHeader?.backImage?.setImageResource(R.drawable.ic_back_black)
        binding?.menuBinding?.locationHeader?.titleText?.setTextColor(getColor(R.color.black))

        // The drawer spans the whole screen width
        val layoutParams = binding?.menuBinding?.root?.layoutParams
        if (layoutParams != null) {
            val windowService =
                AppGlobals.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val metrics = DisplayMetrics()
            windowService.defaultDisplay.getMetrics(metrics)
            layoutParams.width = metrics.widthPixels
        }
        // Reassigning the params object makes the view lay itself out again with the new width.
        binding?.menuBinding?.root?.layoutParams = layoutParams

        binding?.contentBinding?.imageTwo?.let {
            it.setOnClickListener(DrawerToggleListener(it, 800L, this))
        }
        binding?.menuBinding?.locationHeader?.titleText?.setText(getResources().getString(R.string.app_name))
        binding?.menuBinding?.locationHeader?.backImage?.let {
            it.setOnClickListener(DrawerCloseListener(it, 800L, this))
        }
        binding?.menuBinding?.locationHeader?.titleText?.let {
            it.setOnClickListener(DrawerClickListener(it, 800L, this))
        }
        binding?.drawerLayout?.addDrawerListener(DrawerStateListener())
        binding?.menuBinding?.headBinding?.deleteIcon?.visibility = View.GONE

        // First forecast fetch for the screen, with its result delivered to ResultHandler.
        ForecastRepository.fetchCityForecastWithDefaults(ForecastRepository.INSTANCE, null, null, ResultHandler(this), 3)

        binding?.menuBinding?.manageCityLayout?.let {
            it.setOnClickListener(ManageCityClickListener(it, 800L, this))
        }
        // The menu VIP icon is visible only when hasAccess returns true.
        binding?.menuBinding?.vipIcon?.visibility = if (hasAccess()) View.VISIBLE else View.GONE

        binding?.menuBinding?.removeAdLayout?.let {
            // When the remote value is not 1, the remove-ads entry is hidden and gets no click
            // listener. Otherwise it is visible only while the stored boolean is false, and its
            // listener is attached in either case.
            if (ConfigBridge.getLong("", 1L) != 1L) {
                it.visibility = View.GONE
            } else {
                val isRemoveAdSubscribed =
                    MmkvHolder.store.getBoolean(XorCipher.xorDecode(byteArrayOf(), byteArrayOf()), false)
                it.visibility = if (!isRemoveAdSubscribed) View.VISIBLE else View.GONE
                it.setOnClickListener(SubscribeClickListener(it, 800L, this))
            }
        }

        binding?.menuBinding?.settingsLayout?.let {
            it.setOnClickListener(SettingClickListener(it, 800L, this))
        }

        // Visibility follows the remote switch, but the click listener below is attached whether
        // or not the entry is shown.
        binding?.menuBinding?.positiveLayout?.visibility =
            if (ConfigBridge.getInt("", 1) == 1) View.VISIBLE else View.GONE

        binding?.menuBinding?.positiveLayout?.let {
            it.setOnClickListener(ShareDialogClickListener(it, 800L, this))
        }
        binding?.menuBinding?.shareLayout?.let {
            it.setOnClickListener(ShareClickListener(it, 800L, this))
        }
        binding?.menuBinding?.aboutLayout?.let {
            it.setOnClickListener(AboutClickListener(it, 800L, this))
        }

        val viewModel = viewModel
        val jsonString: String =
            MmkvHolder.store.getString("sp_key_saved_cities", "") ?: ""
        var savedCity: SavedCity? = null
        // Gson returns null for an empty string, and parse errors are swallowed, so an absent or
        // corrupt value leaves savedCity null.
        try {
            savedCity = Gson().fromJson(jsonString, SavedCity::class.java)
        } catch (e: Exception) {
        }
        // The raw result, possibly null, is cached globally, while the view model always receives
        // a non-null SavedCity.
        SavedCityStore.cachedSavedCities = savedCity
        val newState: SavedCity = savedCity ?: SavedCity(ArrayList())
        // LiveData's setValue must run on the main thread; postValue is used otherwise, and its
        // value is delivered later.
        if (AppGlobals.isMainThread()) {
            viewModel.stateHolder.value = newState
        } else {
            viewModel.stateHolder.postValue(newState)
        }
        // The adapter list is replaced with the view model's cities, and the title and dots start
        // at page 0.
        val cities = this.viewModel.cityList()
        cityAdapter.cities.clear()
        cityAdapter.cities.addAll(cities)
        cityAdapter.notifyDataSetChanged()
        binding?.contentBinding?.pager?.adapter = cityAdapter
        updateCityTitle(0)
        showPageDots(cityAdapter.cities.size, 0)
        // Unregistering first keeps a single callback registered even if this code runs again.
        binding?.contentBinding?.pager?.unregisterOnPageChangeCallback(pageChangeCallback)
        binding?.contentBinding?.pager?.registerOnPageChangeCallback(pageChangeCallback)

        // Defaults to true when nothing is stored, so the loading animation plays on the first
        // launch only.
        isFirst =
            MmkvHolder.store.getBoolean(XorCipher.xorDecode(byteArrayOf(), byteArrayOf()), true)
        // observeForever is not tied to the lifecycle and delivers an already-set value at once.
        // Removing first avoids a duplicate observer, and onDestroy must remove it again.
        this.viewModel.stateHolder.removeObserver(this)
        this.viewModel.stateHolder.observeForever(this)
        // These three observers are bound to the activity lifecycle and are dropped automatically
        // on destroy.
        this.viewModel.pageSelectEvent.observe(this, Observer<Int> { onPageSelectRequest(this, it) })
        this.viewModel.ratePromptEvent.observe(this, Observer<Int> { onRatePromptRequest(this, it) })
        this.viewModel.loadingEvent.observe(this, Observer<Boolean> { onLoadingChanged(this, it) })
        // Preloads the subscription page into the web cache
        if (ConfigBridge.getLong("", 1L) == 1L) {
            val application = AppInfoUtil.application
            val instance = BillingManager.getInstance(application)
            val url = SubsWebActivity.subscribeUrl()
            if (!TextUtils.isEmpty(url)) {
                // The WebView is created with the application context and never attached to a
                // layout. Its cache is cleared and the page is then loaded with
                // LOAD_CACHE_ELSE_NETWORK, and an empty URL skips all of this.
                val webView = WebView(application)
                webView.clearCache(true)
                val settings = webView.getSettings()
                settings.setDomStorageEnabled(true)
                settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK)
                webView.setWebViewClient(BillingWebViewClient(instance))
                webView.loadUrl(url)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The weather service is started on every resume.
        WeatherService.start(this, 103)
        val requestBuilder = AdRequest2.AdRequestBuilder()
        requestBuilder.setEnabled(true)
        // Requests an ad for the "wm_quit_native" placement through RewardedAdManager, with an
        // enabled request and no callback.
        RewardedAdManager.getInstance().showAd(
            "wm_quit_native",
            AdRequest2(requestBuilder),
            null
        )

        showRatePrompt()

        if (LaunchFlags.pendingResumeEvent) {
            // The flag is cleared before the event is sent, so each set of the flag produces one
            // event; the status depends on PostPermission.hasPermission.
            LaunchFlags.pendingResumeEvent = false
            sendActionEvent(
                XorCipher.xorDecode(byteArrayOf(), byteArrayOf()),
                status = if (PostPermission.hasPermission()) XorCipher.xorDecode(byteArrayOf(), byteArrayOf())
                else XorCipher.xorDecode(byteArrayOf(), byteArrayOf()),
            )

        }
    }

    fun handleIntent(intent: Intent?) {
        // The route is read once; route and flag decide both where the intent is forwarded and
        // which analytics event is sent.
        val route = IntentRouter.readRoute(intent)
        val flag =
            intent?.getStringExtra(XorCipher.xorDecode(byteArrayOf(), byteArrayOf())) ==
                    XorCipher.xorDecode(byteArrayOf(), byteArrayOf())
        if (route == Route.SCENE || route == Route.WIDGET || flag) {
            // With "out_splash" at 1 (also the default), SplashRouterActivity is started with a
            // copy of the incoming extras. Otherwise a non-null intent goes straight to
            // IntentRouter.routeIntent.
            if (ConfigBridge.getInt("out_splash", 1) == 1) {
                val bundle = intent?.extras
                val splashIntent = Intent(this, SplashRouterActivity::class.java)
                if (bundle != null) {
                    splashIntent.putExtras(bundle)
                }
                startActivity(splashIntent)
            } else if (intent != null) {
                IntentRouter.routeIntent(this, intent)
            }
        }
        // Scene launches report the name, the parameter and the ScenesData textIndex, then report
        // through the callback built from that ScenesData when fromScene returns one.
        if (route == Route.SCENE) {
            val name = intent?.getStringExtra(XorCipher.xorDecode(byteArrayOf(), byteArrayOf()))
            val param = intent?.getStringExtra(XorCipher.xorDecode(byteArrayOf(), byteArrayOf()))
            val serializableExtra =
                intent?.getSerializableExtra(XorCipher.xorDecode(byteArrayOf(), byteArrayOf())) as ScenesData?
            sendPopupEvent(
                XorCipher.xorDecode(byteArrayOf(), byteArrayOf()),
                position = name,
                auto = param,
                type = (serializableExtra?.textIndex).toString()
            )
            val reporter =
                AdLoader2.AdCallback.Factory.fromScene(serializableExtra)
            reporter?.report()
        } else if (route == Route.WIDGET) {
            sendPopupEvent(XorCipher.xorDecode(byteArrayOf(), byteArrayOf()),)
        } else if (flag) {
            // The popup event is sent only when the reason extra is present; the duration event is
            // sent in every flagged case.
            val reason = intent?.getStringExtra(XorCipher.xorDecode(byteArrayOf(), byteArrayOf()))
            if (reason != null) {
                sendPopupEvent(XorCipher.xorDecode(byteArrayOf(), byteArrayOf()), position = reason)
            }
            intent?.getStringExtra(XorCipher.xorDecode(byteArrayOf(), byteArrayOf()))
            sendDurationEvent(XorCipher.xorDecode(byteArrayOf(), byteArrayOf()), duration = intent?.getStringExtra(
                XorCipher.xorDecode(byteArrayOf(), byteArrayOf())))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the forever observer registered in onCreate; without this, the view model's
        // holder would keep calling into a destroyed activity.
        viewModel.stateHolder.removeObserver(this)
    }

    override fun onPause() {
        super.onPause()
        dialog?.dismiss()
    }

    override fun onNewIntent(intent: Intent?) {
        // The new intent is routed before the drawer is closed, so a routed launch also returns to
        // the main pane.
        handleIntent(intent)
        super.onNewIntent(intent)
        binding?.drawerLayout?.apply {
            if (isOpen) {
                closeDrawer(Gravity.START)

                ImmersionBar.with(this@MainActivity).also {
                    it.statusBarDarkFont(false, 0.2F)
                    it.init()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        AppBootstrap.sendStartupBroadcast("")
        // Starts loading an interstitial each time the activity becomes visible.
        AdFactory.create(AdFactory.AdType.INTER).load(XorCipher.xorDecode(byteArrayOf(), byteArrayOf()), null)
        val scene = XorCipher.xorDecode(byteArrayOf(), byteArrayOf())
        // The shortcut is pushed and removed under the same id, so switching the remote value away
        // from 1 removes the pushed uninstall shortcut on the next start.
        if (ConfigBridge.getInt("", 0) == 1) {
            val action = XorCipher.xorDecode(byteArrayOf(), byteArrayOf())
            ShortcutManagerCompat.pushDynamicShortcut(
                application, ShortcutInfoCompat.Builder(
                    application,
                    scene
                )
                    .setShortLabel(application.getString(R.string.uninstall))
                    .setLongLabel(application.getString(R.string.uninstall))
                    .setIcon(
                        IconCompat.createWithResource(
                            application, R.drawable.ic_uninstall
                        )
                    )
                    .setIntent(
                        Intent(application, UnInstallActivity::class.java)
                            .setAction(action)
                    )
                    .build()
            )
        } else {
            ShortcutManagerCompat.removeDynamicShortcuts(
                application, listOf(scene)
            )
        }
    }

    override fun onChanged(value: Any) {
        // Only SavedCity values are expected; any other value in stateHolder throws
        // ClassCastException here.
        val event = value as SavedCity
        viewModel.apply {
            // The banner is hidden on every state change, whatever its type.
            hideBanner()
            var selectedIndex = event.position
            val cities = event.data
            when (event.type) {
                0 -> {
                    // Type 0 removes the adapter entry at the given position; getOrNull makes an
                    // out-of-range position a no-op.
                    cityAdapter.cities.getOrNull(event.position)?.let {
                        cityAdapter.cities.removeAt(event.position)
                        cityAdapter.notifyDataSetChanged()
                    }
                }
                1 -> {
                    // Type 1 inserts the city from the event list at the same position, unless a
                    // city with the same key is already in the adapter. With more than one city,
                    // the pager then jumps to it after 200 ms.
                    cities.getOrNull(selectedIndex)?.let { city ->
                        val exists = cityAdapter.cities.any { it.key == city.key }
                        if (!exists) {
                            cityAdapter.cities.add(event.position, city)
                            cityAdapter.notifyDataSetChanged()
                        }
                    }
                    if (cities.size > 1) {
                        binding?.contentBinding?.pager?.postDelayed(
                            { scrollToPage(this@MainActivity, selectedIndex) },
                            200L
                        )
                    }
                }
            }

            // A position equal to the list size falls back to the first page. For example,
            // position 3 in a 3-city list shows the title and dots for index 0.
            if (selectedIndex == event.data.size) {
                selectedIndex = 0
            }

            updateCityTitle(selectedIndex)

            // At least one dot is drawn, even with no cities.
            showPageDots(
                dotCount = cityAdapter.cities.size.takeIf { it >= 1 } ?: 1,
                selected = selectedIndex
            )

            // The view model's current value is saved, not the event, under the same key that
            // onCreate reads.
            val currentSavedCity = stateHolder.value ?: SavedCity(ArrayList())
            SavedCityStore.cachedSavedCities = currentSavedCity
            val json = Gson().toJson(currentSavedCity)

            MmkvHolder.store.putString(
                "sp_key_saved_cities", json
            )

            // Every state change triggers a fresh forecast fetch with ReloadDataAction as the
            // receiver.
            ForecastRepository.fetchCityForecastWithDefaults(ForecastRepository.INSTANCE, null, null,
                ReloadDataAction(this@MainActivity), 3
            )

            // The weather-service refresh is posted to the main handler rather than run inline.
            val runnable = Runnable { refreshWeatherService(this@MainActivity) }
            NotifyExecutors.mainHandler.removeCallbacks(runnable)
            NotifyExecutors.mainHandler.post(runnable)
        }
    }

    @SuppressLint("")
    fun showDailyTemperature(value: CityInfo?) {
        binding?.menuBinding?.headBinding?.temperature2Text?.text = kotlin.run {
            val max =
                value?.dailyForecast?.temperature?.maximum?.let {
                    UnitSettings.instance.formatTemperatureValueWithUnit(it)
                }
            val min =
                value?.dailyForecast?.temperature?.minimum?.let {
                    UnitSettings.instance.formatTemperatureValueWithUnit(it)
                }
            "$max/$min"
        }
    }

    /**
     * The second panel is shown only while the adapter has cities. An index with no city, or a
     * city without a localized name, shows the add_city text, or an empty string if that lookup
     * fails.
     */
    fun updateCityTitle(index: Int) {
        binding?.contentBinding?.panelTwo?.visibility =
            if (cityAdapter.cities.isNotEmpty()) View.VISIBLE else View.GONE

        val city = cityAdapter.cities.getOrNull(index)

        val localizedName = city?.localizedName
        binding?.contentBinding?.hintText?.text =
            if (TextUtils.isEmpty(localizedName)) runCatching {
                AppGlobals.getApp().getResources()
                    .getString(R.string.add_city)
            }.getOrNull() ?: "" else localizedName
    }

    /**
     * Rebuilds the dot row from scratch on each call; a negative count leaves it empty. For
     * example, 3 dots with selected 1 gives dim, opaque, dim.
     */
    fun showPageDots(dotCount: Int, selected: Int) {
        val container = binding?.contentBinding?.buttonRow ?: return

        container.removeAllViews()

        if (dotCount < 0) return

        for (i in 0 until dotCount) {
            val dotView = layoutInflater.inflate(
                R.layout.item_circle_dot,
                binding?.contentBinding?.buttonRow,
                false
            )

            dotView.apply {
                alpha = if (i == selected) 1.0f else 0.3f
            }

            binding?.contentBinding?.buttonRow?.addView(dotView)
        }
    }

    /**
     * Called on every state change and, while the activity is alive, after a location permission
     * result.
     */
    fun hideBanner() {
        binding?.contentBinding?.firstFrame?.visibility = View.GONE
    }


    /**
     * Jumps to the page without a scroll animation.
     */
    private fun scrollToPage(activity: MainActivity, index: Int) {
        activity.binding?.contentBinding?.pager?.setCurrentItem(index, false)
    }

    /**
     * Only refreshes the title; the dot alpha is updated by pageChangeCallback.
     */
    fun notifyPageSelected(activity: MainActivity, index: Int) {
        activity.updateCityTitle(index)
    }

    fun bindCurrentWeather(activity: MainActivity, value: CityInfo?) {
        // Null data hides the whole drawer header; otherwise the header is made visible and filled
        // in.
        if (value == null) {
            activity.binding?.menuBinding?.headBinding?.root?.visibility = View.GONE
            return
        }
        activity.binding?.menuBinding?.headBinding?.root?.visibility = View.VISIBLE

        // Both names give "Leeds, England"; one missing leaves only the other, and both missing
        // give an empty string.
        activity.binding?.menuBinding?.headBinding?.cityText?.text = kotlin.run {
            val name = value.city?.localizedName
            val local = value.city?.administrativeArea?.localizedName
            if (name != null && local != null) {
                "$name, $local"
            } else name ?: local ?: ""
        }

        activity.binding?.menuBinding?.headBinding?.statusText?.text =
            value.current?.weatherText.toString()

        // The icon loads in a new MainScope on the main dispatcher, independent of the rest of
        // this binding.
        MainScope().launch {
            value.loadIconCoroutine(activity)
        }
        // Errors from the temperature binding or the daily text are swallowed. The daily text is
        // set here and again from the temperature binding's callback.
        runCatching {
            value.current?.temperature?.metric?.let {
                activity.binding?.menuBinding?.headBinding?.temperatureText?.let { textView ->
                    UnitSettings.instance.bindTemperatureValue(textView, activity, it) {
                        onDailyForecast(activity, value)
                    }
                }
            }
            activity.showDailyTemperature(value)
        }
    }

    /**
     * The event value is ignored; any emission runs the full gating in showRatePrompt.
     */
    private fun onRatePromptRequest(activity: MainActivity, value: Int?) {
        activity.showRatePrompt()
    }


    private fun onPageSelectRequest(activity: MainActivity, value: Int?) {
        // A null event value throws here.
        val indexs = value!!
        val layout = activity.binding?.drawerLayout
        if (layout != null && layout.isDrawerOpen(Gravity.START)) {
            layout.closeDrawer(Gravity.START)
            ImmersionBar.with(activity).also {
                it.statusBarDarkFont(false, 0.2F)
                it.init()
            }
        }
        // An open drawer is closed and the status bar restored before the pager moves to the
        // requested page with the default animation.
        activity.binding?.contentBinding?.pager?.setCurrentItem(indexs)
    }

    private fun onLoadingChanged(activity: MainActivity, value: Boolean?) {
        // Only acts during the first-launch period: true shows and plays the animation; false
        // hides and cancels it, clears isFirst and stores that, so later launches skip it. A null
        // value throws.
        if (isFirst) {
            activity.binding?.contentBinding?.animation?.visibility =
                if (value!!) View.VISIBLE else View.GONE
            if (value) {
                activity.binding?.contentBinding?.animation?.playAnimation()
            } else {
                isFirst = false
                MmkvHolder.store.putBoolean(
                    XorCipher.xorDecode(byteArrayOf(), byteArrayOf()), false
                )
                activity.binding?.contentBinding?.animation?.cancelAnimation()
            }
        }
    }

    fun refreshWeatherService(activity: MainActivity) {
        // Started with a different number than in onResume.
        WeatherService.start(activity, 104)
    }

    fun onDailyForecast(activity: MainActivity, value: CityInfo?) {
        activity.showDailyTemperature(value)
    }

    fun onLocationPermission(activity: MainActivity) {
        // Skips the banner update when the activity is no longer alive.
        if (AppGlobals.isActivityAlive(activity)) {
            activity.hideBanner()
        }
    }

}
