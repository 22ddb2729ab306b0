/*
 * Launch activity that passes its intent to a view model, asks it for a pending Firebase dynamic
 * link, then opens the resulting URI and closes itself. init must run before handleIntent and
 * fetchDynamicLink.
 */
package app.dogo.com.dogo_android.view;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import app.dogo.com.dogo_android.viewmodel.SplashViewModel;

import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

public class SplashScreen extends AppCompatActivity {
    SplashViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(SplashViewModel.class);
        viewModel.init(this);
        viewModel.handleIntent(getIntent());
        viewModel.fetchDynamicLink(getIntent(), task -> {
            Uri result = null;
            if (task.isSuccessful()) {
                PendingDynamicLinkData linkData = task.getResult();
                if (linkData != null) {
                    result = linkData.getLink();
                }
            }
            // A failed task, a null link object and a link whose getLink is null all fall back to
            // the view model's default URI.
            if (result == null) {
                result = viewModel.getDefaultUri();
            }
            viewModel.openUri(this, result);
            // finish is called only inside the callback, so the splash stays open until the
            // dynamic-link lookup completes.
            finish();
        });
    }
}
