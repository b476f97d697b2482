// Stand-in for the UC ad SDK's rewarded video (an ad service, not rebuilt): showing it plays one
// whole video at once and grants the reward, with its name, amount and propose in the Bundle.
package cn.sirius.nga.ad;

import android.app.Activity;
import android.os.Bundle;

import cn.sirius.nga.config.AdPlacement;

public class NGRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onSkippedVideo();
        void onVideoError();
        void onRewardArrived(boolean rewardValid, int rewardType, Bundle extraInfo);
    }

    public static class MediationManager {
        private boolean ready = true;

        public boolean isReady() { return ready; }
        public void destroy() { ready = false; }
    }

    private final AdPlacement placement;
    private final MediationManager mediationManager = new MediationManager();
    private RewardAdInteractionListener listener;

    NGRewardVideoAd(AdPlacement placement) {
        this.placement = placement;
    }

    public MediationManager getMediationManager() { return mediationManager; }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        listener.onAdShow();
        listener.onVideoComplete();
        Bundle reward = new Bundle();
        reward.putString("reward_name", "reward of " + placement.getCodeId());
        reward.putInt("reward_amount", 1);
        reward.putFloat("reward_propose", 1f);
        listener.onRewardArrived(true, 0, reward);
        listener.onAdClose();
    }
}
