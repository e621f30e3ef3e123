// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), which talks to the WeChat app: only the members the app calls.
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {
    public interface IMediaObject {}

    public IMediaObject mediaObject;
    public String description;
}
