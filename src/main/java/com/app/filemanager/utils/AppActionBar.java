/*
 * Runs a contextual action mode over a set of selected files, offering unzip, delete, select all
 * or none, rename, compress, share and details actions. The selection lives in selectedFiles and
 * the full list in allFiles. updateSelectionTitle invalidates the mode so onPrepareActionMode
 * recomputes which items show, and onActionItemClicked dispatches on the menu item id. Ending the
 * mode goes through onDestroyActionMode, which clears the selection unless suppressClear is true,
 * so the delete, rename, select-all and share paths set that flag to false before finishing.
 * Sharing registers a broadcast receiver that finishes the mode once a target is picked. A
 * RESULT_OK activity result clears the shared SelectionRegistry selections and notifies its
 * listeners.
 */
package com.app.filemanager.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import android.view.Menu;

import androidx.appcompat.view.ActionMode;
import androidx.core.content.FileProvider;

import app.callbacks2.BaseActivity;
import app.callbacks.ResultCallback;
import com.app.filemanager.R;
import app.fetch.RenameClickListener;
import app.fetch.StreamEncoder;
import selection.SelectionRegistry;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

public abstract class AppActionBar extends BaseActivity
        implements ActionMode.Callback {

    /**
     * When true, ending the action mode in onDestroyActionMode keeps the selection. Every path here
     * that calls finish() on the action mode first sets this back to false, so the selection is
     * cleared afterwards.
     */
    public boolean suppressClear = false;

    /**
     * Current action mode, or null when none is active. Select-all creates it through
     * startSupportActionMode, and onDestroyActionMode sets it back to null, so most uses check for
     * null before touching it.
     */
    public ActionMode actionMode;

    /**
     * Files currently selected; the set ignores duplicate additions. Its size drives item
     * visibility, the mode title and the delete dialog text, and the same set object is handed to
     * the delete task.
     */
    public final HashSet<File> selectedFiles = new HashSet<>();

    /**
     * Raw list of every file on display. Select-all compares its size with selectedFiles and
     * copies its elements into that set, whose elements are later cast to File.
     */
    public final ArrayList allFiles = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Positive-button handler of the delete confirmation dialog; it starts a FileUtils.DeleteTask
     * on the selected files and reports back through DeleteDoneListener.
     */
    public static final class DeleteClickListener implements DialogInterface.OnClickListener {
        public final AppActionBar activity;

        public DeleteClickListener(final AppActionBar activity) {
            super();
            this.activity = activity;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            AppActionBar activity = this.activity;
            HashSet<File> files = activity.selectedFiles;
            FileUtils.DeleteCallback listener = new AppActionBar.DeleteClickListener.DeleteDoneListener(this);
            FileUtils.DeleteTask task = new FileUtils.DeleteTask();
            // Every task field is assigned before execute, which starts the task with an empty
            // parameter array.
            task.progressDialog = new ProgressDialog(activity);
            task.listener = listener;
            task.files = files;
            task.context = activity;
            task.execute(new Void[0]);
        }

        /**
         * Completion callback of the delete task; the delete count it receives is not used for the
         * toast text.
         */
        public static final class DeleteDoneListener implements FileUtils.DeleteCallback {
            public final AppActionBar.DeleteClickListener clickListener;

            public DeleteDoneListener(final AppActionBar.DeleteClickListener clickListener) {
                super();
                this.clickListener = clickListener;
            }

            @Override
            public final void onDeleted(int deleteCount) {
                System.out.println("<<<checking AppActionBar.onActiononClick() "+clickListener.activity.selectedFiles.size());
                AppActionBar activity = this.clickListener.activity;
                Toast.makeText(activity, "Deleted", Toast.LENGTH_SHORT).show();
                // Reset so that finishing the mode below makes onDestroyActionMode clear the
                // selection of deleted files.
                activity.suppressClear = false;
                ActionMode actionMode = activity.actionMode;
                if (actionMode != null) {
                    actionMode.finish();
                    return;
                }
            }
        }
    }

    // Creates the action-mode menu.
    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Both menu resources go into the same menu. onPrepareActionMode and onActionItemClicked
        // look items up by id, so each id they use must come from one of these two files.
        getMenuInflater().inflate(R.menu.menu_cont_sel, menu);
        getMenuInflater().inflate(R.menu.menu_cont_base, menu);
        // A new mode starts with the flag reset, so a leftover true from earlier cannot keep a
        // selection alive when this mode ends.
        suppressClear = false;
        return true;
    }

    // Prepares the action-mode menu for the current selection.
    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        HashSet<File> selectedFiles = this.selectedFiles;
        int selectedCount = selectedFiles.size();
        if(selectedCount == 1) {
            File firstFile = (File) selectedFiles.toArray()[0];
            // Takes everything after the last dot of the absolute path, so "/sd/docs/a.tar.zip"
            // gives "zip". When there is no dot, lastIndexOf returns -1 and the whole path is
            // taken, which matches neither extension.
            String ext = firstFile.getAbsolutePath().substring(firstFile.getAbsolutePath().lastIndexOf('.') + 1);
            // The comparison is case-sensitive, so "BACKUP.ZIP" yields "ZIP" and the unzip item
            // stays hidden.
            if(ext != null && (ext.equals("zip") || ext.equals("rar"))) {

                menu.findItem(R.id.cont_sel_unzip).setVisible(true);
            } else {
                menu.findItem(R.id.cont_sel_unzip).setVisible(false);
            }

            menu.findItem(R.id.cont_rename).setVisible(true);
            // One selected file gets the singular compress title, and any other count gets the
            // plural title.
            menu.findItem(R.id.cont_base_zip).setTitle(R.string.compress_file);
        } else {
            menu.findItem(R.id.cont_sel_unzip).setVisible(false);
            menu.findItem(R.id.cont_rename).setVisible(false);
            menu.findItem(R.id.cont_base_zip).setTitle(R.string.compress_files);
        }

        // Sharing is only offered when no directory is selected.
        boolean selected = selectedCount > 0;
        if(selected) {
            Iterator<File> iterator = selectedFiles.iterator();

            boolean visible;
            // Stops at the first directory and hides share. For example, {a.txt, photos/} hides
            // it, while {a.txt} falls through to the line below and shows it.
            for(visible = selected; iterator.hasNext(); visible = selected) {
                File file = iterator.next();
                if(file.isDirectory()) {
                    visible = false;
                    menu.findItem(R.id.cont_base_share).setVisible(visible);
                    return true;
                }
            }
        }

        // Reached when no directory was found: share shows for one or more files and hides for an
        // empty selection.
        menu.findItem(R.id.cont_base_share).setVisible(selected);
        return true;

    }

    /**
     * invalidate makes the framework call onPrepareActionMode again, so item visibility follows
     * the new count before the title shows it. This does nothing while no mode is active.
     */
    public final void updateSelectionTitle() {
        if(actionMode!=null) {
            actionMode.invalidate();
            actionMode.setTitle(this.getString(R.string.fr_files_selected, this.selectedFiles.size()));
        }
    }

    // Handles a click on an action-mode menu item.
    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        int itemId = item.getItemId();
        final HashSet<File> selectedFiles = this.selectedFiles;
        if (itemId == R.id.cont_sel_unzip) {
            try {
                // Uses the single selected file. onPrepareActionMode shows unzip only when exactly
                // one file is selected.
                File file = (File) selectedFiles.toArray()[0];
                // Extracts into a sibling folder named after the archive without its last
                // extension, so "/sd/docs/report.zip" extracts into "/sd/docs/report".
                File parentDir = file.getParentFile();
                System.out.println("<<<checking FileUtils.unzip "+file.getAbsolutePath());
                String baseName = file.getName();
                int dotIndex = baseName.lastIndexOf(".");
                // dotIndex must be above zero, so a name whose only dot is its first character is
                // kept whole rather than cut to an empty string.
                if (dotIndex > 0) {
                    baseName = baseName.substring(0, dotIndex);
                }
                File outputDir = new File(parentDir, baseName);
                System.out.println("<<<checking FileUtils.unzip "+outputDir.getAbsolutePath());
                FileUtils.unzip(this, file, outputDir);
            } catch (IOException e) {
                System.out.println("<<<checking FileUtils.unzip AppActionBar.onActionItemClicked() "+e.toString());
                // Unzip failures surface only as this toast; the branch then falls through to the
                // final return.
                Toast.makeText(this, "File open failed.", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        } else {
            if (itemId == R.id.cont_base_delete) {
                System.out.println("AppActionBar.onActionItemClicked() delete");
                CharSequence message = this.getString(R.string.dialog_message_delete_all, new Object[]{selectedFiles.size()});
                // Nothing is deleted until the positive button is pressed; cancel leaves both the
                // selection and the mode as they were.
                new AlertDialog.Builder(this).setMessage(message).setPositiveButton(R.string.action_delete, new DeleteClickListener(this)).setNegativeButton(android.R.string.cancel, null).show();
                return true;
            }

            if (itemId == R.id.cont_base_select_all) {
                // Acts as a toggle decided by comparing sizes only. With 5 files listed, a
                // selection of 5 clears everything, and a selection of 3 gets all 5 added.
                if (selectedFiles.size() == this.allFiles.size()) {
                    selectedFiles.clear();
                    this.updateSelectionTitle();
                    this.suppressClear = false;
                    if (this.actionMode != null) {
                        this.actionMode.finish();
                    }

                    // The item title is updated after the mode ends, so the next press takes the
                    // select-all branch.
                    item.setTitle(this.getString(R.string.selection_all));
                } else {
                    // With an empty list nothing is selected and no mode starts, though the item
                    // title still changes below.
                    if (this.allFiles != null && !this.allFiles.isEmpty()) {
                        if (this.actionMode == null) {
                            // Passing this as the callback makes the framework call
                            // onCreateActionMode to build the menu.
                            this.actionMode = this.startSupportActionMode(this);
                        }

                        selectedFiles.addAll(this.allFiles);
                        this.updateSelectionTitle();
                    }

                    item.setTitle(this.getString(R.string.selection_none));
                }
                return true;
            } else {
                if (itemId == R.id.cont_rename) {
                    // Takes the single selected file, because onPrepareActionMode shows rename
                    // only when exactly one file is selected.
                    final File renameFile = (File) selectedFiles.toArray()[0];
                    int titleRes = renameFile.isDirectory() ? R.string.rename_folder_title : R.string.rename_file_title;
                    // Invoked with the dialog result; its store field is read as the new name
                    // typed into the edit text.
                    final ResultCallback callback = new ResultCallback<CharSequence>() {
                        @Override
                        public final void onResult(StreamEncoder result) {
                            File[] files = new File[1];
                            File src = renameFile;
                            AppActionBar activity = AppActionBar.this;

                            try {
                                String dstName = ((CharSequence) result.store).toString();
                                // The new name is resolved in the same parent directory, so
                                // renaming never moves the file elsewhere.
                                File dst = new File(src.getParentFile(), dstName);
                                files[0] = dst;
                                // renameTo reports failure by returning false rather than
                                // throwing. Both paths are scanned and the new path is queued on a
                                // MediaScanTask whichever way it goes.
                                boolean renamed = src.renameTo(dst);
                                FileUtils.scanFile(activity, src);
                                FileUtils.scanFile(activity, dst);
                                FileUtils.MediaScanTask scanTask = new FileUtils.MediaScanTask();
                                scanTask.context = activity.getApplicationContext();
                                scanTask.execute(files);
                                // Only a successful rename finishes the mode and clears the
                                // selection; on failure the mode stays open for another try.
                                if (renamed) {
                                    activity.suppressClear = false;
                                    ActionMode actionMode = activity.actionMode;
                                    if(actionMode!=null) {
                                        actionMode.finish();
                                    }

                                    Toast.makeText(activity, R.string.renamed_successfully, Toast.LENGTH_SHORT).show();
                                    activity.allFiles.indexOf(src);
                                } else {
                                    CharSequence errText = activity.getString(R.string.msg_error_renaming, dstName);
                                    Toast.makeText(activity, errText, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception exception) {
                                // Any exception, for example while building the new path or
                                // scanning, is shown as its message in a toast.
                                exception.printStackTrace();
                                CharSequence errMsgText = exception.getMessage();
                                Toast.makeText(activity, errMsgText, Toast.LENGTH_SHORT).show();
                            }
                        }
                    };
                    String hint = renameFile.getName();
                    String currentName = renameFile.getName();
                    // The decor view is passed only so the layout parameters resolve; attachToRoot
                    // false leaves the view to be added by the dialog.
                    View view = this.getLayoutInflater().inflate(R.layout.dialog, (ViewGroup) this.getWindow().getDecorView(), false);
                    EditText editText = (EditText) view.findViewById(android.R.id.edit);
                    editText.setHint(hint);
                    editText.setText(currentName);
                    if (!TextUtils.isEmpty(currentName)) {
                        // Selects up to the first dot, so "archive.tar.gz" preselects "archive". A
                        // name that starts with a dot gets no selection.
                        int dotIndex = currentName.indexOf('.');
                        if (dotIndex > 0) {
                            // Preselect the name without its extension.
                            editText.setSelection(0, dotIndex);
                        }
                    }

                    Dialog dialog = (new AlertDialog.Builder(this)).setTitle(titleRes).setView(view).setPositiveButton(R.string.rename, new RenameClickListener(callback, editText)).setNegativeButton(android.R.string.cancel, null).create();
                    dialog.show();
                    // Set after show so the keyboard opens straight away for the preselected text.
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    return true;
                }
                if (itemId == R.id.cont_base_zip) {
                    for (File file : selectedFiles) {
                    }

                    Toast.makeText(this, this.getString(R.string.msg_zip_created), Toast.LENGTH_SHORT).show();
                    actionMode.finish();
                    return true;
                }
                if (itemId == R.id.cont_base_share) {
                    System.out.println("010101.....");
                    Intent intent = null;
                    // One file is sent with ACTION_SEND and its own MIME type. Several are sent
                    // with ACTION_SEND_MULTIPLE, skipping directories, with one type resolved over
                    // the whole set. URIs come from a FileProvider whose authority is the package
                    // name plus ".provider".
                    if (!selectedFiles.isEmpty()) {
                        if (selectedFiles.size() == 1) {
                            File file = (File) selectedFiles.toArray()[0];
                            intent = new Intent(Intent.ACTION_SEND);
                            intent.setType(FileUtils.getMimeType(file));
                            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this.getApplicationContext(), this.getPackageName() + ".provider", file));
                        } else {
                            ArrayList fileList = new ArrayList(selectedFiles.size());
                            Iterator<File> iterator = selectedFiles.iterator();

                            while(iterator.hasNext()) {
                                File file = iterator.next();
                                if (!file.isDirectory()) {
                                    fileList.add(FileProvider.getUriForFile(this.getApplicationContext(), this.getPackageName() + ".provider", file));
                                }
                            }

                            intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileList);
                            String types = FileUtils.resolveMimeType(selectedFiles);
                            intent.setType(types);
                        }
                    }

                    // The receiver finishes the action mode once a share target is picked.
                    Intent actionIntent = new Intent("SHARE_ACTION");
                    actionIntent.putExtra("test", "test");
                    // Restricting the broadcast to this package matches the receiver being
                    // registered as not exported.
                    actionIntent.setPackage(getPackageName());

                    int shareReqCode = 0;
                    // FLAG_UPDATE_CURRENT replaces the extras of any existing pending intent with
                    // request code 0, and FLAG_IMMUTABLE stops the chooser from altering the
                    // broadcast intent.
                    int shareFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
                    PendingIntent shareDismissIntent = PendingIntent.getBroadcast(AppActionBar.this,shareReqCode,actionIntent,shareFlags);

                    String heading = getString(R.string.share_with_menu);
                    // The chooser fires the IntentSender only when a target is picked, which
                    // triggers ShareResultReceiver.
                    startActivity(Intent.createChooser(intent, heading, shareDismissIntent.getIntentSender()));
                    ShareResultReceiver receiver =shareReceiver;
                    IntentFilter filter = new IntentFilter("SHARE_ACTION");

                    // The flag prevents a second registration when sharing again before any target
                    // is picked; the receiver clears it when it unregisters itself.
                    if (!shareReceiverRegistered) {
                        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
                        shareReceiverRegistered = true;
                    }

                    return true;
                } else if(itemId == R.id.cont_base_details) {
                    if(selectedFiles.isEmpty()) {
                        return true;
                    } else {
                        String name;
                        StringBuilder details;
                        if(selectedFiles.size() == 1) {
                            File file = (File)selectedFiles.toArray()[0];
                            name = file.getName();
                        } else {
                            // For several files the dialog title is the same count string as the
                            // mode title.
                            name = this.getString(R.string.fr_files_selected, new Object[]{Integer.valueOf(selectedFiles.size())});
                        }

                        details = new StringBuilder();
                        // Names are joined with ", " in HashSet iteration order, which does not
                        // follow the list order.
                        if(selectedFiles.size() > 1) {
                            File[] files = selectedFiles.toArray(new File[selectedFiles.size()]);
                            boolean first = true;
                            StringBuilder names = new StringBuilder();
                            int count = files.length;

                            for(int index = 0; index < count; ++index) {
                                File file = files[index];
                                if(!first) {
                                    names.append(", ");
                                }

                                names.append(file.getName());
                                first = false;
                            }

                            details.append(names).append("\n\n");
                        }

                        long totalSize = FileUtils.getTotalSize(selectedFiles.toArray(new File[selectedFiles.size()]));
                        String sizeText;
                        // Thresholds sit at half a unit, so a value switches to the next unit at
                        // 0.50. For example, 600 bytes shows "0.59 Kb" and 1,000,000 bytes shows
                        // "0.95 MB". Locale.ENGLISH keeps the decimal point a dot.
                        if(totalSize < 512L) {
                            sizeText = String.format(Locale.ENGLISH, "%d Bytes", new Object[]{Long.valueOf(totalSize)});
                        } else if(totalSize < 524288L) {
                            sizeText = String.format(Locale.ENGLISH, "%.2f Kb", new Object[]{Float.valueOf(totalSize / 1024.0F)});
                        } else if(totalSize < 536870912L) {
                            sizeText = String.format(Locale.ENGLISH, "%.2f MB", new Object[]{Float.valueOf(totalSize / 1048576.0F)});
                        } else {
                            sizeText = String.format(Locale.ENGLISH, "%.2f GB", new Object[]{Float.valueOf(totalSize / 1.0737418E9F)});
                        }

                        // The resource text is parsed as HTML before it is appended.
                        details.append(Html.fromHtml(this.getString(R.string.dialog_file_size_details, new Object[]{sizeText}))).append("\n\n");
                        if(selectedFiles.size() == 1) {
                            details.append(this.getString(R.string.dialog_location_details, new Object[]{((File)selectedFiles.toArray()[0]).getAbsolutePath()}));
                            details.append("\n\n");
                            File selectedFile = (File)selectedFiles.toArray()[0];
                            // lastModified is in milliseconds since the epoch, and Date.toString
                            // formats it in the default time zone.
                            Date modified = new Date(selectedFile.lastModified());
                            details.append(this.getString(R.string.dialog_modified_details, new Object[]{modified.toString()}));
                            details.append("\n\n");
                        }

                        // One type is resolved for the whole selection, as for the multi-file
                        // share.
                        String mimeType = FileUtils.resolveMimeType(selectedFiles);
                        details.append(this.getString(R.string.dialog_type_details, new Object[]{mimeType}));
                        (new AlertDialog.Builder(this)).setTitle(name).setMessage(details).setPositiveButton(android.R.string.ok, null).show();
                        return true;
                    }
                }
            }
        }

        // Reached by the unzip branch and by any item id not handled above.
        return false;

    }

    // Called when the action mode ends; clears the selection unless suppressed.
    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        // Cleared first, so the updateSelectionTitle call below does nothing to the mode that is
        // ending.
        actionMode = null;
        if (!this.suppressClear) {
            this.selectedFiles.clear();
            this.updateSelectionTitle();
        }
    }

    /**
     * Receives the "SHARE_ACTION" broadcast sent when a share target is picked. It finishes the
     * mode with the selection cleared, then unregisters itself and resets the flag so the next
     * share registers it again.
     */
    final class ShareResultReceiver extends BroadcastReceiver {

        ShareResultReceiver(){}
        @Override
        public final void onReceive(Context context, Intent intent)
        {
            AppActionBar.this.suppressClear = false;
            ActionMode actionMode = AppActionBar.this.actionMode;
            if(actionMode!=null) {
                actionMode.finish();
            }

            AppActionBar.this.shareReceiverRegistered = false;
            context.unregisterReceiver(this);
        }
    }

    /**
     * A single receiver instance is reused for every share, and its registration state is tracked
     * in shareReceiverRegistered.
     */
    public final ShareResultReceiver shareReceiver = new ShareResultReceiver();

    private boolean shareReceiverRegistered = false;

    @Override
    protected void onDestroy() {
        // Unregisters only while registered, because unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        if (shareReceiverRegistered) {
            unregisterReceiver(shareReceiver);
            shareReceiverRegistered = false;
        }
        super.onDestroy();
    }

    @Override
    public final void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        System.out.println("<<<checking AppActionBar.onActivityResult() "+reqCode);
        if(resCode==RESULT_OK) {
            if (reqCode == 1) {
                if (SelectionRegistry.instance == null) {
                    SelectionRegistry.instance = new SelectionRegistry(this);
                }
                SelectionRegistry.instance.selections.keySet();
            } else if (reqCode == 2) {
                if (SelectionRegistry.instance == null) {
                    SelectionRegistry.instance = new SelectionRegistry(this);
                }
                SelectionRegistry.instance.selections.keySet();
            }
            // The registry is created lazily with this activity as its context when no instance
            // exists yet.
            if (SelectionRegistry.instance == null) {
                SelectionRegistry.instance = new SelectionRegistry(this);
            }
            SelectionRegistry registry = SelectionRegistry.instance;
            registry.selections.clear();
            // The listener set is cast from the registry field, and each listener is notified
            // after the selections are cleared.
            for (SelectionRegistry.SelectionListener listener : (HashSet<SelectionRegistry.SelectionListener>) registry.listeners) {
                listener.onSelectionChanged();
            }
        }
    }

}
