/*
 * Gives typed access to two labels and declares three nullable string variables, footer, title and
 * subtitle, each set through an abstract setter that a concrete binding implements. With two
 * labels and three strings, which string reaches which label is decided by that subclass, not
 * here.
 */
package app.dogo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TitleSubtitleBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView secondLabel;
    // variables
    protected String footerText;
    protected String titleText;
    protected String subtitleText;

    protected TitleSubtitleBinding(Object bindingComponent, View root, int localFieldCount
        , TextView firstLabel
        , TextView secondLabel
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }
    public abstract void setFooter(@Nullable String footer);
    public abstract void setTitle(@Nullable String title);
    public abstract void setSubtitle(@Nullable String subtitle);
}
