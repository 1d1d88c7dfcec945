/*
 * Wrapper exposing visibility, an id, the wrapped View and a progress setter.
 */
package com.zalnonix.http.view;

import android.view.View;

public interface ItemView {
	void setVisibility(int visibility);	
	int getId();
	View getWrappedView();
	boolean setProgress(int progress);
	
	boolean isCollected();	
}
