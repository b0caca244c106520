package app.rewarded;

import app.listener.RewardedEarnedListener;
import engine.app.fcm.GCMPreferences;

/** One open feature-gate prompt: its owner, the feature's marker and what runs when the feature is allowed. */
public class RewardedPromptCallback implements RewardedUtils.RewardedMarker, RewardedEarnedListener {
    public final RewardedUtils owner;
    public final String marker;
    public final RewardedUtils.RewardedCallback callback;

    public RewardedPromptCallback(RewardedUtils owner, String marker, RewardedUtils.RewardedCallback callback) {
        this.owner = owner;
        this.marker = marker;
        this.callback = callback;
    }

    /** A free use: counted against the feature's free uses, then the feature runs. */
    public void useFeature() {
        new GCMPreferences(owner.activity).addInAppUse(marker);
        callback.onComplete();
    }

    @Override
    public void onRewardEarned() {
        callback.onComplete();
    }
}
