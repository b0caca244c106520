package dialogs;

import android.content.DialogInterface;

import com.tools.camscanner.landing.ui.LandingActivity;

import org.greenrobot.eventbus.EventBus;

import events.RefreshEvent;

/** Delete confirmed: the shown image is deleted, the lists are told to reload and the screen closes. */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final LandingActivity activity;

    public DeleteConfirmListener(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.file != null) {
            activity.file.delete();
        }
        EventBus.getDefault().postSticky(new RefreshEvent());
        dialog.dismiss();
        activity.finish();
    }
}
