// Stand-in for the channel SDK's (QuickSDK) exit listener.
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String code, String msg);
}
