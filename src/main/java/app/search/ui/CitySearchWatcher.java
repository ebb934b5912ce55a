/*
 * Drives a city search screen: it watches the search field, schedules keyword lookups, and fills a
 * lazily built result adapter with the cities that come back. Typing schedules a delayed search on
 * a main-thread handler, while editor actions and title taps search at once and wrap the call in
 * activity.e(true) and e(false). Every path ends in search, which reads the field text, skips when
 * a request is already in flight through isRequesting, and launches a CitySearchByKeyword
 * coroutine whose callback clears the flag and updates the adapter. The constructor, the clear
 * button and search results all share the same adapter.
 */
package app.search.ui;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.AppGlobals;
import app.startup.AnalyticsEventsKt;
import app.ui.binding3.SearchBinding;
import app.weather.CitySearchByKeyword;
import app.weather.ui.XorCipher;

import com.evtetor.weather.search.SearchActivity;
import com.telvivo.weather.model.City;
import com.telvivo.weather.model.ResponseCitySearch;

import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.Dispatchers;

import java.util.List;

public final class CitySearchWatcher implements TextWatcher {

    public final SearchActivity activity;
    public final SearchBinding binding;
    public final Function2<City, AdSdkManager, Unit> onCitySelected;
    public final Function2<Boolean, Boolean, Unit> onLoadingState;
    /**
     * Optional and set from outside; afterTextChanged passes it true when the field is empty and
     * false otherwise.
     */
    public Function1<? super Boolean, Unit> loadingListener;

    /**
     * Bound to the main looper, so the debounced search runs on the UI thread, where it reads the
     * field text.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept as a single instance so removeCallbacks can cancel the pending search before a new one
     * is posted; it searches without a callback.
     */
    public final Runnable searchRunnable = () -> search(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null);
    /**
     * True from launch until the result callback runs; volatile so that the callback's write is
     * seen by the next search call.
     */
    public volatile boolean isRequesting = false;

    public CitySearchWatcher(
            SearchActivity activity,
            SearchBinding binding,
            Function2<? super City, ? super AdSdkManager, Unit> onCitySelected,
            Function2<? super Boolean, ? super Boolean, Unit> onLoadingState
    ) {
        this.activity = activity;
        this.binding = binding;
        this.onCitySelected = (Function2<City, AdSdkManager, Unit>) onCitySelected;
        this.onLoadingState = (Function2<Boolean, Boolean, Unit>) onLoadingState;

        // 设置结果列表
        RecyclerView historyList = binding == null ? null : binding.historyList;
        if (historyList != null) {
            historyList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            // getAdapter works here because field initializers, including the lazy adapter, run
            // before the constructor body.
            historyList.setAdapter(getAdapter());
        }

        // 点击标题：防抖后重新搜索
        View titleText = binding == null ? null : binding.titleText;
        if (titleText != null) {
            // DebouncedClickListener drops title taps that come within 800 ms of the last accepted
            // one.
            titleText.setOnClickListener(new DebouncedClickListener(titleText, 800, this));
        }

        EditText searchInput = binding == null ? null : binding.searchInput;
        if (searchInput != null) {
            // Caps the query at 20 characters.
            searchInput.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(20)
            });

            searchInput.addTextChangedListener(this);

            searchInput.setOnEditorActionListener((v, actionId, event) -> {
                // Send, next and done trigger an immediate search; other actions return false, so
                // the default handling goes ahead.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_DONE) {
                    if (activity != null) {
                        // e(true) is paired with e(false) in the callback below; search also
                        // passes null to that callback on its early returns, so the pair closes
                        // even when no request starts.
                        activity.e(true);
                    }
                    search(XorCipher.xorDecode(new byte[]{}, new byte[]{}), new Function1<ResponseCitySearch, Unit>() {
                        @Override
                        public Unit invoke(ResponseCitySearch it1) {
                            if (activity != null) {
                                activity.e(false);
                            }
                            return Unit.INSTANCE;
                        }
                    });
                    // 收起软键盘
                    Object service = activity == null ? null
                            : activity.getSystemService(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                    InputMethodManager imm = service instanceof InputMethodManager ? (InputMethodManager) service : null;
                    if (imm != null) {
                        IBinder token = null;
                        if (activity != null) {
                            Window window = activity.getWindow();
                            if (window != null) {
                                View view = window.getDecorView();
                                if (view != null) {
                                    token = view.getWindowToken();
                                }
                            }
                        }
                        // Without an activity window the token stays null, and the hide request is
                        // still issued.
                        imm.hideSoftInputFromWindow(token, 0);
                    }
                    return true;
                }
                return false;
            });
        }

        // 绑定 clear 按钮
        ImageView searchButton = binding == null ? null : binding.searchButton;
        if (searchButton != null) {
            searchButton.setOnClickListener(v -> {
                // Setting empty text fires afterTextChanged, which already clears the adapter and
                // reports an empty field; the clear on the next line follows anyway.
                binding.searchInput.setText("");
                getAdapter().clear();
            });
        }
    }

    // 等价于 Lazy 的 adapter
    public final Lazy adapter = LazyKt.lazy(
            new Function0<Object>() {
                @Override
                public Object invoke() {
                    // LazyKt.lazy uses a synchronized initializer by default, so one adapter is
                    // built and every getAdapter call reuses it.
                    return new SearchResultAdapter(onCitySelected, onLoadingState);
                }
            }
    );


    public final SearchResultAdapter getAdapter() {
        return (SearchResultAdapter) adapter.getValue();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A null Editable is treated as empty text.
        String query = s != null ? s.toString() : "";

        if (loadingListener != null) {
            loadingListener.invoke(query.length() == 0);

        }

        // Only an empty field clears results; deleting down to one character keeps the old list.
        if (query.length() == 0) {
            getAdapter().clear();
        }

        // One character neither searches nor clears. From two characters on, each keystroke
        // cancels the pending search and posts it again, so typing "Par" quickly gives a single
        // search 500 ms after the last letter.
        if (s != null && s.length() >= 2) {
            handler.removeCallbacks(searchRunnable);
            handler.postDelayed(searchRunnable, 500); // 500ms debounce
        }
    }

    public final void search(String tag, Function1<? super ResponseCitySearch, Unit> callback) {
        AppCompatEditText input = binding == null ? null : binding.searchInput;
        Editable text = input == null ? null : input.getText();
        String keyword = String.valueOf(text);
        // An empty field ends the call before any request and still hands null to the callback, so
        // the caller's paired cleanup runs.
        if (TextUtils.isEmpty(keyword)) {
            if (callback != null) {
                callback.invoke(null);
            }
            return;
        }
        // Drops the call when tag equals the string decoded here and a request is already in
        // flight; calls with other tags can start overlapping requests.
        if (Intrinsics.areEqual(XorCipher.xorDecode(new byte[]{}, new byte[]{}), tag) && isRequesting) {
            if (callback != null) {
                callback.invoke(null);
            }
            return;
        }

        // Set before launch so that a second call arriving before the result is skipped by the
        // check above.
        isRequesting = true;

        AnalyticsEventsKt.sendActionEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null,
                null, tag, null, null, null, null, 494);

        Function1<ResponseCitySearch, Unit> onResult = new Function1<ResponseCitySearch, Unit>() {
            @Override
            public Unit invoke(ResponseCitySearch result) {
                // Cleared before anything else, so the next search is allowed even when the result
                // is null.
                isRequesting = false;
                if (callback != null) {
                    // The caller's callback runs before the adapter is updated, and it receives
                    // null results too.
                    callback.invoke(result);
                }
                if (result != null) {
                    final List<City> data = result.getData();
                    if (data != null) {
                        // An empty list is only reported to analytics together with the keyword;
                        // the previous results stay on screen.
                        if (data.isEmpty()) {
                            AnalyticsEventsKt.sendActionEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), keyword, null, null,
                                    tag, null, null, null, null, 492);
                        }
                        if (!data.isEmpty()) {
                            SearchResultAdapter realAdapter = getAdapter();
                            // The adapter takes the keyword from the response, not from the field,
                            // whose text may have changed since the request.
                            realAdapter.query = result.getKeyword();
                            // Replaces the list rather than appending to it, so each result set
                            // stands alone.
                            realAdapter.cities.clear();
                            realAdapter.cities.addAll(data);
                            Function2<Boolean, Boolean, Unit> stateListener = realAdapter.onClearCallback;
                            if (stateListener != null) {
                                // data is non-empty here, so the listener always receives false,
                                // false.
                                stateListener.invoke(data.isEmpty(), Boolean.FALSE);
                            }
                            realAdapter.notifyDataSetChanged();
                        }
                    }
                }

                return Unit.INSTANCE;
            }
        };
        // 在协程中按关键字请求城市，结果交给 onResult
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CitySearchByKeyword(keyword, onResult, null));
    }

    /**
     * Limits clicks with a timestamp stored on the view through AppGlobals, so the limit belongs
     * to the view rather than to this listener instance.
     */
    public static final class DebouncedClickListener implements View.OnClickListener {
        private final View view;
        private final long debounceMs;
        private final CitySearchWatcher owner;

        public DebouncedClickListener(View view, long debounceMs, CitySearchWatcher owner) {
            this.view = view;
            this.debounceMs = debounceMs;
            this.owner = owner;
        }


        @Override
        public final void onClick(View clicked) {
            long current = System.currentTimeMillis();
            long oldTime = AppGlobals.getViewTag(this.view);
            // 间隔内的重复点击忽略，Checkable 视图不受限制
            if (current - oldTime > this.debounceMs || this.view instanceof Checkable) {
                AppGlobals.setViewTag(this.view, current);
                final TextView textView = (TextView) view;
                SearchActivity activity = owner.activity;
                if (activity != null) {
                    // Paired with HideLoadingCallback, which calls e(false) once search reports
                    // back.
                    activity.e(true);
                }
                owner.search(XorCipher.xorDecode(new byte[]{}, new byte[]{}), new HideLoadingCallback(owner));
            }
        }
    }

    /**
     * Arity-1 Kotlin lambda that ignores the response and only calls e(false) on the watcher's
     * activity, if there is one.
     */
    public static final class HideLoadingCallback extends Lambda<Unit> implements Function1<ResponseCitySearch, Unit> {
        private final CitySearchWatcher watcher;

        public HideLoadingCallback(CitySearchWatcher citySearchWatcher) {
            super(1);
            this.watcher = citySearchWatcher;
        }

        @Override
        public Unit invoke(ResponseCitySearch it) {
            SearchActivity activity;
            if ((activity = this.watcher.activity) != null) {
                activity.e(false);
            }
            return Unit.INSTANCE;
        }
    }
}
