package clicks;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * The backup storage bar's import button: lets the user pick pictures to bring in. They come back
 * to the backup list's onActivityResult under REQUEST_IMPORT.
 */
public final class ImportClickListener implements View.OnClickListener {
    public static final int REQUEST_IMPORT = 1;

    private final Fragment fragment;

    public ImportClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        fragment.startActivityForResult(Intent.createChooser(intent, null), REQUEST_IMPORT);
    }
}
