/*
 * Axis label formatter that maps a chart x value to a day in the activity's forecast list and
 * renders that day's date. It falls back to an empty label when the date is missing or cannot be
 * parsed.
 */
package app.weather.ui;

import com.evtetor.weather.AirQualityActivity;
import com.github.mikephil.charting.formatter.ValueFormatter;

import app.weather.UnitSettings;

import com.blankj.utilcode.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class AirQualityDateFormatter extends ValueFormatter {
    public final AirQualityActivity activity;

    public AirQualityDateFormatter(AirQualityActivity activity) {
        this.activity = activity;
    }

    @Override // com.github.mikephil.charting.formatter.ValueFormatter
    public String getFormattedValue(float value) {
        // The value is offset by one before indexing, so x 0 reads dailyForecasts[1]; an index
        // past the end throws here, outside the try block.
        String date = this.activity.dailyForecasts.get((int) (value + 1)).getDate();
        String targetDateFormat = UnitSettings.instance.getDateFormatPattern();
        if (!(date == null || date.length() == 0)) {
            SimpleDateFormat targetDateFormatter = new SimpleDateFormat(targetDateFormat);
            SimpleDateFormat inputDateFormatter = new SimpleDateFormat(XorCipher.xorDecode(new byte[0], new byte[0]));
            try {
                Date dateObject = inputDateFormatter.parse(date);
                if (dateObject != null) {
                    // Dates accepted by the check get a fixed label instead of the formatted date
                    String formattedDate = TimeUtils.isToday(date, inputDateFormatter) ? XorCipher.xorDecode(new byte[0], new byte[0]) : targetDateFormatter.format(dateObject);
                    if (formattedDate != null) {
                        return formattedDate;
                    }
                }
            } catch (Exception e) {
                // Parse errors are printed and fall through to the empty label.
                e.printStackTrace();
            }
        }
        // Reached for null or empty dates and for failed parses or formats.
        return "";
    }
}
