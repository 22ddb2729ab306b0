/*
 * Handles deep links that arrive as a URI in the intent's EXTRA_STREAM extra, both when the
 * activity is created and through onNewIntent. The link type comes from utm_campaign, or from
 * linkType if that is missing. If no user is signed in, the activity first checks connectivity,
 * shows the welcome screen and signs in anonymously, then routes the link. Routing goes to a dog
 * invitation, a challenge share, or a redeem-code flow that fetches a free trial and opens the
 * subscription screen. lastNavigationTime stops repeated subscription launches within 500 ms.
 */
package app.dogo.com.dogo_android.welcome;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import app.dogo.com.dogo_android.R;
import app.dogo.com.dogo_android.service.App;
import app.dogo.com.dogo_android.service.ConnectivityChecker;
import app.dogo.com.dogo_android.service.DataService;
import app.dogo.com.dogo_android.service.Session;
import app.dogo.com.dogo_android.subscription.FreeTrial;
import app.dogo.com.dogo_android.subscription.SubscriptionActivity;

import core.app.main.shared.WelcomeDirections;
import core.app.main.shared.types.DeepLinkType;
import core.app.main.shared.tracking.ActionFactory;
import core.app.main.shared.tracking.Dispatcher;
import core.app.main.shared.tracking.DeepLinkAction;

public class WelcomeScreenNavigator extends AppCompatActivity {
    private final Session authService;
    private final ConnectivityChecker connectivityChecker;
    private final DataService subscriptionService;
    private final Dispatcher dispatcher;
    /**
     * Starting at 0 means the first subscription launch always passes the 500 ms check.
     */
    private long lastNavigationTime = 0;

    /**
     * The no-argument constructor takes the shared services from App; the other constructor
     * accepts them as parameters.
     */
    public WelcomeScreenNavigator() {
        this(App.session, App.connectivityChecker, App.dataService, App.dispatcher);
    }

    public WelcomeScreenNavigator(
            Session authService,
            ConnectivityChecker connectivityChecker,
            DataService subscriptionService,
            Dispatcher dispatcher
    ) {
        this.authService = authService;
        this.connectivityChecker = connectivityChecker;
        this.subscriptionService = subscriptionService;
        this.dispatcher = dispatcher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_screen);

        // Transition
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        processDeepLink(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        processDeepLink(intent);
    }

    private void processDeepLink(Intent intent) {
        // The URI is read from the EXTRA_STREAM parcelable extra, not from the intent data;
        // without it, nothing happens.
        Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (uri != null) {

            String campaign = uri.getQueryParameter("utm_campaign");

            if (campaign == null) {
                campaign = uri.getQueryParameter("linkType");
            }

            // If the parser returns null for an unknown or missing campaign, the link is dropped.
            DeepLinkType linkType = DeepLinkType.parseTypeFromString(campaign);

            if (null != linkType) {
                // check if user is signed in
                if (authService.getCurrentUser() == null) {
                    signInAndNavigate(linkType, intent);
                } else {
                    routeDeepLink(linkType, intent);
                }
            }
        }
    }


    /**
     * When offline, a dialog appears whose retry button runs this method again, so it can repeat
     * until a connection exists; cancel does nothing.
     */
    private void signInAndNavigate(final DeepLinkType link, final Intent intent) {
        if (!connectivityChecker.isConnected()) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.no_internet_connection);
            builder.setPositiveButton(R.string.exam_try_again, (dialog, which) -> signInAndNavigate(link, intent));
            builder.setNegativeButton(R.string.iRate_CancelButton, null);
            builder.show();
            return;
        }

        showWelcomeFragment();

        authService.signInAnonymously()
                .addOnCompleteListener(authResult -> {
                    // The listener can fire after the activity is closing, so navigation and
                    // toasts are skipped in that case.
                    if (!isFinishing()) {
                        // The spinner dialog is popped whether sign-in succeeds or fails.
                        showLoadingSpinner();
                        if (authResult.isSuccessful()) {
                            routeDeepLink(link, intent);
                        } else {
                            showToast(authResult.getException().getMessage());
                        }
                    }
                });
    }

    public void routeDeepLink(DeepLinkType linkType, Intent intent) {
        // Link types without a case here are ignored.
        switch (linkType) {

            case DOG_OWNER: {
                showDogInvitation(intent);
                break;
            }
            case CHALLENGE_SHARE: {
                handleChallengeShare(intent);
                break;
            }

            // All six redeem-code types share one handler; the linkType query parameter tells them
            // apart later.
            case REDEEM_CODE3:
            case REDEEM_CODE1:
            case REDEEM_CODE_LIFETIME50:
            case REDEEM_CODE_YEARLY20:
            case REDEEM_CODE_YEARLY75:
            case REDEEM_CODE_YEARLY50: {
                handleRedeemCode(intent);
                break;
            }
            default:
        }
    }

    public void showWelcomeFragment() {
        NavController navController = Navigation.findNavController(findViewById(R.id.nav_host_fragment));
        NavDirections action = WelcomeDirections.home();
        navController.navigate(action);
    }

    public void showLoadingSpinner() {
        NavController navController = Navigation.findNavController(findViewById(R.id.nav_host_fragment));
        // Pops everything up to and including the loading spinner dialog
        navController.popBackStack(R.id.newLoadingSpinnerDialog, true);
    }

    public void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void handleChallengeShare(Intent intent) {
        Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (uri != null) {
            // Missing parameters are passed on as null; the second navigation argument is always
            // null here.
            String entryId = uri.getQueryParameter("entryId");
            String challengeId = uri.getQueryParameter("challengeId");
            String linkType = uri.getQueryParameter("linkType");

            NavController navController = Navigation.findNavController(findViewById(R.id.nav_host_fragment));
            NavDirections action = WelcomeDirections.challengeShare(entryId, null, challengeId, linkType);
            navController.navigate(action);
        }
    }

    public void handleRedeemCode(Intent intent) {
        Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (uri == null) {
            return;
        }

        // The welcome screen is shown before tracking and the free-trial fetch, so the spinner pop
        // later has a back stack to work on.
        showWelcomeFragment();
        // The full URI string is sent as a tracking action before the fetch starts.
        dispatcher.dispatch(ActionFactory.instance.create(new DeepLinkAction(), uri.toString()));
        String linkType = uri.getQueryParameter("linkType");
        String partner = uri.getQueryParameter("partner");
        subscriptionService.fetchFreeTrial(linkType, partner)
                .addOnCompleteListener(task -> {
                    // A failed fetch shows nothing and leaves the welcome screen in place.
                    if (task.isSuccessful()) {
                        openSubscription(task.getResult());
                        showLoadingSpinner();
                    }
                });

    }

    public void openSubscription(FreeTrial freeTrial) {
        // to make sure that screens will not be opened many time
        long time = System.currentTimeMillis();
        // Example: with a launch at 1000 ms, a call at 1300 ms is skipped because 300 is not more
        // than 500, and a call at 1600 ms opens the screen.
        if (time - lastNavigationTime > 500) {
            Intent i = new Intent(this,  SubscriptionActivity.class);
            i.putExtra("extra_free_trial", freeTrial);
            startActivity(i);
            // The time is read again after startActivity, so the 500 ms window starts after the
            // launch.
            lastNavigationTime = System.currentTimeMillis();
        }
    }

    private void showDogInvitation(Intent intent) {
        Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        // A link without a "dog" parameter is ignored.
        if (uri == null || uri.getQueryParameter("dog") == null) {
            return;
        }

        String linkurl = uri.getQueryParameter("dog");

        NavController navController = Navigation.findNavController(findViewById(R.id.nav_host_fragment));
        // The dog value is passed together with a fixed string that tells the destination where
        // the invitation came from.
        NavDirections action = WelcomeDirections.dogInvitation(linkurl, "invitation_current_dog_select");
        navController.navigate(action);
    }
}
