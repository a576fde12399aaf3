// Stand-in for the channel SDK's (QuickSDK) generic callback.
package com.quicksdk;

public interface BaseCallBack {
    void onSuccess(Object... objects);

    void onFailed(Object... objects);
}
