/*
 * Binds a title and a URL into a layout with a toolbar and a web view. setTitle and setUrl store
 * the value, mark a dirty bit and request a rebind. executeBindings then sets the toolbar title,
 * loads the URL through a shared view extension, and on a full invalidation installs an inset
 * padding listener on the root. setVariable routes ids 65 and 23 to those setters.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import a6.ViewExtensions;
import app.dogo.resources.ViewIds;

public class WebPageBinding extends ActivityWebviewBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Only the content container is found by id, in slot 3; the root in slot 0, the toolbar in
        // slot 1 and the web view in slot 2 are found by tags, which the constructor clears.
        viewIdMap.put(ViewIds.web_page_content, 3);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Bits: 0x1 title, 0x2 URL, 0x4 full invalidation. Starting at -1 keeps every block due until
     * the first pass.
     */
    private long pendingFlags = -1L;

    public WebPageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private WebPageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root
            , @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[3]
                , (MaterialToolbar) bindings[1]
                , (WebView) bindings[2]
        );
        // The root is kept in this class for the inset listener set in executeBindings.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (65 == variableId) {
            setTitle((String) variable);
        }
        else if (23 == variableId) {
            setUrl((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUrl(@Nullable String url) {
        this.url = url;
        synchronized (this) {
            pendingFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        String title = this.title;
        String url = this.url;

        if ((dirtyFlags & 0x4L) != 0) {

            // Only a full invalidation (0x4) installs the listener, so it is set once per
            // invalidateAll, not on every title or URL change.
            ViewExtensions.setInsetPaddingListener(this.rootLayout, null);
        }
        // 0x5 matches a title change or a full invalidation. For example, after setUrl alone the
        // flags are 0x2, so only the web view block below runs.
        if ((dirtyFlags & 0x5L) != 0) {

            this.toolbar.setTitle(title);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Runs on every URL change with no equality check, so setting the same URL twice loads
            // it twice.
            ViewExtensions.loadDescriptionWithBackground(this.webView, url);
        }
    }
}
