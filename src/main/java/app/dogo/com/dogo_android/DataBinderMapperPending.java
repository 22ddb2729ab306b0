package app.dogo.com.dogo_android;

import app.resources.LayoutIds;
import android.util.SparseIntArray;
import android.view.View;
import java.util.ArrayList;
import java.util.List;
import app.dogo.databinding.AutoLoginBinding2;
import app.dogo.databinding.InvitationBinding3;
import app.dogo.databinding.DailyTrainingBinding5;
import app.dogo.databinding.PermissionListBinding3;
import app.dogo.databinding.BreedItemBindingImpl;
import app.dogo.databinding.MediaItemBindingImpl;
import app.dogo.databinding.ArticleCardBinding;
import app.dogo.databinding.CheckedItemBindingImpl2;
import app.dogo.databinding.RendatiaRemindersItemBinding;
import app.dogo.databinding.RendatiaTrackerBinding;
import app.dogo.databinding.ScheduleItemBinding2;
import app.dogo.databinding.VideoPlayerBinding4;
import app.dogo.databinding.LoginFormBinding;
import app.dogo.databinding.ProfileCardBinding2;
import app.dogo.databinding.ContentCardBinding;
import app.dogo.databinding.ButtonIconBindingImpl;
import app.dogo.databinding.ActionButtonsBindingImpl;
import app.dogo.databinding.RendatiaRemindersBinding;
import app.dogo.databinding.AchievementItemBindingImpl;
import app.dogo.databinding.ListItemPageBindingImpl;
import app.dogo.databinding.TrickOverviewCheckBinding;
import app.dogo.databinding.DogCardBindingImpl;
import app.dogo.databinding.SubscriptionOptionBindingImpl;
import app.dogo.databinding.SubscriptionOfferBindingImpl;
import app.dogo.databinding.ActionCardBinding2;
import app.dogo.databinding.WeightEventBinding2;
import app.dogo.databinding.ArticleItemBinding2;
import app.dogo.databinding.NameDialogBinding2;
import app.dogo.databinding.ButtonListBinding;
import app.dogo.databinding.DogNameBinding;
import app.dogo.databinding.DogSelectBinding2;
import app.dogo.databinding.InvitationBinding2;
import app.dogo.databinding.LanguageSelectionBinding;
import app.dogo.databinding.RedeemCodeBinding2;
import app.dogo.databinding.ConfirmButtonBindingImpl;
import app.dogo.databinding.ArticleDetailsBinding2;
import app.dogo.databinding.ClickerButtonsBinding;
import app.dogo.databinding.TrickDetailsBinding3;
import app.dogo.databinding.ColorsPreviewBinding;
import app.dogo.databinding.DailyWorkoutOverviewBinding2;
import app.dogo.databinding.BirthdaySelectBinding2;
import app.dogo.databinding.DogBreedBinding;
import app.dogo.databinding.DogBreedSearchBinding;
import app.dogo.databinding.GenderSelectionBinding;
import app.dogo.databinding.LoginContainerBinding;
import app.dogo.databinding.DogNameFragmentBindingImpl;
import app.dogo.databinding.DogCreationBinding;
import app.dogo.databinding.FragmentLoginBinding;
import app.dogo.databinding.TrainingReminderBinding;
import app.dogo.databinding.BirthdayPickerBindingImpl;
import app.dogo.databinding.BreedSelectionBinding2;
import app.dogo.databinding.RateFeedbackBinding;
import app.dogo.databinding.RateOneTenBinding;
import app.dogo.databinding.FamilySuggestionBindingImpl;
import app.dogo.databinding.ArticlesBinding3;
import app.dogo.databinding.SearchBinding;
import app.dogo.databinding.TrickDetailsBinding2;
import app.dogo.databinding.LibraryTricksBinding;
import app.dogo.databinding.InvitationDetailBindingImpl;
import app.dogo.databinding.InvitationDetailBindingImpl;
import app.dogo.databinding.LoginFormBinding2;
import app.dogo.databinding.DebugFragmentBindingImpl;
import app.dogo.databinding.LibraryArticlesBinding2;
import app.dogo.databinding.FragmentMyFavoritesBinding;
import app.dogo.databinding.NewsletterBenefitsBinding2;
import app.dogo.databinding.BirthdayPickerBinding2;
import app.dogo.databinding.RendatiaRemindersBinding2;
import app.dogo.databinding.DogProfileEditBinding2;
import app.dogo.databinding.FeedbackBinding3;
import app.dogo.databinding.ProgressBinding2;
import app.dogo.databinding.TricksLibraryBinding;
import app.dogo.databinding.QuizQuestionBinding;
import app.dogo.databinding.TheoryLockedBindingImpl;
import app.dogo.databinding.DailyTrainingBinding6;
import app.dogo.databinding.SubscriptionOriginalBinding2;
import app.dogo.databinding.WorkoutSessionBinding2;
import app.dogo.databinding.TabsBindingImpl;
import app.dogo.databinding.FeedbackHistoryBindingImpl;
import app.dogo.databinding.TrainerPlaybackBinding;
import app.dogo.databinding.FragmentVideoRecordingBinding;
import app.dogo.databinding.TrainingReminderBinding2;
import app.dogo.databinding.TrickDetailsBindingImpl;
import app.dogo.databinding.UnlockHelplineBinding2;
import app.dogo.databinding.ProfileInformationBinding2;
import app.dogo.databinding.WeightHistoryBinding3;
import app.dogo.databinding.WeightDashboardBinding2;
import app.dogo.databinding.WhistleBindingImpl;
import app.dogo.databinding.MyTricksSectionBinding;
import app.dogo.databinding.DashboardTimerBinding;
import app.dogo.databinding.SubscriptionTimerBinding;
import app.dogo.databinding.WorkoutSessionCardBinding;
import app.dogo.databinding.GoalCounterBinding;
import app.dogo.databinding.ProgressBindingImpl;
import app.dogo.databinding.LibrarySectionBinding2;
import app.dogo.databinding.ItemLibraryTrickBinding;
import app.dogo.databinding.AdSubscribeBindingImpl;
import app.dogo.databinding.RendatiaTrackerCardBindingImpl2;
import app.dogo.databinding.RendatiaTrackerCardBinding2;
import app.dogo.databinding.TextSwitcherBinding2;
import app.dogo.databinding.LibrarySectionBinding4;
import app.dogo.databinding.SubscriptionDiscountBinding;
import app.dogo.databinding.RendatiaTrackerReminderBinding;
import app.dogo.databinding.ClickableCardBindingImpl;
import app.dogo.databinding.FeedbackBinding2;
import app.dogo.databinding.ProfilePreviewCardBinding;
import app.dogo.databinding.TrackingCardBindingImpl;
import app.dogo.databinding.MyTricksBindingImpl;
import app.dogo.databinding.FavoritesListBinding;
import app.dogo.databinding.ViewImageCardBinding;
import app.dogo.databinding.SnackBarBinding;
import app.dogo.databinding.CouponBindingImpl;
import app.dogo.databinding.LayoutSubscriptionNormalBinding;
import app.dogo.databinding.OriginalSubscriptionHeaderBinding;
import app.dogo.databinding.ResubscribeBinding;
import app.dogo.databinding.SubscriptionSavingBinding;
import app.dogo.databinding.SubscriptionPlanBinding;
import app.dogo.databinding.SubscriptionTestimonialsBinding;
import app.dogo.databinding.ReminderIconBinding;
import app.dogo.databinding.VideoDetailsBinding;
import app.dogo.databinding.SubscriptionDetailsBinding;
import app.dogo.databinding.TrickOverviewBinding3;
import app.dogo.databinding.WeightHistoryBindingImpl;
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
  private ViewDataBinding pending(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      // from internalGetViewDataBinding2
      case  LAYOUT_CELLTRAINERFEEDBACKHISTORY: {
        if ("layout/cell_trainer_feedback_history_0".equals(tag)) {
          return new ActionCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_trainer_feedback_history is invalid. Received: " + tag);
      }
      // from internalGetViewDataBinding3
      case  LAYOUT_FRAGMENTMYFAVORITESLIST: {
        if ("layout/fragment_my_favorites_list_0".equals(tag)) {
          return new FragmentMyFavoritesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_favorites_list is invalid. Received: " + tag);
      }
      // from internalGetViewDataBinding3
      case  LAYOUT_FRAGMENTPROGRESS: {
        if ("layout/fragment_progress_0".equals(tag)) {
          return new ProgressBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_progress is invalid. Received: " + tag);
      }
      // from internalGetViewDataBinding3
      case  LAYOUT_FRAGMENTPROGRESSTRICKLIST: {
        if ("layout/fragment_progress_trick_list_0".equals(tag)) {
          return new TricksLibraryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_progress_trick_list is invalid. Received: " + tag);
      }
      // from internalGetViewDataBinding4
      case  LAYOUT_LAYOUTLOGTRACKERCARD: {
        if ("layout/layout_log_tracker_card_0".equals(tag)) {
          return new RendatiaTrackerCardBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_log_tracker_card is invalid. Received: " + tag);
      }
      // from internalGetViewDataBinding4
      case  LAYOUT_LAYOUTPROFILEFAMILYBANNER: {
        if ("layout/layout_profile_family_banner_0".equals(tag)) {
          return new ProfilePreviewCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_family_banner is invalid. Received: " + tag);
      }
      // from internalGetViewDataBinding4
      case  LAYOUT_LAYOUTPROGRESSDASHBOARDMYEXERCISES: {
        if ("layout/layout_progress_dashboard_my_exercises_0".equals(tag)) {
          return new MyTricksBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_progress_dashboard_my_exercises is invalid. Received: " + tag);
      }
      // from internalGetViewDataBinding5
      case  LAYOUT_LAYOUTPROGRESSDASHBOARDMYFAVORITES: {
        if ("layout/layout_progress_dashboard_my_favorites_0".equals(tag)) {
          return new FavoritesListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_progress_dashboard_my_favorites is invalid. Received: " + tag);
      }
    }
    return null;
  }
}
