package clicks;

import android.content.Intent;
import android.view.View;

import com.tools.camscanner.activity.CustomCameraActivity;

/** The backup storage bar's scan button: opens the scanner camera. */
public final class ScanClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        v.getContext().startActivity(new Intent(v.getContext(), CustomCameraActivity.class));
    }
}
