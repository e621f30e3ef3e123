// Stand-in for GroMore SDK com.bytedance.msdk.api.v2.GMPangleOption (Pangle options, kept).
package com.bytedance.msdk.api.v2;

public class GMPangleOption {
    public boolean isPaid, allowShowNotify, allowShowPageWhenScreenLock, useTextureView;
    public int titleBarTheme;
    public int[] directDownloadNetworkType;
    public String[] needClearTaskReset;
    public String keywords;

    public static class Builder {
        private final GMPangleOption o = new GMPangleOption();

        public Builder setIsPaid(boolean v) { o.isPaid = v; return this; }
        public Builder setTitleBarTheme(int v) { o.titleBarTheme = v; return this; }
        public Builder setAllowShowNotify(boolean v) { o.allowShowNotify = v; return this; }
        public Builder setAllowShowPageWhenScreenLock(boolean v) { o.allowShowPageWhenScreenLock = v; return this; }
        public Builder setDirectDownloadNetworkType(int... v) { o.directDownloadNetworkType = v; return this; }
        public Builder setIsUseTextureView(boolean v) { o.useTextureView = v; return this; }
        public Builder setNeedClearTaskReset(String... v) { o.needClearTaskReset = v; return this; }
        public Builder setKeywords(String v) { o.keywords = v; return this; }
        public GMPangleOption build() { return o; }
    }
}
