/*
 * Hands the game two ints; tests get 1,1 logged in, 0,0 after logout.
 */
package com.melvilia.gamesdk.openapi;

/**
 * 实名认证回调（由游戏实现）
 */
public interface OnCertificationCallback {
    void onCertificationSuccess(int loginCount, int authLevel);
}
