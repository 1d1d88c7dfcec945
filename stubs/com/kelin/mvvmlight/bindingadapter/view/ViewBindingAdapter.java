// Stand-in for MVVMLight's view binding adapter: a click on the view executes the bound command.
package com.kelin.mvvmlight.bindingadapter.view;

import android.view.View;

import com.kelin.mvvmlight.command.ReplyCommand;

public final class ViewBindingAdapter {

    private ViewBindingAdapter() {
    }

    /** Clicks on view run clickCommand.execute(); a null command removes the click handler. */
    public static void clickCommand(View view, final ReplyCommand clickCommand) {
        if (clickCommand == null) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(v -> clickCommand.execute());
    }
}
