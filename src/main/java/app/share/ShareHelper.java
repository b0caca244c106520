/*
 * Tracks which backup files are selected and keeps the backup fragment's action mode in step with
 * that selection. Each updateSelection call edits the selection set, refreshes the action mode
 * title and its share intent, and ends the action mode once nothing is selected. The selection set
 * is the state shared across calls.
 */
package app.share;

import android.content.Intent;
import android.net.Uri;

import app.localbackup.presenter.LocalBackUpPresenter;
import app.localbackup.ui.LocalBackUpFragment;
import androidx.appcompat.view.ActionMode;
import com.tools.camscanner.utils.AppUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * 文件分享工具
 */
public final class ShareHelper
{
    /**
     * Because this is a set, selecting the same file twice keeps one entry, and deselecting an
     * absent file does nothing.
     */
    public final HashSet<File> selectedFiles = new HashSet<File>();

    /**
     * 更新已选择的文件
     *
     * @param file 待更新文件
     * @param selected 是否是选择状态
     */
    public final void updateSelection( LocalBackUpPresenter presenter, File file, boolean selected )
    {
        if ( selected )
        {
            selectedFiles.add( file );
        }
        else
        {
            selectedFiles.remove( file );
        }

        final LocalBackUpFragment localBackUpFragment = (LocalBackUpFragment) presenter.fragment;

        ActionMode actionMode = localBackUpFragment.actionMode;
        if ( actionMode != null )
        {
            actionMode.invalidate();
            // The title is a formatted string resource filled in with the current selection count.
            actionMode.setTitle( localBackUpFragment.getString( 2132017160, selectedFiles.size() ) );

            if ( localBackUpFragment.actionProvider != null )
            {
                Intent intent = null;
                // With nothing selected the share intent is cleared, and a single file is shared
                // alone with its own MIME type.
                if ( selectedFiles.isEmpty() )
                {
                    intent = null;

                }
                else if ( selectedFiles.size() == 1 )
                {
                    final File sharedFile = selectedFiles.toArray( new File[0] )[0];
                    intent = new Intent( Intent.ACTION_SEND );
                    intent.setType( AppUtil.getMimeType( sharedFile ) );
                    intent.putExtra( Intent.EXTRA_STREAM, Uri.fromFile( sharedFile ) );
                }
                else
                {
                    // Directories are left out of the stream list, but the common MIME type is
                    // computed over the whole selection, e.g. a file plus a folder shares one Uri.
                    final ArrayList<Uri> imageUris = new ArrayList<>( selectedFiles.size() );
                    for ( File sharedFile : selectedFiles )
                    {
                        if( !sharedFile.isDirectory() )
                        {
                            imageUris.add( Uri.fromFile( sharedFile ) );
                        }
                    }
                    intent = new Intent( Intent.ACTION_SEND_MULTIPLE );
                    intent.putParcelableArrayListExtra( Intent.EXTRA_STREAM, imageUris );
                    intent.setType( AppUtil.getCommonMimeType( selectedFiles ) );
                }

                localBackUpFragment.actionProvider.setShareIntent( intent );
            }

            localBackUpFragment.setLoading( false );
        }

        // Emptying the selection clears the fragment's dirty flag and ends the action mode.
        if ( selectedFiles.isEmpty() )
        {
            localBackUpFragment.dirty = false;

            actionMode = localBackUpFragment.actionMode;
            if ( actionMode != null )
            {
                actionMode.finish();
            }
        }
    }

    public interface ShareCallback
    {

    }

}
