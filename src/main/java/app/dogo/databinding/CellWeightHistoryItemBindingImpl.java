package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.profile.DogProfileBindings;
import app.dogo.com.dogo_android.repository.domain.WeightEvent;
import app.dogo.resources.ViewIds;
import weight.WeightUnit;

import com.google.android.material.card.MaterialCardView;

/**
 * Dirty bits are 0x1 for the weight event, 0x2 for the unit listener and 0x4 for a full
 * invalidate.
 */
public class CellWeightHistoryItemBindingImpl extends WeightEventBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includeBindings;

    @Nullable
    private static final SparseIntArray viewIdMap;

    private long dirtyFlags = -1;

    static {
        includeBindings = null;
        viewIdMap = new SparseIntArray();
        // Only the image and the icon are found by id. Slots 0 to 3 are the card and three text
        // views located by their tags, which are cleared below.
        viewIdMap.put(ViewIds.weightImage, 4);
        viewIdMap.put(ViewIds.weightIcon, 5);
    }

    public CellWeightHistoryItemBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includeBindings, viewIdMap));
    }

    private CellWeightHistoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (MaterialCardView) bindings[0]
            , (ImageView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.card.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 28 and 76 are the generated variable ids, the same values the setters pass to
        // notifyPropertyChanged.
        if (28 == variableId) {
            setWeightEvent((WeightEvent) variable);
        }
        else if (76 == variableId) {
            setListener((WeightUnit) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWeightEvent(@Nullable WeightEvent WeightEvent) {
        this.mWeightEvent = WeightEvent;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable WeightUnit Listener) {
        this.mListener = Listener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WeightEvent weightEvent = this.mWeightEvent;
        // Defaults used when the object is null: 0.0 kilograms and 0 ms without an event, and
        // resource 0 without a listener.
        double weightEventKilos = 0.0;
        long weightEventEventTimeMs = 0;
        WeightUnit listener = this.mListener;
        int listenerStringRes = 0;

        // 0x7 means the event, the listener or a full invalidate.
        if ((dirtyFlags & 0x7L) != 0) {
            // 0x5 is the event plus full.
            if ((dirtyFlags & 0x5L) != 0) {
                    if (weightEvent != null) {
                        weightEventEventTimeMs = weightEvent.getEventTimeMs();
                    }
            }
                // Kilograms are read for any bit because the weight text combines the event with
                // the unit. For example, a unit-only change (0x2) still needs the current
                // kilograms.
                if (weightEvent != null) {
                    weightEventKilos = weightEvent.getKilograms();
                }
                // 0x6 is the listener plus full.
                if ((dirtyFlags & 0x6L) != 0) {
                        if (listener != null) {
                            listenerStringRes = listener.getStringRes();
                        }
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            DogProfileBindings.bindEventDateTime(this.titleText, weightEventEventTimeMs);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The text is rebound when either the event or the unit changes.
            DogProfileBindings.bindWeightText(this.valueText, weightEventKilos, listener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.dateText.setText(listenerStringRes);
        }
    }
}
