/*
 * Decides which time-limited discount offer to show, keeping the offer list and each offer's
 * progress in a file of serialized objects in app storage. getDiscount reads that file first and
 * only when it is absent or unreadable fetches the list once from Firebase Realtime Database,
 * converts it with toDiscounts, writes it and then picks an offer. getApplicableDiscount walks the
 * list in order, stamps start and end times onto the Discount objects and rewrites the file
 * whenever a stamp changes, so the next call resumes where this one stopped. The result reaches
 * the caller through DiscountListener, at once when the file exists or later when the download
 * finishes.
 */
package app.dogo.com.dogo_android.subscription;

import android.content.Context;
import android.util.Log;

import app.dogo.com.dogo_android.service.App;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DiscountService {

    private static final String TAG = DiscountService.class.getSimpleName();

    private static final String DISCOUNTS_FILENAME = "discounts";

    /**
     * Receives the offer to show, or null when no offer applies at the moment.
     */
    public interface DiscountListener {
        void discountReceived(Discount discount);
    }

    /**
     * Builds Discount objects from the downloaded config; a null or empty list gives an empty
     * immutable list and null entries are skipped. Durations arrive in minutes and become
     * milliseconds, e.g. duration 30 gives 30 * 60 * 1000 = 1,800,000; the 60L keeps the product
     * in long so large minute counts don't overflow int. The title is a string resource name,
     * resolved to its id with getIdentifier, which yields 0 when no such string exists.
     */
    private List<Discount> toDiscounts(Context context, List<FirebaseDiscount> firebaseDiscounts) {
        if (firebaseDiscounts == null || firebaseDiscounts.isEmpty()) {
            return Collections.emptyList();
        }

        List<Discount> discounts = new ArrayList<>();

        for (FirebaseDiscount firebaseDiscount : firebaseDiscounts) {
            if (firebaseDiscount == null) {
                continue;
            }

            discounts.add(new Discount(
                    firebaseDiscount.getOfferType(),
                    firebaseDiscount.getDuration() * 60L * 1000,
                    firebaseDiscount.getFullPriceDuration() * 60L * 1000,
                    context.getResources().getIdentifier(firebaseDiscount.getTitle(), "string", context.getPackageName())
            ));
        }

        return discounts;
    }

    /**
     * Returns null when the file doesn't exist or can't be deserialized, and getDiscount treats
     * that null as "no cache" and downloads again; the cast is unchecked because readObject only
     * returns Object.
     */
    @SuppressWarnings("unchecked")
    private List<Discount> readDiscountsFromStorage(Context context) {
        File file = new File(context.getFilesDir(), DISCOUNTS_FILENAME);

        if (!file.isFile()) {
            return null;
        }

        List<Discount> discounts;

        try {
            try (
                    ObjectInputStream inputStream = new ObjectInputStream(new FileInputStream(file))
            ) {
                discounts = (List<Discount>) inputStream.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            Log.e(TAG, "Discounts read from storage failed", e);
            return null;
        }

        return discounts;
    }

    /**
     * Replaces the whole file with the given list each time; an IOException is only logged, so the
     * caller still gets its result but the stored stamps may lag behind the ones in memory.
     */
    private void writeDiscountsToStorage(Context context, List<Discount> discounts) {
        File file = new File(context.getFilesDir(), DISCOUNTS_FILENAME);

        try (
                ObjectOutputStream outputStream = new ObjectOutputStream(new FileOutputStream(file))
        ) {
            outputStream.writeObject(discounts);
        } catch (IOException e) {
            Log.e(TAG, "Discounts write to storage failed", e);
        }
    }

    /**
     * Per-offer state machine, traced with a 60-minute offer (3,600,000 ms) followed by a
     * 1440-minute full-price period. First call: no start stamp, so it stamps now, saves and
     * returns the offer. At 30 minutes: 1,800,000 < 3,600,000, so the offer is returned again. At
     * 61 minutes: the window is over, so the end stamp is set, saved and null returned. Until 1440
     * minutes after that stamp, null is returned; after that the loop moves to the next entry, and
     * past the last entry the result is null.
     */
    private Discount getApplicableDiscount(Context context, List<Discount> discounts) {
        if (discounts == null) {
            return null;
        }

        for (Discount discount : discounts) {
            if (discount.getFirstTimeNoDiscountAfterwardsShownMillis() == null) {
                if (discount.getFirstTimeShownMillis() == null) {
                    discount.setFirstTimeShownMillis(System.currentTimeMillis());

                    // Saved before returning so the start time survives into later calls and the
                    // window is measured from the first showing.
                    writeDiscountsToStorage(context, discounts);

                    return discount;
                }

                if (System.currentTimeMillis() - discount.getFirstTimeShownMillis() < discount.getDiscountDurationMillis()) {
                    return discount;
                }

                // The first call after the window ends opens the full-price period and returns
                // null, even if later entries exist.
                discount.setFirstTimeNoDiscountAfterwardsShownMillis(System.currentTimeMillis());

                writeDiscountsToStorage(context, discounts);

                return null;
            }

            // Inside the full-price period nothing is offered; once it has passed, the loop falls
            // through to the next discount in list order.
            if (System.currentTimeMillis() - discount.getFirstTimeNoDiscountAfterwardsShownMillis() < discount.getNoDiscountDurationAfterwardsMillis()) {
                return null;
            }
        }

        return null;
    }

    public void getDiscount(Context context, DiscountListener discountListener) {
        List<Discount> discounts = readDiscountsFromStorage(context);

        if (discounts != null) {
            discountListener.discountReceived(getApplicableDiscount(context, discounts));
            return;
        }

        // The config node is chosen by a key from the app's services, so different keys read
        // different offer lists.
        String offerTypeReferenceString = "subscriptionOfferConfig/" + App.services.getOfferConfigKey();

        DatabaseReference discountReference = FirebaseDatabase.getInstance().getReference(offerTypeReferenceString);

        discountReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Removing the listener inside its own callback makes this a one-shot read;
                // otherwise every later change to the node would rewrite the file and call
                // discountListener again.
                discountReference.removeEventListener(this);

                // GenericTypeIndicator keeps the List element type, which a plain Class argument
                // would lose to erasure; an absent node yields null, which toDiscounts turns into
                // an empty list.
                List<FirebaseDiscount> firebaseDiscounts = dataSnapshot.getValue(new GenericTypeIndicator<List<FirebaseDiscount>>() {});

                List<Discount> discounts = toDiscounts(context, firebaseDiscounts);

                // Even an empty list is written, and from then on getDiscount reads it from
                // storage instead of downloading.
                writeDiscountsToStorage(context, discounts);

                discountListener.discountReceived(getApplicableDiscount(context, discounts));
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Nothing is written here, so the next getDiscount call starts a new download.
                discountReference.removeEventListener(this);

                Log.e(TAG, "Discounts download failed: " + databaseError.getMessage());
            }
        });
    }

    /**
     * Shape of one entry under the config node as read by the Firebase mapper: duration and
     * fullPriceDuration are minutes, title is a string resource name, and toDiscounts converts all
     * of them.
     */
    private static class FirebaseDiscount {
        private int duration;

        private int fullPriceDuration;

        private String offerType;

        private String title;

        public int getDuration() {
            return duration;
        }

        public int getFullPriceDuration() {
            return fullPriceDuration;
        }

        public String getOfferType() {
            return offerType;
        }

        public String getTitle() {
            return title;
        }
    }
}
