// Stand-in for the UC ad SDK's init config (an ad service, not rebuilt): it keeps what its builder
// is given.
package cn.sirius.nga.config;

public class NGAdConfig {
    private String appId;

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private final NGAdConfig config = new NGAdConfig();
        private String appName;
        private NGCustomController customController;

        public Builder setAppId(String appId) { config.appId = appId; return this; }
        public Builder setAppName(String appName) { this.appName = appName; return this; }
        public Builder setCustomController(NGCustomController customController) { this.customController = customController; return this; }
        public NGAdConfig build() { return config; }
    }
}
