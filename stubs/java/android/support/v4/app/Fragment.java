// Stand-in for android.support.v4.app.Fragment (support-v4): the framework's android.app.Fragment
// does the work (context, activity, arguments, lifecycle, views) under the support name.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
