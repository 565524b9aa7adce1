// Stand-in for android.support.v7.widget.DefaultItemAnimator (recyclerview-v7). This RecyclerView
// shows changes at once, so there is nothing to animate.
package android.support.v7.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
