// Stand-in for Pangle (CSJ) SDK com.bytedance.sdk.openadsdk.AdSlot (one ad request's settings).
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    public String codeId;
    public boolean supportDeepLink;
    public TTAdLoadType loadType;
    public int imageWidth, imageHeight;
    public float expressWidth, expressHeight;

    public static class Builder {
        private final AdSlot s = new AdSlot();

        public Builder setCodeId(String v) { s.codeId = v; return this; }
        public Builder setSupportDeepLink(boolean v) { s.supportDeepLink = v; return this; }
        public Builder setAdLoadType(TTAdLoadType v) { s.loadType = v; return this; }
        public Builder setImageAcceptedSize(int w, int h) { s.imageWidth = w; s.imageHeight = h; return this; }
        public Builder setExpressViewAcceptedSize(float w, float h) { s.expressWidth = w; s.expressHeight = h; return this; }
        public AdSlot build() { return s; }
    }
}
