// Stand-in for GroMore SDK com.bytedance.msdk.api.v2.slot.GMAdSlotSplash (splash request settings).
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotSplash {
    public int width, height, timeOut, splashButtonType, downloadType;

    public static class Builder {
        private final GMAdSlotSplash s = new GMAdSlotSplash();

        public Builder setImageAdSize(int w, int h) { s.width = w; s.height = h; return this; }
        public Builder setTimeOut(int v) { s.timeOut = v; return this; }
        public Builder setSplashButtonType(int v) { s.splashButtonType = v; return this; }
        public Builder setDownloadType(int v) { s.downloadType = v; return this; }
        public GMAdSlotSplash build() { return s; }
    }
}
