// Stand-in for MVVMLight's EditText binding adapter: text changes of the EditText are passed as
// strings to the bound commands (before the change, during it, and after it). Binding again
// replaces the watcher set before.
package com.kelin.mvvmlight.bindingadapter.edittext;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.kelin.mvvmlight.command.ReplyCommand;

import java.util.Map;
import java.util.WeakHashMap;

public final class ViewBindingAdapter {

    private static final Map<EditText, TextWatcher> WATCHERS = new WeakHashMap<>();

    private ViewBindingAdapter() {
    }

    public static void editTextCommand(EditText editText,
                                       final ReplyCommand<String> beforeTextChangedCommand,
                                       final ReplyCommand<String> onTextChangedCommand,
                                       final ReplyCommand<String> textChangedCommand) {
        TextWatcher old = WATCHERS.remove(editText);
        if (old != null) {
            editText.removeTextChangedListener(old);
        }
        if (beforeTextChangedCommand == null && onTextChangedCommand == null && textChangedCommand == null) {
            return;
        }
        // Every callback here hands its command only the text as a String. MVVMLight's adapter
        // instead gives the before-change and during-change commands a TextChangeDataWrapper
        // holding the text, start, before and count values.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (beforeTextChangedCommand != null) {
                    beforeTextChangedCommand.execute(s.toString());
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onTextChangedCommand != null) {
                    onTextChangedCommand.execute(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textChangedCommand != null) {
                    textChangedCommand.execute(s.toString());
                }
            }
        };
        editText.addTextChangedListener(watcher);
        WATCHERS.put(editText, watcher);
    }
}
