/*
 * Binds a fixed layout in which a WebView inside a ScrollView shows an HTML description read from
 * a string resource, and the inner ConstraintLayout gets top inset padding. There are no variables
 * or observed fields. The single dirty bit set by invalidateAll(), which the constructor calls,
 * drives the one executeBindings() pass that loads the page.
 */
package app.dogo.databinding;

import android.view.View;

public class ArticleWebBinding extends app.dogo.databinding.LayoutWebViewBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no expressions go to fixed slots of the bindings array: the toolbar
        // to slot 3 and the label to slot 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.dogo.resources.ViewIds.toolbar, 3);
        sViewsWithIds.put(app.dogo.resources.ViewIds.label3, 4);
    }
    // views
    private final android.widget.ScrollView mboundView0;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ArticleWebBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the root ScrollView, 1 the ConstraintLayout, 2 the WebView, and 3 and 4
        // the id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ArticleWebBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.webkit.WebView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[3]
            );
        // Clears the binding tag left on the view once the views have been mapped.
        this.webView.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the only flag bit and nothing else sets it, so executeBindings() does work only after
                // invalidateAll().
                mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock means an invalidateAll() that lands during this
            // pass sets the bit again and schedules a new pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String androidRString = null;
        if ((dirtyFlags & 0x1L) != 0) {

                androidRString = webView.getResources().getString(app.dogo.resources.ResourceIds2.description_html
);
            a6.ViewExtensions.loadDescriptionHtml(this.webView,androidRString);
            a6.ViewExtensions.setTopInsetPadding(this.mboundView1, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: all bindings
    flag mapping end*/
}
