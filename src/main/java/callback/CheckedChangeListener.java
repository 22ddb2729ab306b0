package callback;

import android.widget.CompoundButton;

/**
 * A checked-change listener that hands each change to its binding with the id the binding gave it,
 * so one binding can tell several toggles apart.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  final Listener mListener;
  final int mSourceId;

  public CheckedChangeListener(Listener listener, int sourceId) {
    mListener = listener;
    mSourceId = sourceId;
  }

  @Override
  public void onCheckedChanged(CompoundButton callbackArg_0, boolean callbackArg_1) {
    mListener._internalCallbackOnCheckedChanged(mSourceId, callbackArg_0, callbackArg_1);
  }

  public interface Listener {
    void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1);
  }
}
