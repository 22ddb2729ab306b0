package app.dogo.databinding;

import android.view.View;

/**
 * Base binding for a trick section: title, image, trick list and action button, plus nullable
 * trick and listener variables.
 */
public abstract class TrickSectionBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.TextView title;
    public final android.widget.ImageView image;
    public final androidx.recyclerview.widget.RecyclerView trickList;
    public final com.google.android.material.button.MaterialButton actionButton;
    protected app.dogo.com.dogo_android.repository.domain.LibrarySection.TrickSection mTrick;
    protected app.dogo.com.dogo_android.library.LibraryNavigator mListener;

    protected TrickSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView title
        , android.widget.ImageView image
        , androidx.recyclerview.widget.RecyclerView trickList
        , com.google.android.material.button.MaterialButton actionButton
    ) {
        // Only the four views are stored here. The two variables are set through the abstract
        // setters.
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.image = image;
        this.trickList = trickList;
        this.actionButton = actionButton;
    }

    public abstract void setTrick(@androidx.annotation.Nullable app.dogo.com.dogo_android.repository.domain.LibrarySection.TrickSection Trick);

    public abstract void setListener(@androidx.annotation.Nullable app.dogo.com.dogo_android.library.LibraryNavigator Listener);
}
