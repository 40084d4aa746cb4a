// Stand-in for android.arch.lifecycle:viewmodel, which no registry serves: the members
// that the support library's FragmentActivity, Fragment and LoaderManager call.
package android.arch.lifecycle;

public abstract class ViewModel {
    protected void onCleared() {
    }
}
