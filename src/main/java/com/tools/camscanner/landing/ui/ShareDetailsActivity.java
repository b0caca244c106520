/*
 * Builds an export screen for files passed by the launching intent: the shareList strings are kept
 * as raw paths, parsed into Uris and turned into Files, all three in the same order. bindViews
 * verifies the inflated layout and must run before setUpPreview, which reads binding, labels the
 * header and action button with the intent's title and attaches listeners to six radio buttons, an
 * image and two buttons. showSaveDialog chooses between two dialog types by premiumEnabled, and
 * markUserPremium stores a preference flag and can replay the action button click when autoShare
 * is set.
 */
package com.tools.camscanner.landing.ui;

import app.media.ui.ActionClickListener;
import app.media.ui.DispatchingClickListener;
import app.media.ui.MultiActionClickListener;

import app.click.ClickDispatcher;
import app.click.ViewClickHandler;

import dialogs.ShareFormatListener;
import dialogs.ShareOptionSelectListener;

import state.AdStateHolder;
import analytics.AnalyticsLogger;
import bindings.ActivityShareDetailsBinding;

import com.tools.camscanner.base.BaseActivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.lowagie.text.DocumentException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class ShareDetailsActivity extends BaseActivity {
    /**
     * Located by ID in setUpPreview, then faded out and removed from layout by hideFooter.
     */
    public LinearLayout footerLayout;
    /**
     * Computed once when the class loads by appending a fixed folder name directly to rootPath()
     * with no separator added, so a root of /a/ yields /a/ followed by the name.
     */
    public static final String PDF_DIRECTORY = AdStateHolder.INSTANCE.rootPath() + "PDFScanner PDF";

    /**
     * One Uri per shareList string, in the same order as shareFilePaths.
     */
    public final ArrayList<Uri> sharedUris = new ArrayList<>();
    public final ArrayList<File> sharedFiles = new ArrayList<>();

    public final ArrayList<Uri> pendingUris = new ArrayList<>();
    public int exportFormat = 2;
    /**
     * When true, markUserPremium clicks the action button right after storing the flag.
     */
    public boolean autoShare = false;
    public String selectedPath;
    /**
     * Set to true by setUpPreview; showSaveDialog shows SaveDialog when it is true and
     * BasicSaveDialog otherwise.
     */
    public boolean premiumEnabled;
    /**
     * The shareList strings copied as they arrived, sized to the list.
     */
    public String[] shareFilePaths;
    public ActivityShareDetailsBinding binding;

    public String folderName;
    public String title;
    /**
     * Six radio buttons looked up by ID in setUpPreview, each given its own listener object.
     */
    public RadioButton radioOption1;
    public RadioButton radioOption2;
    public RadioButton radioOption3;
    public RadioButton radioOption4;
    public RadioButton radioOption5;
    public RadioButton radioOption6;

    /**
     * Deletes a file, or a directory depth-first with its contents, and returns true only if every
     * delete attempted succeeded; a null or nonexistent argument returns false without touching
     * anything.
     */
    public static boolean deleteRecursively(File file) {
        System.out.println("");
        int i = 0;
        if (file != null && file.exists()) {
            boolean directory = file.isDirectory();
            boolean result = true;
            if (directory) {
                File[] files = file.listFiles();
                // listFiles returns null on an I/O error; then the children are skipped and the
                // directory delete below fails if the directory is not empty.
                if (files != null) {
                    int length = files.length;
                    for (; i < length; i++) {
                        // &= on booleans always evaluates its right side, so a failed child does
                        // not stop the remaining ones: for a directory with files a and b where a
                        // cannot be deleted, b is still removed and the result is false.
                        result &= deleteRecursively(files[i]);
                    }
                }
                // The directory itself is deleted last because File.delete fails on a directory
                // that still has entries.
                result &= file.delete();
            } else if (file.isFile()) {
                result = true & file.delete();
            }
            return result;
        }
        return false;
    }

    /**
     * Inflates the layout and checks a fixed sequence of views by numeric resource ID, each lookup
     * nested in the previous success; n holds the ID under test, so the exception thrown below
     * names the first view that was not found. Only the root, two buttons and three text views are
     * kept in binding; the rest are only checked here.
     */
    @Override
    public final void bindViews() {
        View e = this.getLayoutInflater().inflate(2131558454, null, false);
        int n = 2131361812;
        if ((LinearLayout) AnalyticsLogger.findChildViewById(2131361812, e) != null) {
            n = 2131361813;
            if ((LinearLayout) AnalyticsLogger.findChildViewById(2131361813, e) != null) {
                n = 2131361814;
                if ((LinearLayout) AnalyticsLogger.findChildViewById(2131361814, e) != null) {
                    n = 2131361815;
                    if ((LinearLayout) AnalyticsLogger.findChildViewById(2131361815, e) != null) {
                        n = 2131362305;
                        if ((ImageView) AnalyticsLogger.findChildViewById(2131362305, e) != null) {
                            n = 2131362372;
                            AppCompatButton button = (AppCompatButton) AnalyticsLogger.findChildViewById(2131362372, e);
                            if (button != null) {
                                n = 2131362394;
                                if ((RadioButton) AnalyticsLogger.findChildViewById(2131362394, e) != null) {
                                    n = 2131362610;
                                    if ((RadioButton) AnalyticsLogger.findChildViewById(2131362610, e) != null) {
                                        n = 2131362688;
                                        if ((ImageView) AnalyticsLogger.findChildViewById(2131362688, e) != null) {
                                            n = 2131362697;
                                            if ((ImageView) AnalyticsLogger.findChildViewById(2131362697, e) != null) {
                                                n = 2131362702;
                                                if ((ImageView) AnalyticsLogger.findChildViewById(2131362702, e) != null) {
                                                    n = 2131362715;
                                                    if ((ImageView) AnalyticsLogger.findChildViewById(2131362715, e) != null) {
                                                        n = 2131362732;
                                                        if ((RelativeLayout) AnalyticsLogger.findChildViewById(2131362732, e) != null) {
                                                            n = 2131363167;
                                                            if ((RadioButton) AnalyticsLogger.findChildViewById(2131363167, e) != null) {
                                                                n = 2131363245;
                                                                if ((RadioButton) AnalyticsLogger.findChildViewById(2131363245, e) != null) {
                                                                    n = 2131363247;
                                                                    if ((RadioButton) AnalyticsLogger.findChildViewById(2131363247, e) != null) {
                                                                        n = 2131363437;
                                                                        AppCompatButton button2 = (AppCompatButton) AnalyticsLogger.findChildViewById(2131363437, e);
                                                                        if (button2 != null) {
                                                                            n = 2131363580;
                                                                            TextView textView = (TextView) AnalyticsLogger.findChildViewById(2131363580, e);
                                                                            if (textView != null) {
                                                                                n = 2131363710;
                                                                                if ((TextView) AnalyticsLogger.findChildViewById(2131363710, e) != null) {
                                                                                    n = 2131363711;
                                                                                    if ((TextView) AnalyticsLogger.findChildViewById(2131363711, e) != null) {
                                                                                        n = 2131363712;
                                                                                        if ((TextView) AnalyticsLogger.findChildViewById(2131363712, e) != null) {
                                                                                            n = 2131363713;
                                                                                            if ((TextView) AnalyticsLogger.findChildViewById(2131363713, e) != null) {
                                                                                                n = 2131363724;
                                                                                                TextView secondText = (TextView) AnalyticsLogger.findChildViewById(2131363724, e);
                                                                                                if (secondText != null) {
                                                                                                    n = 2131363725;
                                                                                                    if ((TextView) AnalyticsLogger.findChildViewById(2131363725, e) != null) {
                                                                                                        n = 2131363726;
                                                                                                        TextView thirdText = (TextView) AnalyticsLogger.findChildViewById(2131363726, e);
                                                                                                        if (thirdText != null) {
                                                                                                            n = 2131363835;
                                                                                                            if ((RadioButton) AnalyticsLogger.findChildViewById(2131363835, e) != null) {
                                                                                                                this.binding = new ActivityShareDetailsBinding((RelativeLayout) e, button, button2, textView, secondText, thirdText);
                                                                                                                return;
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; n still holds that lookup's ID.
        final String resourceName = e.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRootView() {
        return this.binding.root;
    }

    /**
     * Reads the intent extras and wires the screen. A missing shareList extra makes selectedFiles
     * null, and the size() call below then throws NullPointerException.
     */
    @Override
    public final void setUpPreview() {
        this.premiumEnabled = true;
        final ArrayList selectedFiles = (ArrayList) this.getIntent().getSerializableExtra("shareList");
        final HashSet<File> hashSet = (HashSet<File>) this.getIntent().getSerializableExtra("hashset");
        if (this.getIntent() != null) {
            this.folderName = this.getIntent().getStringExtra("SELECTED_FOLDER_NAME");
            this.title = this.getIntent().getStringExtra("title");
            this.binding.titleView.setText((CharSequence) this.title);
            this.binding.actionButton.setText((CharSequence) this.title);
        }
        System.out.println("get folder name " + this.folderName);
        // The three loops below keep one order: index i in shareFilePaths, sharedUris and
        // sharedFiles refers to the same entry as long as the lists start empty.
        this.shareFilePaths = new String[selectedFiles.size()];
        for (int i = 0; i < selectedFiles.size(); ++i) {
            this.shareFilePaths[i] = (String) selectedFiles.get(i);
        }
        final Iterator<Object> iterator = selectedFiles.iterator();
        while (iterator.hasNext()) {
            final String s = (String) iterator.next();
            this.sharedUris.add(Uri.parse(String.valueOf(s)));
        }
        for (final Uri next : this.sharedUris) {
            // getPath() is null for a Uri without a path, and new File(null) throws
            // NullPointerException; entries built by Uri.fromFile, as LandingActivity sends them,
            // carry a path.
            final File e = new File(next.getPath());
            this.sharedFiles.add(e);
        }
        // Every ID looked up here is one that bindViews already verified in the inflated layout.
        this.footerLayout = (LinearLayout) this.findViewById(2131361815);

        final ImageView imageView = (ImageView) this.findViewById(2131362305);
        imageView.setOnClickListener(new ShareFormatListener(this, 0));
        this.radioOption1 = (RadioButton) this.findViewById(2131363167);
        this.radioOption2 = (RadioButton) this.findViewById(2131362610);
        this.radioOption3 = (RadioButton) this.findViewById(2131363835);
        this.radioOption4 = (RadioButton) this.findViewById(2131362394);
        this.radioOption5 = (RadioButton) this.findViewById(2131363247);
        this.radioOption6 = (RadioButton) this.findViewById(2131363245);
        radioOption5.setOnClickListener(new ShareOptionSelectListener(this, 0));
        radioOption6.setOnClickListener(new ViewClickHandler(this, 20));
        this.radioOption1.setOnClickListener(new ClickDispatcher(this, 20));
        this.radioOption2.setOnClickListener(new ActionClickListener(this, 14));
        this.radioOption3.setOnClickListener(new MultiActionClickListener(this, 11));
        this.radioOption4.setOnClickListener(new DispatchingClickListener(this, 18));
        this.binding.actionButton.setOnClickListener(new ShareFormatListener(this, 1));
        this.binding.secondaryButton.setOnClickListener(new ShareOptionSelectListener(this, 1));
    }

    /**
     * commit writes the preference synchronously and blocks until it is stored, so the flag is
     * saved before the optional click; performClick then runs the action button's listener as if
     * the user had tapped it.
     */
    public final void markUserPremium() {
        final SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this).edit();
        edit.putBoolean("_user_status_", true);
        edit.commit();
        if (this.autoShare) {
            this.binding.actionButton.performClick();
        }
    }

    public final void hideFooter() {
        // Fades the footer to transparent over 500 ms; the end callback then sets GONE so it no
        // longer takes layout space.
        this.footerLayout.animate().setDuration(500L).alpha(0.0f).setListener((Animator.AnimatorListener) new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                ShareDetailsActivity.this.footerLayout.setVisibility(View.GONE);
                // A ViewPropertyAnimator keeps its listener for later animations, so it is cleared
                // here to stop this end action from running again the next time the footer is
                // animated.
                ShareDetailsActivity.this.footerLayout.animate().setListener((Animator.AnimatorListener) null);
            }
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows SaveDialog when premiumEnabled is true, as setUpPreview sets it, and BasicSaveDialog
     * otherwise; each dialog gets this activity and an anonymous listener with an empty body on
     * its fields before show().
     */
    public final void showSaveDialog(final File file) throws IOException, DocumentException {
        if (this.premiumEnabled) {
            final SaveDialog sd = new SaveDialog(this);
            sd.activity = this;
            sd.listener = new SaveDialog.Listener() {};
            sd.show();
        } else {
            final BasicSaveDialog ps = new BasicSaveDialog(this);
            ps.activity = this;
            ps.listener = new BasicSaveDialog.Listener() {};
            ps.show();
        }
    }

}
