/*
 * Shows weather alerts as cards that expand to reveal their full text. Each card reads the alert's
 * first area for its issue and expiry times, which formatTime rewrites through a chain of
 * SimpleDateFormat instances before display. It also picks a background drawable from the alert's
 * color name. Expanded state lives in expandedStates, keyed by adapter position: onBindViewHolder
 * draws from it, and toggleDetails flips it and updates the bound views at once.
 * onCreateViewHolder finds each view by id itself and throws NullPointerException naming the first
 * id it cannot find.
 */
package app.weather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evtetor.weather.R;
import com.telvivo.weather.model.Area;
import com.telvivo.weather.model.CountryAlert;

import app.weather.ui.XorCipher;
import app.ui.holder.BindingHolder;
import app.ui.binding3.AddCityListController;
import app.listeners.AppGlobals;
import kotlin.jvm.internal.Intrinsics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class CountryAlertAdapter extends RecyclerView.Adapter {

    /**
     * Holds the hand-built binding so its views can be reached after casting the generic holder.
     */
    public static final class AlertViewHolder extends BindingHolder<AddCityListController> {

        public AddCityListController binding;

        public AlertViewHolder(AddCityListController addCityListController) {
            super(addCityListController);

            this.binding = addCityListController;
        }
    }

    public Context context;

    public final ArrayList<CountryAlert> alerts;
    /**
     * Maps a position to whether its details are open, and an absent key means collapsed. Entries
     * are keyed by position, not by alert, and nothing here removes them, so they stay with
     * positions when alerts changes.
     */
    public final HashMap<Integer, Boolean> expandedStates;
    /**
     * The output pattern for every displayed time. It is created once with the default locale and,
     * since no zone is set on it, the device's default zone.
     */
    public final SimpleDateFormat dateFormat;

    public CountryAlertAdapter(Context context) {
        this.context = context;

        this.alerts = new ArrayList<>();
        this.expandedStates = new HashMap<>();
        this.dateFormat = new SimpleDateFormat(XorCipher.xorDecode(new byte[]{}, new byte[]{}), Locale.getDefault());
    }

    // Formats a time string of an alert for display; null gives an empty string
    public String formatTime(String isoTime) {
        if (isoTime == null) return "";

        // A fresh parser per call keeps the zone changes below away from the shared dateFormat.
        SimpleDateFormat inputFormat = new SimpleDateFormat(XorCipher.xorDecode(new byte[]{}, new byte[]{}), Locale.getDefault());
        inputFormat.setTimeZone(TimeZone.getTimeZone(XorCipher.xorDecode(new byte[]{}, new byte[]{})));

        // Read the time zone of the input format after parsing
        String timeZoneId = null;

        try {
            // The parse is done only for its side effect, since DateFormat.parse can overwrite the
            // format's time zone from the text, so the ID read next may differ from the one set
            // above. On failure the trace is printed and timeZoneId stays null.
            inputFormat.parse(isoTime);
            timeZoneId = inputFormat.getTimeZone().getID();
        } catch (ParseException ignore) {
            ignore.printStackTrace();
        }

        TimeZone destinationZone = TimeZone.getTimeZone(timeZoneId);

        // Second pass: parse the same text in a fixed zone, format that instant in
        // destinationZone, then parse the result again in that zone to get the Date shown by
        // dateFormat.
        SimpleDateFormat formatter = new SimpleDateFormat(XorCipher.xorDecode(new byte[]{}, new byte[]{}), Locale.getDefault());
        formatter.setTimeZone(TimeZone.getTimeZone(XorCipher.xorDecode(new byte[]{}, new byte[]{})));

        Date date = null;

        try {
            Date parsedDate = formatter.parse(isoTime);

            formatter.setTimeZone(destinationZone);

            // Format the parsed date back into a string
            String dateString = formatter.format(parsedDate);

            // Any parse failure in this block is swallowed and leaves date null.
            date = formatter.parse(dateString);
        } catch (ParseException ignore) {
        }

        // Format the time for display
        return dateFormat.format(date);
    }

    /**
     * Reads the position's stored state, stores the opposite and updates the bound views to match,
     * so a tap takes effect without rebinding. For example, a position never tapped has no entry
     * and counts as collapsed. It becomes true and shows detailText with the retract label and up
     * arrow, and a second tap stores false and hides it again.
     */
    public static void toggleDetails(CountryAlertAdapter countryAlertAdapter, int position, AddCityListController binding, View result) {
        Boolean state = countryAlertAdapter.expandedStates.get(position);
        // Only a stored TRUE counts as expanded; both null and FALSE count as collapsed.
        boolean isExpanded = !Intrinsics.areEqual(state, Boolean.FALSE) && state != null;
        countryAlertAdapter.expandedStates.put(position, !isExpanded);

        // The views take the new state, which is the opposite of isExpanded.
        binding.detailText.setVisibility(isExpanded ? View.GONE : View.VISIBLE);

        binding.viewDetailText.setText(countryAlertAdapter.context.getString(isExpanded ? R.string.View_Details : R.string.retract));
        binding.arrowIcon.setImageResource(isExpanded ? R.drawable.ic_arrow_down : R.drawable.ic_arrow_up);
    }

    @Override
    public int getItemCount() {
        return alerts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AlertViewHolder viewHolder = (AlertViewHolder) holder;
        AddCityListController binding = viewHolder.binding;

        CountryAlert alert = AppGlobals.getOrNull(alerts, position);
        // Only the first area of an alert is shown. A missing alert, or one without areas, leaves
        // area null, and the time labels then get empty times from formatTime.
        List<Area> arr = alert != null ? alert.getArea() : null;

        Area area = arr != null ? AppGlobals.getOrNull(arr, 0) : null;

        // The localized description becomes the format argument of the alert string, or null when
        // the alert or its description is missing.
        binding.statusText.setText(context.getString(R.string.alert_, (alert == null
                        || alert.getDescription() == null
                        ) ?
                        null : alert.getDescription().getLocalized()
                )
        );

        binding.issuedText.setText(context.getString(R.string.issued_, formatTime(area == null ? null : area.getStartTime())));

        binding.expiresText.setText(context.getString(R.string.expires_, formatTime(area == null ? null : area.getEndTime())));

        binding.hintText.setText(area == null ? null : area.getSummary());
        binding.detailText.setText(area == null ? null : area.getText());

        // Pick the background from the alert's color name
        String status = (alert == null
                        || alert.getColor() == null
                        ) ?
                null : alert.getColor().getName();

        // Locale.ROOT keeps lowercasing independent of the device language, so the comparisons
        // below match the same way on every device.
        status = status != null ? status.toLowerCase(Locale.ROOT) : null;

        int backgroundRes;

        // Three color names map to the blue, yellow and red backgrounds; any other name, or a
        // missing color, falls back to orange.
        if (status != null) {
            if (status.equals(XorCipher.xorDecode(new byte[]{}, new byte[]{}))) {
                backgroundRes = R.drawable.bg_level_1_color_blue;
            } else if (status.equals(XorCipher.xorDecode(new byte[]{}, new byte[]{}))) {
                backgroundRes = R.drawable.bg_level_2_color_yellow;
            } else if (status.equals(XorCipher.xorDecode(new byte[]{}, new byte[]{}))) {
                backgroundRes = R.drawable.bg_level_4_color_red;
            } else {
                backgroundRes = R.drawable.bg_level_3_color_orange;
            }
        } else {
            backgroundRes = R.drawable.bg_level_3_color_orange;
        }

        binding.content.setBackgroundResource(backgroundRes);

        // Update UI based on expanded state
        boolean isExpanded = Intrinsics.areEqual(expandedStates.get(position), true);

        // Binding must restore the stored state because a recycled holder keeps whatever the
        // previous alert left; no entry means collapsed.
        binding.detailText.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        binding.viewDetailText.setText(context.getString(isExpanded ? R.string.retract : R.string.View_Details));
        binding.arrowIcon.setImageResource(isExpanded ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down);

        // The lambda captures this bind's position and binding, so the toggle writes state for the
        // position as it was bound.
        binding.btnViewDetail.setOnClickListener(view -> CountryAlertAdapter.toggleDetails(this, position, binding, view));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(context)
                .inflate(R.layout.layout_bad_weather_item, parent, false);

        // Looks up every view of the item; the first missing one is reported by its resource name
        int missingId = R.id.btn_view_detail;
        // The casts fix the view types the layout must use; a view of another type throws
        // ClassCastException instead of the message built below.
        RelativeLayout btnViewDetail = (RelativeLayout) layout.findViewById(R.id.btn_view_detail);
        if (btnViewDetail != null) {
            missingId = R.id.cl_content;
            LinearLayout content = (LinearLayout) layout.findViewById(R.id.cl_content);
            if (content != null) {
                missingId = R.id.iv_arrow;
                ImageView arrowIcon = (ImageView) layout.findViewById(R.id.iv_arrow);
                if (arrowIcon != null) {
                    missingId = R.id.tv_detail;
                    TextView detailText = (TextView) layout.findViewById(R.id.tv_detail);
                    if (detailText != null) {
                        missingId = R.id.tv_expires;
                        TextView expiresText = (TextView) layout.findViewById(R.id.tv_expires);
                        if (expiresText != null) {
                            missingId = R.id.tv_hint;
                            TextView hintText = (TextView) layout.findViewById(R.id.tv_hint);
                            if (hintText != null) {
                                missingId = R.id.tv_issued;
                                TextView issuedText = (TextView) layout.findViewById(R.id.tv_issued);
                                if (issuedText != null) {
                                    missingId = R.id.tv_status;
                                    TextView statusText = (TextView) layout.findViewById(R.id.tv_status);
                                    if (statusText != null) {
                                        missingId = R.id.tv_view_detail;
                                        TextView viewDetailText = (TextView) layout.findViewById(R.id.tv_view_detail);
                                        if (viewDetailText != null) {
                                            // The inflated root must be a CardView, since it
                                            // becomes the binding's root.
                                            CardView root = (CardView) layout;
                                            AddCityListController binding = new AddCityListController(root, btnViewDetail, content,
                                                    arrowIcon, detailText, expiresText, hintText, issuedText, statusText, viewDetailText);
                                            return new AlertViewHolder(binding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full name, for example "package:id/tv_hint", which is appended
        // to the text from XorCipher.xorDecode to form the exception message.
        String resourceName = layout.getResources().getResourceName(missingId);
        String message = XorCipher.xorDecode(new byte[]{}, new byte[]{}).concat(resourceName);
        throw new NullPointerException(message);
    }
}
