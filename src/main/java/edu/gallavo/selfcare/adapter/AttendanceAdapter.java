/*
 * Binds the cells of a month grid, as built by DateHelper.getMonthDates, to day views. Each
 * non-blank cell's number is looked up in shiftList to pick a background colour through
 * statusColor. The cell equal to the precomputed today string is bolded, recoloured and selected.
 */
package edu.gallavo.selfcare.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;

import edu.gallavo.selfcare.R;
import edu.gallavo.selfcare.activity.Home;
import edu.gallavo.selfcare.model.ShiftModel;

/** The month's calendar: one cell a date, coloured by that day's status; today stands out. */
public class AttendanceAdapter extends RecyclerView.Adapter<AttendanceAdapter.DayHolder> {
    private final Home home;
    private final ArrayList<String> dates;
    private final ArrayList<ShiftModel> shiftList;
    /**
     * This is the day-of-month string to highlight, or "" when the shown month is not the current
     * one.
     */
    private final String today;

    public AttendanceAdapter(Home home, ArrayList<String> dates, Calendar calendar, String month, String year,
                             ArrayList<ShiftModel> shiftList) {
        this.home = home;
        this.dates = dates;
        this.shiftList = shiftList;
        Calendar now = Calendar.getInstance();
        // Calendar months are 0-based, hence the +1 to compare with the 1-based month string. The
        // month and year strings must be numeric, or parseInt throws NumberFormatException.
        boolean thisMonth = now.get(Calendar.MONTH) + 1 == Integer.parseInt(month)
                && now.get(Calendar.YEAR) == Integer.parseInt(year);
        // The day is read from the calendar argument, not from now; now only decides whether any
        // day is highlighted.
        this.today = thisMonth ? Integer.toString(calendar.get(Calendar.DAY_OF_MONTH)) : "";
    }

    static class DayHolder extends RecyclerView.ViewHolder {
        final TextView dayText;

        DayHolder(View view) {
            super(view);
            dayText = view.findViewById(R.id.day_text);
        }
    }

    @Override
    public DayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with the Home context and is not attached, leaving that to the
        // RecyclerView.
        return new DayHolder(LayoutInflater.from(home).inflate(R.layout.item_attendance_day, parent, false));
    }

    @Override
    public void onBindViewHolder(DayHolder holder, int position) {
        String date = dates.get(position);
        holder.dayText.setText(date);
        String status = "";
        // Blank padding cells skip the lookup and keep status "", which gives a transparent
        // background.
        if (!date.isEmpty()) {
            int day = Integer.parseInt(date);
            // The scan does not stop at a match, so when two entries share a day the later one in
            // shiftList wins. A day with no entry keeps "".
            for (ShiftModel shift : shiftList) {
                if (shift.day == day) {
                    status = shift.status;
                }
            }
        }
        holder.dayText.setBackgroundColor(statusColor(status));
        boolean isToday = date.equals(today);
        // All four styling calls run on every bind, so a recycled view that once showed today is
        // reset to normal.
        holder.dayText.setTypeface(null, isToday ? Typeface.BOLD : Typeface.NORMAL);
        holder.dayText.setTextColor(isToday ? Color.parseColor("#2c476d") : Color.BLACK);
        holder.dayText.setSelected(isToday);
    }

    /** Present green, absent red, leave amber, week off or holiday grey, others light blue. */
    public static int statusColor(String status) {
        // The switch is on exact codes, case-sensitive. For example, "p" or "WFH" falls to the
        // default colour, and "" is reserved for blanks and days with no record.
        switch (status) {
            case "":
                return Color.TRANSPARENT;
            case "P":
                return Color.parseColor("#A5D6A7");
            case "A":
                return Color.parseColor("#EF9A9A");
            case "L":
                return Color.parseColor("#FFE082");
            case "WO":
            case "H":
                return Color.parseColor("#E0E0E0");
            default:
                return Color.parseColor("#B3E5FC");
        }
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }
}
