package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.media3.ui.PlayerView;

/**
 * Binding for a layout whose root is a PlayerView. No variables or observed fields are bound.
 */
public class PlayerViewBinding  extends VideoPlayerBinding5 {
    private static final androidx.databinding.n_2.i_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;

    public PlayerViewBinding(androidx.databinding.e_2 bindingComponent, View view) {
        this(bindingComponent, view, androidx.databinding.n_2.D(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private PlayerViewBinding(androidx.databinding.e_2 bindingComponent,  View view, Object[] bindings) {
        // bindings[0] is the root view, cast to PlayerView.
        super(bindingComponent, view, 0, (PlayerView) bindings[0]);
        // All bits are set here, but A() below replaces them with 1.
        mDirtyFlags = -1;
        playerView.setTag(null);
        P(view);
        A();
    }

    @Override // androidx.databinding.n_2
    public void A() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        I();
    }

    @Override // androidx.databinding.n_2
    public boolean y() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.n_2
    protected boolean E(int index, Object obj, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.n_2
    public boolean Q(int variableId, Object obj) {
        // Returns true for every variable id, even though none is stored.
        return true;
    }

    @Override // androidx.databinding.n_2
    protected void o() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
