// Stand-in for the Unity engine's player view (the engine cannot be had here): a plain solid
// placeholder that takes the calls the activity makes and renders nothing.
package com.unity3d.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
	private final IUnityPlayerLifecycleEvents lifecycleEvents;

	public UnityPlayer(Context context, IUnityPlayerLifecycleEvents lifecycleEvents) {
		super(context);
		this.lifecycleEvents = lifecycleEvents;
		// This player only paints a solid colour, whereas Unity's player shows the frames the
		// engine renders.
		setBackgroundColor(Color.rgb(0x1a, 0x23, 0x7e));
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	public void newIntent(Intent intent) {}

	/** The engine quits with its player. */
	public void destroy() {
		lifecycleEvents.onUnityPlayerQuitted();
	}

	public void onStart() {}
	public void onStop() {}
	public void onPause() {}
	public void onResume() {}
	public void lowMemory() {}
	public void configurationChanged(Configuration newConfig) {}
	public void windowFocusChanged(boolean hasFocus) {}

	/** No engine takes the event here, so it is never consumed. */
	public boolean injectEvent(InputEvent event) {
		return false;
	}
}
