/*
 * Callback that receives a total size, a current size and an integer progress value.
 */
package com.zalnonix.http.callback;

public interface ProgressCallback {
	void onProgress(long totalSize, long currentSize, int progress);
}
