/*
 * Binds a snackbar host layout to a SnackBarController. Whenever the controller, its top-offset
 * LiveData or its model LiveData changes, it passes the current values to
 * ViewExtensions.showSnackBar along with the included component's binding. Change callbacks set
 * bits in dirtyFlags under the object lock and request a rebind, and executeBindings later takes
 * those bits and does the view work. The included binding is registered as contained, so
 * invalidation, pending checks, the lifecycle owner and each execution pass are forwarded to it.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.dogo.com.dogo_android.components.snackbar.SnackBarController;
import app.dogo.com.dogo_android.model.SnackBarModel;
import a6.ViewExtensions;
import resources.LayoutIds;

public class SnackBarBinding extends SnackbarBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		// One layout is included in the root view at index 0 and stored at slot 1 of the mapped
		// bindings array, which is where the constructor picks up the content binding.
		sIncludes = new ViewDataBinding.IncludedLayouts(2);
		sIncludes.setIncludes(0, new String[]{"layout_snackbar_component"}, new int[]{1}, new int[]{LayoutIds.layout_snackbar_component});
		sViewsWithIds = null;
	}


	/**
	 * Bits: 1 is top offset, 2 is content binding, 4 is model, 8 is a new controller and 16 is
	 * full invalidation. The initial -1 is reset to 16 by the constructor's invalidateAll.
	 */
	private long dirtyFlags = -1;
	@NonNull
	private final ConstraintLayout root;

	public SnackBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Takes and clears the flags under the lock, so a change that arrives while bindings
			// run is kept for the next pass.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		Integer snackBarTop = null;
		LiveData<SnackBarModel> snackBarModel = null;
		SnackBarModel snackBarModelValue = null;
		SnackBarController snackBarViewModel = this.snackbarModel;
		LiveData<Integer> snackBarViewModelSnackBarTop = null;

		// 29 is 16|8|4|1, so this block runs on invalidation, on a new controller or when either
		// LiveData changes. Bit 2 on its own skips it.
		if ((dirtyFlags & 29L) != 0) {
			if (snackBarViewModel != null) {
				// read snackBarViewModel.getTopOffsetState()
				snackBarViewModelSnackBarTop = snackBarViewModel.getTopOffsetState();
				// read snackBarViewModel.getSnackBarModelState()
				snackBarModel = snackBarViewModel.getSnackBarModelState();
			}
			// Ids 0 and 2 match the cases in onFieldChange. Passing null when no controller is set
			// drops any earlier observer.
			updateLiveDataRegistration(0, snackBarViewModelSnackBarTop);
			updateLiveDataRegistration(2, snackBarModel);

			if (snackBarViewModelSnackBarTop != null) {
				snackBarTop = snackBarViewModelSnackBarTop.getValue();
			}


			if (snackBarModel != null) {
				snackBarModelValue = snackBarModel.getValue();
			}
		}
		if ((dirtyFlags & 29L) != 0) {
			// Either value may be null, for example when no controller is set or a LiveData holds
			// no value yet.
			ViewExtensions.showSnackBar(this.root, this.contentBinding, snackBarModelValue, snackBarTop);
		}
		// Runs on every pass, even when nothing here was dirty, so the included component's own
		// pending changes still get applied.
		executeBindingsOn(this.contentBinding);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		if (contentBinding.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// Gives the included component the same owner, so its LiveData bindings follow the same
		// lifecycle.
		this.contentBinding.setLifecycleOwner(lifecycleOwner);
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
				dirtyFlags = 16;
		}
		contentBinding.invalidateAll();
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0: {
				return onChangeSnackBarTop((MediatorLiveData<Integer>) object, fieldId);
			}
			case 1: {
				return onChangeContentBinding((LayoutSnackbarComponentBinding) object, fieldId);
			}
			case 2: {
				return onChangeSnackBarModel((MutableLiveData<SnackBarModel>) object, fieldId);
			}
		}
		return false;
	}
	private boolean onChangeSnackBarTop(MediatorLiveData<Integer> snackBarViewModelSnackBarTop, int fieldId) {
		switch (fieldId) {
			case 0 :
				synchronized(this) {
						dirtyFlags |= 0x1L;
				}
				return true;
		}
		return false;

	}
	private boolean onChangeContentBinding(LayoutSnackbarComponentBinding contentBinding, int fieldId) {
		switch (fieldId) {
			case 0 :
				synchronized(this) {
						dirtyFlags |= 0x2L;
				}
				return true;
		}
		return false;

	}
	private boolean onChangeSnackBarModel(MutableLiveData<SnackBarModel> snackBarViewModelSnackBarModel, int fieldId) {
		switch (fieldId) {
			case 0 :
				synchronized(this) {
						dirtyFlags |= 0x4L;
				}
				return true;
		}
		return false;

	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// 10 is the snackbarModel variable id, the same one notified by setSnackbarModel; any
		// other id is reported as not set.
		if (10 == variableId) {
			setSnackbarModel((SnackBarController) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setSnackbarModel(@Nullable SnackBarController snackBarViewModel) {
		this.snackbarModel = snackBarViewModel;
		synchronized(this) {
			dirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(10);
        super.requestRebind();
	}

	private SnackBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
		super(bindingComponent, root, 3, (LayoutSnackbarComponentBinding) bindings[1]);
		this.root = (ConstraintLayout) bindings[0];
		this.root.setTag(null);
		setContainedBinding(this.contentBinding);
        setRootTag(root);
        invalidateAll();
	}

}
