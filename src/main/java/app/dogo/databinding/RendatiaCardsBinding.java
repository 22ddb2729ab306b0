/*
 * Binds a heading and a RendatiaTrackerListener card into a layout that includes an inactive and
 * an active card binding, plus a title view and a cover view. Each setter records a dirty bit and
 * requests a rebind. executeBindings then takes and clears the bits under the lock, pushes the
 * card into both included bindings and the heading into the active one, and runs each included
 * binding's own pending work. The two included bindings are also observed as local fields, and
 * invalidateAll and hasPendingBindings both reach into them.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dogo.resources.ResourceIds;
import app.dogo.resources.ViewIds;
import g3.RendatiaTrackerListener;

public class RendatiaCardsBinding extends LayoutRendatiaTrackerCardBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // Four slots: the root at 0 holds the includes, the inactive card is at 1 and the active
        // card is at 2. The title at 3 and the cover at 4 come from the id map.
        includedLayouts = new IncludedLayouts(5);
        includedLayouts.setIncludes(0, new String[]{"layout_rendatia_card_inactive", "layout_rendatia_card_active"}
                , new int[]{1, 2}, new int[]{ResourceIds.layout_rendatia_card_inactive, ResourceIds.layout_rendatia_card_active});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.rendatia_cards_title, 3);
        viewIdMap.put(ViewIds.intro_animation_cover, 4);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Bit layout: 0x1 and 0x2 for changes reported by the inactive and active included bindings,
     * 0x4 heading, 0x8 card, 0x10 set by invalidateAll. Starting at -1 marks everything dirty.
     */
    private long pendingFlags = -1L;

    @Override
    public void setHeading(@Nullable String heading) {
        this.heading = heading;
        synchronized (this) {
            pendingFlags |= 0x4L;
        }
        // Property id 62 is the same id that setVariable routes to this setter, as 6 is for
        // setCard.
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public void setCard(@Nullable RendatiaTrackerListener card) {
        this.card = card;
        synchronized (this) {
            pendingFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public RendatiaCardsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    private RendatiaCardsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root
            , @NonNull Object[] bindings) {
        // Local field count 2 matches the two cases onFieldChange handles. Slot 2 holds the active
        // card binding and slot 1 the inactive one, as registered in setIncludes.
        super(bindingComponent, root, 2
                , (RendatiaTrackerItemBinding) bindings[2]
                , (LayoutRendatiaCardInactiveBinding) bindings[1]
                , (TextView) bindings[3]
                , (View) bindings[4]
        );
        // Marking the included bindings as contained routes their rebind requests through this
        // binding.
        this.setContainedBinding(this.activeCard);
        this.setContainedBinding(this.inactiveCard);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone stands for everything; both masks in executeBindings include it, so a
            // full invalidation redoes every assignment.
            pendingFlags = 0x10L;
        }
        // The included bindings are invalidated too, so their own views are fully rebound by the
        // executeBindingsOn calls at the end of executeBindings.
        this.inactiveCard.invalidateAll();
        this.activeCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts, since executeBindings flushes both.
        if (this.inactiveCard.hasPendingBindings()) {
            return true;
        }
        if (this.activeCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (62 == variableId) {
            setHeading((String) variable);
        }
        else if (6 == variableId) {
            setCard((RendatiaTrackerListener) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for any id other than 62 and 6, so a caller can tell the variable is
            // not part of this layout.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only field id 0 marks the inactive card dirty with 0x1; any other id returns
                // false, so no rebind is requested for it.
                return onFirstCardChanged((LayoutRendatiaCardInactiveBinding) object, fieldId);
            case 1 :
                return onSecondCardChanged((RendatiaTrackerItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onFirstCardChanged(LayoutRendatiaCardInactiveBinding cardBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    pendingFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSecondCardChanged(RendatiaTrackerItemBinding cardBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    pendingFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        RendatiaTrackerListener card = this.card;
        String heading = this.heading;

        // 0x18 is a card change (0x8) or a full invalidation (0x10). For example, after setHeading
        // alone the flags are 0x4, so this block is skipped and only the title is reset.
        if ((dirtyFlags & 0x18L) != 0) {

            this.activeCard.setViewModel(card);
            this.inactiveCard.setItem(card);
        }
        // 0x14 is a heading change or a full invalidation; the 0x1 and 0x2 bits from the included
        // bindings match neither mask and only lead to the executeBindingsOn calls below.
        if ((dirtyFlags & 0x14L) != 0) {

            this.activeCard.setCardTitle(heading);
        }
        // Runs after the setters above, so the included bindings bind the values just pushed into
        // them.
        ViewDataBinding.executeBindingsOn(this.inactiveCard);
        ViewDataBinding.executeBindingsOn(this.activeCard);
    }
}
