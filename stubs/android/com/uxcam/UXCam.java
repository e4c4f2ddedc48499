// Stand-in for the UXCam analytics SDK (com.uxcam, not served here): an analytics service that is
// not rebuilt. startWithKey only records that a session was asked for.
package com.uxcam;

public final class UXCam {
    private static volatile String appKey;

    private UXCam() {
    }

    public static void startWithKey(String key) {
        appKey = key;
    }
}
