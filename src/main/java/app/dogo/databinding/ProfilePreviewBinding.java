/*
 * Holds the views of a profile preview card, namely an avatar, name and bio texts, and an edit
 * button inside a MaterialCardView. It also keeps two bindable variables, a ProfilePreview and a
 * DogProfileClickCallback. This type declares no inflate method, so instances are built only
 * through the protected constructor of a concrete subclass.
 */
package app.dogo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.profile.dogprofile.DogProfileClickCallback;
import app.dogo.com.dogo_android.repository.domain.ProfilePreview;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class ProfilePreviewBinding extends ViewDataBinding {
    public final AppCompatImageView avatar;
    public final TextView bioText;
    public final MaterialCardView card;
    public final MaterialButton editButton;
    public final TextView nameText;
    /**
     * Both variable fields are left null by the constructor and are not referenced by any code in
     * this type.
     */
    protected ProfilePreview preview;
    protected DogProfileClickCallback profileActions;

    /**
     * editButton comes first in the parameter list even though it is declared after the image and
     * card fields. Callers must follow this parameter order.
     */
    protected ProfilePreviewBinding(final Object component, final View view, final int n, final MaterialButton editButton, final AppCompatImageView avatar, final MaterialCardView card, final TextView nameText, final TextView bioText) {
        super(component, view, n);
        this.editButton = editButton;
        this.avatar = avatar;
        this.card = card;
        this.nameText = nameText;
        this.bioText = bioText;
    }

    public abstract void setActions(final DogProfileClickCallback p0);

    public abstract void setPreview(final ProfilePreview p0);
}
