package com.zalnonix.ui.view;

/**
 * View of a paged list with a header and a footer (BaseListMoreActivity).
 */
public interface BaseListMoreView extends BaseListView {
}
