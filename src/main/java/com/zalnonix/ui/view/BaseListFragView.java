package com.zalnonix.ui.view;

/**
 * View of a paged list fragment (BaseListFragFragment).
 */
public interface BaseListFragView extends BaseListView {
}
