// Stand-in for the channel SDK's (QuickSDK) Application base class; the channel needs no set-up
// here.
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {
}
