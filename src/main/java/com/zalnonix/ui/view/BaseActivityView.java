package com.zalnonix.ui.view;

/**
 * View of a screen built on BaseActivity.
 */
public interface BaseActivityView extends BaseView {
}
