// Stand-in for the private MVVM library com.zzk.rxmvvmbase (see base/BaseApplication).
package com.zzk.rxmvvmbase.binding.command;

/** An action a binding runs, such as a click. */
public interface BindingAction {
    void call();
}
