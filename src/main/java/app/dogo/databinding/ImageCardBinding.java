package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.e_2;
import androidx.databinding.n_2;

import app.dogo.resources.ViewIds;

import com.google.android.material.card.MaterialCardView;

/**
 * Card with an icon, text and end icon at indices 1 to 3. It has no bindable variables, so its
 * only dirty bit is the full rebind.
 */
public class ImageCardBinding extends IconTextBinding  {

    private static final n_2.i_2 includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(ViewIds.cardIcon, 1);
        viewsWithIds.put(ViewIds.cardText, 2);
        viewsWithIds.put(ViewIds.cardEndIcon, 3);
    }
    private final MaterialCardView rootView;

    public ImageCardBinding(e_2 bindingComponent, View root) {
        // 4 slots, holding the root at 0 plus the three ids mapped in viewsWithIds.
        this(bindingComponent, root, n_2.D(bindingComponent, root, 4
                , includes, viewsWithIds));
    }
    private ImageCardBinding(e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            );
        this.rootView = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.rootView.setTag(null);
        P(root);
        A();
    }

    @Override
    public void A() {
        synchronized(this) {
                // Sets only 0x1. Since o() writes nothing to the views, this bit only keeps y()
                // true until o() clears it.
                dirtyFlags = 0x1L;
        }
        I();
    }

    @Override
    public boolean y() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean Q(int variableId, Object variable)  {
        return true;
    }


    @Override
    protected boolean E(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void o() {
        synchronized(this) {
            // There is nothing to bind; clearing the flags makes y() return false afterwards.
            this.dirtyFlags = 0;
        }
    }
    // bit 0 (0x1L): full rebind
    private  long dirtyFlags = 0xffffffffffffffffL;
}
