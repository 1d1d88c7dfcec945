/*
 * Receives the cumulative bytes written and the total size; ProgressRequestBody calls it after
 * each chunk.
 */
package com.zalnonix.http.callback;

public interface TransferListener {
	public void transferred(long bytesWritten, long totalSize);
}
