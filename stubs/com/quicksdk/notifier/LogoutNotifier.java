// Stand-in for the channel SDK's (QuickSDK) logout listener.
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String code, String msg);
}
