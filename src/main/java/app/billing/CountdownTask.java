/*
 * Computes the seconds to the next local midnight, formats them as hours, minutes and seconds,
 * writes them into whichever timer view the page has, and posts itself on the main looper again
 * one second later.
 */
package app.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.example.more_tools.R;

import java.util.Calendar;
import java.util.Locale;

/** Offer countdown: shows the time left until midnight and runs again every second while the page is open. */
public class CountdownTask implements Runnable {
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public CountdownTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Once the activity is finishing, nothing is posted again, which ends the loop.
        if (activity.isFinishing()) return;
        Calendar midnight = Calendar.getInstance();
        midnight.add(Calendar.DAY_OF_YEAR, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        long left = (midnight.getTimeInMillis() - System.currentTimeMillis()) / 1000;
        // Example: 3725 seconds left gives 3725/3600 = 1, 3725/60%60 = 2 and 3725%60 = 5, shown as
        // 01:02:05.
        String text = String.format(Locale.US, "%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60);
        TextView view = activity.findViewById(R.id.timer_title);
        if (view == null) view = activity.findViewById(R.id.timerTexView);
        if (view != null) view.setText(text);
        handler.postDelayed(this, 1000);
    }
}
