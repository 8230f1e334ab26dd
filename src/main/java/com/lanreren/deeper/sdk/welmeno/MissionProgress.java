/*
 * Read-only wrapper over a native mission progress record, such as the handle that
 * WelmeNoJniEventsListener.welmeNoMissionProgressChanged receives, exposing progress and remaining
 * time. It has no allocating constructor; the caller's ownership flag decides whether release,
 * which finalize also runs, frees the record.
 */
package com.lanreren.deeper.sdk.welmeno;

public class MissionProgress {
	public transient long nativePointer;
	public transient boolean nativeOwned;

	public MissionProgress(long nativePointer, boolean nativeOwned) {
		this.nativeOwned = nativeOwned;
		this.nativePointer = nativePointer;
	}

	public synchronized void release() {
		if (nativePointer != 0) {
			if (nativeOwned) {
				nativeOwned = false;
				WelmeNoTypesModuleJNI.delete_MissionProgress(nativePointer);
			}
			nativePointer = 0;
		}
	}

	public float getProgress() {
		return WelmeNoTypesModuleJNI.MissionProgress_progress_get(nativePointer, this);
	}

	public int getRemainingTime() {
		return WelmeNoTypesModuleJNI.MissionProgress_remainingTime_get(nativePointer, this);
	}

	@Override
	public void finalize() {
		release();
	}
}
