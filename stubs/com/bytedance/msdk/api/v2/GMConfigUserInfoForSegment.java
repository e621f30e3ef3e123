// Stand-in for GroMore SDK com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment (user segment, kept).
package com.bytedance.msdk.api.v2;

import java.util.Map;

public class GMConfigUserInfoForSegment {
    public String userId, gender, channel, subChannel, userValueGroup;
    public int age;
    public Map<String, String> customInfos;

    public void setUserId(String v) { userId = v; }
    public void setGender(String v) { gender = v; }
    public void setChannel(String v) { channel = v; }
    public void setSubChannel(String v) { subChannel = v; }
    public void setUserValueGroup(String v) { userValueGroup = v; }
    public void setAge(int v) { age = v; }
    public void setCustomInfos(Map<String, String> v) { customInfos = v; }
}
