package app.rewarded;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import adrequest.LoadAdData;
import engine.app.adshandler.AHandler;

/** "Watch a video": closes the prompt and shows the rewarded ad; the feature runs once the reward is earned. */
public class App004RewardedClickListener implements View.OnClickListener {
    private final RewardedPromptCallback prompt;
    private final Dialog dialog;
    private final Activity activity;

    public App004RewardedClickListener(RewardedUtils owner, RewardedPromptCallback prompt, Dialog dialog, Activity activity) {
        this.prompt = prompt;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        AHandler.getInstance().showRewardedAd(activity, new LoadAdData(), prompt);
    }
}
