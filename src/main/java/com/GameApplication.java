/*
 * Application subclass that runs the base QuickSdk setup first and then initializes the union SDK
 * manager with this application.
 */
package com;

import com.melvilia.gamesdk.pro.api.GameUnionApi;
import com.quicksdk.QuickSdkApplication;

public class GameApplication extends QuickSdkApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        GameUnionApi.init2(this);
    }
}
