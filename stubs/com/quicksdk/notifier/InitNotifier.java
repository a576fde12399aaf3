// Stand-in for the channel SDK's (QuickSDK) init listener.
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String code, String msg);
}
