package com.zalnonix.ui.view;

/**
 * View of a screen built on BaseActivity that hosts fragments.
 */
public interface ActivityView extends BaseView {
}
