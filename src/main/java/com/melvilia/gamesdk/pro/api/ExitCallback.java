/*
 * Callback that GameUnionApi.setExitListener passes through UnionManager.openPanel to the adapter.
 */
package com.melvilia.gamesdk.pro.api;

public interface ExitCallback {
    void onExit();
}
