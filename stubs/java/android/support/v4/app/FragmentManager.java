// Stand-in for android.support.v4.app.FragmentManager (support-v4): a view of the activity's
// android.app.FragmentManager that hands back the support Fragment type.
package android.support.v4.app;

public class FragmentManager {
    final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public Fragment findFragmentByTag(String tag) {
        return (Fragment) manager.findFragmentByTag(tag);
    }
}
