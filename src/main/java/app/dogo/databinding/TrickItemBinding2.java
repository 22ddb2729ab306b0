/*
 * Binds one trick-category section row. The title shows the category's string resource, and the
 * RecyclerView gets the section, its lock-icon flag and the LibraryNavigator through
 * PlaybackBindings.bindTrickSection. Setters store a variable, set its dirty bit under the lock
 * and request a rebind, and executeBindings then applies only the parts whose bits are set. Clicks
 * on the action button go through a ClickHandler made in the constructor to
 * _internalCallbackOnClick, which opens the section's category.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dogo.com.dogo_android.library.LibraryNavigator;
import app.dogo.com.dogo_android.library.tricks.TrickCategory;
import app.dogo.com.dogo_android.repository.domain.LibrarySection;
import bindings.PlaybackBindings;
import callback.ClickHandler;
import a6.ViewExtensions;
import app.dogo.resources.ViewIds;

import com.google.android.material.button.MaterialButton;

public class TrickItemBinding2 extends TrickSectionBinding implements ClickHandler.Listener {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		// Maps the section icon id to slot 4 of the bindings array, which the constructor passes
		// on as the ImageView.
		sViewsWithIds.put(ViewIds.section_icon, 4);
	}

	/**
	 * Bits: 1 is section, 2 is navigator and 4 is full invalidation. The initial -1 is reset to 4
	 * by the constructor's invalidateAll.
	 */
	private long dirtyFlags = -1;
	@NonNull
	private final ConstraintLayout root;
	private final View.OnClickListener clickListener;

	public TrickItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		boolean boolTrickSectionGetShowLockIcon = false;
		LibrarySection.TrickSection trickSection = this.trickSection;
		LibraryNavigator viewModel = this.viewModel;
		int trickSectionGetCategoryGetStringRes = 0;
		TrickCategory trickSectionGetCategory = null;

		// 7 covers all three bits. The inner check on 5 reads the category only when the section
		// changed or on invalidation, because a new navigator alone leaves the title as it was.
		if ((dirtyFlags & 7L) != 0) {
			if (trickSection != null) {
				// read trickSection.getShowLockIcon()
				boolTrickSectionGetShowLockIcon = trickSection.getShowLockIcon();
			}


			if ((dirtyFlags & 5L) != 0) {
				if (trickSection != null) {
					// read trickSection.getCategory()
					trickSectionGetCategory = trickSection.getCategory();
				}

				if (trickSectionGetCategory != null) {
					// read trickSection.getCategory().getStringRes()
					trickSectionGetCategoryGetStringRes = trickSectionGetCategory.getStringRes();
				}
			}
		}
		if ((dirtyFlags & 5L) != 0) {
			// With a null section or category the resource id stays 0, and it is passed on to
			// setTextResourceIfValid as is.
			ViewExtensions.setTextResourceIfValid(this.titleText, trickSectionGetCategoryGetStringRes);
		}
		if ((dirtyFlags & 4L) != 0) {
			// The listener is fixed at construction, so it is attached only on full invalidation.
			this.actionButton.setOnClickListener(this.clickListener);
		}
		if ((dirtyFlags & 7L) != 0) {
			PlaybackBindings.bindTrickSection(this.trickList, trickSection, boolTrickSectionGetShowLockIcon, viewModel);
		}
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
	public void invalidateAll() {
		synchronized(this) {
				dirtyFlags = 4;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// The constructor registers no observable fields (count 0), so this callback never marks
		// the row dirty.
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		if (28 == variableId) {
			setTrickSection((LibrarySection.TrickSection) variable);
		}
		else if (34 == variableId) {
			setViewModel((LibraryNavigator) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setTrickSection(@Nullable LibrarySection.TrickSection trickSection) {
		this.trickSection = trickSection;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(28);
        super.requestRebind();
	}
	@Override
	public void setViewModel(@Nullable LibraryNavigator viewModel) {
		this.viewModel = viewModel;
		synchronized(this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(34);
        super.requestRebind();
	}

	// The same two variables under the names the section row's other callers use.
	@Override
	public void setTrick(@Nullable LibrarySection.TrickSection trick) {
		setTrickSection(trick);
	}

	@Override
	public void setListener(@Nullable LibraryNavigator listener) {
		setViewModel(listener);
	}

	@Override
	public final void _internalCallbackOnClick(int sourceId, View view) {
		LibrarySection.TrickSection trickSection = this.trickSection;
		LibraryNavigator viewModel = this.viewModel;
		// Reads both variables at click time. A click that arrives before either one is set does
		// nothing.
		if (viewModel != null && trickSection != null) {
			viewModel.openTrickCategory(trickSection.getCategory());
		}
	}

	private TrickItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
		// The title, button and list are the tagged views in slots 2, 1 and 3, and slot 4 is the
		// id-mapped icon. The tags are cleared below once mapping is done.
		super(bindingComponent, root, 0, (TextView) bindings[2], (ImageView) bindings[4], (MaterialButton) bindings[1], (RecyclerView) bindings[3]);
		this.titleText.setTag(null);
		this.root = (ConstraintLayout) bindings[0];
		this.root.setTag(null);
		this.actionButton.setTag(null);
		this.trickList.setTag(null);
        setRootTag(root);
		// The 1 is the source id handed back to _internalCallbackOnClick, which does not read it.
		this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
	}

}
