/*
 * Wraps the Bundle an ad SDK hands over with a rewarded-video reward. It reads the reward's name,
 * amount and propose, giving "" or 0 for an absent key.
 */
package com.elvovia.scc.sdk.ad;

import android.os.Bundle;

/**
 * 激励视频奖励信息：读取广告SDK在onRewardArrived中传入的Bundle
 */
public class RewardBundleModel {
    private final Bundle mBundle;

    public RewardBundleModel(Bundle bundle) {
        this.mBundle = bundle;
    }

    public String getRewardName() {
        return mBundle.getString("reward_name", "");
    }

    public int getRewardAmount() {
        return mBundle.getInt("reward_amount");
    }

    public float getRewardPropose() {
        return mBundle.getFloat("reward_propose");
    }
}
