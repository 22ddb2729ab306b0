package app.dogo.databinding;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.progress.ProgressHandler;
import app.dogo.com.dogo_android.repository.domain.MyTricksSection;

/**
 * Views of the recently viewed tricks list on the progress dashboard, bound to a tricks section and
 * the progress handler.
 */
public abstract class RecentlyViewedTricksBinding extends ViewDataBinding {

    public final RecyclerView tricksList;
    protected MyTricksSection section;
    protected ProgressHandler progress;

    protected RecentlyViewedTricksBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView tricksList) {
        super(bindingComponent, root, localFieldCount);
        this.tricksList = tricksList;
    }

    public abstract void setSection(MyTricksSection section);

    public abstract void setProgress(ProgressHandler progress);
}
