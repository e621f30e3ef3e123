// Stand-in for Pangle (CSJ) SDK com.bytedance.sdk.openadsdk.TTAdLoadType (load or preload).
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType { LOAD, PRELOAD }
