// Stand-in for MVVMLight's ReplyCommand: a command a view model exposes to its layout, running an rx
// Action0 (no argument) or Action1<T> (one argument), each optionally guarded by a Func0<Boolean>
// canExecute.
package com.kelin.mvvmlight.command;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func0;

public class ReplyCommand<T> {

    private final Action0 execute0;
    private final Action1<T> execute1;
    private final Func0<Boolean> canExecute0;

    public ReplyCommand(Action0 execute) {
        this(execute, null);
    }

    public ReplyCommand(Action1<T> execute) {
        this(execute, null);
    }

    public ReplyCommand(Action0 execute, Func0<Boolean> canExecute) {
        this.execute0 = execute;
        this.execute1 = null;
        this.canExecute0 = canExecute;
    }

    public ReplyCommand(Action1<T> execute, Func0<Boolean> canExecute) {
        this.execute0 = null;
        this.execute1 = execute;
        this.canExecute0 = canExecute;
    }

    private boolean canExecute() {
        return canExecute0 == null || Boolean.TRUE.equals(canExecute0.call());
    }

    /** Runs the no-argument action (or the one-argument action with null). */
    public void execute() {
        if (!canExecute()) {
            return;
        }
        if (execute0 != null) {
            execute0.call();
        } else if (execute1 != null) {
            execute1.call(null);
        }
    }

    /** Runs the one-argument action with the parameter (or the no-argument action). */
    public void execute(T parameter) {
        if (!canExecute()) {
            return;
        }
        if (execute1 != null) {
            execute1.call(parameter);
        } else if (execute0 != null) {
            execute0.call();
        }
    }
}
