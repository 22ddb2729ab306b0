package app.dogo.databinding;

import android.view.View;

/**
 * Holds six image slots and a progress bar. No variables are declared, so callers drive the views
 * through the public fields.
 */
public abstract class CellLibraryArticleEmptyItemBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.ImageView firstImage;
    public final android.widget.ImageView secondImage;
    public final android.widget.ImageView thirdImage;
    public final android.widget.ImageView fourthImage;
    public final android.widget.ImageView fifthImage;
    public final android.widget.ImageView sixthImage;
    public final android.widget.ProgressBar progressBar;
    protected CellLibraryArticleEmptyItemBinding(Object _bindingComponent
        , View _root
        , int _localFieldCount
        , android.widget.ImageView firstImage
        , android.widget.ImageView secondImage
        , android.widget.ImageView thirdImage
        , android.widget.ImageView fourthImage
        , android.widget.ImageView fifthImage
        , android.widget.ImageView sixthImage
        , android.widget.ProgressBar progressBar
        ) {
        // The seven view arguments bind by position. Swapping two ImageViews still compiles but
        // fills the wrong slot.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
        this.sixthImage = sixthImage;
        this.progressBar = progressBar;
    }
}
