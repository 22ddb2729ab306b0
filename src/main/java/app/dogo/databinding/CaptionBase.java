/*
 * Abstract data-binding base for a caption row that holds an icon view and a text view, and leaves
 * storing and binding the caption string to a subclass through setText.
 */
package app.dogo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of a caption row: an icon and the caption text.
 */
public abstract class CaptionBase extends ViewDataBinding {

    public final ImageView captionIcon;
    public final TextView captionText;
    /**
     * Nothing in this class reads or writes it; it is left to the subclass.
     */
    protected String text;

    protected CaptionBase(Object bindingComponent, View root, int localFieldCount, ImageView captionIcon, TextView captionText) {
        super(bindingComponent, root, localFieldCount);
        this.captionIcon = captionIcon;
        this.captionText = captionText;
    }

    public abstract void setText(String text);
}
