// Stand-in for Baidu content SDK com.baidu.mobads.sdk.api.CPUAdRequest (feed request settings).
package com.baidu.mobads.sdk.api;

public class CPUAdRequest {
    public int downloadAppConfirmPolicy;
    public String customUserId, subChannelId;

    public static class Builder {
        private final CPUAdRequest r = new CPUAdRequest();

        public Builder setDownloadAppConfirmPolicy(int v) { r.downloadAppConfirmPolicy = v; return this; }
        public Builder setCustomUserId(String v) { r.customUserId = v; return this; }
        public Builder setSubChannelId(String v) { r.subChannelId = v; return this; }
        public CPUAdRequest build() { return r; }
    }
}
