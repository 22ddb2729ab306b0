/*
 * Abstract binding for the dog profile layout. It holds final references to its views, including
 * two nested bindings for included layouts, and three variables that a subclass supplies through
 * the abstract setters. The static inflate overloads inflate ResourceIds.dog_profile and return
 * the binding that data binding creates for it.
 */
package app.dogo.databinding;

import android.view.View;

import app.dogo.com.dogo_android.profile.dogprofile.DogProfileClickCallback;
import app.dogo.com.dogo_android.profile.dogprofile.DogProfileItem.ProfileHeader;
import app.dogo.com.dogo_android.profile.dogprofile.ParentListCallback;
import app.dogo.resources.ResourceIds;

public abstract class DogProfileBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.ImageView avatarView;

    public final android.widget.ImageView coverView;

    public final android.view.View dividerView;

    public final androidx.compose.ui.platform.ComposeView composeView;

    public final android.widget.ImageView editView;

    public final android.widget.ImageView shareView;

    public final android.widget.TextView nameView;

    public final android.widget.TextView breedView;

    public final android.widget.ImageView badgeView;

    /**
     * Nested binding for an included layout; its own views are reached through this object.
     */
    public final ProfilePreviewBinding statsBlock;

    public final androidx.recyclerview.widget.RecyclerView listView;

    public final androidx.compose.ui.platform.ComposeView footerCompose;

    public final android.widget.ScrollView scrollView;

    public final android.widget.ImageView menuIcon;

    public final com.google.android.material.appbar.MaterialToolbar toolbar;

    public final FeedbackBinding headerBlock;

    /**
     * Protected so the implementing subclass can read these values while binding.
     */
    protected ParentListCallback mProfileSection;
    protected ProfileHeader mProfileHeader;
    protected DogProfileClickCallback mProfileItem;

    protected DogProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView avatarView, android.widget.ImageView coverView,
        android.view.View dividerView, androidx.compose.ui.platform.ComposeView composeView,
        android.widget.ImageView editView, android.widget.ImageView shareView,
        android.widget.TextView nameView, android.widget.TextView breedView,
        android.widget.ImageView badgeView, ProfilePreviewBinding statsBlock,
        androidx.recyclerview.widget.RecyclerView listView,
        androidx.compose.ui.platform.ComposeView footerCompose, android.widget.ScrollView scrollView,
        android.widget.ImageView menuIcon, com.google.android.material.appbar.MaterialToolbar toolbar,
        FeedbackBinding headerBlock) {
        // _localFieldCount is the number of observation slots the subclass asks the base class to
        // reserve.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.coverView = coverView;
        this.dividerView = dividerView;
        this.composeView = composeView;
        this.editView = editView;
        this.shareView = shareView;
        this.nameView = nameView;
        this.breedView = breedView;
        this.badgeView = badgeView;
        this.statsBlock = statsBlock;
        this.listView = listView;
        this.footerCompose = footerCompose;
        this.scrollView = scrollView;
        this.menuIcon = menuIcon;
        this.toolbar = toolbar;
        this.headerBlock = headerBlock;
    }

    public abstract void setProfileSection(ParentListCallback profileSection);

    public abstract void setProfileHeader(ProfileHeader profileHeader);

    public abstract void setProfileItem(DogProfileClickCallback profileItem);

    public static DogProfileBinding inflate(android.view.LayoutInflater inflater,
            android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DogProfileBinding inflate(android.view.LayoutInflater inflater,
            android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the dog_profile layout and creates its binding; the cast throws
        // ClassCastException if that layout binds to another class.
        return (DogProfileBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIds.dog_profile, root, attachToRoot, component);
    }

}
