/*
 * Hands out UnionManager's context on each call and holds none itself, so it answers whatever
 * UnionManager holds at that moment.
 */
package com.melvilia.gamesdk.pro.common;

import android.content.Context;

import com.melvilia.gamesdk.pro.union.UnionManager;

/**
 * The context UnionManager was initialised with.
 */
public class ContextHolder {

    public static Context getContext() {
        return UnionManager.getInstance().getContext();
    }
}
