/*
 * Keeps a set of selected files and brings the home screen's action mode and share menu in line
 * with it. Each call adds or removes one file. If action mode is active, it then refreshes the
 * action-mode menu, posts an ads update, rebuilds the share intent from the whole set and hides
 * the tools. When the set becomes empty, the fragment leaves action mode and reloads its list. The
 * presenter's view must be a HomeFragment.
 */
package app.selection;

import org.greenrobot.eventbus.EventBus;

import app.ads.AdsHelper;

import app.presenter.HomePresenter;

import app.home.HomeFragment;

import androidx.appcompat.view.ActionMode;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.tools.camscanner.utils.AppUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

public final class FileShareSelection {

    public interface SelectionMarker {

    }

    /**
     * A HashSet, so selecting a file twice keeps one entry, and iteration order (and so share
     * order) is unspecified.
     */
    public HashSet<File> selectedFiles = new HashSet<>();

    public final void setFileSelected(HomePresenter fragmentOwner, File file, boolean isSelected){
        if(isSelected){
            selectedFiles.add(file);
        }else selectedFiles.remove(file);

        // Throws ClassCastException if the presenter's view is not a HomeFragment.
        HomeFragment fragment = (HomeFragment) fragmentOwner.view;

        if(fragment.actionMode != null){
            ActionMode actionMode = fragment.actionMode;
            // Makes the action mode prepare its menu again so it reflects the new selection.
            actionMode.invalidate();

            if(selectedFiles.size() > 1){
                AdsHelper.update(EventBus.getDefault());
            }else{
                AdsHelper.update(EventBus.getDefault());
            }

            selectedFiles.size();

            if(fragment.selectionMenu != null){
                Intent finalIntent;
                if(selectedFiles.isEmpty()){
                    // An empty selection clears the share intent.
                    finalIntent = null;
                }else if(selectedFiles.size() == 1){
                    Object[] fileArr = selectedFiles.toArray();

                    // The set holds exactly one element here, so index 0 is that file.
                    File file1 = (File) fileArr[0];

                    finalIntent = new Intent(Intent.ACTION_SEND);
                    String mime = AppUtil.getMimeType(file1);

                    finalIntent.setType(mime);
                    finalIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file1));
                }else{
                    ArrayList<Uri> uriArrayList = new ArrayList<>(selectedFiles.size());

                    for(File selectedFile: selectedFiles){
                        // Directories are dropped, so the list can be shorter than the set: two
                        // files plus one folder yield two Uris.
                        if(!selectedFile.isDirectory()){
                            uriArrayList.add(Uri.fromFile(selectedFile));
                        }
                    }

                    finalIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                    finalIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriArrayList);
                    // The MIME type is computed over the whole set, directories included.
                    finalIntent.setType(AppUtil.getCommonMimeType(selectedFiles));
                }

                fragment.selectionMenu.setShareIntent(finalIntent);
            }
            fragment.setToolsVisible(false);
        }

        // Runs whether or not action mode was active.
        if (selectedFiles.isEmpty()){
            // Nothing selected any more: leave action mode
            Log.d("HomeFragmentV3", "Hello finishActionMode called");
            fragment.inActionMode = false;
            ActionMode currentMode = fragment.actionMode;
            if (currentMode != null) {
                currentMode.finish();
            }
            fragment.refreshList();
        }
    }
}
