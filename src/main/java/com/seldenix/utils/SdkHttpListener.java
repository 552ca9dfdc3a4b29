/*
 * Callback pair: onResponse receives a result string, onCancelled signals cancellation.
 */
package com.seldenix.utils;

public interface SdkHttpListener {
	public void onResponse(final String result);
	public void onCancelled();
}
