/*
 * Displays one document image and lets the user rotate, save, delete, retake, export or share it.
 * setUpPreview reads the image path and folder name from the launching intent, loads the file with
 * Glide and attaches listeners to the six option layouts; it reads binding, so bindViews has to
 * have run first. A rotation sets hasUnsavedChanges, which reveals the save menu item and makes
 * back and retake show a warning dialog instead of leaving. Saving writes rotatedBitmap to a new
 * timestamped JPEG, deletes the old file and clears the flag.
 */
package com.tools.camscanner.landing.ui;

import analytics.AnalyticsLogger;

import app.media.ui.ActionClickListener;
import app.media.ui.DispatchingClickListener;
import app.media.ui.MultiActionClickListener;

import app.click.ClickDispatcher;
import app.click.ViewClickHandler;

import cache.DocListCache;
import org.greenrobot.eventbus.EventBus;
import events.RefreshEvent;
import bindings.ActivityLandingBinding;

import dialogs.DeleteCancelListener;
import dialogs.DeleteConfirmListener;
import dialogs.DeleteDialogListener;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.tools.camscanner.R;
import com.tools.camscanner.activity.DeleteClickListener;
import com.tools.camscanner.activity.ProcessingActivity;
import com.bumptech.glide.Glide;
import com.tools.camscanner.base.BaseActivity;
import com.tools.camscanner.cropper.ui.CroppingActivityV3;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;

public class LandingActivity extends BaseActivity {
    /**
     * Filled by bindViews; getRootView and every view access in this class go through it, so it is
     * null until bindViews succeeds.
     */
    public ActivityLandingBinding binding;
    public String folderName;
    /**
     * Latest rotated copy of the displayed image; non-null means the save menu action has
     * something to write, and onDestroy recycles it.
     */
    public Bitmap rotatedBitmap;
    /**
     * Visibility that setUpPreview forces onto secondOption, overriding whatever the layout
     * declares for it.
     */
    public static final int DEFAULT_STATE = View.VISIBLE;
    /**
     * Set by rotateClicked and cleared only after a successful save; it gates the save menu item
     * and makes backClicked, onBackPressed and retakeClicked show a dialog instead of proceeding.
     */
    public boolean hasUnsavedChanges = false;
    public DocListCache fileHelper;
    /**
     * The image currently shown; a save replaces it with the newly written file, and a failed save
     * restores the previous one.
     */
    public File file;
    /**
     * Read from the _from_where extra, false when absent; chooses the save folder: false writes
     * under foldersPath/folderName, true under scanDataPath.
     */
    public boolean fromWhere;

    /**
     * Path from the launching intent, handed to the cropper on retake and replaced by the new
     * file's path after a save.
     */
    public String filePath;

    // Runs the default back handling without the unsaved-changes check.
    public static void callSuperBackPressed(LandingActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * Same guard as onBackPressed: with a pending rotation a confirmation dialog with
     * DeleteClickListener in mode 1 is shown, otherwise the activity finishes directly.
     */
    public void backClicked(View view) {
        if (hasUnsavedChanges) {
            showConfirmDialog("Alert!", "Please save or else all progress will be lost !", new DeleteClickListener(this, 1));
        } else {
            finish();
        }
    }

    /**
     * Inflates the landing layout and verifies the required views one by one, nesting each lookup
     * inside the previous success; only when every lookup returns non-null is binding built from
     * the root, the document image and the six option layouts, while the other checked views are
     * not kept.
     */
    @Override
    public final void bindViews() {
        View rootView = getLayoutInflater().inflate(R.layout.activity_landing, null, false);
        // i is set to the ID about to be checked before each lookup, so if, say, option_layout is
        // missing, i still equals R.id.option_layout when control falls through to the throw
        // below.
        int i = R.id.landing_bottom_bar;
        if ((LinearLayout) AnalyticsLogger.findChildViewById(R.id.landing_bottom_bar, rootView) != null) {
            i = R.id.document_image;
            ShapeableImageView shapeableImageView = (ShapeableImageView) AnalyticsLogger.findChildViewById(R.id.document_image, rootView);
            if (shapeableImageView != null) {
                i = R.id.option_layout;
                LinearLayout firstOption = (LinearLayout) AnalyticsLogger.findChildViewById(R.id.option_layout, rootView);
                if (firstOption != null) {
                    i = R.id.editor_layout;
                    if ((RelativeLayout) AnalyticsLogger.findChildViewById(R.id.editor_layout, rootView) != null) {
                        i = R.id.landing_delete;
                        LinearLayout secondOption = (LinearLayout) AnalyticsLogger.findChildViewById(R.id.landing_delete, rootView);
                        if (secondOption != null) {
                            i = R.id.folder_action_layout;
                            LinearLayout thirdOption = (LinearLayout) AnalyticsLogger.findChildViewById(R.id.folder_action_layout, rootView);
                            if (thirdOption != null) {
                                i = R.id.tools_get_pro;
                                if ((LinearLayout) AnalyticsLogger.findChildViewById(R.id.tools_get_pro, rootView) != null) {
                                    i = R.id.tools_pdf_reader;
                                    if ((LinearLayout) AnalyticsLogger.findChildViewById(R.id.tools_pdf_reader, rootView) != null) {
                                        i = R.id.landing_options;
                                        if ((LinearLayout) AnalyticsLogger.findChildViewById(R.id.landing_options, rootView) != null) {
                                            i = R.id.mode_layout;
                                            LinearLayout fourthOption = (LinearLayout) AnalyticsLogger.findChildViewById(R.id.mode_layout, rootView);
                                            if (fourthOption != null) {
                                                i = R.id.extra_layout;
                                                LinearLayout fifthOption = (LinearLayout) AnalyticsLogger.findChildViewById(R.id.extra_layout, rootView);
                                                if (fifthOption != null) {
                                                    i = R.id.folder_option_layout;
                                                    LinearLayout sixthOption = (LinearLayout) AnalyticsLogger.findChildViewById(R.id.folder_option_layout, rootView);
                                                    if (sixthOption != null) {
                                                        i = R.id.crop_toolbar;
                                                        if ((MaterialToolbar) AnalyticsLogger.findChildViewById(R.id.crop_toolbar, rootView) != null) {
                                                            i = R.id.loading_indicator;
                                                            if ((AVLoadingIndicatorView) AnalyticsLogger.findChildViewById(R.id.loading_indicator, rootView) != null) {
                                                                binding = new ActivityLandingBinding((RelativeLayout) rootView, shapeableImageView, firstOption, secondOption, thirdOption, fourthOption, fifthOption, sixthOption);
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
        // Reached only when a lookup returned null; the resource name of that view's ID makes the
        // failure message point at the missing view.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRootView() {
        return binding.root;
    }

    /**
     * Configures the screen from the launching intent. Path, folder name and toolbar setup share
     * one try block, so if the extras or the path are missing the exception is only printed and
     * file keeps its previous value, null on a first run, before the image load below.
     */
    @Override
    public final void setUpPreview() {
        Intent intent = getIntent();
        fromWhere = intent.getBooleanExtra("_from_where", false);
        binding.secondOption.setVisibility(DEFAULT_STATE);
        try {

            // The extra key is spelled exactly as senders write it; retakeClicked passes the path
            // on under the same key.
            filePath = intent.getExtras().getString("_seclected_dir");
            folderName = intent.getExtras().getString("_selected_folder_name");

            Log.d("checkload", "onCreate: " + filePath);

            file = new File(filePath);
            fileHelper = new DocListCache();
            HashSet<File> hashSet = new HashSet<>();
            hashSet.add(file);
            String fName = file.getName();
            // The toolbar title is the bare file name, for example 123.jpg for a path ending in
            // /docs/123.jpg.
            setUpToolbar(R.id.crop_toolbar, fName, true);
        } catch (Exception e) {
            System.out.println("here is the exception " + e);
        }
        System.out.println("LandingActivityV3.onCreate " + file);
        // Glide loads the file asynchronously into documentImage; rotateClicked later reads this
        // view's drawable back as a BitmapDrawable.
        Glide.with(this).as(Drawable.class).load(this.file).into(this.binding.documentImage);

        binding.sixthOption.setOnClickListener(new app.language.ui.ClickDispatcher(this, 25));
        binding.fourthOption.setOnClickListener(new ViewClickHandler(this, 19));
        binding.secondOption.setOnClickListener(new ClickDispatcher(this, 19));
        binding.firstOption.setOnClickListener(new ActionClickListener(this, 13));
        binding.fifthOption.setOnClickListener(new MultiActionClickListener(this, 10));
        binding.thirdOption.setOnClickListener(new DispatchingClickListener(this, 17));
    }

    //region Onclick Listeners
    public void deleteClicked(View view) {
        showDeleteDialog();
    }

    /**
     * Builds a yes/no dialog from string resources; nothing is deleted here, the outcome is left
     * to DeleteConfirmListener on yes and DeleteCancelListener on no.
     */
    public final void showDeleteDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(LandingActivity.this);
        alert.setTitle(getResources().getString(R.string.landing_delete_title));
        alert.setMessage(getResources().getString(R.string.landing_delete_message))
                .setPositiveButton(getResources().getString(R.string.landing_yes), new DeleteConfirmListener(this))
                .setNegativeButton(getResources().getString(R.string.landing_no), new DeleteCancelListener());
        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    /**
     * A pending rotation blocks the retake with a dialog; otherwise the cropper opens with
     * selectContent 7 and the current filePath, which after a save points at the newly written
     * file.
     */
    public void retakeClicked(View view) {
        if (hasUnsavedChanges) {
            showConfirmDialog("Alert!", "Please save the rotated document first!", new DeleteDialogListener(0));
        } else {
            Intent intent = new Intent(this, CroppingActivityV3.class).putExtra("selectContent", 7).putExtra("_seclected_dir", filePath);
            startActivity(intent);
        }
    }

    /**
     * Sends the single current file to ShareDetailsActivity, which turns each shareList string
     * back into a Uri and a File in the same order.
     */
    public void onExportClicked(View view) {
        ArrayList<String> files = new ArrayList<>();
        // setReadable(true, false) grants read access to everyone, not only the owner, before the
        // file URI is built.
        file.setReadable(true, false);
        Uri fileUri = Uri.fromFile(file);
        files.add(fileUri.toString());

        HashSet<File> hashSet = new HashSet<>();
        hashSet.add(new File(fileUri.getPath()));
        Intent intent = new Intent(this, ShareDetailsActivity.class);
        intent.putExtra("shareList", files);
        intent.putExtra("hashset", hashSet);
        // ShareDetailsActivity shows this title both as its header text and as its action button
        // label.
        intent.putExtra("title", "Export");
        startActivity(intent);
    }

    public void submitClicked(View view) {
        // getUriForFile needs an authority matching a FileProvider declared by the app and a file
        // inside that provider's configured paths; otherwise it throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, "com.example.more_tools.shareFile", this.file);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/*");
        // FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read the content
        // URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.share_via)));
    }

    /**
     * Marks the document dirty and calls invalidateOptionsMenu so onPrepareOptionsMenu runs again
     * and reveals the save item.
     */
    public void rotateClicked(View view) {
        hasUnsavedChanges = true;
        invalidateOptionsMenu();

        BitmapDrawable bitmapDrawable = (BitmapDrawable) binding.documentImage.getDrawable();
        Bitmap bitmap = bitmapDrawable.getBitmap();
        Matrix matrix = new Matrix();
        // The angle is the view's rotation plus 90; the view's own rotation is not changed here,
        // so with rotation 0 each click turns the displayed bitmap by another 90 degrees, the
        // previous result being the next source.
        matrix.postRotate(binding.documentImage.getRotation() + 90);
        // createBitmap applies the matrix to the whole bitmap, so a quarter turn swaps the sides:
        // a 1200 by 1600 image comes out 1600 by 1200.
        rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        binding.documentImage.setImageBitmap(rotatedBitmap);
    }

    /**
     * Intercepts system back with the same unsaved-changes dialog that backClicked uses.
     */
    @Override
    public final void onBackPressed() {
        if (hasUnsavedChanges) {
            showConfirmDialog("Alert!", "Please save or else all progress will be lost !", new DeleteClickListener(this, 1));
        } else {
            super.onBackPressed();
        }
    }

    // endregion


    //region Options Menu
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_landing, menu);
        return true;
    }

    /**
     * The delete item is hidden every time the menu is prepared, and save is only ever made
     * visible here, never hidden; after a save, invalidateOptionsMenu recreates the menu through
     * onCreateOptionsMenu, so save falls back to the visibility set in the menu resource.
     */
    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem delItem = menu.findItem(R.id.action_landing_delete);
        delItem.setVisible(false);

        if (hasUnsavedChanges) {
            MenuItem saveItem = menu.findItem(R.id.action_landing_save);
            saveItem.setVisible(true);
        }
        return true;
    }

    /**
     * Handles the delete and save items and reports every item as consumed, including ones matched
     * by neither branch.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_landing_delete) {
            Log.d("checkload", "onOptionsItemSelected: if");
            file.delete();
            showDeleteDialog();

        } else if (item.getItemId() == R.id.action_landing_save) {
            Log.d("checkload", "onOptionsItemSelected: else");
            // Save does nothing until a rotation has produced rotatedBitmap.
            if (rotatedBitmap != null) {
                // The old file is removed once the new one is written, and the image is written
                // under a fresh timestamped name. Because of this, filePath is updated below.
                File oldFile = file;
                FileOutputStream ostream = null;
                // fromWhere picks the target: false gives foldersPath/folderName/<millis>.jpg,
                // true gives scanDataPath/Scanner_Data_<millis>.jpg; with millis 1234 and folder
                // Receipts the first is foldersPath/Receipts/1234.jpg.
                if (!fromWhere) {
                    String folderPath = BaseActivity.foldersPath + "/" + folderName;
                    String fileName = System.currentTimeMillis() + ".jpg";
                    file = new File(folderPath, fileName);
                } else {
                    String fileName = "Scanner_Data" + "_" + System.currentTimeMillis() + ".jpg";
                    String folderPath = BaseActivity.scanDataPath;
                    file = new File(folderPath, fileName);
                }
                try {
                    Log.d("checkload", "onOptionsItemSelected: try");
                    Log.d("checkload", "onOptionsItemSelected: 00" + file);
                    ostream = new FileOutputStream(file);
                    // Quality 100 is the highest JPEG quality the encoder accepts, so the rotated
                    // page is recompressed with the least loss.
                    rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, ostream);

                    ostream.flush();
                    ostream.close();
                    oldFile.delete();

                    Intent intent = new Intent(LandingActivity.this, ProcessingActivity.class);
                    intent.putExtra("_loading_time", 750L);
                    startActivity(intent);

                    // Clearing the flag lets back and retake proceed without the warning dialog
                    // again.
                    hasUnsavedChanges = false;
                    invalidateOptionsMenu();
                    filePath = file.getPath();
                    Log.d("checkload", "onOptionsItemSelected: --- " + filePath);
                    Toast.makeText(this, "Saved Succesfully", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Log.d("checkload", "onOptionsItemSelected: catch " + e.getMessage());
                    e.printStackTrace();
                    file.delete();
                    file = oldFile;
                    Toast.makeText(this, "Could not save the document", Toast.LENGTH_SHORT).show();
                } finally {
                    if (ostream != null) {
                        try {
                            ostream.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }

        return true;
    }
    //endregion

    //region Lifecycle Events
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // recycle frees the bitmap's pixel memory right away instead of waiting for collection;
        // the field is nulled so nothing draws the recycled bitmap.
        if (rotatedBitmap != null) {
            rotatedBitmap.recycle();
            rotatedBitmap = null;
        }
        EventBus.getDefault().unregister(this);
        // A sticky RefreshEvent stays in EventBus until removed, so it is cleared here to keep
        // later subscribers from receiving it on registration.
        RefreshEvent stickyEvent = EventBus.getDefault().getStickyEvent(RefreshEvent.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }
    //endregion

    private void superOnBackPressed() {
        // super.onBackPressed can only be called from an instance method of this class, so this
        // bridge lets the static helper reach it.
        super.onBackPressed();
    }
}
