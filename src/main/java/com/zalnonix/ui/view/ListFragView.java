package com.zalnonix.ui.view;

/**
 * View of a list fragment (BaseListFragFragment).
 */
public interface ListFragView extends BaseListView {
}
