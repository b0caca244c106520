/*
 * Shows the files of one folder in a three-column staggered list grouped into dated sections, and
 * lets the user select files to delete, rename, share or inspect. When the view is created, the
 * list comes from the hosting FolderDetailsActivity if it already holds one; otherwise a
 * background scan of the folder is started. sortMediaByDate turns the flat list into header rows
 * plus items for the adapter. A long press starts an action mode, and while it is open taps toggle
 * selection; updateSelectionTitle copies the adapter's selection into selectedFiles, which the
 * menu actions and refreshFolder read. Removals and renames edit the adapter's items in place, and
 * removals set the activity's filesChanged flag.
 */
package app.folder;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.adapters.MediaAdapter;
import app.callbacks.ResultCallback;
import app.fetch.StreamEncoder;
import app.fetch.FileActions;
import refresh.RefreshListener;
import app.sheets.ConfirmDeleteDialog;
import app.sheets.FileDetailsDialog;
import app.sheets.RenameSheet;

import com.app.filemanager.R;
import com.app.filemanager.ui.activity.FolderDetailsActivity;
import com.app.filemanager.utils.FileUtils;
import com.app.filemanager.utils.NotHiddenFilter;
import com.galrifen.documentreaderapp.ui.model.MediaData;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class FolderFilesFragment extends BaseFragment2 implements ActionMode.Callback, MediaAdapter.Listener {
    /**
     * Formats at day precision, so every file modified on the same calendar day gets the same
     * section label in sortMediaByDate.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy", Locale.getDefault());
    /**
     * Non-null exactly while files are being chosen; onItemClick, onItemLongClick and
     * updateSelectionTitle use it as the selection-mode flag, and onDestroyActionMode resets it to
     * null.
     */
    public ActionMode actionMode;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public String folderPath;
    /**
     * Flat list of the folder's files without header rows; select all compares its size with
     * selectedFiles because the adapter's items also hold header rows.
     */
    public List<MediaData> mediaList;
    public MediaAdapter adapter;
    /**
     * Set once the background scan starts, so a recreated view does not start a second scan in
     * this fragment instance.
     */
    public AsyncTask loadTask = null;
    public LinearLayout footerLayout;
    /**
     * Extensions are lower-case with a leading dot, the same form as the substring
     * listFilesRecursive cuts from the last dot of a path.
     */
    public final String[] imageExtensions = new String[]{".jpg", ".png"};
    public final String[] audioExtensions = new String[]{".mp3", ".wav"};
    public final String[] videoExtensions = new String[]{".mp4", ".mkv"};
    public final String[] gifExtensions = new String[]{".gif"};
    public final String[] pdfExtensions = new String[]{".pdf"};
    public final String[] wordExtensions = new String[]{".doc", ".docx"};
    public final String[] pptExtensions = new String[]{".ppt", ".pptx"};
    public final String[] excelExtensions = new String[]{".xls", ".xlsx"};
    public final String[] textExtensions = new String[]{".txt"};
    public final String[] csvExtensions = new String[]{".csv"};
    public final String[] xmlExtensions = new String[]{".xml"};
    public final String[] archiveExtensions = new String[]{".zip",".rar"};
    public final String[] apkExtensions = new String[]{".apk"};
    /**
     * Files chosen in the action mode, rebuilt from the adapter's selection in
     * updateSelectionTitle; a HashSet of File, so contains compares by path.
     */
    public final HashSet<File> selectedFiles = new HashSet<>();
    /**
     * Filled in onAttach from the extension arrays above and read by listFilesRecursive; null
     * before the fragment is attached.
     */
    public ArrayList extensions;

    /** Ends the action mode once the share chooser reports a target (registered when sharing). */
    public BroadcastReceiver shareReceiver;

    public FolderFilesFragment() {
        // The receiver unregisters itself after its first broadcast, so each share registers it
        // again before showing the chooser.
        shareReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                actionMode.finish();
                context.unregisterReceiver(this);
            }
        };
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        System.out.println("FolderFilesFragment.onPrepareActionMode " + selectedFiles.size() + " " + adapter.getSelectedItems().size() + " " + mediaList.size());
        // Runs after each actionMode.invalidate() from updateSelectionTitle, so the menu follows
        // the current selection size.
        if (selectedFiles.size() == mediaList.size()) {
            menu.findItem(R.id.select_all).setTitle(getResources().getString(R.string.deselect_all));
        } else {
            menu.findItem(R.id.select_all).setTitle(getResources().getString(R.string.select_all));
        }
        if (selectedFiles.size() == 1) {
            File file = (File) selectedFiles.toArray()[0];
            // With no dot in the path, lastIndexOf gives -1 and the substring is the whole path,
            // so compress stays hidden; for "/x/pack.zip" it yields "zip" and compress is shown.
            String firstExtension = file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf('.') + 1);
            if (firstExtension != null) {
                menu.findItem(R.id.compress).setVisible(firstExtension.equals("zip") || firstExtension.equals("rar"));
            }
            menu.findItem(R.id.rename).setVisible(true);
            menu.findItem(R.id.details).setVisible(true);
            menu.findItem(R.id.open_with).setTitle(R.string.open_with);
        } else {
            menu.findItem(R.id.rename).setVisible(false);
            menu.findItem(R.id.details).setVisible(false);
            menu.findItem(R.id.compress).setVisible(false);
            menu.findItem(R.id.open_with).setTitle(2132017216);
        }
        return true;
    }

    /**
     * Walks root depth-first through non-hidden entries and returns only regular files whose
     * extension is in extensions; a missing root, or a directory whose listFiles returns null,
     * adds nothing for that branch.
     */
    public ArrayList<File> listFilesRecursive(File root) {
        ArrayList<File> listFiles = new ArrayList<>();
        if (root != null && root.exists()) {
            File[] listed = root.listFiles(FileUtils.notHiddenFilter);
            if (listed != null) {
                for (File child : listed) {
                    if (child.isDirectory()) {
                        listFiles.addAll(listFilesRecursive(child));
                    } else {
                        String fileName = child.getAbsolutePath();
                        if (fileName.length() > 4) {
                            // Compare the whole extension, so five-character ones like ".docx" match too
                            int dotIndex = fileName.lastIndexOf('.');
                            // Matching is case-sensitive against the lower-case list: "/a/IMG.JPG"
                            // yields ".JPG" and is skipped, while "/a/notes.docx" yields ".docx"
                            // and is kept.
                            if (dotIndex >= 0 && extensions.contains(fileName.substring(dotIndex))) {
                                listFiles.add(child);
                            }
                        }
                    }
                }
            }
            System.out.println("Utility.getListFiles " + root.getAbsolutePath() + " " + listFiles.size());
        }
        return listFiles;
    }

    /**
     * Removes displayed items whose path is in selectedFiles from both the adapter and mediaList.
     * It reads the current selection, and FileDeleteListener runs it before finishing the action
     * mode.
     */
    public void refreshFolder() {
        HashSet files = selectedFiles;
        Log.d("TAG", "deleteImage: >>> refreshFolder " + files);
        MediaAdapter mediaAdapter = this.adapter;
        Log.d("TAG", "deleteImage: >>> updateDeletedMedia " + files);
        // Walks backwards so a removal does not shift the positions still to be visited, and each
        // notifyItemRemoved gets the index the item had at that moment.
        for (int i = mediaAdapter.items.size() - 1; i > 0; i--) {
            MediaData mediaData = mediaAdapter.items.get(i);
            if (mediaData.getMediaPath() != null && files.contains(new File(mediaData.getMediaPath()))) {
                mediaAdapter.items.remove(mediaData);
                mediaList.remove(mediaData);
                mediaAdapter.notifyItemRemoved(i);
            }
        }
        // The cast expects the host to be FolderDetailsActivity, as onCreateView does.
        if (getActivity() != null) {
            ((FolderDetailsActivity) getActivity()).filesChanged = true;
        }
    }

    /**
     * Orders files newest first by modification time.
     */
    public final class LastModifiedComparator implements Comparator {
        @Override
        public int compare(Object first, Object second) {
            File file = (File) first;
            // The long difference is reduced to its sign rather than cast to int, which could
            // overflow for far-apart times; with first at 1000 and second at 2000 the difference
            // is 1000 > 0, so 1 is returned and first sorts after second.
            long diff = ((File) second).lastModified() - file.lastModified();
            if (diff > 0) {
                return 1;
            }
            return diff == 0 ? 0 : -1;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("TAG", "deleteImage: >>> activity result " + requestCode + " " + resultCode);
        // Only request 111 with RESULT_OK removes the selected files from the list.
        if (resultCode == Activity.RESULT_OK && requestCode == 111) {
            Log.d("TAG", "deleteImage: >>> activity result update " + selectedFiles);
            refreshFolder();
        }
    }

    /**
     * Groups the media into sections by modification date, the current date labelled "Today".
     */
    public void sortMediaByDate(List<MediaData> mediaList) {
        System.out.println("<<<FolderFilesFragmentN.sortFiles1 " + mediaList.size());
        // finalListMedia collects header rows and items in display order; listMedia holds the
        // items of the day currently being gathered.
        List<MediaData> finalListMedia = new ArrayList<>();
        List<MediaData> listMedia = new ArrayList<>();
        String previousLabel = "";
        final String todayLabel = dateFormat.format(Calendar.getInstance().getTimeInMillis());

        // Expects mediaList to be ordered so that files of the same day are adjacent; a day that
        // comes back later starts another section with the same label.
        for (int position = 0; position < mediaList.size(); position++) {
            MediaData passedMediaData = mediaList.get(position);
            String currentLabel = dateFormat.format(passedMediaData.getDateModified());

            System.out.println("<<<FolderFilesFragmentN.sortFiles2 label " + currentLabel + " " + position + " " + mediaList.size());
            // A day ends when the label changes, and the empty starting label keeps the first item
            // from flushing an empty group; for labels A, A, B the two A items are flushed when B
            // arrives, and B starts a new group.
            if (previousLabel.length() > 0 && !previousLabel.equals(currentLabel)) {
                if (previousLabel.equals(todayLabel)) previousLabel = "Today";
                List<MediaData> gridItems = new ArrayList<>();
                List<MediaData> listItems = new ArrayList<>();
                for (MediaData mediaData : listMedia) {
                    // Media types 1, 2 and 16 go into the grid section
                    if (mediaData.getMediaType() == 1 || mediaData.getMediaType() == 2 || mediaData.getMediaType() == 16) {
                        gridItems.add(mediaData);
                    } else {
                        listItems.add(mediaData);
                    }
                }
                // Each non-empty half gets its own header row, a bare MediaData carrying only the
                // label as title, so one day can show as two consecutive sections with the same
                // label.
                if (gridItems.size() > 0) {
                    MediaData mediaSectonData=new MediaData();
                    mediaSectonData.setMediaTitle(previousLabel);
                    finalListMedia.add(mediaSectonData);
                    finalListMedia.addAll(gridItems);
                }
                if (listItems.size() > 0) {
                    MediaData mediaSectonData=new MediaData();
                    mediaSectonData.setMediaTitle(previousLabel);
                    finalListMedia.add(mediaSectonData);
                    finalListMedia.addAll(listItems);
                }
                listMedia = new ArrayList<>();
                System.out.println("<<<FolderFilesFragmentN.sortFiles2 dump section " + previousLabel + " grid " + gridItems.size() + " list " + listItems.size());
            }

            System.out.println("<<<FolderFilesFragmentN.sortFiles2 added " + passedMediaData.getMediaTitle());
            listMedia.add(passedMediaData);
            previousLabel = currentLabel;
        }
        // The last day is flushed after the loop as a single section without the grid/list split;
        // an empty input adds nothing and leaves the adapter with no items.
        if (listMedia.size() > 0) {
            if (previousLabel.equals(todayLabel)) previousLabel = "Today";
            MediaData mediaSectonData=new MediaData();
            mediaSectonData.setMediaTitle(previousLabel);
            finalListMedia.add(mediaSectonData);
            finalListMedia.addAll(listMedia);
        }
        // Only the adapter's items get the header rows; mediaList stays flat, so its size remains
        // a count of files for select all.
        adapter.items = finalListMedia;
        adapter.notifyDataSetChanged();
        System.out.println("<<<FolderFilesFragmentN.sortFiles3 " + adapter.items.size());
    }

    /**
     * Syncs the selected files with the adapter's selection and updates the action mode title.
     */
    public void updateSelectionTitle() {
        // Outside the action mode the selection is not mirrored.
        if (actionMode != null) {
            // Rebuilt from scratch on each call, so deselected files drop out of the set.
            selectedFiles.clear();
            ArrayList<MediaData> list = adapter.getSelectedItems();
            for (MediaData item : list) {
                File file = new File(item.getMediaPath());
                selectedFiles.add(file);
            }
            // invalidate reruns onPrepareActionMode, which updates the select-all title and the
            // single-file items for the new count.
            actionMode.invalidate();
            actionMode.setTitle(getString(R.string.x_selected_s, selectedFiles.size()));
            // Deselecting the last file closes the action mode, and onDestroyActionMode then
            // clears the adapter's selection.
            if (selectedFiles.isEmpty()) {

                if (actionMode != null) {
                    actionMode.finish();
                }
            }
        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        System.out.println("FolderFilesFragment.onCreateActionMode");
        final Activity activity = getActivity();
        // Without an activity no menu is inflated, but returning true still starts the mode, with
        // an empty menu.
        if (activity != null) {
            MenuInflater menuInflater = activity.getMenuInflater();
            menuInflater.inflate(R.menu.menu_context, menu);
            menuInflater.inflate(R.menu.menu_folder_selected, menu);
        }
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Clearing the field makes onItemClick open files again and lets onItemLongClick start a
        // new mode.
        actionMode = null;

        MediaAdapter fragment = adapter;
        fragment.selectionMode = false;
        fragment.setAllSelected(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Built on every attach, so listFilesRecursive works only after the fragment is attached;
        // the order of the arrays has no effect, because only contains is used.
        ArrayList<String> newExtensions = new ArrayList<>();
        newExtensions.addAll(Arrays.asList(imageExtensions));
        newExtensions.addAll(Arrays.asList(audioExtensions));
        newExtensions.addAll(Arrays.asList(videoExtensions));
        newExtensions.addAll(Arrays.asList(gifExtensions));
        newExtensions.addAll(Arrays.asList(pdfExtensions));
        newExtensions.addAll(Arrays.asList(textExtensions));
        newExtensions.addAll(Arrays.asList(csvExtensions));
        newExtensions.addAll(Arrays.asList(xmlExtensions));
        newExtensions.addAll(Arrays.asList(archiveExtensions));
        newExtensions.addAll(Arrays.asList(wordExtensions));
        newExtensions.addAll(Arrays.asList(pptExtensions));
        newExtensions.addAll(Arrays.asList(excelExtensions));
        newExtensions.addAll(Arrays.asList(apkExtensions));
        this.extensions = newExtensions;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the fragment take part in the host's options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroy() {
        // This also covers a share whose chooser was dismissed without a target, so onReceive
        // never ran.
        if (getContext() != null) {
            try {
                getContext().unregisterReceiver(shareReceiver);
            } catch (IllegalArgumentException ignored) {
                // Not registered, or already unregistered in onReceive.
            }
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_folder_files, container, false);
        recyclerView = root.findViewById(R.id.recyclerview);
        emptyView = root.findViewById(R.id.emptyView);
        footerLayout = root.findViewById(R.id.ll_parent_layout);
        recyclerView.setHasFixedSize(false);

        // 1 = vertical orientation
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), 1);
        Drawable divider = getResources().getDrawable(R.drawable.item_list_divider);
        // A missing divider drawable fails here with a message instead of inside the decoration.
        if (divider == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        dividerItemDecoration.setDrawable(divider);

        recyclerView.addItemDecoration(dividerItemDecoration);

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);

        adapter = new MediaAdapter(getContext(), this);

        recyclerView.setAdapter(adapter);

        // The host must be FolderDetailsActivity; if its mediaList is already set, that list is
        // reused and sectioned directly instead of scanning the folder again.
        if (getActivity() != null) {
            FolderDetailsActivity myActivity = (FolderDetailsActivity) getActivity();
            List<MediaData> value = myActivity.mediaList;
            if (value == null) {
                folderPath = myActivity.folderPath;
                File files = new File(folderPath);
                // Runs the scan at most once per fragment instance, on the shared thread pool
                // rather than the default serial executor.
                if (loadTask == null) {
                    loadTask = new FileScanTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, files);
                }
            } else {
                mediaList = value;
                sortMediaByDate(value);
            }
        }
        return root;
    }

    /**
     * Multiselect
     */
    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        int id = item.getItemId();

        // Deletion waits for the answer from ConfirmDeleteDialog, which is handed to a
        // CallbackDispatcher built with this fragment and 0.
        if (id == R.id.delete) {
            new ConfirmDeleteDialog(confirmed -> {
                new CallbackDispatcher(this, 0).invoke(confirmed);
                return kotlin.Unit.INSTANCE;
            }).show(getChildFragmentManager(), ConfirmDeleteDialog.class.getName());
        } else if (id == R.id.select_all) {
            // Everything counts as selected when the selection size equals the number of files in
            // the flat mediaList; header rows are not counted.
            if (selectedFiles.size() == mediaList.size()) {
                adapter.setAllSelected(false);
                item.setTitle(getResources().getString(R.string.select_all));
            } else {
                adapter.setAllSelected(true);
                item.setTitle(getResources().getString(R.string.deselect_all));
            }
            // Copies the new adapter selection into selectedFiles and refreshes the title and
            // menu.
            updateSelectionTitle();
        } else if (id == R.id.details) {
            // Details are read from the file itself (path, modification time, size), and only when
            // exactly one file is chosen; an empty selection returns early.
            if (!selectedFiles.isEmpty()) {

                if (selectedFiles.size() == 1) {
                    File file = (File) selectedFiles.toArray()[0];
                    //show the file detail dialog
                    MediaData fileInfo = new MediaData();
                    fileInfo.setMediaPath(file.getPath());
                    fileInfo.setDateModified(file.lastModified());
                    fileInfo.setMediaSize(file.length());
                    FileDetailsDialog newFragment = new FileDetailsDialog(fileInfo);
                    newFragment.show(getActivity().getSupportFragmentManager(), FileDetailsDialog.class.getName());
                }
            } else {
                return true;
            }
        } else if (id == R.id.rename) {
            // The rename item is visible only for a single selection, so element 0 is the file
            // being renamed.
            File file = (File) selectedFiles.toArray()[0];
            boolean isDirectory = file.isDirectory();
            final EditText editText;

            // Runs once RenameSheet returns a name, which RenameFunction has already extended with
            // the old extension and wrapped in a StreamEncoder.
            ResultCallback<CharSequence> positiveCallback = new ResultCallback<CharSequence>() {
                @Override
                public void onResult(StreamEncoder encoder) {
                    File[] files = new File[1];
                    File oldFile = file;
                    FolderFilesFragment fragment = FolderFilesFragment.this;
                    try {
                        String newName = ((CharSequence) encoder.store).toString();
                        // The new file stays in the old file's parent directory; only the name
                        // changes.
                        File newFile = new File(oldFile.getParentFile(), newName);
                        files[0] = newFile;

                        Context context = fragment.getActivity();
                        NotHiddenFilter notHiddenFilter = FileUtils.notHiddenFilter;
                        // The old and new paths are passed to the scanner and MediaScanTask
                        // whether or not the rename succeeded.
                        boolean renamed = oldFile.renameTo(newFile);
                        FileUtils.scanFile(context, oldFile);
                        FileUtils.scanFile(context, newFile);
                        FileUtils.MediaScanTask mediaScanTask = new FileUtils.MediaScanTask();
                        mediaScanTask.context = context.getApplicationContext();
                        mediaScanTask.execute(files);

                        // On success the matching adapter row gets the new path and title in
                        // place, without a rescan, and the search stops at the first match.
                        if (renamed) {
                            if (actionMode != null) {
                                actionMode.finish();
                            }
                            MediaAdapter mediaAdapter = fragment.adapter;
                            String oldPath = oldFile.getAbsolutePath();

                            for (int i = 0; i < mediaAdapter.items.size(); i++) {
                                MediaData mediaData = mediaAdapter.items.get(i);
                                if (mediaData.getMediaPath() != null && mediaData.getMediaPath().equals(oldPath)) {
                                    mediaData.setMediaPath(newFile.getAbsolutePath());
                                    mediaData.setMediaTitle(newFile.getName());
                                    mediaAdapter.notifyItemChanged(i);
                                    break;
                                }
                            }


                            Toast.makeText(fragment.getActivity(), R.string.rename_successfully_text, Toast.LENGTH_SHORT).show();
                            Log.d("onFileRenameCalledRenamed", "true");
                            // Hosts that implement RefreshListener are also asked to refresh their
                            // dashboard.
                            if (fragment.getActivity() instanceof RefreshListener) {
                                ((RefreshListener) fragment.getActivity()).refreshDashboard();

                            }
                        } else {
                            Toast.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.rename_failed_text, newName), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // Any exception during renaming or scanning is shown as a toast with its
                        // message.
                        e.printStackTrace();
                        Toast.makeText(fragment.getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                }
            };

            String name = file.getName();
            String name2 = file.getName();

            // Prepares an edit field with the name part (before the first dot) selected
            ViewGroup viewGroup = (ViewGroup) getActivity().getWindow().getDecorView();
            editText = getActivity().getLayoutInflater().inflate(R.layout.dialog_rename, viewGroup, false).findViewById(android.R.id.edit);
            editText.setHint(name);
            editText.setText(name2);
            if (!TextUtils.isEmpty(name2)) {
                // Selection stops at the first dot: for "report.final.pdf" indexOf gives 6 and
                // "report" is selected; a leading dot (index 0) or no dot leaves no selection.
                int dotIndex = name2.indexOf('.');
                if (dotIndex > 0) {
                    editText.setSelection(0, dotIndex);
                }
            }
            RenameSheet newFragment = new RenameSheet();
            // RenameFunction gets the current name so it can carry the text after its last dot
            // over to the typed name.
            newFragment.setOnRename(new RenameFunction(name2,positiveCallback));
            newFragment.show(getActivity().getSupportFragmentManager(), RenameSheet.class.getName());

        } else if (id == R.id.share) {
            // One MIME type describes all the selected files together.
            String mimeType = FileUtils.resolveMimeType(selectedFiles);
            // The authority must match the FileProvider declared for this app: the package name
            // plus ".provider".
            String packageName = getContext().getPackageName() + ".provider";
            System.out.println("FolderFragment.setShareIntent() ");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.setType("application");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Files to Share");
            intent.setType(mimeType);
            ArrayList<Uri> uriArrayList = new ArrayList<>();
            Uri contentUri;
            for (File fileToShare : selectedFiles) {
                // setReadable(true, false) makes the file readable by everyone, not only by its
                // owner.
                fileToShare.setReadable(true, false);
                contentUri = FileProvider.getUriForFile(getContext(), packageName, fileToShare);
                uriArrayList.add(contentUri);
            }

            // The read grant lets the receiving app open the content URIs without holding its own
            // storage permission.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriArrayList);

            final String SHARE_ACTION = "SHARE_ACTION";

            // The broadcast is restricted to this package, and the receiver is registered with
            // RECEIVER_NOT_EXPORTED, so the chooser callback stays inside the app.
            Intent sender = new Intent(SHARE_ACTION);
            sender.putExtra("test", "test");
            sender.setPackage(getContext().getPackageName());
            ContextCompat.registerReceiver(getContext(), shareReceiver, new IntentFilter(SHARE_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);

            // FLAG_IMMUTABLE is required for PendingIntents on recent platform versions;
            // FLAG_UPDATE_CURRENT reuses the PendingIntent for request code 0 and refreshes its
            // extras.
            PendingIntent preparedIntent = PendingIntent.getBroadcast(
                    getContext(),
                    0,
                    sender,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


            // The chooser fires the IntentSender only when the user picks a target, which reaches
            // shareReceiver and ends the action mode; dismissing the chooser fires nothing.
            startActivity(Intent.createChooser(intent, getString(R.string.menu_share),
                    preparedIntent.getIntentSender())
            );
        } else if (id == R.id.open_with) {
            for (File dir : selectedFiles) {
                getContext();
            }
            Toast.makeText(getContext(), 2132018195, Toast.LENGTH_SHORT).show();
            actionMode.finish();
        }
        return true;
    }

    /** While files are being chosen a tap toggles the file; otherwise the file opens. */
    @Override
    public void onItemClick(MediaData item, int position) {
        if (actionMode != null) {
            // toggleSelection changes the adapter's state, and updateSelectionTitle mirrors it
            // into selectedFiles and may end the mode if nothing is left selected.
            adapter.toggleSelection(position);
            updateSelectionTitle();
        } else if (getActivity() != null) {
            FileActions.openFile(getActivity(), "FOLDER_FILES", item, getContext());
        }
    }

    /** A long press starts choosing files (the action mode) with this file chosen. */
    @Override
    public void onItemLongClick(MediaData item, int position) {
        if (actionMode == null && getActivity() != null) {
            // startSupportActionMode calls onCreateActionMode and onPrepareActionMode on this
            // fragment, and its result becomes the mode flag.
            actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(this);
            adapter.selectionMode = true;
        }
        // Runs in both cases, so a long press during an active mode toggles the item just as a tap
        // does.
        adapter.toggleSelection(position);
        updateSelectionTitle();
    }
}
