/*
 * Abstract binding base for a subscription screen layout. It holds final references to the
 * layout's views and to the bindings of its included layouts, plus three bindable variables: a
 * testimonials callback, a subscription callback and a SubscriptionViewModel. Concrete subclasses
 * implement the setters. The static inflate methods create the binding by inflating the layout
 * identified by ResourceIds.subscriptionOriginal.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.dogo.com.dogo_android.subscription.original.normal.SubscriptionOriginalCallback;
import app.dogo.com.dogo_android.subscription.original.normal.SubscriptionViewModel;
import app.dogo.com.dogo_android.subscription.original.normal.UserTestimonialsCallback;

import app.dogo.resources.ResourceIds;

import com.google.android.material.button.MaterialButton;

public abstract class SubscriptionOriginalBinding extends ViewDataBinding {

  public final ImageView heroImage;

  /**
   * statsCard, results, applyDiscount, discountOffer and offerBinding are bindings of included
   * layouts rather than views, so their own views are reached through them.
   */
  public final StatsCardBinding statsCard;

  public final TextView titleText;

  /**
   * Both Guideline fields are invisible ConstraintLayout positioning helpers, not content views.
   */
  public final Guideline guideline;

  public final ViewPager2 testimonialsPager;

  public final LayoutSubscriptionCombinedHeaderBinding results;

  public final RecyclerView featuresList;

  public final RecyclerView reviewsList;

  public final LayoutPayAsYouGoBinding applyDiscount;

  public final MaterialButton primaryButton;

  public final TextView subtitleText;

  public final TextView footerText;

  public final ScrollView scrollContainer;

  public final Guideline guideline2;

  public final FrameLayout frameOne;

  public final FrameLayout frameTwo;

  public final DiscountOfferBinding discountOffer;

  public final ConstraintLayout container;

  public final MaterialButton secondaryButton;

  public final LayoutTrialExplanationBinding offerBinding;

  protected UserTestimonialsCallback testimonialsCallback;

  protected SubscriptionOriginalCallback callback;

  protected SubscriptionViewModel viewModel;

  /**
   * _localFieldCount is how many observable slots the subclass registers. The view arguments are
   * stored as given, and none is checked for null.
   */
  protected SubscriptionOriginalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView heroImage, StatsCardBinding statsCard, TextView titleText, Guideline guideline,
      ViewPager2 testimonialsPager, LayoutSubscriptionCombinedHeaderBinding results, RecyclerView featuresList,
      RecyclerView reviewsList, LayoutPayAsYouGoBinding applyDiscount, MaterialButton primaryButton,
      TextView subtitleText, TextView footerText, ScrollView scrollContainer, Guideline guideline2,
      FrameLayout frameOne, FrameLayout frameTwo, DiscountOfferBinding discountOffer,
      ConstraintLayout container, MaterialButton secondaryButton,
      LayoutTrialExplanationBinding offerBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.heroImage = heroImage;
    this.statsCard = statsCard;
    this.titleText = titleText;
    this.guideline = guideline;
    this.testimonialsPager = testimonialsPager;
    this.results = results;
    this.featuresList = featuresList;
    this.reviewsList = reviewsList;
    this.applyDiscount = applyDiscount;
    this.primaryButton = primaryButton;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.scrollContainer = scrollContainer;
    this.guideline2 = guideline2;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.discountOffer = discountOffer;
    this.container = container;
    this.secondaryButton = secondaryButton;
    this.offerBinding = offerBinding;
  }

  /**
   * Setters for the three variables; each subclass decides how a new value reaches the views.
   */
  public abstract void setTestimonialsCallback(UserTestimonialsCallback testimonialsCallback);

  public abstract void setCallback(SubscriptionOriginalCallback callback);

  public abstract void setViewModel(SubscriptionViewModel viewModel);

  /**
   * Uses the component set through DataBindingUtil.setDefaultComponent, which is null when none
   * has been set.
   */
  public static SubscriptionOriginalBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates the layout and attaches it to parent only when attachToParent is
   * true. It returns the binding created for that layout, cast to this type.
   */
  @Deprecated
  public static SubscriptionOriginalBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    return ViewDataBinding.inflateInternal(inflater, ResourceIds.subscriptionOriginal, parent, attachToParent, component);
  }
}
