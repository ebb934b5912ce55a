/*
 * Builds the settings screen. It first makes the status bar transparent with dark text, then
 * inflates the layout and looks up each required view by hand, failing with a NullPointerException
 * that names the first view it cannot find. When every view is found, it fills a RecyclerView
 * adapter with six groups of unit options and links the push switch to a stored flag and an
 * analytics event. It also reads three reminder toggles from the key-value store. The header title
 * and the back image both close the activity through 800 ms debounced click listeners.
 */
package com.evtetor.weather;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.listeners.MmkvHolder;
import app.startup.AnalyticsEventsKt;
import app.statusbar.core.OverlayAnimator;
import app.statusbar.core.StatusBarConfig;
import app.weather.ui.UnitSelectListener;
import app.weather.ui.XorCipher;
import app.weather.adapter.SettingsAdapter;
import app.ui.base.BaseActivity;
import app.ui.binding3.LocationHeaderBinding;
import app.ui.binding3.SettingsBinding;
import app.weather.model.ItemGroup;
import app.weather.model.ToggleItem;
import app.hook.message.UnitOptionsBuilder;
import kotlin.collections.ArraysKt;

/**
 * 设置首页
 */
public final class SettingActivity extends BaseActivity {

    /**
     * Set only after all six required views are found, so it stays null if onCreate throws.
     */
    public SettingsBinding binding;

    /**
     * Receives the unit sections. Its onRadioChanged is a UnitSelectListener bound to this
     * activity.
     */
    public SettingsAdapter adapter;

    /**
     * Holds the six unit-option groups in display order; this list is copied into the adapter.
     */
    public ArrayList<ItemGroup> sections = new ArrayList<>();

    /**
     * Holds the morning, noon and evening reminder toggles, each read from its own stored prompt
     * flag.
     */
    public ArrayList<ToggleItem> reminderItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OverlayAnimator bar = OverlayAnimator.with(this);
        // Edits the params object directly; the same object is changed again below as config.
        bar.params.alpha = 0;
        bar.setLightStatusBar(true, 0.2f);
        // The transparent color is resolved through the animator's activity, then stored in the
        // same params.
        int color = ContextCompat.getColor(bar.activity, android.R.color.transparent);
        StatusBarConfig config = bar.params;
        config.color = color;
        config.fullScreen = true;
        config.darkText = true;
        // apply() runs last so that it sees the color, fullScreen and darkText values set just
        // above.
        bar.apply();

        // The layout is inflated without a parent; its root is cast to ConstraintLayout when the
        // binding is built.
        View rootView = getLayoutInflater().inflate(R.layout.activity_setting, null, false);
        // Bind the views by hand; the id of the first missing view is reported
        int id = R.id.iv_notification;
        ImageView ivNotification = (ImageView) rootView.findViewById(R.id.iv_notification);
        if (ivNotification != null) {
            id = R.id.layout_head;
            View headerView = rootView.findViewById(R.id.layout_head);
            if (headerView != null) {
                LocationHeaderBinding headerInclude = LocationHeaderBinding.bind(headerView);
                id = R.id.ll_notification_push;
                ConstraintLayout notificationPush = (ConstraintLayout) rootView.findViewById(R.id.ll_notification_push);
                if (notificationPush != null) {
                    id = R.id.rlvUnit;
                    RecyclerView rlvUnit = (RecyclerView) rootView.findViewById(R.id.rlvUnit);
                    if (rlvUnit != null) {
                        // Example: if scroll_view is missing, id already holds R.id.scroll_view,
                        // so every nested block is skipped and the throw at the end reports that
                        // name.
                        id = R.id.scroll_view;
                        NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(R.id.scroll_view);
                        if (scrollView != null) {
                            id = R.id.switch_select;
                            SwitchCompat switchSelect = (SwitchCompat) rootView.findViewById(R.id.switch_select);
                            if (switchSelect != null) {
                                // Reached only when all six lookups returned non-null, so the
                                // binding never holds a null view.
                                binding = new SettingsBinding((ConstraintLayout) rootView, ivNotification, headerInclude,
                                        notificationPush, rlvUnit, scrollView, switchSelect);
                                setContentView(binding.root);

                                adapter = new SettingsAdapter(this, false);
                                adapter.onRadioChanged = new UnitSelectListener(this);

                                binding.itemList.setLayoutManager(new LinearLayoutManager(this));
                                binding.itemList.setAdapter(adapter);

                                // The push switch starts on when no value has been stored yet,
                                // because the default is true.
                                boolean pushOn = MmkvHolder.store.getBoolean(XorCipher.xorDecode(new byte[]{}, new byte[]{}), true);
                                binding.toggle.setChecked(pushOn);

                                // The listener is added after setChecked, so the first setChecked
                                // does not store the value again or send an analytics event. Each
                                // later change writes the new state and sends one event, choosing
                                // one of two labels by state.
                                binding.toggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
                                    String key = XorCipher.xorDecode(new byte[]{}, new byte[]{});
                                    MmkvHolder.store.putBoolean(key, isChecked);
                                    AnalyticsEventsKt.sendActionEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, null,
                                            isChecked ? XorCipher.xorDecode(new byte[]{}, new byte[]{})
                                                    : XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                                            null, null, null, null, 494);
                                });

                                // Each of the six groups is built the same way: a new list becomes
                                // group.items, and UnitOptionsBuilder.addOptions fills it from the
                                // given int codes. The array index sets the display order.
                                ItemGroup[] groups = new ItemGroup[6];
                                ItemGroup group = new ItemGroup(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, 2);
                                // options and group.items are the same list, so addOptions fills
                                // the group directly.
                                ArrayList options = group.items = new ArrayList<>();
                                UnitOptionsBuilder.addOptions(new int[]{17, 18}, options);
                                groups[0] = group;
                                group = new ItemGroup(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, 2);
                                options = group.items = new ArrayList<>();
                                UnitOptionsBuilder.addOptions(new int[]{7, 9, 10}, options);
                                groups[1] = group;
                                group = new ItemGroup(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, 2);
                                options = group.items = new ArrayList<>();
                                UnitOptionsBuilder.addOptions(new int[]{12, 15, 11}, options);
                                groups[2] = group;
                                group = new ItemGroup(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, 2);
                                options = group.items = new ArrayList<>();
                                UnitOptionsBuilder.addOptions(new int[]{2, 6}, options);
                                groups[3] = group;
                                group = new ItemGroup(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, 2);
                                options = group.items = new ArrayList<>();
                                UnitOptionsBuilder.addOptions(new int[]{37, 38}, options);
                                groups[4] = group;
                                group = new ItemGroup(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, 2);
                                options = group.items = new ArrayList<>();
                                UnitOptionsBuilder.addOptions(new int[]{39, 40}, options);
                                groups[5] = group;
                                // Sections are added in array order, groups[0] through groups[5].
                                sections.addAll(ArraysKt.asList(groups));

                                ToggleItem[] toggles = new ToggleItem[3];
                                // Each reminder toggle starts enabled when its prompt key has
                                // never been stored, because the default is true.
                                ToggleItem morning = new ToggleItem(XorCipher.xorDecode(new byte[]{}, new byte[]{}), false, 2);
                                morning.enabled = MmkvHolder.store.getBoolean("sk_prompt_morning", true);
                                toggles[0] = morning;
                                ToggleItem noon = new ToggleItem(XorCipher.xorDecode(new byte[]{}, new byte[]{}), false, 2);
                                noon.enabled = MmkvHolder.store.getBoolean("sk_prompt_noon", true);
                                toggles[1] = noon;
                                ToggleItem evening = new ToggleItem(XorCipher.xorDecode(new byte[]{}, new byte[]{}), false, 2);
                                evening.enabled = MmkvHolder.store.getBoolean("sk_prompt_evening", true);
                                toggles[2] = evening;
                                reminderItems.addAll(ArraysKt.asList(toggles));

                                // The items are cleared before the sections are added, so the
                                // adapter holds exactly the six groups, not a duplicate set.
                                if (adapter != null) {
                                    adapter.items.clear();
                                    adapter.items.addAll(sections);
                                    adapter.notifyDataSetChanged();
                                }

                                // The header is set to a black back icon and a black title showing
                                // the settings string.
                                binding.headerInclude.backImage.setImageResource(R.drawable.ic_back_black);
                                binding.headerInclude.titleText.setTextColor(getColor(R.color.black));
                                binding.headerInclude.titleText.setText(getResources().getString(R.string.settings));
                                // Both the title and the back image close this activity, and both
                                // use the same 800 ms debounce window.
                                binding.headerInclude.titleText.setOnClickListener(new DebouncedTextClickListener(binding.headerInclude.titleText, 800, this));
                                binding.headerInclude.backImage.setOnClickListener(new DebouncedImageClickListener(binding.headerInclude.backImage, 800, this));
                                // Returning here skips the failure path below, which only runs
                                // when a lookup failed.
                                return;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/entry" name of the view that was not
        // found.
        String resourceName = rootView.getResources().getResourceName(id);
        // The exception message is a decoded prefix followed by that resource name.
        throw new NullPointerException(XorCipher.xorDecode(new byte[]{}, new byte[]{})
                .concat(resourceName));
    }


}
