/*
 * Lists settings rows in a RecyclerView in one of two modes fixed by isSwitch at construction:
 * switch rows from ToggleItem entries, or titled radio groups from ItemGroup entries. items holds
 * plain Objects, and each bind casts to the type of the current mode, so its contents must match
 * that mode. onCreateViewHolder picks the layout by the same flag and onBindViewHolder fills it.
 * Switch changes go out through onSwitchChanged with the row position, and each radio button gets
 * a RadioToggleClickListener that is given the adapter, the position and the option.
 */
package app.weather.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evtetor.weather.R;

import app.weather.city.CityEntry;
import app.weather.ui.XorCipher;
import app.ui.holder.BindingHolder;
import app.ui.holder.ListFooterHolder;
import app.ui.holder.ListRowHolder;
import app.ui.binding3.OptionGroupBinding;
import app.ui.binding3.SwitchRowBinding;
import app.weather.model.ItemGroup;
import app.weather.model.SelectableItem;
import app.weather.model.ToggleItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

public final class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public boolean isSwitch;
    public final ArrayList<Object> items;
    /**
     * Receives the row position and the switch's new checked state.
     */
    public Function2<? super Integer, ? super Boolean, Unit> onSwitchChanged;
    public Function2<? super Integer, ? super CityEntry, Unit> onRadioChanged;

    public SettingsAdapter(Context context, boolean z) {
        this.context = context;
        this.isSwitch = z;
        this.items = new ArrayList<>();
    }

    /**
     * Does nothing while onSwitchChanged is null, so switches can be toggled before any listener
     * is assigned.
     */
    public static final void onSwitchCheckedChanged(SettingsAdapter settingsAdapter, int i, CompoundButton compoundButton, boolean z) {
        Function2<? super Integer, ? super Boolean, Unit> listener = settingsAdapter.onSwitchChanged;
        if (listener != null) {
            listener.invoke(Integer.valueOf(i), Boolean.valueOf(z));
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        // The binding type read here matches isSwitch because onCreateViewHolder branches on the
        // same flag when it builds the holder.
        BindingHolder bindingHolder = (BindingHolder) viewHolder;
        int visibility;
        if (this.isSwitch) {
            SwitchRowBinding switchRowBinding = (SwitchRowBinding) bindingHolder.binding;
            ToggleItem toggleItem = (ToggleItem) this.items.get(i);
            switchRowBinding.labelText.setText(toggleItem.label);
            switchRowBinding.toggleSwitch.setChecked(toggleItem.enabled);
            View rootView = switchRowBinding.root;
            rootView.setOnClickListener(new SwitchToggleClickListener(rootView, 800L, switchRowBinding));
            // The lambda captures this bind's position i, so the callback reports the position the
            // row was bound at.
            switchRowBinding.toggleSwitch.setOnCheckedChangeListener((compoundButton, z) -> onSwitchCheckedChanged(this, i, compoundButton, z));
            return;
        }
        OptionGroupBinding optionGroupBinding = (OptionGroupBinding) bindingHolder.binding;
        ItemGroup itemGroup = (ItemGroup) this.items.get(i);
        View view = optionGroupBinding.dividerView;
        // The line is shown only for the last group
        if (i == this.items.size() - 1) {
            // 0 and 8 are View.VISIBLE and View.GONE.
            visibility = 0;
        } else {
            visibility = 8;
        }
        view.setVisibility(visibility);
        optionGroupBinding.labelText.setText(itemGroup.title);
        // Rows are recycled, so buttons left from a group bound earlier are cleared before this
        // group's options are added.
        optionGroupBinding.optionGroup.removeAllViews();

        Iterable<SelectableItem> options = itemGroup.items;
        // A group whose items is null shows only its title, with no buttons.
        if (options != null) {
            for (SelectableItem current : options) {
                RadioButton radioButton = new RadioButton(this.context);
                Context context = this.context;
                Drawable drawable = context.getDrawable(R.drawable.settings_item_radio);

                radioButton.setButtonDrawable(drawable);
                radioButton.setText(current.payload.name);
                radioButton.setTextColor(context.getColor(R.color.black));
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text is 12sp; the padding and
                // margins below are raw pixels.
                radioButton.setTextSize(2, 12.0f);
                radioButton.setChecked(current.selected);

                radioButton.setPadding(12, 0, 0, 0);

                // -2 is LayoutParams.WRAP_CONTENT for both width and height.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                layoutParams.setMargins(20, 0, 0, 0);
                radioButton.setLayoutParams(layoutParams);

                RadioToggleClickListener radioToggleClickListener = new RadioToggleClickListener(radioButton, 800L, this, i, current);
                radioButton.setOnClickListener(radioToggleClickListener);

                optionGroupBinding.optionGroup.addView(radioButton);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        int missingId;
        View view;
        // The viewType argument is ignored; the layout follows isSwitch alone, which keeps it in
        // step with the casts in onBindViewHolder.
        if (this.isSwitch) {
            view = LayoutInflater.from(this.context).inflate(R.layout.layout_settings_item_switch, viewGroup, false);
            // Required views are looked up one by one, and missingId records the first absent one
            // for the exception below.
            SwitchCompat switchCompat = view.findViewById(R.id.switch_select);
            if (switchCompat != null) {
                TextView textView = view.findViewById(R.id.tv_title);
                if (textView != null) {
                    return new ListFooterHolder(new SwitchRowBinding((ConstraintLayout) view, switchCompat, textView));
                }
                missingId = R.id.tv_title;
            } else {
                missingId = R.id.switch_select;
            }
        } else {
            view = LayoutInflater.from(this.context).inflate(R.layout.layout_settings_item_radio, viewGroup, false);
            View line = view.findViewById(R.id.line);
            if (line != null) {
                RadioGroup radioGroup = view.findViewById(R.id.radio_select);
                if (radioGroup != null) {
                    TextView titleView = view.findViewById(R.id.tv_title);
                    if (titleView != null) {
                        return new ListRowHolder(new OptionGroupBinding((ConstraintLayout) view, line, radioGroup, titleView));
                    }
                    missingId = R.id.tv_title;
                } else {
                    missingId = R.id.radio_select;
                }
            } else {
                missingId = R.id.line;
            }
        }

        // A required view is missing from the inflated layout
        String resourceName = view.getResources().getResourceName(missingId);
        // The message joins a prefix from XorCipher with the full resource name of the missing
        // view.
        String name = XorCipher.xorDecode(new byte[]{}, new byte[]{}).concat(resourceName);
        throw new NullPointerException(name);
    }
}
