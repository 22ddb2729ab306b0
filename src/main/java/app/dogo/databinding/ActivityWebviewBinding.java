/*
 * Holds the three views of a toolbar-over-web-view layout in final fields set once by the
 * constructor; title and url stay null until a subclass setter runs.
 */
package app.dogo.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Base for a toolbar above a web view. Subclasses store the title and url and push them to the
 * views.
 */
public abstract class ActivityWebviewBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final WebView webView;
    // variables
    protected String title;
    protected String url;

    protected ActivityWebviewBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout contentLayout
        , MaterialToolbar toolbar
        , WebView webView
    ) {
        // The base constructor gets localFieldCount, the number of observed fields the subclass
        // will register, before the view fields are assigned.
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.webView = webView;
    }
    /**
     * Both setters accept null, as their parameters are marked Nullable.
     */
    public abstract void setTitle(@Nullable String title);
    public abstract void setUrl(@Nullable String url);
}
