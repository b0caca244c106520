/*
 * Called when a rewarded ad grants its reward, and RewardedPromptCallback then runs the gated
 * feature.
 */
package app.listener;

public interface RewardedEarnedListener {
    void onRewardEarned();
}
