package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.dogo.com.dogo_android.healthdashboard.weight.inner.WeightDashboardCallback;
import app.dogo.com.dogo_android.healthdashboard.weight.inner.WeightInnerScreenItem;
import app.dogo.com.dogo_android.library.LibraryBindingAdapters;
import callback.ClickHandler;
import app.dogo.resources.ViewIds;

/**
 * Binds the weight entry list and the presenter to the recycler, and routes the action button to
 * the presenter.
 */
public class LayoutWeightInnerArticlesBindingImpl extends LayoutWeightInnerArticlesBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener mCallback;
    // bit 0: weight entries, bit 1: presenter, bit 2: initial binding
    private long mDirtyFlags;

    // view ids that are not bound by tag, mapped to their binding slots
    static {
        // This label is found by id, so the constructor leaves its tag alone. Slot 3 must match
        // the TextView passed to super.
        sViewsWithIds.put(ViewIds.secondary_label, 3);
    }

    public LayoutWeightInnerArticlesBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutWeightInnerArticlesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (Button) bindings[1]
            , (TextView) bindings[3]
            );
        this.mDirtyFlags = -1L;
        this.mRecyclerView.setTag(null);
        this.mRootLayout.setTag(null);
        this.mActionButton.setTag(null);
        setRootTag(root);
        // Only one click source exists, so onClick ignores its sourceId.
        mCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (28 == variableId) {
            setWeightEntries((WeightInnerScreenItem) variable);
        }
        else if (6 == variableId) {
            setPresenter((WeightDashboardCallback) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(WeightDashboardCallback Presenter) {
        // The presenter is stored in mWeightSummary, which both the recycler binding and onClick
        // read.
        this.mWeightSummary = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setWeightEntries(WeightInnerScreenItem WeightInnerScreenItem) {
        this.mWeightEntry = WeightInnerScreenItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // weightSummary != null
        boolean weightSummaryJavaLangObjectNull = false;
        // Read once so the check and the call share a reference. Without a presenter the tap is
        // ignored.
        WeightDashboardCallback weightSummary = mWeightSummary;
        weightSummaryJavaLangObjectNull = (weightSummary) != (null);
        if (weightSummaryJavaLangObjectNull) {
            weightSummary.openArticles();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final WeightInnerScreenItem weightEntry = mWeightEntry;
        final WeightDashboardCallback weightSummary = mWeightSummary;
        List weightEntryList = null;

        // 0x7 covers the entries, presenter and initial bits. Any of them rebinds the recycler,
        // because the adapter binding receives both the list and the presenter. A null entries
        // object passes a null list.
        if ((dirtyFlags & 0x7L) != 0) {
            if (weightEntry != null) {
                weightEntryList = weightEntry.getArticles();
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            LibraryBindingAdapters.bindArticles(this.mRecyclerView, weightEntryList, weightSummary == null ? null : (app.dogo.com.dogo_android.library.articles.ArticleAdapter.ArticleClickListener) weightSummary::openArticle);
        }
        // The listener is attached once, on the initial pass, and looks up the presenter on each
        // click.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mActionButton.setOnClickListener(mCallback);
        }
    }
}
