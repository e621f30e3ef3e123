// Stand-in for Kuaishou ad SDK com.kwad.sdk.api.SdkConfig (init settings, kept as given).
package com.kwad.sdk.api;

/**
 * build returns the builder's own config object, so later builder calls still change it.
 */
public class SdkConfig {
    public String appId;
    public boolean showNotification, debug;
    public KsCustomController customController;

    public static class Builder {
        private final SdkConfig config = new SdkConfig();

        public Builder appId(String appId) { config.appId = appId; return this; }
        public Builder showNotification(boolean show) { config.showNotification = show; return this; }
        public Builder debug(boolean debug) { config.debug = debug; return this; }
        public Builder customController(KsCustomController c) { config.customController = c; return this; }
        public SdkConfig build() { return config; }
    }
}
