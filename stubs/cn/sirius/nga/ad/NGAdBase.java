// Stand-in for the UC ad SDK's ad loader (an ad service, not rebuilt): a placement with a code id
// loads and caches a rewarded video at once; one without answers onError.
package cn.sirius.nga.ad;

import cn.sirius.nga.config.AdPlacement;

public class NGAdBase {
    public interface RewardVideoAdListener {
        void onError(int errCode, String errMsg);
        void onRewardVideoAdLoad(NGRewardVideoAd ad);
        void onRewardVideoCached(NGRewardVideoAd ad);
    }

    public void loadRewardVideoAd(AdPlacement placement, RewardVideoAdListener listener) {
        if (placement.getCodeId() == null || placement.getCodeId().isEmpty()) {
            listener.onError(40001, "code id is empty");
            return;
        }
        NGRewardVideoAd ad = new NGRewardVideoAd(placement);
        listener.onRewardVideoAdLoad(ad);
        listener.onRewardVideoCached(ad);
    }
}
