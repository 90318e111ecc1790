// Stand-in for the chat UI kit's TUIKitConfigs: the (empty) kit configuration passed to TUIKit.init.
package com.tencent.qcloud.tim.uikit.config;

public class TUIKitConfigs {
    private static final TUIKitConfigs sConfigs = new TUIKitConfigs();

    public static TUIKitConfigs getConfigs() {
        return sConfigs;
    }
}
