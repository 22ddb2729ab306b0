package callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A swipe-to-refresh listener that hands each refresh to its binding with the id the binding gave
 * it.
 */
public final class RefreshHandler implements SwipeRefreshLayout.OnRefreshListener {
  final Listener mListener;
  final int mSourceId;

  public RefreshHandler(Listener listener, int sourceId) {
    mListener = listener;
    mSourceId = sourceId;
  }

  @Override
  public void onRefresh() {
    mListener._internalCallbackOnRefresh(mSourceId);
  }

  public interface Listener {
    void _internalCallbackOnRefresh(int sourceId);
  }
}
