package app.files;

import android.app.Activity;
import android.content.SharedPreferences;

import com.afollestad.materialdialogs.MaterialDialog;
import com.applovin.exoplayer2.a.g_2;
import com.example.more_tools.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The page size of the PDF the tools make: the chosen name (an OpenPDF page size, "_LANDSCAPE" for
 * a turned page, or "FIT_SIZE") and the page-size dialog; g_2 reads the dialog on OK.
 */
public class PageSizeSettings {
    public static String selectedSize = "A4";

    public final Activity activity;
    /** Radio button ids of further sizes mapped to their string resources (none in this layout). */
    public final Map<Integer, Integer> sizeResIds = new HashMap<>();
    public final Storage storage;

    public PageSizeSettings(Activity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.storage = new Storage(preferences);
        selectedSize = preferences.getString("DefaultPageSize", "A4");
    }

    /** The preferences the default size is kept in. */
    public static final class Storage {
        public final SharedPreferences preferences;

        public Storage(SharedPreferences preferences) {
            this.preferences = preferences;
        }
    }

    /** The page of a size name: "_LANDSCAPE" turns it, "FIT_SIZE" (the image's own size) starts as A4. */
    public static com.lowagie.text.Rectangle pageRectangle(String name) {
        if ("FIT_SIZE".equals(name)) {
            return com.lowagie.text.PageSize.A4;
        }
        if (name.endsWith("_LANDSCAPE")) {
            return com.lowagie.text.PageSize.getRectangle(name.substring(0, name.length() - "_LANDSCAPE".length())).rotate();
        }
        return com.lowagie.text.PageSize.getRectangle(name);
    }

    /** Shows the page-size dialog; alwaysSave keeps the choice as default even with the box unticked. */
    public MaterialDialog showPageSizeDialog(boolean alwaysSave) {
        return new MaterialDialog.Builder(activity)
                .title(R.string.w2_page_size)
                .customView(R.layout.dialog_page_size, true)
                .positiveText(R.string.w2_ok)
                .onPositive(new g_2(this, alwaysSave))
                .show();
    }
}
