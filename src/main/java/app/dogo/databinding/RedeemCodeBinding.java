/*
 * Connects a code-redemption layout to a RedeemCodeViewModel. The layout has a code input inside a
 * TextInputLayout, a scan button, an error text and a redeem button. inflate builds the views from
 * ResourceIds.redeemCode and returns them cast to this type. The view model then arrives through
 * the abstract setViewModel.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.subscription.original.redeemcoupon.RedeemCodeViewModel;
import app.dogo.resources.ResourceIds;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class RedeemCodeBinding extends ViewDataBinding {
    public final TextInputLayout codeInputLayout;
    public final Button scanButton;
    public final TextInputEditText codeInput;
    public final TextView errorText;
    public final Button redeemButton;
    /**
     * Starts null because the constructor leaves it unset.
     */
    protected RedeemCodeViewModel viewModel;

    /**
     * The two Button parameters come first and fourth, redeem and then scan; passing them the
     * other way round still compiles but swaps the two button fields.
     */
    protected RedeemCodeBinding(Object component, View root, int localFieldCount, Button redeemButton2, TextInputLayout codeInputLayout2, TextInputEditText codeInput2, Button scanButton2, TextView errorText2) {
        super(component, root, localFieldCount);
        this.redeemButton = redeemButton2;
        this.codeInputLayout = codeInputLayout2;
        this.codeInput = codeInput2;
        this.scanButton = scanButton2;
        this.errorText = errorText2;
    }

    public static RedeemCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, using DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RedeemCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast fails with ClassCastException if the inflated binding is not this type.
        return (RedeemCodeBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.redeemCode, root, attachToRoot, component);
    }

    public abstract void setViewModel(RedeemCodeViewModel viewModel2);
}
