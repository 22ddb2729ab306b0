/*
 * Feeds a ViewPager with a fixed set of four subscription benefit pages. Each page is inflated on
 * demand from the subscription_benefit layout, filled from its SubscriptionBenefit and added to
 * the container. The inflated view itself is the key object handed back to the pager, which is why
 * isViewFromObject compares by identity and destroyItem removes that same object.
 */
package app.dogo.com.dogo_android.subscription;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.dogo.com.dogo_android.R;

import java.util.Arrays;
import java.util.List;

public class SubscriptionBenefitsPagerAdapter extends PagerAdapter {

    private final Context context;

    /**
     * List order is page order, and only the third page carries the coming-soon flag;
     * Arrays.asList gives a fixed-size list, so pages can't be added at runtime.
     */
    private final List<SubscriptionBenefit> benefits = Arrays.asList(
            new SubscriptionBenefit(R.string.subscription_benefit_all_tricks, R.drawable.subscription_benefit_1, false),
            new SubscriptionBenefit(R.string.subscription_benefit_multi, R.drawable.subscription_benefit_2, false),
            new SubscriptionBenefit(R.string.subscription_benefit_consult, R.drawable.subscription_benefit_3, true),
            new SubscriptionBenefit(R.string.subscription_benefit_video, R.drawable.subscription_benefit_4, false)
    );

    public SubscriptionBenefitsPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return benefits.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        SubscriptionBenefit benefit = benefits.get(position);

        // Inflated with attachToRoot false so the benefit view itself is returned and is added
        // exactly once below.
        View benefitLayout = LayoutInflater.from(context).inflate(R.layout.subscription_benefit, container, false);

        ((TextView)benefitLayout.findViewById(R.id.subscriptionBenefitDescriptionTextView)).setText(benefit.getDescriptionStringResource());
        ((TextView)benefitLayout.findViewById(R.id.subscriptionBenefitComingSoonTextView)).setVisibility(benefit.isComingSoon() ? View.VISIBLE : View.GONE);
        ((ImageView)benefitLayout.findViewById(R.id.subscriptionBenefitImageView)).setImageResource(benefit.getImageDrawableResource());

        // The page fills the whole container.
        container.addView(benefitLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return benefitLayout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The check guards the cast, since the pager gives the key back as a plain Object.
        if (object instanceof View) {
            container.removeView((View)object);
        }
    }
}
