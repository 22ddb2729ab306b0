/*
 * Maps a layout id and the tag on its inflated root view to the data binding object for that
 * layout, for seven layouts. The single method switches on the id. Each case checks that the tag
 * is exactly the expected string for its layout, then builds that layout's binding from the
 * component and view it was given. A known id with any other tag throws IllegalArgumentException,
 * while an id with no case yields null, so a caller can tell an unknown layout from a mismatched
 * view. The class keeps no state, so the same inputs always give the same kind of result.
 */
package app.dogo.com.dogo_android;

import app.resources.LayoutIds;
import android.util.SparseIntArray;
import android.view.View;
import java.util.ArrayList;
import java.util.List;
import app.dogo.databinding.ActivityAutoLoginBindingImpl;
import app.dogo.databinding.ActivityInviteAcceptBindingImpl;
import app.dogo.databinding.ActivityMainBindingImpl;
import app.dogo.databinding.AlertDialogPermissionExplanationBindingImpl;
import app.dogo.databinding.BreedItemBindingImpl;
import app.dogo.databinding.MediaItemBindingImpl;
import app.dogo.databinding.ArticleCardBinding;
import app.dogo.databinding.CellLibraryTrickItemBindingImpl;
import app.dogo.databinding.RendatiaRemindersItemBinding;
import app.dogo.databinding.RendatiaTrackerBinding;
import app.dogo.databinding.ScheduleItemBindingImpl;
import app.dogo.databinding.TheoryPlayerBindingImpl;
import app.dogo.databinding.LoginFormBinding;
import app.dogo.databinding.ItemCardBindingImpl;
import app.dogo.databinding.ContentCardBinding;
import app.dogo.databinding.ButtonIconBindingImpl;
import app.dogo.databinding.ActionButtonsBindingImpl;
import app.dogo.databinding.RendatiaRemindersBinding;
import app.dogo.databinding.AchievementItemBindingImpl;
import app.dogo.databinding.ListItemPageBindingImpl;
import app.dogo.databinding.TrickOverviewCheckBinding;
import app.dogo.databinding.CellProfileFeedbackCardBindingImpl;
import app.dogo.databinding.SubscriptionOptionBindingImpl;
import app.dogo.databinding.CellSubscriptionDiscountCardBindingImpl;
import app.dogo.databinding.CellTrainerFeedbackHistoryBindingImpl;
import app.dogo.databinding.CellWeightHistoryItemBindingImpl;
import app.dogo.databinding.CellWorkoutTrickBindingImpl;
import app.dogo.databinding.DialogAddNameBindingImpl;
import app.dogo.databinding.ButtonListBinding;
import app.dogo.databinding.DogNameBinding;
import app.dogo.databinding.DialogDogSelectBindingImpl;
import app.dogo.databinding.DialogInviteAccaptedBindingImpl;
import app.dogo.databinding.LanguageSelectionBinding;
import app.dogo.databinding.DialogRedeemCodePromptBindingImpl;
import app.dogo.databinding.ConfirmButtonBindingImpl;
import app.dogo.databinding.FragmentClassicArticleDetailsBindingImpl;
import app.dogo.databinding.ClickerButtonsBinding;
import app.dogo.databinding.FragmentClickerIntroductionDetailsBindingImpl;
import app.dogo.databinding.ColorsPreviewBinding;
import app.dogo.databinding.FragmentDailyWorkoutOverviewBindingImpl;
import app.dogo.databinding.FragmentDogCreationBirthdayBindingImpl;
import app.dogo.databinding.DogBreedBinding;
import app.dogo.databinding.DogBreedSearchBinding;
import app.dogo.databinding.GenderSelectionBinding;
import app.dogo.databinding.LoginContainerBinding;
import app.dogo.databinding.DogNameFragmentBindingImpl;
import app.dogo.databinding.DogCreationBinding;
import app.dogo.databinding.FragmentDogCreationRegisterBindingImpl;
import app.dogo.databinding.TrainingReminderBinding;
import app.dogo.databinding.FragmentDogEditBirthdayBindingImpl;
import app.dogo.databinding.FragmentDogEditBreedBindingImpl;
import app.dogo.databinding.RateFeedbackBinding;
import app.dogo.databinding.RateOneTenBinding;
import app.dogo.databinding.FamilySuggestionBindingImpl;
import app.dogo.databinding.FragmentLibraryArticleListBindingImpl;
import app.dogo.databinding.SearchBinding;
import app.dogo.databinding.FragmentLibraryTrickDetailsBindingImpl;
import app.dogo.databinding.LibraryTricksBinding;
import app.dogo.databinding.InvitationDetailBindingImpl;
import app.dogo.databinding.InvitationDetailBindingImpl;
import app.dogo.databinding.FragmentLoginRegistrationBindingImpl;
import app.dogo.databinding.DebugFragmentBindingImpl;
import app.dogo.databinding.FragmentMyArticlesListBindingImpl;
import app.dogo.databinding.FragmentMyFavoritesBinding;
import app.dogo.databinding.FragmentNewsletterBenefitsBindingImpl;
import app.dogo.databinding.FragmentRendatiaIntroBirthdaySelectBindingImpl;
import app.dogo.databinding.FragmentRendatiaReminderListBindingImpl;
import app.dogo.databinding.FragmentProfileEditBindingImpl;
import app.dogo.databinding.FragmentProfileFeedbackListBindingImpl;
import app.dogo.databinding.FragmentProgressBindingImpl;
import app.dogo.databinding.TricksLibraryBinding;
import app.dogo.databinding.QuizQuestionBinding;
import app.dogo.databinding.TheoryLockedBindingImpl;
import app.dogo.databinding.FragmentStreakGoalSelectBindingImpl;
import app.dogo.databinding.FragmentSubscriptionOriginalBindingImpl;
import app.dogo.databinding.FragmentTodaysWorkoutBindingImpl;
import app.dogo.databinding.TabsBindingImpl;
import app.dogo.databinding.FeedbackHistoryBindingImpl;
import app.dogo.databinding.TrainerPlaybackBinding;
import app.dogo.databinding.FragmentVideoRecordingBinding;
import app.dogo.databinding.FragmentTrainingReminderWithTimeBindingImpl;
import app.dogo.databinding.FragmentTrickVideoDetailsBindingImpl;
import app.dogo.databinding.FragmentUnlockHelplineBindingImpl;
import app.dogo.databinding.FragmentUserInformationBindingImpl;
import app.dogo.databinding.FragmentWeightHistoryBindingImpl;
import app.dogo.databinding.FragmentWeightInnerBindingImpl;
import app.dogo.databinding.WhistleBindingImpl;
import app.dogo.databinding.LayoutDashboardRecentlyViewedTricksBindingImpl;
import app.dogo.databinding.DashboardTimerBinding;
import app.dogo.databinding.SubscriptionTimerBinding;
import app.dogo.databinding.WorkoutSessionCardBinding;
import app.dogo.databinding.LayoutDateAndTimePickerBindingImpl;
import app.dogo.databinding.LayoutDogCreationDateAndTimePickerBindingImpl;
import app.dogo.databinding.LayoutLibraryArticleListBindingImpl;
import app.dogo.databinding.ItemLibraryTrickBinding;
import app.dogo.databinding.AdSubscribeBindingImpl;
import app.dogo.databinding.LayoutLogTrackerCardBindingImpl;
import app.dogo.databinding.LayoutLogTrackerCtaSectionBindingImpl;
import app.dogo.databinding.LayoutMonthTextSwitcherBindingImpl;
import app.dogo.databinding.LayoutMyArticlesListBindingImpl;
import app.dogo.databinding.LayoutPayAsYouGoBindingImpl;
import app.dogo.databinding.RendatiaTrackerReminderBinding;
import app.dogo.databinding.ClickableCardBindingImpl;
import app.dogo.databinding.LayoutProfileExamSectionBindingImpl;
import app.dogo.databinding.ProfilePreviewCardBinding;
import app.dogo.databinding.TrackingCardBindingImpl;
import app.dogo.databinding.LayoutProgressDashboardMyFavoritesBindingImpl;
import app.dogo.databinding.ViewImageCardBinding;
import app.dogo.databinding.SnackBarBinding;
import app.dogo.databinding.CouponBindingImpl;
import app.dogo.databinding.LayoutSubscriptionCombinedHeaderBindingImpl;
import app.dogo.databinding.LayoutSubscriptionNormalHeaderBindingImpl;
import app.dogo.databinding.ResubscribeBinding;
import app.dogo.databinding.SubscriptionSavingBinding;
import app.dogo.databinding.SubscriptionPlanBinding;
import app.dogo.databinding.SubscriptionTestimonialsBinding;
import app.dogo.databinding.ReminderIconBinding;
import app.dogo.databinding.LayoutTrainingToolsSectionV2BindingImpl;
import app.dogo.databinding.SubscriptionDetailsBinding;
import app.dogo.databinding.LayoutTrickOverviewToolbarBindingImpl;
import app.dogo.databinding.LayoutWeightInnerArticlesBindingImpl;
import app.dogo.databinding.WeightHeaderBindingImpl;
import app.dogo.databinding.WeightGraphBindingImpl;
import app.dogo.databinding.WeightGraphSectionBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Cases of DataBinderMapperImpl whose binding classes are not in the build yet (see README); a case moves back into
 * the internalGetViewDataBinding method its "from" line names once its binding compiles.
 */
final class DataBinderMapperPending {
  /**
   * Returns the binding for internalId over view, or null when no case below takes the id.
   * component and view go to the chosen binding's constructor unchanged. tag is only compared and
   * quoted in the error message, and is never stored.
   */
  private ViewDataBinding pending(DataBindingComponent component, View view, int internalId, Object tag) {
    // Java requires each case label to be a compile-time constant int and rejects two labels of
    // equal value. If two of the layout constants shared a number, this class would fail to
    // compile rather than silently pick one case. Every case ends in return or throw, so no case
    // falls through into the next.
    switch(internalId) {
      // from internalGetViewDataBinding2
      case  LAYOUT_CELLTRAINERFEEDBACKHISTORY: {
        // The literal is the receiver of equals, so a null tag gives false instead of a
        // NullPointerException. It then goes on to the throw below, whose message ends in
        // "Received: null". The match is exact, so a tag differing only in letter case also fails.
        if ("layout/cell_trainer_feedback_history_0".equals(tag)) {
          // A new binding is built on every matching call and nothing is cached here, so two calls
          // with the same view give two distinct objects.
          return new CellTrainerFeedbackHistoryBindingImpl(component, view);
        }
        // Reached for any tag other than the exact string above. The message names the layout and
        // quotes the tag received, so a wrong root view can be told apart from an id with no case.
        throw new IllegalArgumentException("The tag for cell_trainer_feedback_history is invalid. Received: " + tag);
      }
      // from internalGetViewDataBinding3
      case  LAYOUT_FRAGMENTMYFAVORITESLIST: {
        // The class built for each layout is fixed by this line, not worked out from the layout
        // name: fragment_my_favorites_list builds FragmentMyFavoritesBinding. Renaming either side
        // means editing this pairing by hand.
        if ("layout/fragment_my_favorites_list_0".equals(tag)) {
          return new FragmentMyFavoritesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_favorites_list is invalid. Received: " + tag);
      }
      // from internalGetViewDataBinding3
      case  LAYOUT_FRAGMENTPROGRESS: {
        // Tags are compared whole, not by prefix. "layout/fragment_progress_trick_list_0" arriving
        // under this case fails equals here and throws, even though it begins with this layout's
        // name.
        if ("layout/fragment_progress_0".equals(tag)) {
          return new FragmentProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_progress is invalid. Received: " + tag);
      }
      // from internalGetViewDataBinding3
      case  LAYOUT_FRAGMENTPROGRESSTRICKLIST: {
        // This case and the one above cover two different layouts whose names share a prefix, and
        // each accepts only its own full tag.
        if ("layout/fragment_progress_trick_list_0".equals(tag)) {
          return new TricksLibraryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_progress_trick_list is invalid. Received: " + tag);
      }
      // from internalGetViewDataBinding4
      case  LAYOUT_LAYOUTLOGTRACKERCARD: {
        // Same check as the cases above: a tag belonging to another layout of this switch is
        // rejected here rather than routed to its own case.
        if ("layout/layout_log_tracker_card_0".equals(tag)) {
          return new LayoutLogTrackerCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_log_tracker_card is invalid. Received: " + tag);
      }
      // from internalGetViewDataBinding4
      case  LAYOUT_LAYOUTPROFILEFAMILYBANNER: {
        // layout_profile_family_banner is paired with ProfilePreviewCardBinding, and as elsewhere
        // that pairing lives only in this return.
        if ("layout/layout_profile_family_banner_0".equals(tag)) {
          return new ProfilePreviewCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_family_banner is invalid. Received: " + tag);
      }
      // from internalGetViewDataBinding5
      case  LAYOUT_LAYOUTPROGRESSDASHBOARDMYFAVORITES: {
        // Last case of the switch; any id not named by a case label ends at the return null below.
        if ("layout/layout_progress_dashboard_my_favorites_0".equals(tag)) {
          return new LayoutProgressDashboardMyFavoritesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_progress_dashboard_my_favorites is invalid. Received: " + tag);
      }
    }
    // Only ids that match no case reach this line, since each case returns or throws. So null here
    // means the id is not one this method knows, not that a tag was wrong.
    return null;
  }
}
