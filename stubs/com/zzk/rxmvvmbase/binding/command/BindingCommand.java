// Stand-in for the private MVVM library com.zzk.rxmvvmbase (see base/BaseApplication).
package com.zzk.rxmvvmbase.binding.command;

/** A command that a layout binds to a view event; it runs its action. */
public class BindingCommand<T> {
    private final BindingAction execute;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    public void execute() {
        if (execute != null) execute.call();
    }
}
