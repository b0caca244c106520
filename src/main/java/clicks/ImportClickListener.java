package clicks;

import android.content.Intent;
import android.view.View;

/** The backup storage bar's import button: lets the user pick pictures to bring in. */
public final class ImportClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        v.getContext().startActivity(Intent.createChooser(intent, null));
    }
}
