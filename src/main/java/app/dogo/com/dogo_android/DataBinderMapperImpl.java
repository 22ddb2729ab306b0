/*
 * Maps Android layout resource ids to data binding objects. A static SparseIntArray turns each
 * resource id from LayoutIds into an internal id from 1 to 262. getDataBinder looks that id up,
 * requires a tag on the root view and picks one of five helpers by the id's block of 50; the
 * helper builds the layout's binding only when the tag equals the exact string it expects.
 * getLayoutId runs the other way, from a root tag back to a resource id through reflection on
 * LayoutIds, and convertBrIdToString names a BR variable id by reflection too. collectDependencies
 * adds one mapper from the base adapters library.
 */
package app.dogo.com.dogo_android;

import app.dogo.databinding.FragmentRendatiaIntroBirthdaySelectBindingImpl;
import app.dogo.databinding.TheoryLockedBindingImpl;
import app.dogo.databinding.SubscriptionTimerBinding;
import app.dogo.databinding.LayoutDogCreationDateAndTimePickerBindingImpl;
import app.dogo.databinding.ClickableCardBindingImpl;
import app.dogo.databinding.RendatiaTrackerBinding;
import app.dogo.databinding.RendatiaStreakBinding;
import app.dogo.databinding.FragmentClickerIntroductionDetailsBindingImpl;
import app.dogo.databinding.LayoutProfileExamSectionBindingImpl;
import app.dogo.databinding.ViewImageCardBinding;
import app.dogo.databinding.FragmentProfileFeedbackListBindingImpl;
import app.dogo.databinding.CellProfileFeedbackCardBindingImpl;
import app.dogo.databinding.FragmentVideoRecordingBinding;
import app.dogo.databinding.FeedbackHistoryBindingImpl;
import app.dogo.databinding.TrackingCardBindingImpl;
import app.dogo.databinding.DialogInviteAccaptedBindingImpl;
import app.dogo.databinding.DialogDogSelectBindingImpl;
import app.dogo.databinding.FragmentProfileEditBindingImpl;
import app.dogo.databinding.SubscriptionPlanBinding;
import app.dogo.databinding.CellSubscriptionDiscountCardBindingImpl;
import app.dogo.databinding.ResubscribeBinding;
import app.dogo.databinding.LayoutSubscriptionNormalHeaderBindingImpl;
import app.dogo.databinding.SubscriptionDetailsBinding;
import app.dogo.databinding.FragmentSubscriptionOriginalBindingImpl;
import app.dogo.databinding.SubscriptionSavingBinding;
import app.dogo.databinding.InvitationDetailBindingImpl;
import app.dogo.databinding.LayoutDashboardCombinedRendatiaProgramCardBindingImpl;
import app.dogo.databinding.LibraryTricksBinding;
import app.dogo.databinding.GenderSelectionBinding;
import app.dogo.databinding.ReminderIconBinding;
import app.dogo.databinding.LayoutDateAndTimePickerBindingImpl;
import app.dogo.databinding.DogBreedBinding;
import app.dogo.databinding.FragmentTrainingReminderWithTimeBindingImpl;
import app.dogo.databinding.DogBreedSearchBinding;
import app.dogo.databinding.LayoutSubscriptionCombinedHeaderBindingImpl;
import app.dogo.databinding.LayoutPayAsYouGoBindingImpl;
import app.dogo.databinding.DashboardTimerBinding;
import app.dogo.databinding.TrainingReminderBinding;
import app.dogo.databinding.LoginContainerBinding;
import app.dogo.databinding.CellWorkoutTrickBindingImpl;
import app.dogo.databinding.FragmentDailyWorkoutOverviewBindingImpl;
import app.dogo.databinding.BreedItemBindingImpl;
import app.dogo.databinding.RendatiaTrackerReminderBinding;
import app.dogo.databinding.CellLibraryTrickItemBindingImpl;
import app.dogo.databinding.TheoryPlayerBindingImpl;
import app.dogo.databinding.WorkoutSessionCardBinding;
import app.dogo.databinding.ActivityAutoLoginBindingImpl;
import app.dogo.databinding.RendatiaRemindersItemBinding;
import app.dogo.databinding.ContentCardBinding;
import app.dogo.databinding.AlertDialogPermissionExplanationBindingImpl;
import app.dogo.databinding.FragmentLoginRegistrationBindingImpl;
import app.dogo.databinding.ItemCardBindingImpl;
import app.dogo.databinding.SubscriptionTestimonialsBinding;
import app.dogo.databinding.FragmentMyArticlesListBindingImpl;
import app.dogo.databinding.RendatiaRemindersBinding;
import app.dogo.databinding.TrickOverviewCheckBinding;
import app.dogo.databinding.LayoutTrickOverviewToolbarBindingImpl;
import app.dogo.databinding.AchievementItemBindingImpl;
import app.dogo.databinding.ActionButtonsBindingImpl;
import app.dogo.databinding.LanguageSelectionBinding;
import app.dogo.databinding.MediaItemBindingImpl;
import app.dogo.databinding.MelnoVioBindingImpl;
import app.dogo.databinding.ColorsPreviewBinding;
import app.dogo.databinding.LayoutDashboardRecentlyViewedTricksBindingImpl;
import app.dogo.databinding.LoginFormBinding;
import app.dogo.databinding.FamilySuggestionBindingImpl;
import app.dogo.databinding.ButtonIconBindingImpl;
import app.dogo.databinding.FragmentDogCreationRegisterBindingImpl;
import app.dogo.databinding.ListItemPageBindingImpl;
import app.dogo.databinding.ItemLibraryTrickBinding;
import app.dogo.databinding.CellWeightHistoryItemBindingImpl;
import app.dogo.databinding.FragmentWeightHistoryBindingImpl;
import app.dogo.databinding.FragmentWeightInnerBindingImpl;
import app.dogo.databinding.LayoutWeightInnerArticlesBindingImpl;
import app.dogo.databinding.WeightHeaderBindingImpl;
import app.dogo.databinding.WeightGraphBindingImpl;
import app.dogo.databinding.WeightGraphSectionBinding;
import app.resources.LayoutIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import bindings.ActivityCustomInboxBinding;
import bindings.ActivityDogCreationBinding;
import bindings.ActivityInvalidDrawablesBinding;
import bindings.ActivityOnboardingV2Binding;
import app.dogo.databinding.ActivityMainBindingImpl;
import app.dogo.databinding.SnackBarBinding;
import app.dogo.databinding.ScheduleItemBindingImpl;
import app.dogo.databinding.LayoutTrainingToolsSectionV2BindingImpl;
import app.dogo.databinding.LayoutMonthTextSwitcherBindingImpl;
import app.dogo.databinding.LayoutLogTrackerCtaSectionBindingImpl;
import app.dogo.databinding.AdSubscribeBindingImpl;
import app.dogo.databinding.LayoutLibraryArticleListBindingImpl;
import app.dogo.databinding.FragmentTrickVideoDetailsBindingImpl;
import app.dogo.databinding.FragmentTodaysWorkoutBindingImpl;
import app.dogo.databinding.FragmentStreakGoalSelectBindingImpl;
import app.dogo.databinding.FragmentRendatiaReminderListBindingImpl;
import app.dogo.databinding.FragmentNewsletterBenefitsBindingImpl;
import app.dogo.databinding.FragmentLibraryTrickDetailsBindingImpl;
import app.dogo.databinding.SearchBinding;
import app.dogo.databinding.FragmentDogEditBreedBindingImpl;
import app.dogo.databinding.FragmentDogCreationBirthdayBindingImpl;
import app.dogo.databinding.FragmentClassicArticleDetailsBindingImpl;
import app.dogo.databinding.DogNameBinding;
import app.dogo.databinding.ActivityInviteAcceptBindingImpl;
import app.dogo.databinding.LayoutMyArticlesListBindingImpl;
import app.dogo.databinding.MyTricksBindingImpl;
import app.dogo.databinding.WhistleBindingImpl;
import app.dogo.databinding.FragmentUserInformationBindingImpl;
import app.dogo.databinding.TabsBindingImpl;
import app.dogo.databinding.FragmentLibraryArticleListBindingImpl;
import app.dogo.databinding.RateOneTenBinding;
import app.dogo.databinding.RateFeedbackBinding;
import app.dogo.databinding.FragmentDogEditBirthdayBindingImpl;
import app.dogo.databinding.DogCreationBinding;
import app.dogo.databinding.DogNameFragmentBindingImpl;
import app.dogo.databinding.ClickerButtonsBinding;
import app.dogo.databinding.ConfirmButtonBindingImpl;
import app.dogo.databinding.ButtonListBinding;
import app.dogo.databinding.DialogAddNameBindingImpl;
import app.dogo.databinding.ArticleCardBinding;
import app.dogo.databinding.CouponBindingImpl;
import app.dogo.databinding.FragmentUnlockHelplineBindingImpl;
import app.dogo.databinding.TrainerPlaybackBinding;
import app.dogo.databinding.DialogRedeemCodePromptBindingImpl;
import app.dogo.databinding.SubscriptionOptionBindingImpl;
import app.dogo.databinding.WebContentBinding;
import bindings.ActivityThemeBinding;
import bindings.ActivityTorteTroFlowBinding;
import bindings.CellBirthdayIntervalBinding;
import app.dogo.databinding.DogBreedItemBindingImpl;
import bindings.CellClickerSelectRowBinding;
import bindings.CellColorPreviewBinding;
import app.dogo.databinding.CellCustomerExperienceBindingImpl;
import bindings.CellDogLogSelectionBinding;
import bindings.CellDogPreviewParentAddBinding;
import bindings.CellDogPreviewParentBinding;
import bindings.CellDogSelectRowBinding;
import bindings.CellEmptyBinding;
import bindings.CellIntervalSelectorBinding;
import bindings.CellIterableMailboxBinding;
import app.dogo.databinding.CellLibraryArticleEmptyItemBindingImpl;
import app.dogo.databinding.CellLibrarySearchArticleItemBindingImpl;
import app.dogo.databinding.ChipBindingImpl;
import bindings.CellLibraryTrickStep2Binding;
import bindings.CellLibraryTrickVideoStepBinding;
import bindings.CellLoadingVideoBinding;
import app.dogo.databinding.PlayerBinding;
import app.dogo.databinding.CellPermissionExplanationBindingImpl;
import bindings.CellRendatiaOverviewNewReminderBinding;
import app.dogo.databinding.TextInputBindingImpl;
import app.dogo.databinding.LayoutSignedValueBinding;
import app.dogo.databinding.SingleImageBindingImpl;
import app.dogo.databinding.ItemIconTextBinding;
import app.dogo.databinding.ImageCardBinding;
import app.dogo.databinding.CheckedItemBindingImpl;
import app.dogo.databinding.MaterialCardBinding;
import app.dogo.databinding.ViewButtonLabelBinding;
import app.dogo.databinding.StatusTextBinding;
import app.dogo.databinding.CheckedTextBinding;
import app.dogo.databinding.ButtonCardBindingImpl;
import app.dogo.databinding.ItemTextBindingImpl;
import app.dogo.databinding.FrameTextBinding;
import app.dogo.databinding.CardTitleBinding;
import bindings.CellQuizAnswerEmptyBinding;
import bindings.CellRowLanguageRowBinding;
import bindings.CellStreakGoalBinding;
import app.dogo.databinding.CellTierCustomerExperienceBindingImpl;
import app.dogo.databinding.TierAwardBadgesBinding;
import bindings.CellTierRatingBinding;
import app.dogo.databinding.ImageTextBindingImpl;
import app.dogo.databinding.ActionCardBindingImpl;
import bindings.CellWorkoutTrickBubbleBinding;
import bindings.CellWorkoutTrickCardBinding;
import bindings.DialogAutoLoginSuccessBinding;
import bindings.DialogDogLogSelectBinding;
import bindings.DialogGenericCodeInputBinding;
import bindings.DialogInAppRateBinding;
import bindings.DialogInstagramInviteBinding;
import bindings.DialogIntervalSelectBinding;
import app.dogo.databinding.ProgressInputBinding;
import bindings.DialogTiktokInviteBinding;
import bindings.DialogTrainingReminderPermissionBinding;
import bindings.DialogUkrainianPromoRedeemedBinding;
import app.dogo.databinding.DogoExoPlayerCoverBindingImpl;
import bindings.FragmentDebugButtonPreviewBinding;
import bindings.FragmentDebugTypographyPreviewBinding;
import bindings.FragmentDogInviteBinding;
import bindings.FragmentDogPreviewBinding;
import bindings.FragmentEmailConfirmationFailedBinding;
import bindings.FragmentGoodExampleNotAvailableBinding;
import app.dogo.databinding.FragmentGoodExampleVideoBindingImpl;
import bindings.FragmentLibraryBinding;
import bindings.FragmentRendatiaAchievementIntroBinding;
import bindings.FragmentSolnoZoBirthdayIntervalBinding;
import bindings.FragmentSolnoZoSmartRemindersBinding;
import app.dogo.databinding.FragmentSettingsBindingImpl;
import bindings.FragmentSubscriptionLandingBinding;
import bindings.FragmentWorkoutInfoBinding;
import bindings.LayoutAdBannerBinding;
import bindings.LayoutArticleDetailsPagedToolbarBinding;
import app.dogo.databinding.DebugItemBinding;
import app.dogo.databinding.StatsBinding;
import bindings.LayoutDashboardCombinedWorkoutCardBinding;
import app.dogo.databinding.LayoutDashboardDiscountCounterBindingImpl;
import bindings.LayoutDashboardWorkoutLockedCardBinding;
import app.dogo.databinding.ProgressOverlayBinding;
import app.dogo.databinding.LayoutFeedbackEmptyStateBindingImpl;
import bindings.LayoutLibraryGameListBinding;
import app.dogo.databinding.LayoutLibraryShortcutBindingImpl;
import app.dogo.databinding.LibraryShortcutsBindingImpl;
import bindings.LayoutLibrarySubscribeBinding;
import app.dogo.databinding.LayoutLoadingSpinnerBindingImpl;
import bindings.LayoutOnboardingToolBarBinding;
import app.dogo.databinding.IconLabelBindingImpl;
import app.dogo.databinding.RecyclerListLayoutBindingImpl;
import app.dogo.databinding.LayoutProfileDataRowBindingImpl;
import app.dogo.databinding.LibraryArticlesBinding;
import app.dogo.databinding.LibraryEmptyBindingImpl;
import app.dogo.databinding.EmptyExerciseBinding;
import app.dogo.databinding.CardBinding;
import app.dogo.databinding.LayoutResubscribeGraphBindingImpl;
import bindings.LayoutSubscriptionTierExplanationBinding;
import app.dogo.databinding.ThreeImageBindingImpl;
import app.dogo.databinding.LayoutTrainingReminderDefaultHeaderBindingImpl;
import bindings.TooltipTrickDetailsClickerBinding;
import bindings.TooltipWorkoutClickerBinding;
import bindings.TooltipWorkoutTrickBinding;
import app.dogo.databinding.ActivityLoginBindingImpl;
import app.dogo.databinding.ActivityLoginStateBindingImpl;
import app.dogo.databinding.WebPageBinding;
import app.dogo.databinding.PermissionListBinding;
import app.dogo.databinding.AchievementBindingImpl;
import app.dogo.databinding.TrialStatusCardBindingImpl;
import app.dogo.databinding.ToolbarBindingImpl;
import app.dogo.databinding.ToolbarFrameBindingImpl;
import app.dogo.databinding.ToolbarLayoutBindingImpl;
import app.dogo.databinding.TextValueBinding;
import app.dogo.databinding.ProgressVideoBinding;
import app.dogo.databinding.LayoutEmailInputBinding;
import app.dogo.databinding.DailyWorkoutUnlockBindingImpl;
import app.dogo.databinding.LoginFragmentBindingImpl;
import app.dogo.databinding.NameEditBinding;
import app.dogo.databinding.FragmentEmailConfirmationSuccessBindingImpl;
import app.dogo.databinding.ToolbarButtonsBinding;
import app.dogo.databinding.FragmentThemePreviewBindingImpl;
import app.dogo.databinding.ArticleWebBinding;
import app.dogo.databinding.OnboardingStepBinding;
import app.dogo.databinding.RendatiaCardsBinding;
import app.dogo.databinding.LayoutRegularTrackerCardBindingImpl;
import app.dogo.databinding.LayoutSnackbarComponentBindingImpl;

/**
 * All state is static and the class has no instance fields, so every instance answers every call
 * the same way. Each path starts at INTERNAL_LAYOUT_ID_LOOKUP: a resource id missing from it gives
 * null from getDataBinder and 0 from getLayoutId. Adding a layout therefore takes four matching
 * edits: a new constant, a put with that constant, a case in the helper that owns the constant's
 * block of 50, and a larger initial capacity for the table.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 and rise by one with no gaps. None may be 0, because
   * SparseIntArray.get answers 0 for a key it does not hold, and both getDataBinder and
   * getLayoutId read a result of 0 as "not in this table". Example: activity_auto_login gets 1,
   * and (1 - 1) / 50 = 0 routes it to internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ACTIVITYAUTOLOGIN = 1;

  /**
   * The ids are compile-time constants so that the helpers can use them as case labels. Changing a
   * value can move the layout into another block of 50. Its case then has to move to that block's
   * helper; otherwise getDataBinder sends the id to a helper with no case for it and returns null.
   */
  private static final int LAYOUT_ACTIVITYCUSTOMINBOX = 2;

  private static final int LAYOUT_ACTIVITYDOGCREATION = 3;

  private static final int LAYOUT_ACTIVITYINVALIDDRAWABLES = 4;

  private static final int LAYOUT_ACTIVITYINVITEACCEPT = 5;

  private static final int LAYOUT_ACTIVITYLOGIN = 6;

  private static final int LAYOUT_ACTIVITYLOGINSTATE = 7;

  /**
   * Traced end to end: the resource id LayoutIds.activity_main looks up 8, and (8 - 1) / 50 = 0
   * selects internalGetViewDataBinding1. That helper builds ActivityMainBindingImpl only for the
   * tag "layout/activity_main_0"; any other tag throws.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 8;

  private static final int LAYOUT_ACTIVITYONBOARDINGV2 = 9;

  private static final int LAYOUT_ACTIVITYONLINEWEBVIEW = 10;

  private static final int LAYOUT_ACTIVITYTHEME = 11;

  private static final int LAYOUT_ACTIVITYTRAINERFEEDBACKFLOW = 12;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 13;

  private static final int LAYOUT_ALERTDIALOGPERMISSIONEXPLANATION = 14;

  private static final int LAYOUT_ALERTDIALOGPERMISSIONMISSING = 15;

  /**
   * Id 16: (16 - 1) / 50 = 0, so cell_birthday_interval is served by internalGetViewDataBinding1.
   * For the tag "layout/cell_birthday_interval_0" it builds CellBirthdayIntervalBinding from the
   * package named bindings.
   */
  private static final int LAYOUT_CELLBIRTHDAYINTERVAL = 16;

  private static final int LAYOUT_CELLBREEDLISTNEWBREEDROW = 17;

  private static final int LAYOUT_CELLBREEDLISTROW = 18;

  private static final int LAYOUT_CELLCLICKERSELECTROW = 19;

  private static final int LAYOUT_CELLCOLORPREVIEW = 20;

  private static final int LAYOUT_CELLCUSTOMEREXPERIENCE = 21;

  private static final int LAYOUT_CELLDOGLOGSELECTION = 22;

  private static final int LAYOUT_CELLDOGPARENT = 23;

  private static final int LAYOUT_CELLDOGPREVIEWPARENT = 24;

  private static final int LAYOUT_CELLDOGPREVIEWPARENTADD = 25;

  private static final int LAYOUT_CELLDOGSELECTROW = 26;

  private static final int LAYOUT_CELLEMPTY = 27;

  private static final int LAYOUT_CELLGOODEXAMPLE = 28;

  private static final int LAYOUT_CELLINTERVALSELECTOR = 29;

  private static final int LAYOUT_CELLITERABLEMAILBOX = 30;

  private static final int LAYOUT_CELLLIBRARYARTICLEEMPTYITEM = 31;

  private static final int LAYOUT_CELLLIBRARYARTICLEITEM = 32;

  private static final int LAYOUT_CELLLIBRARYSEARCHARTICLEITEM = 33;

  private static final int LAYOUT_CELLLIBRARYTAG = 34;

  private static final int LAYOUT_CELLLIBRARYTRICKITEM = 35;

  private static final int LAYOUT_CELLLIBRARYTRICKSTEP2 = 36;

  private static final int LAYOUT_CELLLIBRARYTRICKVIDEOSTEP = 37;

  private static final int LAYOUT_CELLLOADINGVIDEO = 38;

  private static final int LAYOUT_CELLPAGEDARTICLEPLAYER = 39;

  private static final int LAYOUT_CELLPERMISSIONEXPLANATION = 40;

  /**
   * The POTTY-named constants from here on are paired, in the static table and in the helpers,
   * with resources named cell_rendatia_..., layout_rendatia_... and fragment_rendatia_.... The
   * constant name and the layout name differ, so trace one of these through its put call or its
   * number rather than by searching for the layout name.
   */
  private static final int LAYOUT_CELLPOTTYOVERVIEWNEWREMINDER = 41;

  private static final int LAYOUT_CELLPOTTYOVERVIEWREMINDER = 42;

  private static final int LAYOUT_CELLPOTTYSTREAKACHIEVEMENT = 43;

  private static final int LAYOUT_CELLPROFILEFEEDBACKCARD = 44;

  private static final int LAYOUT_CELLQUIZANSWEREMPTY = 45;

  private static final int LAYOUT_CELLROWLANGUAGEROW = 46;

  private static final int LAYOUT_CELLSTREAKGOAL = 47;

  private static final int LAYOUT_CELLSUBSCRIPTIONDEFAULTCARD = 48;

  private static final int LAYOUT_CELLSUBSCRIPTIONDISCOUNTCARD = 49;

  private static final int LAYOUT_CELLTIERCUSTOMEREXPERIENCE = 50;

  /**
   * Lowest id of block 1: (51 - 1) / 50 = 1. This constant and every one up to 100 must therefore
   * have their case in internalGetViewDataBinding2. The constant just above it, 50, is the last
   * one built by internalGetViewDataBinding1.
   */
  private static final int LAYOUT_CELLTIERLOVEDANDAWARDED = 51;

  private static final int LAYOUT_CELLTIERRATING = 52;

  private static final int LAYOUT_CELLTIERSAWARDBADGE = 53;

  private static final int LAYOUT_CELLTRAINERFEEDBACKHISTORY = 54;

  private static final int LAYOUT_CELLTRAINERFEEDBACKHISTORYPENDING = 55;

  private static final int LAYOUT_CELLTRICKNUMBERBUBBLE = 56;

  private static final int LAYOUT_CELLWEIGHTHISTORYITEM = 57;

  private static final int LAYOUT_CELLWORKOUTTRICK = 58;

  private static final int LAYOUT_CELLWORKOUTTRICKBUBBLE = 59;

  private static final int LAYOUT_CELLWORKOUTTRICKCARD = 60;

  /**
   * Id 61: (61 - 1) / 50 = 1, so dialog_add_name is built in internalGetViewDataBinding2. Its case
   * there expects the tag "layout/dialog_add_name_0" and builds DialogAddNameBindingImpl.
   */
  private static final int LAYOUT_DIALOGADDNAME = 61;

  private static final int LAYOUT_DIALOGAUTOLOGINSUCCESS = 62;

  private static final int LAYOUT_DIALOGCLICKERSELECT = 63;

  private static final int LAYOUT_DIALOGDOGLOGSELECT = 64;

  private static final int LAYOUT_DIALOGDOGNAME = 65;

  private static final int LAYOUT_DIALOGDOGPARENTS = 66;

  private static final int LAYOUT_DIALOGDOGSELECT = 67;

  private static final int LAYOUT_DIALOGGENERICCODEINPUT = 68;

  private static final int LAYOUT_DIALOGINAPPRATE = 69;

  private static final int LAYOUT_DIALOGINSTAGRAMINVITE = 70;

  private static final int LAYOUT_DIALOGINTERVALSELECT = 71;

  private static final int LAYOUT_DIALOGINVITEACCAPTED = 72;

  private static final int LAYOUT_DIALOGLANGUAGESELECT = 73;

  private static final int LAYOUT_DIALOGPASSWORDINPUT = 74;

  private static final int LAYOUT_DIALOGREDEEMCODEPROMPT = 75;

  private static final int LAYOUT_DIALOGSHAREPROMPT = 76;

  private static final int LAYOUT_DIALOGTIKTOKINVITE = 77;

  private static final int LAYOUT_DIALOGTRAININGREMINDERPERMISSION = 78;

  private static final int LAYOUT_DIALOGUKRAINIANPROMOREDEEMED = 79;

  private static final int LAYOUT_DIALOGVIDEOPLAYBACK = 80;

  private static final int LAYOUT_DOGOEXOPLAYERCOVER = 81;

  /**
   * Id 82: (82 - 1) / 50 = 1, so fragment_change_email is built in internalGetViewDataBinding2,
   * where the class chosen for it is LayoutEmailInputBinding.
   */
  private static final int LAYOUT_FRAGMENTCHANGEEMAIL = 82;

  private static final int LAYOUT_FRAGMENTCLASSICARTICLEDETAILS = 83;

  private static final int LAYOUT_FRAGMENTCLICKER = 84;

  private static final int LAYOUT_FRAGMENTCLICKERINTRODUCTIONDETAILS = 85;

  private static final int LAYOUT_FRAGMENTCOLORSPREVIEW = 86;

  private static final int LAYOUT_FRAGMENTDAILYWORKOUTOVERVIEW = 87;

  private static final int LAYOUT_FRAGMENTDAILYWORKOUTUNLOCKED = 88;

  private static final int LAYOUT_FRAGMENTDEBUGBUTTONPREVIEW = 89;

  private static final int LAYOUT_FRAGMENTDEBUGTYPOGRAPHYPREVIEW = 90;

  private static final int LAYOUT_FRAGMENTDESIGNLIBRARYMENU = 91;

  private static final int LAYOUT_FRAGMENTDOGCREATIONBIRTHDAY = 92;

  private static final int LAYOUT_FRAGMENTDOGCREATIONBREED = 93;

  private static final int LAYOUT_FRAGMENTDOGCREATIONBREEDSEARCHDIALOG = 94;

  private static final int LAYOUT_FRAGMENTDOGCREATIONGENDER = 95;

  private static final int LAYOUT_FRAGMENTDOGCREATIONLOGIN = 96;

  private static final int LAYOUT_FRAGMENTDOGCREATIONLOGINPROVIDERS = 97;

  private static final int LAYOUT_FRAGMENTDOGCREATIONNAME = 98;

  private static final int LAYOUT_FRAGMENTDOGCREATIONPICTURE = 99;

  /**
   * Highest id of block 1: (100 - 1) / 50 = 1. Renumbering it to 101 would make the quotient 2,
   * and its case would have to move to internalGetViewDataBinding3 along with it.
   */
  private static final int LAYOUT_FRAGMENTDOGCREATIONREGISTER = 100;

  /**
   * Lowest id of block 2: (101 - 1) / 50 = 2, so ids 101 to 150 are built by
   * internalGetViewDataBinding3.
   */
  private static final int LAYOUT_FRAGMENTDOGCREATIONREMINDERWITHTIME = 101;

  private static final int LAYOUT_FRAGMENTDOGEDITBIRTHDAY = 102;

  private static final int LAYOUT_FRAGMENTDOGEDITBREED = 103;

  private static final int LAYOUT_FRAGMENTDOGEDITGENDER = 104;

  private static final int LAYOUT_FRAGMENTDOGEDITNAME = 105;

  private static final int LAYOUT_FRAGMENTDOGINVITE = 106;

  private static final int LAYOUT_FRAGMENTDOGPREVIEW = 107;

  private static final int LAYOUT_FRAGMENTEMAILCONFIRMATIONFAILED = 108;

  private static final int LAYOUT_FRAGMENTEMAILCONFIRMATIONSUCCESS = 109;

  private static final int LAYOUT_FRAGMENTGOODEXAMPLENOTAVAILABLE = 110;

  private static final int LAYOUT_FRAGMENTGOODEXAMPLEVIDEO = 111;

  private static final int LAYOUT_FRAGMENTINNAPPFEEDBACK = 112;

  private static final int LAYOUT_FRAGMENTINNAPPONETEN = 113;

  private static final int LAYOUT_FRAGMENTINVITEFAMILYSUGGESTION = 114;

  /**
   * Id 115: (115 - 1) / 50 = 2, so this layout is built by internalGetViewDataBinding3. Its case
   * compares the whole tag "layout/fragment_library_0", so the tag of fragment_library_search at
   * 117 is refused there rather than matched by a shared prefix.
   */
  private static final int LAYOUT_FRAGMENTLIBRARY = 115;

  private static final int LAYOUT_FRAGMENTLIBRARYARTICLELIST = 116;

  private static final int LAYOUT_FRAGMENTLIBRARYSEARCH = 117;

  private static final int LAYOUT_FRAGMENTLIBRARYTRICKBIGTIMER = 118;

  private static final int LAYOUT_FRAGMENTLIBRARYTRICKDETAILS = 119;

  private static final int LAYOUT_FRAGMENTLIBRARYTRICKLIST = 120;

  private static final int LAYOUT_FRAGMENTLOGINEMAIL = 121;

  private static final int LAYOUT_FRAGMENTLOGINPROVIDERS = 122;

  private static final int LAYOUT_FRAGMENTLOGINREGISTRATION = 123;

  private static final int LAYOUT_FRAGMENTMASQUERADELANDING = 124;

  private static final int LAYOUT_FRAGMENTMYARTICLESLIST = 125;

  private static final int LAYOUT_FRAGMENTMYFAVORITESLIST = 126;

  private static final int LAYOUT_FRAGMENTNEWSLETTERBENEFITS = 127;

  /**
   * Id 128 is the first of seven consecutive POTTY-named fragment constants, 128 to 134. All of
   * them fall in block 2 and are handled by internalGetViewDataBinding3.
   */
  private static final int LAYOUT_FRAGMENTPOTTYACHIEVEMENTINTRO = 128;

  private static final int LAYOUT_FRAGMENTPOTTYINTROBIRTHDAYINTERVAL = 129;

  private static final int LAYOUT_FRAGMENTPOTTYINTROBIRTHDAYSELECT = 130;

  private static final int LAYOUT_FRAGMENTPOTTYINTROSMARTREMINDERS = 131;

  private static final int LAYOUT_FRAGMENTPOTTYREMINDERLIST = 132;

  private static final int LAYOUT_FRAGMENTPOTTYREMINDERSCREEN = 133;

  private static final int LAYOUT_FRAGMENTPOTTYSTREAKACHIEVEMENT = 134;

  private static final int LAYOUT_FRAGMENTPROFILEEDIT = 135;

  private static final int LAYOUT_FRAGMENTPROFILEFEEDBACKLIST = 136;

  private static final int LAYOUT_FRAGMENTPROGRESS = 137;

  private static final int LAYOUT_FRAGMENTPROGRESSTRICKLIST = 138;

  private static final int LAYOUT_FRAGMENTQUIZ = 139;

  private static final int LAYOUT_FRAGMENTQUIZTHEORY = 140;

  /**
   * Id 141: (141 - 1) / 50 = 2, so fragment_settings is built by internalGetViewDataBinding3 once
   * its root tag reads "layout/fragment_settings_0".
   */
  private static final int LAYOUT_FRAGMENTSETTINGS = 141;

  private static final int LAYOUT_FRAGMENTSTREAKGOALSELECT = 142;

  private static final int LAYOUT_FRAGMENTSUBSCRIPTIONLANDING = 143;

  private static final int LAYOUT_FRAGMENTSUBSCRIPTIONORIGINAL = 144;

  private static final int LAYOUT_FRAGMENTTHEMEPREVIEW = 145;

  private static final int LAYOUT_FRAGMENTTODAYSWORKOUT = 146;

  private static final int LAYOUT_FRAGMENTTOOLARTICLE = 147;

  private static final int LAYOUT_FRAGMENTTOOLS = 148;

  private static final int LAYOUT_FRAGMENTTRAINERFEEDBACKEXPLANATION = 149;

  /**
   * Highest id of block 2: (150 - 1) / 50 = 2. The next id, 151, already gives 3.
   */
  private static final int LAYOUT_FRAGMENTTRAINERFEEDBACKHISTORY = 150;

  /**
   * Lowest id of block 3: (151 - 1) / 50 = 3, so ids 151 to 200 are built by
   * internalGetViewDataBinding4.
   */
  private static final int LAYOUT_FRAGMENTTRAINERFEEDBACKVIDEOPLAYBACK = 151;

  private static final int LAYOUT_FRAGMENTTRAINERFEEDBACKVIDEORECORDING = 152;

  private static final int LAYOUT_FRAGMENTTRAININGREMINDERWITHTIME = 153;

  private static final int LAYOUT_FRAGMENTTRICKVIDEODETAILS = 154;

  private static final int LAYOUT_FRAGMENTUNLOCKHELPLINE = 155;

  private static final int LAYOUT_FRAGMENTUSERINFORMATION = 156;

  private static final int LAYOUT_FRAGMENTWEIGHTHISTORY = 157;

  private static final int LAYOUT_FRAGMENTWEIGHTINNER = 158;

  private static final int LAYOUT_FRAGMENTWHISTLE = 159;

  private static final int LAYOUT_FRAGMENTWORKOUTINFO = 160;

  /**
   * Id 161: (161 - 1) / 50 = 3, so layout_ad_banner reaches internalGetViewDataBinding4, which
   * builds LayoutAdBannerBinding for it.
   */
  private static final int LAYOUT_LAYOUTADBANNER = 161;

  private static final int LAYOUT_LAYOUTARTICLEDETAILSPAGEDTOOLBAR = 162;

  private static final int LAYOUT_LAYOUTCOLORSPREVIEWTYPELIST = 163;

  private static final int LAYOUT_LAYOUTCUSTOMERBENEFITS = 164;

  private static final int LAYOUT_LAYOUTDASHBOARDCOMBINEDPOTTYPROGRAMCARD = 165;

  private static final int LAYOUT_LAYOUTDASHBOARDCOMBINEDWORKOUTCARD = 166;

  private static final int LAYOUT_LAYOUTDASHBOARDDISCOUNTCOUNTER = 167;

  private static final int LAYOUT_LAYOUTDASHBOARDRECENTLYVIEWEDTRICKS = 168;

  private static final int LAYOUT_LAYOUTDASHBOARDTIMER = 169;

  private static final int LAYOUT_LAYOUTDASHBOARDTIMERSQUARESEGMENT = 170;

  private static final int LAYOUT_LAYOUTDASHBOARDWORKOUTCARD = 171;

  private static final int LAYOUT_LAYOUTDASHBOARDWORKOUTLOCKEDCARD = 172;

  private static final int LAYOUT_LAYOUTDATEANDTIMEPICKER = 173;

  private static final int LAYOUT_LAYOUTDOGCREATIONDATEANDTIMEPICKER = 174;

  private static final int LAYOUT_LAYOUTDOGCREATIONLOADINGSPINNER = 175;

  private static final int LAYOUT_LAYOUTFEEDBACKEMPTYSTATE = 176;

  private static final int LAYOUT_LAYOUTLIBRARYARTICLELIST = 177;

  private static final int LAYOUT_LAYOUTLIBRARYGAMELIST = 178;

  private static final int LAYOUT_LAYOUTLIBRARYSHORTCUT = 179;

  private static final int LAYOUT_LAYOUTLIBRARYSHORTCUTS = 180;

  private static final int LAYOUT_LAYOUTLIBRARYSUBSCRIBE = 181;

  private static final int LAYOUT_LAYOUTLIBRARYTRICKLIST = 182;

  private static final int LAYOUT_LAYOUTLOADINGSPINNER = 183;

  private static final int LAYOUT_LAYOUTLOCKEDARTICLESCARD = 184;

  private static final int LAYOUT_LAYOUTLOGTRACKERCARD = 185;

  private static final int LAYOUT_LAYOUTLOGTRACKERCTASECTION = 186;

  private static final int LAYOUT_LAYOUTMONTHTEXTSWITCHER = 187;

  private static final int LAYOUT_LAYOUTMYARTICLESLIST = 188;

  private static final int LAYOUT_LAYOUTONBOARDINGTOOLBAR = 189;

  private static final int LAYOUT_LAYOUTPAYASYOUGO = 190;

  /**
   * Ids 191 to 194 are the POTTY-named layout constants. Each gives (id - 1) / 50 = 3, so all four
   * are served by internalGetViewDataBinding4.
   */
  private static final int LAYOUT_LAYOUTPOTTYCARDACTIVE = 191;

  private static final int LAYOUT_LAYOUTPOTTYCARDINACTIVE = 192;

  private static final int LAYOUT_LAYOUTPOTTYSTREAKDAYS = 193;

  private static final int LAYOUT_LAYOUTPOTTYTRACKERCARD = 194;

  private static final int LAYOUT_LAYOUTPROFILEDATAROW = 195;

  private static final int LAYOUT_LAYOUTPROFILEEXAMSECTION = 196;

  private static final int LAYOUT_LAYOUTPROFILEFAMILYBANNER = 197;

  private static final int LAYOUT_LAYOUTPROFILEWEIGHTSECTION = 198;

  private static final int LAYOUT_LAYOUTPROGRESSDASHBOARDARTICLES = 199;

  /**
   * Highest id of block 3: (200 - 1) / 50 = 3, the last one internalGetViewDataBinding4 serves.
   */
  private static final int LAYOUT_LAYOUTPROGRESSDASHBOARDMYEXERCISES = 200;

  /**
   * Lowest id of block 4: (201 - 1) / 50 = 4. From here every id up to the last, 262, lands in
   * internalGetViewDataBinding5.
   */
  private static final int LAYOUT_LAYOUTPROGRESSDASHBOARDMYFAVORITES = 201;

  private static final int LAYOUT_LAYOUTPROGRESSEMPTYARTICLES = 202;

  private static final int LAYOUT_LAYOUTPROGRESSEMPTYMYEXERCISE = 203;

  private static final int LAYOUT_LAYOUTPROGRESSEMPTYMYEXERCISECELL = 204;

  private static final int LAYOUT_LAYOUTPROGRESSTABEMPTYSTATE = 205;

  private static final int LAYOUT_LAYOUTREGULARTRACKERCARD = 206;

  private static final int LAYOUT_LAYOUTRESUBSCRIBEGRAPH = 207;

  private static final int LAYOUT_LAYOUTSNACKBARANIMATIONCOMPONENT = 208;

  private static final int LAYOUT_LAYOUTSNACKBARCOMPONENT = 209;

  private static final int LAYOUT_LAYOUTSUBSCRIPTIONAPPLYDISCOUNT = 210;

  private static final int LAYOUT_LAYOUTSUBSCRIPTIONCOMBINEDHEADER = 211;

  private static final int LAYOUT_LAYOUTSUBSCRIPTIONNORMALHEADER = 212;

  private static final int LAYOUT_LAYOUTSUBSCRIPTIONRESUBSCRIBEHEADER = 213;

  private static final int LAYOUT_LAYOUTSUBSCRIPTIONSAVINGSBANNER = 214;

  private static final int LAYOUT_LAYOUTSUBSCRIPTIONSTICKYBUTTON = 215;

  private static final int LAYOUT_LAYOUTSUBSCRIPTIONTIEREXPLANATION = 216;

  private static final int LAYOUT_LAYOUTSUBSCRIPTIONTIERSUCCESSSTORIES = 217;

  private static final int LAYOUT_LAYOUTSUBSCRIPTIONTIERTRAINERSIMAGES = 218;

  private static final int LAYOUT_LAYOUTTRAININGREMINDERDEFAULTHEADER = 219;

  private static final int LAYOUT_LAYOUTTRAININGREMINDERONBOARDINGHEADER = 220;

  private static final int LAYOUT_LAYOUTTRAININGTOOLSSECTIONV2 = 221;

  private static final int LAYOUT_LAYOUTTRIALEXPLANATION = 222;

  private static final int LAYOUT_LAYOUTTRICKOVERVIEWTOOLBAR = 223;

  private static final int LAYOUT_LAYOUTWEIGHTINNERARTICLES = 224;

  private static final int LAYOUT_LAYOUTWEIGHTINNEREMPTYGRAPH = 225;

  private static final int LAYOUT_LAYOUTWEIGHTINNERGRAPH = 226;

  private static final int LAYOUT_LAYOUTWEIGHTINNERGRAPHCOMBINED = 227;

  private static final int LAYOUT_TOOLTIPTRICKDETAILSCLICKER = 228;

  private static final int LAYOUT_TOOLTIPWORKOUTCLICKER = 229;

  /**
   * This is the highest id of the generated set; (230 - 1) / 50 = 4. The ids added after it go to
   * the fifth helper too: getDataBinder sends blocks 4 and 5 (ids 201 to 300) there.
   */
  private static final int LAYOUT_TOOLTIPWORKOUTTRICK = 230;

  /**
   * A value reused by two constants would put two equal case labels into one helper switch,
   * because equal ids always fall in the same block, and the class would not compile. A skipped
   * number only leaves a gap in the numbering, and routing still works.
   */
  private static final int LAYOUT_CHECKEDTEXTITEM = 231;

  private static final int LAYOUT_ITEMBUTTON = 232;

  private static final int LAYOUT_LAYOUTHEADER = 233;

  private static final int LAYOUT_LAYOUTLOADINGBUTTONS = 234;

  private static final int LAYOUT_TEXTCARD = 235;

  private static final int LAYOUT_BUTTONTEXTITEM = 236;

  private static final int LAYOUT_BUTTONTEXT = 237;

  private static final int LAYOUT_CARDITEM = 238;

  private static final int LAYOUT_LAYOUTCHECKEDITEM = 239;

  private static final int LAYOUT_ICONTEXTLAYOUT = 240;

  private static final int LAYOUT_IMAGETEXTITEM = 241;

  private static final int LAYOUT_IMAGEVIEW = 242;

  private static final int LAYOUT_LAYOUTSIGNEDVALUE = 243;

  private static final int LAYOUT_TEXTINPUT = 244;

  private static final int LAYOUT_TOOLBARLAYOUT = 245;

  private static final int LAYOUT_TOOLBARFRAME = 246;

  private static final int LAYOUT_TOOLBAR = 247;

  private static final int LAYOUT_TRICKOVERVIEWLAYOUT = 248;

  private static final int LAYOUT_LISTITEMPAGE = 249;

  /**
   * Highest id of block 4: (250 - 1) / 50 = 4, while the next one, 251, gives 5. Both blocks reach
   * the same helper through the shared case in getDataBinder, so this boundary changes nothing
   * unless the two blocks ever get separate helpers.
   */
  private static final int LAYOUT_ITEMTRICKACHIEVEMENT = 250;

  private static final int LAYOUT_REMINDERS = 251;

  private static final int LAYOUT_TRIALSTATUSCARD = 252;

  private static final int LAYOUT_ACTIONBUTTONS = 253;

  private static final int LAYOUT_CARDBUTTON = 254;

  private static final int LAYOUT_CARDGUIDELINESIGNINSTEPS = 255;

  private static final int LAYOUT_ITEMCARD = 256;

  private static final int LAYOUT_LOGIN = 257;

  private static final int LAYOUT_THEORYPLAYER = 258;

  private static final int LAYOUT_SCHEDULEITEM = 259;

  private static final int LAYOUT_RENDATIATRACKERDETAILLAYOUT = 260;

  private static final int LAYOUT_ACTIONCARD = 261;

  /**
   * The highest id bounds the routing. Ids up to 300 give a block of at most 5, while 301 would
   * give (301 - 1) / 50 = 6, which has no case in getDataBinder and so returns null. Growing the
   * table past 300 entries needs another case there.
   */
  private static final int LAYOUT_RECYCLERLISTLAYOUT = 262;

  /**
   * The initial capacity of 262 equals the number of put calls below, so filling the table never
   * grows its arrays. Keys are resource ids from LayoutIds; values are the 1-based internal ids
   * above. The table is written only in the static initializer and only read afterwards; class
   * initialization makes those writes visible to every thread before the first lookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(262);

  static {
    // Keys are resource ids and values are internal ids. SparseIntArray keeps its keys sorted and
    // get does a binary search, so a lookup takes a handful of comparisons rather than a scan of
    // 262 entries. Putting the same resource id twice would keep only the later value, and the
    // earlier layout's constant could then never be reached from getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_auto_login, LAYOUT_ACTIVITYAUTOLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_custom_inbox, LAYOUT_ACTIVITYCUSTOMINBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_dog_creation, LAYOUT_ACTIVITYDOGCREATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_invalid_drawables, LAYOUT_ACTIVITYINVALIDDRAWABLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_invite_accept, LAYOUT_ACTIVITYINVITEACCEPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_login_state, LAYOUT_ACTIVITYLOGINSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_onboarding_v2, LAYOUT_ACTIVITYONBOARDINGV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_online_webview, LAYOUT_ACTIVITYONLINEWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_theme, LAYOUT_ACTIVITYTHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_trainer_feedback_flow, LAYOUT_ACTIVITYTRAINERFEEDBACKFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.alert_dialog_permission_explanation, LAYOUT_ALERTDIALOGPERMISSIONEXPLANATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.alert_dialog_permission_missing, LAYOUT_ALERTDIALOGPERMISSIONMISSING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.cell_birthday_interval, LAYOUT_CELLBIRTHDAYINTERVAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.cell_breed_list_new_breed_row, LAYOUT_CELLBREEDLISTNEWBREEDROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.cell_breed_list_row, LAYOUT_CELLBREEDLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.cell_clicker_select_row, LAYOUT_CELLCLICKERSELECTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.cell_color_preview, LAYOUT_CELLCOLORPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.cell_customer_experience, LAYOUT_CELLCUSTOMEREXPERIENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.cell_dog_log_selection, LAYOUT_CELLDOGLOGSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.cell_dog_parent, LAYOUT_CELLDOGPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.cell_dog_preview_parent, LAYOUT_CELLDOGPREVIEWPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.cell_dog_preview_parent_add, LAYOUT_CELLDOGPREVIEWPARENTADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.cell_dog_select_row, LAYOUT_CELLDOGSELECTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.cell_empty, LAYOUT_CELLEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.cell_good_example, LAYOUT_CELLGOODEXAMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.cell_interval_selector, LAYOUT_CELLINTERVALSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.cell_iterable_mailbox, LAYOUT_CELLITERABLEMAILBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.cell_library_article_empty_item, LAYOUT_CELLLIBRARYARTICLEEMPTYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.cell_library_article_item, LAYOUT_CELLLIBRARYARTICLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.cell_library_search_article_item, LAYOUT_CELLLIBRARYSEARCHARTICLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.cell_library_tag, LAYOUT_CELLLIBRARYTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.cell_library_trick_item, LAYOUT_CELLLIBRARYTRICKITEM);
    // The resource name already ends in _2, and its tag adds _0 after that, giving
    // "layout/cell_library_trick_step_2_0". getLayoutId strips only the final two characters, so
    // it reads back the field cell_library_trick_step_2 and finds this entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.cell_library_trick_step_2, LAYOUT_CELLLIBRARYTRICKSTEP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.cell_library_trick_video_step, LAYOUT_CELLLIBRARYTRICKVIDEOSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.cell_loading_video, LAYOUT_CELLLOADINGVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.cell_paged_article_player, LAYOUT_CELLPAGEDARTICLEPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.cell_permission_explanation, LAYOUT_CELLPERMISSIONEXPLANATION);
    // First of the rendatia resources keyed to a POTTY constant. The value stored is 41, which
    // routes to block (41 - 1) / 50 = 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.cell_rendatia_overview_new_reminder, LAYOUT_CELLPOTTYOVERVIEWNEWREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.cell_rendatia_overview_reminder, LAYOUT_CELLPOTTYOVERVIEWREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.cell_rendatia_streak_achievement, LAYOUT_CELLPOTTYSTREAKACHIEVEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.cell_profile_feedback_card, LAYOUT_CELLPROFILEFEEDBACKCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.cell_quiz_answer_empty, LAYOUT_CELLQUIZANSWEREMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.cell_row_language_row, LAYOUT_CELLROWLANGUAGEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.cell_streak_goal, LAYOUT_CELLSTREAKGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.cell_subscription_default_card, LAYOUT_CELLSUBSCRIPTIONDEFAULTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.cell_subscription_discount_card, LAYOUT_CELLSUBSCRIPTIONDISCOUNTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.cell_tier_customer_experience, LAYOUT_CELLTIERCUSTOMEREXPERIENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.cell_tier_loved_and_awarded, LAYOUT_CELLTIERLOVEDANDAWARDED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.cell_tier_rating, LAYOUT_CELLTIERRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.cell_tiers_award_badge, LAYOUT_CELLTIERSAWARDBADGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.cell_trainer_feedback_history, LAYOUT_CELLTRAINERFEEDBACKHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.cell_trainer_feedback_history_pending, LAYOUT_CELLTRAINERFEEDBACKHISTORYPENDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.cell_trick_number_bubble, LAYOUT_CELLTRICKNUMBERBUBBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.cell_weight_history_item, LAYOUT_CELLWEIGHTHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.cell_workout_trick, LAYOUT_CELLWORKOUTTRICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.cell_workout_trick_bubble, LAYOUT_CELLWORKOUTTRICKBUBBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.cell_workout_trick_card, LAYOUT_CELLWORKOUTTRICKCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_add_name, LAYOUT_DIALOGADDNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_auto_login_success, LAYOUT_DIALOGAUTOLOGINSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_clicker_select, LAYOUT_DIALOGCLICKERSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_dog_log_select, LAYOUT_DIALOGDOGLOGSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_dog_name, LAYOUT_DIALOGDOGNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_dog_parents, LAYOUT_DIALOGDOGPARENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_dog_select, LAYOUT_DIALOGDOGSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_generic_code_input, LAYOUT_DIALOGGENERICCODEINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_in_app_rate, LAYOUT_DIALOGINAPPRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_instagram_invite, LAYOUT_DIALOGINSTAGRAMINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_interval_select, LAYOUT_DIALOGINTERVALSELECT);
    // The key, the tag literal in the helper and the field name that getLayoutId reflects on all
    // use the same spelling, accapted. If the resource is renamed, all three must change together.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_invite_accapted, LAYOUT_DIALOGINVITEACCAPTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_language_select, LAYOUT_DIALOGLANGUAGESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_password_input, LAYOUT_DIALOGPASSWORDINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_redeem_code_prompt, LAYOUT_DIALOGREDEEMCODEPROMPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_share_prompt, LAYOUT_DIALOGSHAREPROMPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_tiktok_invite, LAYOUT_DIALOGTIKTOKINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_training_reminder_permission, LAYOUT_DIALOGTRAININGREMINDERPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_ukrainian_promo_redeemed, LAYOUT_DIALOGUKRAINIANPROMOREDEEMED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_video_playback, LAYOUT_DIALOGVIDEOPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dogo_exo_player_cover, LAYOUT_DOGOEXOPLAYERCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_change_email, LAYOUT_FRAGMENTCHANGEEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_classic_article_details, LAYOUT_FRAGMENTCLASSICARTICLEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_clicker, LAYOUT_FRAGMENTCLICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_clicker_introduction_details, LAYOUT_FRAGMENTCLICKERINTRODUCTIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_colors_preview, LAYOUT_FRAGMENTCOLORSPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_daily_workout_overview, LAYOUT_FRAGMENTDAILYWORKOUTOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_daily_workout_unlocked, LAYOUT_FRAGMENTDAILYWORKOUTUNLOCKED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_debug_button_preview, LAYOUT_FRAGMENTDEBUGBUTTONPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_debug_typography_preview, LAYOUT_FRAGMENTDEBUGTYPOGRAPHYPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_design_library_menu, LAYOUT_FRAGMENTDESIGNLIBRARYMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_dog_creation_birthday, LAYOUT_FRAGMENTDOGCREATIONBIRTHDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_dog_creation_breed, LAYOUT_FRAGMENTDOGCREATIONBREED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_dog_creation_breed_search_dialog, LAYOUT_FRAGMENTDOGCREATIONBREEDSEARCHDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_dog_creation_gender, LAYOUT_FRAGMENTDOGCREATIONGENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_dog_creation_login, LAYOUT_FRAGMENTDOGCREATIONLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_dog_creation_login_providers, LAYOUT_FRAGMENTDOGCREATIONLOGINPROVIDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_dog_creation_name, LAYOUT_FRAGMENTDOGCREATIONNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_dog_creation_picture, LAYOUT_FRAGMENTDOGCREATIONPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_dog_creation_register, LAYOUT_FRAGMENTDOGCREATIONREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_dog_creation_reminder_with_time, LAYOUT_FRAGMENTDOGCREATIONREMINDERWITHTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_dog_edit_birthday, LAYOUT_FRAGMENTDOGEDITBIRTHDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_dog_edit_breed, LAYOUT_FRAGMENTDOGEDITBREED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_dog_edit_gender, LAYOUT_FRAGMENTDOGEDITGENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_dog_edit_name, LAYOUT_FRAGMENTDOGEDITNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_dog_invite, LAYOUT_FRAGMENTDOGINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_dog_preview, LAYOUT_FRAGMENTDOGPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_email_confirmation_failed, LAYOUT_FRAGMENTEMAILCONFIRMATIONFAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_email_confirmation_success, LAYOUT_FRAGMENTEMAILCONFIRMATIONSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_good_example_not_available, LAYOUT_FRAGMENTGOODEXAMPLENOTAVAILABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_good_example_video, LAYOUT_FRAGMENTGOODEXAMPLEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_inn_app_feedback, LAYOUT_FRAGMENTINNAPPFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_inn_app_one_ten, LAYOUT_FRAGMENTINNAPPONETEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_invite_family_suggestion, LAYOUT_FRAGMENTINVITEFAMILYSUGGESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_library, LAYOUT_FRAGMENTLIBRARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_library_article_list, LAYOUT_FRAGMENTLIBRARYARTICLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_library_search, LAYOUT_FRAGMENTLIBRARYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_library_trick_big_timer, LAYOUT_FRAGMENTLIBRARYTRICKBIGTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_library_trick_details, LAYOUT_FRAGMENTLIBRARYTRICKDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_library_trick_list, LAYOUT_FRAGMENTLIBRARYTRICKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_login_email, LAYOUT_FRAGMENTLOGINEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_login_providers, LAYOUT_FRAGMENTLOGINPROVIDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_login_registration, LAYOUT_FRAGMENTLOGINREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_masquerade_landing, LAYOUT_FRAGMENTMASQUERADELANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_my_articles_list, LAYOUT_FRAGMENTMYARTICLESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_my_favorites_list, LAYOUT_FRAGMENTMYFAVORITESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_newsletter_benefits, LAYOUT_FRAGMENTNEWSLETTERBENEFITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_rendatia_achievement_intro, LAYOUT_FRAGMENTPOTTYACHIEVEMENTINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_rendatia_intro_birthday_interval, LAYOUT_FRAGMENTPOTTYINTROBIRTHDAYINTERVAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_rendatia_intro_birthday_select, LAYOUT_FRAGMENTPOTTYINTROBIRTHDAYSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_rendatia_intro_smart_reminders, LAYOUT_FRAGMENTPOTTYINTROSMARTREMINDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_rendatia_reminder_list, LAYOUT_FRAGMENTPOTTYREMINDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_rendatia_reminder_screen, LAYOUT_FRAGMENTPOTTYREMINDERSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_rendatia_streak_achievement, LAYOUT_FRAGMENTPOTTYSTREAKACHIEVEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_profile_edit, LAYOUT_FRAGMENTPROFILEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_profile_feedback_list, LAYOUT_FRAGMENTPROFILEFEEDBACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_progress, LAYOUT_FRAGMENTPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_progress_trick_list, LAYOUT_FRAGMENTPROGRESSTRICKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_quiz, LAYOUT_FRAGMENTQUIZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_quiz_theory, LAYOUT_FRAGMENTQUIZTHEORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_streak_goal_select, LAYOUT_FRAGMENTSTREAKGOALSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_subscription_landing, LAYOUT_FRAGMENTSUBSCRIPTIONLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_subscription_original, LAYOUT_FRAGMENTSUBSCRIPTIONORIGINAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_theme_preview, LAYOUT_FRAGMENTTHEMEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_todays_workout, LAYOUT_FRAGMENTTODAYSWORKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_tool_article, LAYOUT_FRAGMENTTOOLARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_tools, LAYOUT_FRAGMENTTOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_trainer_feedback_explanation, LAYOUT_FRAGMENTTRAINERFEEDBACKEXPLANATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_trainer_feedback_history, LAYOUT_FRAGMENTTRAINERFEEDBACKHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_trainer_feedback_video_playback, LAYOUT_FRAGMENTTRAINERFEEDBACKVIDEOPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_trainer_feedback_video_recording, LAYOUT_FRAGMENTTRAINERFEEDBACKVIDEORECORDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_training_reminder_with_time, LAYOUT_FRAGMENTTRAININGREMINDERWITHTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_trick_video_details, LAYOUT_FRAGMENTTRICKVIDEODETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_unlock_helpline, LAYOUT_FRAGMENTUNLOCKHELPLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_user_information, LAYOUT_FRAGMENTUSERINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_weight_history, LAYOUT_FRAGMENTWEIGHTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_weight_inner, LAYOUT_FRAGMENTWEIGHTINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_whistle, LAYOUT_FRAGMENTWHISTLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_workout_info, LAYOUT_FRAGMENTWORKOUTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_ad_banner, LAYOUT_LAYOUTADBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_article_details_paged_toolbar, LAYOUT_LAYOUTARTICLEDETAILSPAGEDTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_colors_preview_type_list, LAYOUT_LAYOUTCOLORSPREVIEWTYPELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_customer_benefits, LAYOUT_LAYOUTCUSTOMERBENEFITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_dashboard_combined_rendatia_program_card, LAYOUT_LAYOUTDASHBOARDCOMBINEDPOTTYPROGRAMCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_dashboard_combined_workout_card, LAYOUT_LAYOUTDASHBOARDCOMBINEDWORKOUTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_dashboard_discount_counter, LAYOUT_LAYOUTDASHBOARDDISCOUNTCOUNTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_dashboard_recently_viewed_tricks, LAYOUT_LAYOUTDASHBOARDRECENTLYVIEWEDTRICKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_dashboard_timer, LAYOUT_LAYOUTDASHBOARDTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_dashboard_timer_square_segment, LAYOUT_LAYOUTDASHBOARDTIMERSQUARESEGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_dashboard_workout_card, LAYOUT_LAYOUTDASHBOARDWORKOUTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_dashboard_workout_locked_card, LAYOUT_LAYOUTDASHBOARDWORKOUTLOCKEDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_date_and_time_picker, LAYOUT_LAYOUTDATEANDTIMEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_dog_creation_date_and_time_picker, LAYOUT_LAYOUTDOGCREATIONDATEANDTIMEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_dog_creation_loading_spinner, LAYOUT_LAYOUTDOGCREATIONLOADINGSPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_feedback_empty_state, LAYOUT_LAYOUTFEEDBACKEMPTYSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_library_article_list, LAYOUT_LAYOUTLIBRARYARTICLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_library_game_list, LAYOUT_LAYOUTLIBRARYGAMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_library_shortcut, LAYOUT_LAYOUTLIBRARYSHORTCUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_library_shortcuts, LAYOUT_LAYOUTLIBRARYSHORTCUTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_library_subscribe, LAYOUT_LAYOUTLIBRARYSUBSCRIBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_library_trick_list, LAYOUT_LAYOUTLIBRARYTRICKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_loading_spinner, LAYOUT_LAYOUTLOADINGSPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_locked_articles_card, LAYOUT_LAYOUTLOCKEDARTICLESCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_log_tracker_card, LAYOUT_LAYOUTLOGTRACKERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_log_tracker_cta_section, LAYOUT_LAYOUTLOGTRACKERCTASECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_month_text_switcher, LAYOUT_LAYOUTMONTHTEXTSWITCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_my_articles_list, LAYOUT_LAYOUTMYARTICLESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_onboarding_tool_bar, LAYOUT_LAYOUTONBOARDINGTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_pay_as_you_go, LAYOUT_LAYOUTPAYASYOUGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_rendatia_card_active, LAYOUT_LAYOUTPOTTYCARDACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_rendatia_card_inactive, LAYOUT_LAYOUTPOTTYCARDINACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_rendatia_streak_days, LAYOUT_LAYOUTPOTTYSTREAKDAYS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_rendatia_tracker_card, LAYOUT_LAYOUTPOTTYTRACKERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_profile_data_row, LAYOUT_LAYOUTPROFILEDATAROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_profile_exam_section, LAYOUT_LAYOUTPROFILEEXAMSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_profile_family_banner, LAYOUT_LAYOUTPROFILEFAMILYBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_profile_weight_section, LAYOUT_LAYOUTPROFILEWEIGHTSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_progress_dashboard_articles, LAYOUT_LAYOUTPROGRESSDASHBOARDARTICLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_progress_dashboard_my_exercises, LAYOUT_LAYOUTPROGRESSDASHBOARDMYEXERCISES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_progress_dashboard_my_favorites, LAYOUT_LAYOUTPROGRESSDASHBOARDMYFAVORITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_progress_empty_articles, LAYOUT_LAYOUTPROGRESSEMPTYARTICLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_progress_empty_my_exercise, LAYOUT_LAYOUTPROGRESSEMPTYMYEXERCISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_progress_empty_my_exercise_cell, LAYOUT_LAYOUTPROGRESSEMPTYMYEXERCISECELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_progress_tab_empty_state, LAYOUT_LAYOUTPROGRESSTABEMPTYSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_regular_tracker_card, LAYOUT_LAYOUTREGULARTRACKERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_resubscribe_graph, LAYOUT_LAYOUTRESUBSCRIBEGRAPH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_snackbar_animation_component, LAYOUT_LAYOUTSNACKBARANIMATIONCOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_snackbar_component, LAYOUT_LAYOUTSNACKBARCOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_subscription_apply_discount, LAYOUT_LAYOUTSUBSCRIPTIONAPPLYDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_subscription_combined_header, LAYOUT_LAYOUTSUBSCRIPTIONCOMBINEDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_subscription_normal_header, LAYOUT_LAYOUTSUBSCRIPTIONNORMALHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_subscription_resubscribe_header, LAYOUT_LAYOUTSUBSCRIPTIONRESUBSCRIBEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_subscription_savings_banner, LAYOUT_LAYOUTSUBSCRIPTIONSAVINGSBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_subscription_sticky_button, LAYOUT_LAYOUTSUBSCRIPTIONSTICKYBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_subscription_tier_explanation, LAYOUT_LAYOUTSUBSCRIPTIONTIEREXPLANATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_subscription_tier_success_stories, LAYOUT_LAYOUTSUBSCRIPTIONTIERSUCCESSSTORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_subscription_tier_trainers_images, LAYOUT_LAYOUTSUBSCRIPTIONTIERTRAINERSIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_training_reminder_default_header, LAYOUT_LAYOUTTRAININGREMINDERDEFAULTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_training_reminder_onboarding_header, LAYOUT_LAYOUTTRAININGREMINDERONBOARDINGHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_training_tools_section_v2, LAYOUT_LAYOUTTRAININGTOOLSSECTIONV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_trial_explanation, LAYOUT_LAYOUTTRIALEXPLANATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_trick_overview_toolbar, LAYOUT_LAYOUTTRICKOVERVIEWTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_weight_inner_articles, LAYOUT_LAYOUTWEIGHTINNERARTICLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_weight_inner_empty_graph, LAYOUT_LAYOUTWEIGHTINNEREMPTYGRAPH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_weight_inner_graph, LAYOUT_LAYOUTWEIGHTINNERGRAPH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_weight_inner_graph_combined, LAYOUT_LAYOUTWEIGHTINNERGRAPHCOMBINED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.tooltip_trick_details_clicker, LAYOUT_TOOLTIPTRICKDETAILSCLICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.tooltip_workout_clicker, LAYOUT_TOOLTIPWORKOUTCLICKER);
    // Stores 230. The keys after it are added in the order of the later constants, 231 to 262.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.tooltip_workout_trick, LAYOUT_TOOLTIPWORKOUTTRICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.checked_text_item, LAYOUT_CHECKEDTEXTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_button, LAYOUT_ITEMBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_header, LAYOUT_LAYOUTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_loading_buttons, LAYOUT_LAYOUTLOADINGBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.text_card, LAYOUT_TEXTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.button_text_item, LAYOUT_BUTTONTEXTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.button_text, LAYOUT_BUTTONTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.card_item, LAYOUT_CARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_checked_item, LAYOUT_LAYOUTCHECKEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.icon_text_layout, LAYOUT_ICONTEXTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.image_text_item, LAYOUT_IMAGETEXTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.image_view, LAYOUT_IMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_signed_value, LAYOUT_LAYOUTSIGNEDVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.text_input, LAYOUT_TEXTINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.toolbar_layout, LAYOUT_TOOLBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.toolbar_frame, LAYOUT_TOOLBARFRAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.toolbar, LAYOUT_TOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.trick_overview_layout, LAYOUT_TRICKOVERVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.list_item_page, LAYOUT_LISTITEMPAGE);
    // The double underscore is part of the resource name. The tag
    // "layout/item_trick__achievement_0" keeps it, and getLayoutId keeps it too because it cuts
    // only the fixed prefix and the last two characters, giving the field name
    // item_trick__achievement.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_trick__achievement, LAYOUT_ITEMTRICKACHIEVEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.reminders, LAYOUT_REMINDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.trial_status_card, LAYOUT_TRIALSTATUSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.action_buttons, LAYOUT_ACTIONBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.card_button, LAYOUT_CARDBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.card_guideline_signin_steps, LAYOUT_CARDGUIDELINESIGNINSTEPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_card, LAYOUT_ITEMCARD);
    // The key is LayoutIds.login. getLayoutId resolves the tag "layout/login_0" by reading the
    // field named login, and then finds internal id 257 here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.login, LAYOUT_LOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.theory_player, LAYOUT_THEORYPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.schedule_item, LAYOUT_SCHEDULEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.rendatia_tracker_detail_layout, LAYOUT_RENDATIATRACKERDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.dogo.com.dogo_android.R.layout.action_card, LAYOUT_ACTIONCARD);
    // Last of the 262 puts. The table ends up with 262 entries only if no two keys are equal
    // resource ids; equal keys would overwrite each other and leave fewer.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.recycler_list_layout, LAYOUT_RECYCLERLISTLAYOUT);
  }

  /**
   * Lists the other mappers this one relies on. A new list and a new base-adapters mapper are made
   * on every call, so a caller may keep or change the list without affecting other callers or any
   * state here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the one mapper added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper has the same simple name as this class, so it is written fully
    // qualified. An import of it would clash with the name declared in this file.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. layoutId is a resource id, not an internal id. The
   * result is null when the table lacks that id. Otherwise it comes from one helper, which returns
   * a binding, returns null for an id it has no case for, or throws for a wrong tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // An absent resource id gives 0, a value no constant uses. Example: for a resource id that was
    // never put, get yields 0, the test below fails, and null is returned without the view being
    // touched.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The id is checked before the tag is read, so views of layouts outside this table need no tag
    // at all. Only a known layout turns a missing tag into an error.
    if(localizedLayoutId > 0) {
      // The tag is read once and handed down, so the helper compares the same object that is
      // checked for null here.
      final Object tag = view.getTag();
      // A null tag stops here with a RuntimeException. If it were passed on, it would fail the
      // "...".equals(tag) test in the helper and come out as an IllegalArgumentException reporting
      // the tag as null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each helper handles a block of 50 internal layout ids
      final int findId = (localizedLayoutId - 1) / 50;
      // Worked ranges: ids 1–50 give 0, 51–100 give 1, 101–150 give 2, 151–200 give 3, 201–250
      // give 4, 251–300 give 5. Subtracting 1 first keeps id 50 in block 0. Without it, 50 / 50 = 1 would send id
      // 50 to the second helper, which has no case for it, and the method would return null.
      switch(findId) {
        // Block 0 covers ids 1 to 50. Example: 8 for activity_main, since (8 - 1) / 50 = 0.
        case 0: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // Block 1 covers ids 51 to 100. Example: 61 for dialog_add_name, since (61 - 1) / 50 = 1.
        case 1: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        // Block 2 covers ids 101 to 150. Example: 141 for fragment_settings, since (141 - 1) / 50
        // = 2.
        case 2: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
        // Block 3 covers ids 151 to 200. Example: 161 for layout_ad_banner, since (161 - 1) / 50 =
        // 3.
        case 3: {
          return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
        }
        // Example: 209 for layout_snackbar_component gives (209 - 1) / 50 = 4, and 262 for
        // recycler_list_layout gives (262 - 1) / 50 = 5. Both take the call below.
        case 4:
        case 5: {
          // The ids added after the generated 230 (231 and up) are handled by the fifth helper.
          return internalGetViewDataBinding5(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when layoutId is not in the table, or when findId exceeds 5. With the current 262
    // ids, findId never exceeds 5.
    return null;
  }

  /**
   * Builds bindings for internal ids 1 to 50. Each case compares the tag with one string literal.
   * A match constructs that layout's binding from the component and the root view. Any other tag
   * throws IllegalArgumentException naming the layout and the tag received, so a root tagged for
   * another layout is refused rather than bound with the wrong class.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The switch is on the internal id, so its labels are the constants declared above. The order
    // of the cases carries no meaning; only the value picks the case.
    switch(internalId) {
      // Id 23: (23 - 1) / 50 = 0. Its binding class is written fully qualified rather than
      // imported.
      case  LAYOUT_CELLDOGPARENT: {
        // The literal stands on the left of equals, so the test can never throw
        // NullPointerException. It is false for any tag that is not an equal String, including a
        // CharSequence holding the same text.
        if ("layout/cell_dog_parent_0".equals(tag)) {
          // Each call constructs a new binding object. This method keeps no cache, so two calls
          // for one view give two separate bindings.
          return new app.dogo.databinding.CellDogParentBindingImpl(component, view);
        }
        // The message includes the received tag, so the log shows which tag arrived where
        // "layout/cell_dog_parent_0" was expected.
        throw new IllegalArgumentException("The tag for cell_dog_parent is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      // Id 1, the lowest internal id: (1 - 1) / 50 = 0.
      case  LAYOUT_ACTIVITYAUTOLOGIN: {
        if ("layout/activity_auto_login_0".equals(tag)) {
          return new ActivityAutoLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_auto_login is invalid. Received: " + tag);
      }
      // Id 14, routed to block (14 - 1) / 50 = 0.
      case  LAYOUT_ALERTDIALOGPERMISSIONEXPLANATION: {
        if ("layout/alert_dialog_permission_explanation_0".equals(tag)) {
          return new AlertDialogPermissionExplanationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for alert_dialog_permission_explanation is invalid. Received: " + tag);
      }
      // A binding class need not share the layout's name. cell_breed_list_new_breed_row is bound
      // by BreedItemBindingImpl, while cell_breed_list_row, a few cases below, gets
      // DogBreedItemBindingImpl. When tracing or renaming, follow the case, not the class name.
      case  LAYOUT_CELLBREEDLISTNEWBREEDROW: {
        if ("layout/cell_breed_list_new_breed_row_0".equals(tag)) {
          return new BreedItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_breed_list_new_breed_row is invalid. Received: " + tag);
      }
      // Id 28: cell_good_example is bound by MediaItemBindingImpl. The class name gives no hint of
      // the layout, so the case label is the only link between them.
      case  LAYOUT_CELLGOODEXAMPLE: {
        if ("layout/cell_good_example_0".equals(tag)) {
          return new MediaItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_good_example is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLLIBRARYTRICKITEM: {
        if ("layout/cell_library_trick_item_0".equals(tag)) {
          return new CellLibraryTrickItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_library_trick_item is invalid. Received: " + tag);
      }
      // Id 42, one of the POTTY-named constants. The label says POTTY, the tag literal and the
      // resource say rendatia, and the class built is RendatiaRemindersItemBinding.
      case  LAYOUT_CELLPOTTYOVERVIEWREMINDER: {
        if ("layout/cell_rendatia_overview_reminder_0".equals(tag)) {
          return new RendatiaRemindersItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_rendatia_overview_reminder is invalid. Received: " + tag);
      }
      // Id 49, the second highest in this helper: (49 - 1) / 50 = 0.
      case  LAYOUT_CELLSUBSCRIPTIONDISCOUNTCARD: {
        if ("layout/cell_subscription_discount_card_0".equals(tag)) {
          return new CellSubscriptionDiscountCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_subscription_discount_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLPROFILEFEEDBACKCARD: {
        if ("layout/cell_profile_feedback_card_0".equals(tag)) {
          return new CellProfileFeedbackCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_profile_feedback_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVITEACCEPT: {
        if ("layout/activity_invite_accept_0".equals(tag)) {
          return new ActivityInviteAcceptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invite_accept is invalid. Received: " + tag);
      }
      // Id 32: the article item cell is bound by ArticleCardBinding, one of the simple names
      // imported at the top.
      case  LAYOUT_CELLLIBRARYARTICLEITEM: {
        if ("layout/cell_library_article_item_0".equals(tag)) {
          return new ArticleCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_library_article_item is invalid. Received: " + tag);
      }
      // Id 48: the default subscription card is bound by SubscriptionOptionBindingImpl, while the
      // discount card at 49 has a class named after its layout.
      case  LAYOUT_CELLSUBSCRIPTIONDEFAULTCARD: {
        if ("layout/cell_subscription_default_card_0".equals(tag)) {
          return new SubscriptionOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_subscription_default_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINSTATE: {
        if ("layout/activity_login_state_0".equals(tag)) {
          return new ActivityLoginStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_state is invalid. Received: " + tag);
      }
      // Id 13: activity_webview gets WebPageBinding, and activity_online_webview at 10, further
      // down, gets WebContentBinding. The two tags differ only by the word online, so each needs
      // its own exact literal.
      case  LAYOUT_ACTIVITYWEBVIEW: {
        if ("layout/activity_webview_0".equals(tag)) {
          return new WebPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
      }
      // Id 15: the permission-missing dialog is bound by PermissionListBinding. The
      // permission-explanation dialog at 14 has its own class named after its layout.
      case  LAYOUT_ALERTDIALOGPERMISSIONMISSING: {
        if ("layout/alert_dialog_permission_missing_0".equals(tag)) {
          return new PermissionListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alert_dialog_permission_missing is invalid. Received: " + tag);
      }
      // Id 43, another POTTY-named constant whose resource and tag use rendatia. The class built
      // is AchievementBindingImpl.
      case  LAYOUT_CELLPOTTYSTREAKACHIEVEMENT: {
        if ("layout/cell_rendatia_streak_achievement_0".equals(tag)) {
          return new AchievementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_rendatia_streak_achievement is invalid. Received: " + tag);
      }
      // Id 2. Binding classes here come from two packages, one of them named bindings. The import
      // list at the top decides which package a simple name such as ActivityCustomInboxBinding
      // comes from.
      case  LAYOUT_ACTIVITYCUSTOMINBOX: {
        if ("layout/activity_custom_inbox_0".equals(tag)) {
          return new ActivityCustomInboxBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_custom_inbox is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOGCREATION: {
        if ("layout/activity_dog_creation_0".equals(tag)) {
          return new ActivityDogCreationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dog_creation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVALIDDRAWABLES: {
        if ("layout/activity_invalid_drawables_0".equals(tag)) {
          return new ActivityInvalidDrawablesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invalid_drawables is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONBOARDINGV2: {
        if ("layout/activity_onboarding_v2_0".equals(tag)) {
          return new ActivityOnboardingV2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_onboarding_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONLINEWEBVIEW: {
        if ("layout/activity_online_webview_0".equals(tag)) {
          return new WebContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_online_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTHEME: {
        if ("layout/activity_theme_0".equals(tag)) {
          return new ActivityThemeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_theme is invalid. Received: " + tag);
      }
      // Id 12: activity_trainer_feedback_flow is bound by ActivityTorteTroFlowBinding, from the
      // package named bindings.
      case  LAYOUT_ACTIVITYTRAINERFEEDBACKFLOW: {
        if ("layout/activity_trainer_feedback_flow_0".equals(tag)) {
          return new ActivityTorteTroFlowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_trainer_feedback_flow is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLBIRTHDAYINTERVAL: {
        if ("layout/cell_birthday_interval_0".equals(tag)) {
          return new CellBirthdayIntervalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_birthday_interval is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLBREEDLISTROW: {
        if ("layout/cell_breed_list_row_0".equals(tag)) {
          return new DogBreedItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_breed_list_row is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLCLICKERSELECTROW: {
        if ("layout/cell_clicker_select_row_0".equals(tag)) {
          return new CellClickerSelectRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_clicker_select_row is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLCOLORPREVIEW: {
        if ("layout/cell_color_preview_0".equals(tag)) {
          return new CellColorPreviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_color_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLCUSTOMEREXPERIENCE: {
        if ("layout/cell_customer_experience_0".equals(tag)) {
          return new CellCustomerExperienceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_customer_experience is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLDOGLOGSELECTION: {
        if ("layout/cell_dog_log_selection_0".equals(tag)) {
          return new CellDogLogSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_dog_log_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLDOGPREVIEWPARENT: {
        if ("layout/cell_dog_preview_parent_0".equals(tag)) {
          return new CellDogPreviewParentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_dog_preview_parent is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLDOGPREVIEWPARENTADD: {
        if ("layout/cell_dog_preview_parent_add_0".equals(tag)) {
          return new CellDogPreviewParentAddBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_dog_preview_parent_add is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLDOGSELECTROW: {
        if ("layout/cell_dog_select_row_0".equals(tag)) {
          return new CellDogSelectRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_dog_select_row is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLEMPTY: {
        if ("layout/cell_empty_0".equals(tag)) {
          return new CellEmptyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLINTERVALSELECTOR: {
        if ("layout/cell_interval_selector_0".equals(tag)) {
          return new CellIntervalSelectorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_interval_selector is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLITERABLEMAILBOX: {
        if ("layout/cell_iterable_mailbox_0".equals(tag)) {
          return new CellIterableMailboxBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_iterable_mailbox is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLLIBRARYARTICLEEMPTYITEM: {
        if ("layout/cell_library_article_empty_item_0".equals(tag)) {
          return new CellLibraryArticleEmptyItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_library_article_empty_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLLIBRARYSEARCHARTICLEITEM: {
        if ("layout/cell_library_search_article_item_0".equals(tag)) {
          return new CellLibrarySearchArticleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_library_search_article_item is invalid. Received: " + tag);
      }
      // Id 34: the library tag cell is bound by ChipBindingImpl.
      case  LAYOUT_CELLLIBRARYTAG: {
        if ("layout/cell_library_tag_0".equals(tag)) {
          return new ChipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_library_tag is invalid. Received: " + tag);
      }
      // Id 36. The tag is the resource name with _0 appended, so the literal ends in _2_0.
      // Dropping either suffix would make every such root fail this test.
      case  LAYOUT_CELLLIBRARYTRICKSTEP2: {
        if ("layout/cell_library_trick_step_2_0".equals(tag)) {
          return new CellLibraryTrickStep2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_library_trick_step_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLLIBRARYTRICKVIDEOSTEP: {
        if ("layout/cell_library_trick_video_step_0".equals(tag)) {
          return new CellLibraryTrickVideoStepBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_library_trick_video_step is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLLOADINGVIDEO: {
        if ("layout/cell_loading_video_0".equals(tag)) {
          return new CellLoadingVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_loading_video is invalid. Received: " + tag);
      }
      // Id 39: the paged article player cell is bound by PlayerBinding.
      case  LAYOUT_CELLPAGEDARTICLEPLAYER: {
        if ("layout/cell_paged_article_player_0".equals(tag)) {
          return new PlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_paged_article_player is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLPERMISSIONEXPLANATION: {
        if ("layout/cell_permission_explanation_0".equals(tag)) {
          return new CellPermissionExplanationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_permission_explanation is invalid. Received: " + tag);
      }
      // Id 41: a POTTY-named constant with a rendatia tag, built by a class from the bindings
      // package that is named after the rendatia layout.
      case  LAYOUT_CELLPOTTYOVERVIEWNEWREMINDER: {
        if ("layout/cell_rendatia_overview_new_reminder_0".equals(tag)) {
          return new CellRendatiaOverviewNewReminderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_rendatia_overview_new_reminder is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLQUIZANSWEREMPTY: {
        if ("layout/cell_quiz_answer_empty_0".equals(tag)) {
          return new CellQuizAnswerEmptyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_quiz_answer_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLROWLANGUAGEROW: {
        if ("layout/cell_row_language_row_0".equals(tag)) {
          return new CellRowLanguageRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_row_language_row is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLSTREAKGOAL: {
        if ("layout/cell_streak_goal_0".equals(tag)) {
          return new CellStreakGoalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_streak_goal is invalid. Received: " + tag);
      }
      // Id 50, the highest this helper serves: (50 - 1) / 50 = 0. Id 51 is handled by
      // internalGetViewDataBinding2.
      case  LAYOUT_CELLTIERCUSTOMEREXPERIENCE: {
        if ("layout/cell_tier_customer_experience_0".equals(tag)) {
          return new CellTierCustomerExperienceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_tier_customer_experience is invalid. Received: " + tag);
      }
    }
    // Reached when internalId has no case in this switch. getDataBinder hands this null to its
    // caller unchanged.
    return null;
  }

  /**
   * Builds bindings for internal ids 51 to 100 under the same exact-tag rule as
   * internalGetViewDataBinding1. getDataBinder sends only block 1 here.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // A case for an id outside 51 to 100 would still compile here but never run, because
    // getDataBinder never passes such an id to this helper.
    switch(internalId) {
      case  LAYOUT_FRAGMENTCLICKERINTRODUCTIONDETAILS: {
        if ("layout/fragment_clicker_introduction_details_0".equals(tag)) {
          return new FragmentClickerIntroductionDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_clicker_introduction_details is invalid. Received: " + tag);
      }
      // Id 66: the dog parents dialog is bound by ParentsBinding, written fully qualified rather
      // than imported.
      case  LAYOUT_DIALOGDOGPARENTS: {
        if ("layout/dialog_dog_parents_0".equals(tag)) {
          return new app.dogo.databinding.ParentsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_dog_parents is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINVITEACCAPTED: {
        if ("layout/dialog_invite_accapted_0".equals(tag)) {
          return new DialogInviteAccaptedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_invite_accapted is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDOGSELECT: {
        if ("layout/dialog_dog_select_0".equals(tag)) {
          return new DialogDogSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_dog_select is invalid. Received: " + tag);
      }
      // Id 93 gets DogBreedBinding, and the breed search dialog at 94 gets DogBreedSearchBinding.
      // The two literals differ only by the _search_dialog part, which must be present for the
      // second one to match.
      case  LAYOUT_FRAGMENTDOGCREATIONBREED: {
        if ("layout/fragment_dog_creation_breed_0".equals(tag)) {
          return new DogBreedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dog_creation_breed is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDOGCREATIONBREEDSEARCHDIALOG: {
        if ("layout/fragment_dog_creation_breed_search_dialog_0".equals(tag)) {
          return new DogBreedSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dog_creation_breed_search_dialog is invalid. Received: " + tag);
      }
      // Id 95: the creation-flow gender screen is bound by GenderSelectionBinding. The edit-flow
      // gender screen at 104 is handled in internalGetViewDataBinding3 with a different class.
      case  LAYOUT_FRAGMENTDOGCREATIONGENDER: {
        if ("layout/fragment_dog_creation_gender_0".equals(tag)) {
          return new GenderSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dog_creation_gender is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLWORKOUTTRICK: {
        if ("layout/cell_workout_trick_0".equals(tag)) {
          return new CellWorkoutTrickBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_workout_trick is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLANGUAGESELECT: {
        if ("layout/dialog_language_select_0".equals(tag)) {
          return new LanguageSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_language_select is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOLORSPREVIEW: {
        if ("layout/fragment_colors_preview_0".equals(tag)) {
          return new ColorsPreviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_colors_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDAILYWORKOUTOVERVIEW: {
        if ("layout/fragment_daily_workout_overview_0".equals(tag)) {
          return new FragmentDailyWorkoutOverviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_daily_workout_overview is invalid. Received: " + tag);
      }
      // Id 100, the highest this helper serves: (100 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTDOGCREATIONREGISTER: {
        if ("layout/fragment_dog_creation_register_0".equals(tag)) {
          return new FragmentDogCreationRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dog_creation_register is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLWEIGHTHISTORYITEM: {
        if ("layout/cell_weight_history_item_0".equals(tag)) {
          return new CellWeightHistoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_weight_history_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDOGCREATIONLOGINPROVIDERS: {
        if ("layout/fragment_dog_creation_login_providers_0".equals(tag)) {
          return new LoginContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dog_creation_login_providers is invalid. Received: " + tag);
      }
      // Id 65: dialog_dog_name gets DogNameBinding, while fragment_dog_creation_name at 98 gets
      // DogNameFragmentBindingImpl. The names are similar but the classes are separate.
      case  LAYOUT_DIALOGDOGNAME: {
        if ("layout/dialog_dog_name_0".equals(tag)) {
          return new DogNameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_dog_name is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLASSICARTICLEDETAILS: {
        if ("layout/fragment_classic_article_details_0".equals(tag)) {
          return new FragmentClassicArticleDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_classic_article_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDOGCREATIONBIRTHDAY: {
        if ("layout/fragment_dog_creation_birthday_0".equals(tag)) {
          return new FragmentDogCreationBirthdayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dog_creation_birthday is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGADDNAME: {
        if ("layout/dialog_add_name_0".equals(tag)) {
          return new DialogAddNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_add_name is invalid. Received: " + tag);
      }
      // Id 63: the clicker selection dialog is bound by ButtonListBinding.
      case  LAYOUT_DIALOGCLICKERSELECT: {
        if ("layout/dialog_clicker_select_0".equals(tag)) {
          return new ButtonListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_clicker_select is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSHAREPROMPT: {
        if ("layout/dialog_share_prompt_0".equals(tag)) {
          return new ConfirmButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_share_prompt is invalid. Received: " + tag);
      }
      // Id 84: fragment_clicker gets ClickerButtonsBinding, and
      // fragment_clicker_introduction_details at 85 gets its own class in the first case of this
      // switch.
      case  LAYOUT_FRAGMENTCLICKER: {
        if ("layout/fragment_clicker_0".equals(tag)) {
          return new ClickerButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_clicker is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDOGCREATIONNAME: {
        if ("layout/fragment_dog_creation_name_0".equals(tag)) {
          return new DogNameFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dog_creation_name is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDOGCREATIONPICTURE: {
        if ("layout/fragment_dog_creation_picture_0".equals(tag)) {
          return new DogCreationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dog_creation_picture is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREDEEMCODEPROMPT: {
        if ("layout/dialog_redeem_code_prompt_0".equals(tag)) {
          return new DialogRedeemCodePromptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_redeem_code_prompt is invalid. Received: " + tag);
      }
      // Id 56: the trick number bubble cell is bound by TextValueBinding.
      case  LAYOUT_CELLTRICKNUMBERBUBBLE: {
        if ("layout/cell_trick_number_bubble_0".equals(tag)) {
          return new TextValueBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_trick_number_bubble is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIDEOPLAYBACK: {
        if ("layout/dialog_video_playback_0".equals(tag)) {
          return new ProgressVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_video_playback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHANGEEMAIL: {
        if ("layout/fragment_change_email_0".equals(tag)) {
          return new LayoutEmailInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_email is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDAILYWORKOUTUNLOCKED: {
        if ("layout/fragment_daily_workout_unlocked_0".equals(tag)) {
          return new DailyWorkoutUnlockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_daily_workout_unlocked is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDOGCREATIONLOGIN: {
        if ("layout/fragment_dog_creation_login_0".equals(tag)) {
          return new LoginFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dog_creation_login is invalid. Received: " + tag);
      }
      // Id 51, the lowest this helper serves: (51 - 1) / 50 = 1.
      case  LAYOUT_CELLTIERLOVEDANDAWARDED: {
        if ("layout/cell_tier_loved_and_awarded_0".equals(tag)) {
          return new TierAwardBadgesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_tier_loved_and_awarded is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLTIERRATING: {
        if ("layout/cell_tier_rating_0".equals(tag)) {
          return new CellTierRatingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_tier_rating is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLTIERSAWARDBADGE: {
        if ("layout/cell_tiers_award_badge_0".equals(tag)) {
          return new ImageTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_tiers_award_badge is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLTRAINERFEEDBACKHISTORYPENDING: {
        if ("layout/cell_trainer_feedback_history_pending_0".equals(tag)) {
          return new ActionCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_trainer_feedback_history_pending is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLWORKOUTTRICKBUBBLE: {
        if ("layout/cell_workout_trick_bubble_0".equals(tag)) {
          return new CellWorkoutTrickBubbleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_workout_trick_bubble is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLWORKOUTTRICKCARD: {
        if ("layout/cell_workout_trick_card_0".equals(tag)) {
          return new CellWorkoutTrickCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_workout_trick_card is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGAUTOLOGINSUCCESS: {
        if ("layout/dialog_auto_login_success_0".equals(tag)) {
          return new DialogAutoLoginSuccessBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_auto_login_success is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDOGLOGSELECT: {
        if ("layout/dialog_dog_log_select_0".equals(tag)) {
          return new DialogDogLogSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_dog_log_select is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGENERICCODEINPUT: {
        if ("layout/dialog_generic_code_input_0".equals(tag)) {
          return new DialogGenericCodeInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_generic_code_input is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINAPPRATE: {
        if ("layout/dialog_in_app_rate_0".equals(tag)) {
          return new DialogInAppRateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_in_app_rate is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINSTAGRAMINVITE: {
        if ("layout/dialog_instagram_invite_0".equals(tag)) {
          return new DialogInstagramInviteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_instagram_invite is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINTERVALSELECT: {
        if ("layout/dialog_interval_select_0".equals(tag)) {
          return new DialogIntervalSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_interval_select is invalid. Received: " + tag);
      }
      // Id 74: the password input dialog is bound by ProgressInputBinding.
      case  LAYOUT_DIALOGPASSWORDINPUT: {
        if ("layout/dialog_password_input_0".equals(tag)) {
          return new ProgressInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_password_input is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTIKTOKINVITE: {
        if ("layout/dialog_tiktok_invite_0".equals(tag)) {
          return new DialogTiktokInviteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tiktok_invite is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTRAININGREMINDERPERMISSION: {
        if ("layout/dialog_training_reminder_permission_0".equals(tag)) {
          return new DialogTrainingReminderPermissionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_training_reminder_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUKRAINIANPROMOREDEEMED: {
        if ("layout/dialog_ukrainian_promo_redeemed_0".equals(tag)) {
          return new DialogUkrainianPromoRedeemedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_ukrainian_promo_redeemed is invalid. Received: " + tag);
      }
      case  LAYOUT_DOGOEXOPLAYERCOVER: {
        if ("layout/dogo_exo_player_cover_0".equals(tag)) {
          return new DogoExoPlayerCoverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dogo_exo_player_cover is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEBUGBUTTONPREVIEW: {
        if ("layout/fragment_debug_button_preview_0".equals(tag)) {
          return new FragmentDebugButtonPreviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_debug_button_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEBUGTYPOGRAPHYPREVIEW: {
        if ("layout/fragment_debug_typography_preview_0".equals(tag)) {
          return new FragmentDebugTypographyPreviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_debug_typography_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDESIGNLIBRARYMENU: {
        if ("layout/fragment_design_library_menu_0".equals(tag)) {
          return new ToolbarButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_design_library_menu is invalid. Received: " + tag);
      }
    }
    // As in internalGetViewDataBinding1, null here means the id has no case in this switch.
    return null;
  }

  /**
   * Builds bindings for internal ids 101 to 150. Example: fragment_quiz has id 139, (139 - 1) / 50
   * = 2, and the tag "layout/fragment_quiz_0" yields a QuizQuestionBinding.
   */
  private ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 140 sits next to fragment_quiz at 139; the theory screen gets TheoryLockedBindingImpl.
      case  LAYOUT_FRAGMENTQUIZTHEORY: {
        if ("layout/fragment_quiz_theory_0".equals(tag)) {
          return new TheoryLockedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quiz_theory is invalid. Received: " + tag);
      }
      // Id 130: a POTTY-named constant whose resource and tag say rendatia.
      case  LAYOUT_FRAGMENTPOTTYINTROBIRTHDAYSELECT: {
        if ("layout/fragment_rendatia_intro_birthday_select_0".equals(tag)) {
          return new FragmentRendatiaIntroBirthdaySelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rendatia_intro_birthday_select is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINPROVIDERS: {
        if ("layout/fragment_login_providers_0".equals(tag)) {
          return new InvitationDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_providers is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEFEEDBACKLIST: {
        if ("layout/fragment_profile_feedback_list_0".equals(tag)) {
          return new FragmentProfileFeedbackListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_feedback_list is invalid. Received: " + tag);
      }
      // Id 150, the highest this helper serves. Id 151 belongs to internalGetViewDataBinding4.
      case  LAYOUT_FRAGMENTTRAINERFEEDBACKHISTORY: {
        if ("layout/fragment_trainer_feedback_history_0".equals(tag)) {
          return new FeedbackHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trainer_feedback_history is invalid. Received: " + tag);
      }
      // Id 124: the masquerade landing screen is bound by DebugFragmentBindingImpl, written fully
      // qualified.
      case  LAYOUT_FRAGMENTMASQUERADELANDING: {
        if ("layout/fragment_masquerade_landing_0".equals(tag)) {
          return new app.dogo.databinding.DebugFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_masquerade_landing is invalid. Received: " + tag);
      }
      // Id 104: the edit-flow gender screen gets EditGenderBindingImpl, a different class from the
      // creation-flow GenderSelectionBinding at 95.
      case  LAYOUT_FRAGMENTDOGEDITGENDER: {
        if ("layout/fragment_dog_edit_gender_0".equals(tag)) {
          return new app.dogo.databinding.EditGenderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dog_edit_gender is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEEDIT: {
        if ("layout/fragment_profile_edit_0".equals(tag)) {
          return new FragmentProfileEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUIZ: {
        if ("layout/fragment_quiz_0".equals(tag)) {
          return new app.dogo.databinding.QuizQuestionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quiz is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINEMAIL: {
        if ("layout/fragment_login_email_0".equals(tag)) {
          return new InvitationDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_email is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUBSCRIPTIONORIGINAL: {
        if ("layout/fragment_subscription_original_0".equals(tag)) {
          return new FragmentSubscriptionOriginalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscription_original is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIBRARYTRICKLIST: {
        if ("layout/fragment_library_trick_list_0".equals(tag)) {
          return new LibraryTricksBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_library_trick_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINVITEFAMILYSUGGESTION: {
        if ("layout/fragment_invite_family_suggestion_0".equals(tag)) {
          return new FamilySuggestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invite_family_suggestion is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINREGISTRATION: {
        if ("layout/fragment_login_registration_0".equals(tag)) {
          return new FragmentLoginRegistrationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_registration is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYARTICLESLIST: {
        if ("layout/fragment_my_articles_list_0".equals(tag)) {
          return new FragmentMyArticlesListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_articles_list is invalid. Received: " + tag);
      }
      // Id 101, the lowest this helper serves: (101 - 1) / 50 = 2. It is bound by
      // TrainingReminderBinding, while fragment_training_reminder_with_time at 153 is built in
      // internalGetViewDataBinding4.
      case  LAYOUT_FRAGMENTDOGCREATIONREMINDERWITHTIME: {
        if ("layout/fragment_dog_creation_reminder_with_time_0".equals(tag)) {
          return new TrainingReminderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dog_creation_reminder_with_time is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDOGEDITBREED: {
        if ("layout/fragment_dog_edit_breed_0".equals(tag)) {
          return new FragmentDogEditBreedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dog_edit_breed is invalid. Received: " + tag);
      }
      // Id 117: the library search screen is bound by SearchBinding.
      case  LAYOUT_FRAGMENTLIBRARYSEARCH: {
        if ("layout/fragment_library_search_0".equals(tag)) {
          return new SearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_library_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIBRARYTRICKDETAILS: {
        if ("layout/fragment_library_trick_details_0".equals(tag)) {
          return new FragmentLibraryTrickDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_library_trick_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWSLETTERBENEFITS: {
        if ("layout/fragment_newsletter_benefits_0".equals(tag)) {
          return new FragmentNewsletterBenefitsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_newsletter_benefits is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPOTTYREMINDERLIST: {
        if ("layout/fragment_rendatia_reminder_list_0".equals(tag)) {
          return new FragmentRendatiaReminderListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rendatia_reminder_list is invalid. Received: " + tag);
      }
      // Id 133: the POTTY-named constant for the rendatia reminder screen, bound by
      // MelnoVioBindingImpl.
      case  LAYOUT_FRAGMENTPOTTYREMINDERSCREEN: {
        if ("layout/fragment_rendatia_reminder_screen_0".equals(tag)) {
          return new MelnoVioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rendatia_reminder_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPOTTYSTREAKACHIEVEMENT: {
        if ("layout/fragment_rendatia_streak_achievement_0".equals(tag)) {
          return new RendatiaStreakBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rendatia_streak_achievement is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTREAKGOALSELECT: {
        if ("layout/fragment_streak_goal_select_0".equals(tag)) {
          return new FragmentStreakGoalSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_streak_goal_select is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTODAYSWORKOUT: {
        if ("layout/fragment_todays_workout_0".equals(tag)) {
          return new FragmentTodaysWorkoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_todays_workout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDOGEDITBIRTHDAY: {
        if ("layout/fragment_dog_edit_birthday_0".equals(tag)) {
          return new FragmentDogEditBirthdayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dog_edit_birthday is invalid. Received: " + tag);
      }
      // Id 112 gets RateFeedbackBinding, and the next case, id 113, gets RateOneTenBinding. Both
      // tags keep the resource spelling inn_app.
      case  LAYOUT_FRAGMENTINNAPPFEEDBACK: {
        if ("layout/fragment_inn_app_feedback_0".equals(tag)) {
          return new RateFeedbackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_inn_app_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINNAPPONETEN: {
        if ("layout/fragment_inn_app_one_ten_0".equals(tag)) {
          return new RateOneTenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_inn_app_one_ten is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIBRARYARTICLELIST: {
        if ("layout/fragment_library_article_list_0".equals(tag)) {
          return new FragmentLibraryArticleListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_library_article_list is invalid. Received: " + tag);
      }
      // Id 148: fragment_tools is bound by TabsBindingImpl.
      case  LAYOUT_FRAGMENTTOOLS: {
        if ("layout/fragment_tools_0".equals(tag)) {
          return new TabsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tools is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDOGEDITNAME: {
        if ("layout/fragment_dog_edit_name_0".equals(tag)) {
          return new NameEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dog_edit_name is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEMAILCONFIRMATIONSUCCESS: {
        if ("layout/fragment_email_confirmation_success_0".equals(tag)) {
          return new FragmentEmailConfirmationSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_email_confirmation_success is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIBRARYTRICKBIGTIMER: {
        if ("layout/fragment_library_trick_big_timer_0".equals(tag)) {
          return new ToolbarButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_library_trick_big_timer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTHEMEPREVIEW: {
        if ("layout/fragment_theme_preview_0".equals(tag)) {
          return new FragmentThemePreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_theme_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTOOLARTICLE: {
        if ("layout/fragment_tool_article_0".equals(tag)) {
          return new ArticleWebBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tool_article is invalid. Received: " + tag);
      }
      // Id 149: the trainer feedback explanation screen is bound by OnboardingStepBinding.
      case  LAYOUT_FRAGMENTTRAINERFEEDBACKEXPLANATION: {
        if ("layout/fragment_trainer_feedback_explanation_0".equals(tag)) {
          return new OnboardingStepBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trainer_feedback_explanation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDOGINVITE: {
        if ("layout/fragment_dog_invite_0".equals(tag)) {
          return new FragmentDogInviteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dog_invite is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDOGPREVIEW: {
        if ("layout/fragment_dog_preview_0".equals(tag)) {
          return new FragmentDogPreviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dog_preview is invalid. Received: " + tag);
      }
      // Id 108: the failed confirmation screen gets EmailVerificationBinding, written fully
      // qualified. The success screen at 109 gets FragmentEmailConfirmationSuccessBindingImpl.
      case  LAYOUT_FRAGMENTEMAILCONFIRMATIONFAILED: {
        if ("layout/fragment_email_confirmation_failed_0".equals(tag)) {
          return new app.dogo.databinding.EmailVerificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_email_confirmation_failed is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGOODEXAMPLENOTAVAILABLE: {
        if ("layout/fragment_good_example_not_available_0".equals(tag)) {
          return new FragmentGoodExampleNotAvailableBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_good_example_not_available is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGOODEXAMPLEVIDEO: {
        if ("layout/fragment_good_example_video_0".equals(tag)) {
          return new FragmentGoodExampleVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_good_example_video is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIBRARY: {
        if ("layout/fragment_library_0".equals(tag)) {
          return new FragmentLibraryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_library is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPOTTYACHIEVEMENTINTRO: {
        if ("layout/fragment_rendatia_achievement_intro_0".equals(tag)) {
          return new FragmentRendatiaAchievementIntroBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rendatia_achievement_intro is invalid. Received: " + tag);
      }
      // Id 129: a POTTY-named constant. The rendatia birthday interval screen is bound by
      // FragmentSolnoZoBirthdayIntervalBinding from the bindings package.
      case  LAYOUT_FRAGMENTPOTTYINTROBIRTHDAYINTERVAL: {
        if ("layout/fragment_rendatia_intro_birthday_interval_0".equals(tag)) {
          return new FragmentSolnoZoBirthdayIntervalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rendatia_intro_birthday_interval is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPOTTYINTROSMARTREMINDERS: {
        if ("layout/fragment_rendatia_intro_smart_reminders_0".equals(tag)) {
          return new FragmentSolnoZoSmartRemindersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rendatia_intro_smart_reminders is invalid. Received: " + tag);
      }
      // Id 141: the fragment_settings trace used in getDataBinder ends in this case.
      case  LAYOUT_FRAGMENTSETTINGS: {
        if ("layout/fragment_settings_0".equals(tag)) {
          return new FragmentSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUBSCRIPTIONLANDING: {
        if ("layout/fragment_subscription_landing_0".equals(tag)) {
          return new FragmentSubscriptionLandingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscription_landing is invalid. Received: " + tag);
      }
    }
    // Null again means no case matched internalId.
    return null;
  }

  /**
   * Builds bindings for internal ids 151 to 200. Example: fragment_weight_inner has id 158, (158 -
   * 1) / 50 = 3, and its root must carry "layout/fragment_weight_inner_0".
   */
  private ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 192: the inactive rendatia card gets ClickableCardBindingImpl, while the active one at
      // 191, further down, gets RendatiaTrackerReminderBinding. The tags differ only by the "in"
      // before active, so each literal must be exact.
      case  LAYOUT_LAYOUTPOTTYCARDINACTIVE: {
        if ("layout/layout_rendatia_card_inactive_0".equals(tag)) {
          return new ClickableCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_rendatia_card_inactive is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDOGCREATIONDATEANDTIMEPICKER: {
        if ("layout/layout_dog_creation_date_and_time_picker_0".equals(tag)) {
          return new LayoutDogCreationDateAndTimePickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dog_creation_date_and_time_picker is invalid. Received: " + tag);
      }
      // Id 170: the square timer segment is bound by SubscriptionTimerBinding, and the whole
      // dashboard timer at 169 by DashboardTimerBinding.
      case  LAYOUT_LAYOUTDASHBOARDTIMERSQUARESEGMENT: {
        if ("layout/layout_dashboard_timer_square_segment_0".equals(tag)) {
          return new SubscriptionTimerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dashboard_timer_square_segment is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPROFILEEXAMSECTION: {
        if ("layout/layout_profile_exam_section_0".equals(tag)) {
          return new LayoutProfileExamSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_exam_section is invalid. Received: " + tag);
      }
      // Id 152: the trainer feedback video recording screen gets FragmentVideoRecordingBinding.
      case  LAYOUT_FRAGMENTTRAINERFEEDBACKVIDEORECORDING: {
        if ("layout/fragment_trainer_feedback_video_recording_0".equals(tag)) {
          return new FragmentVideoRecordingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trainer_feedback_video_recording is invalid. Received: " + tag);
      }
      // Id 198: the profile weight section is bound by TrackingCardBindingImpl.
      case  LAYOUT_LAYOUTPROFILEWEIGHTSECTION: {
        if ("layout/layout_profile_weight_section_0".equals(tag)) {
          return new TrackingCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_weight_section is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDASHBOARDCOMBINEDPOTTYPROGRAMCARD: {
        if ("layout/layout_dashboard_combined_rendatia_program_card_0".equals(tag)) {
          return new LayoutDashboardCombinedRendatiaProgramCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dashboard_combined_rendatia_program_card is invalid. Received: " + tag);
      }
      // Id 153 is bound by its own class here. The dog-creation reminder screen at 101 uses
      // TrainingReminderBinding in internalGetViewDataBinding3.
      case  LAYOUT_FRAGMENTTRAININGREMINDERWITHTIME: {
        if ("layout/fragment_training_reminder_with_time_0".equals(tag)) {
          return new FragmentTrainingReminderWithTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_training_reminder_with_time is invalid. Received: " + tag);
      }
      // Id 173 and id 174, earlier in this switch, are two date and time pickers with separate
      // classes. Their literals differ by the dog_creation_ part.
      case  LAYOUT_LAYOUTDATEANDTIMEPICKER: {
        if ("layout/layout_date_and_time_picker_0".equals(tag)) {
          return new LayoutDateAndTimePickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_date_and_time_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDASHBOARDRECENTLYVIEWEDTRICKS: {
        if ("layout/layout_dashboard_recently_viewed_tricks_0".equals(tag)) {
          return new LayoutDashboardRecentlyViewedTricksBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dashboard_recently_viewed_tricks is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDASHBOARDWORKOUTCARD: {
        if ("layout/layout_dashboard_workout_card_0".equals(tag)) {
          return new WorkoutSessionCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dashboard_workout_card is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLIBRARYTRICKLIST: {
        if ("layout/layout_library_trick_list_0".equals(tag)) {
          return new ItemLibraryTrickBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_library_trick_list is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOTTYCARDACTIVE: {
        if ("layout/layout_rendatia_card_active_0".equals(tag)) {
          return new RendatiaTrackerReminderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_rendatia_card_active is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEIGHTHISTORY: {
        if ("layout/fragment_weight_history_0".equals(tag)) {
          return new FragmentWeightHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_weight_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEIGHTINNER: {
        if ("layout/fragment_weight_inner_0".equals(tag)) {
          return new FragmentWeightInnerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_weight_inner is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDASHBOARDTIMER: {
        if ("layout/layout_dashboard_timer_0".equals(tag)) {
          return new DashboardTimerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dashboard_timer is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPAYASYOUGO: {
        if ("layout/layout_pay_as_you_go_0".equals(tag)) {
          return new LayoutPayAsYouGoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pay_as_you_go is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRICKVIDEODETAILS: {
        if ("layout/fragment_trick_video_details_0".equals(tag)) {
          return new FragmentTrickVideoDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trick_video_details is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLIBRARYARTICLELIST: {
        if ("layout/layout_library_article_list_0".equals(tag)) {
          return new LayoutLibraryArticleListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_library_article_list is invalid. Received: " + tag);
      }
      // Id 184: the locked articles card is bound by AdSubscribeBindingImpl.
      case  LAYOUT_LAYOUTLOCKEDARTICLESCARD: {
        if ("layout/layout_locked_articles_card_0".equals(tag)) {
          return new AdSubscribeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_locked_articles_card is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLOGTRACKERCTASECTION: {
        if ("layout/layout_log_tracker_cta_section_0".equals(tag)) {
          return new LayoutLogTrackerCtaSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_log_tracker_cta_section is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMONTHTEXTSWITCHER: {
        if ("layout/layout_month_text_switcher_0".equals(tag)) {
          return new LayoutMonthTextSwitcherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_month_text_switcher is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERINFORMATION: {
        if ("layout/fragment_user_information_0".equals(tag)) {
          return new FragmentUserInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_information is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWHISTLE: {
        if ("layout/fragment_whistle_0".equals(tag)) {
          return new WhistleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_whistle is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMYARTICLESLIST: {
        if ("layout/layout_my_articles_list_0".equals(tag)) {
          return new LayoutMyArticlesListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_my_articles_list is invalid. Received: " + tag);
      }
      // Id 151, the lowest this helper serves: (151 - 1) / 50 = 3.
      case  LAYOUT_FRAGMENTTRAINERFEEDBACKVIDEOPLAYBACK: {
        if ("layout/fragment_trainer_feedback_video_playback_0".equals(tag)) {
          return new TrainerPlaybackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trainer_feedback_video_playback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUNLOCKHELPLINE: {
        if ("layout/fragment_unlock_helpline_0".equals(tag)) {
          return new FragmentUnlockHelplineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_unlock_helpline is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOTTYTRACKERCARD: {
        if ("layout/layout_rendatia_tracker_card_0".equals(tag)) {
          return new RendatiaCardsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_rendatia_tracker_card is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWORKOUTINFO: {
        if ("layout/fragment_workout_info_0".equals(tag)) {
          return new FragmentWorkoutInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_workout_info is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTADBANNER: {
        if ("layout/layout_ad_banner_0".equals(tag)) {
          return new LayoutAdBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ad_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTARTICLEDETAILSPAGEDTOOLBAR: {
        if ("layout/layout_article_details_paged_toolbar_0".equals(tag)) {
          return new LayoutArticleDetailsPagedToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_article_details_paged_toolbar is invalid. Received: " + tag);
      }
      // Id 163: the colors preview type list is bound by DebugItemBinding.
      case  LAYOUT_LAYOUTCOLORSPREVIEWTYPELIST: {
        if ("layout/layout_colors_preview_type_list_0".equals(tag)) {
          return new DebugItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_colors_preview_type_list is invalid. Received: " + tag);
      }
      // Id 164: the customer benefits layout is bound by StatsBinding.
      case  LAYOUT_LAYOUTCUSTOMERBENEFITS: {
        if ("layout/layout_customer_benefits_0".equals(tag)) {
          return new StatsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_customer_benefits is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDASHBOARDCOMBINEDWORKOUTCARD: {
        if ("layout/layout_dashboard_combined_workout_card_0".equals(tag)) {
          return new LayoutDashboardCombinedWorkoutCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dashboard_combined_workout_card is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDASHBOARDDISCOUNTCOUNTER: {
        if ("layout/layout_dashboard_discount_counter_0".equals(tag)) {
          return new LayoutDashboardDiscountCounterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dashboard_discount_counter is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDASHBOARDWORKOUTLOCKEDCARD: {
        if ("layout/layout_dashboard_workout_locked_card_0".equals(tag)) {
          return new LayoutDashboardWorkoutLockedCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dashboard_workout_locked_card is invalid. Received: " + tag);
      }
      // Id 175: the dog-creation loading spinner gets ProgressOverlayBinding, while the plain
      // loading spinner at 183 gets LayoutLoadingSpinnerBindingImpl.
      case  LAYOUT_LAYOUTDOGCREATIONLOADINGSPINNER: {
        if ("layout/layout_dog_creation_loading_spinner_0".equals(tag)) {
          return new ProgressOverlayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dog_creation_loading_spinner is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFEEDBACKEMPTYSTATE: {
        if ("layout/layout_feedback_empty_state_0".equals(tag)) {
          return new LayoutFeedbackEmptyStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_feedback_empty_state is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLIBRARYGAMELIST: {
        if ("layout/layout_library_game_list_0".equals(tag)) {
          return new LayoutLibraryGameListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_library_game_list is invalid. Received: " + tag);
      }
      // Id 179 and id 180 in the next case differ only by a final s in the resource name and in
      // the tag, and they are bound by different classes.
      case  LAYOUT_LAYOUTLIBRARYSHORTCUT: {
        if ("layout/layout_library_shortcut_0".equals(tag)) {
          return new LayoutLibraryShortcutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_library_shortcut is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLIBRARYSHORTCUTS: {
        if ("layout/layout_library_shortcuts_0".equals(tag)) {
          return new LibraryShortcutsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_library_shortcuts is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLIBRARYSUBSCRIBE: {
        if ("layout/layout_library_subscribe_0".equals(tag)) {
          return new LayoutLibrarySubscribeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_library_subscribe is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLOADINGSPINNER: {
        if ("layout/layout_loading_spinner_0".equals(tag)) {
          return new LayoutLoadingSpinnerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_loading_spinner is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTONBOARDINGTOOLBAR: {
        if ("layout/layout_onboarding_tool_bar_0".equals(tag)) {
          return new LayoutOnboardingToolBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_onboarding_tool_bar is invalid. Received: " + tag);
      }
      // Id 193: a POTTY-named constant. The rendatia streak days layout is bound by
      // IconLabelBindingImpl.
      case  LAYOUT_LAYOUTPOTTYSTREAKDAYS: {
        if ("layout/layout_rendatia_streak_days_0".equals(tag)) {
          return new IconLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_rendatia_streak_days is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPROFILEDATAROW: {
        if ("layout/layout_profile_data_row_0".equals(tag)) {
          return new LayoutProfileDataRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_data_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPROGRESSDASHBOARDARTICLES: {
        if ("layout/layout_progress_dashboard_articles_0".equals(tag)) {
          return new LibraryArticlesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_progress_dashboard_articles is invalid. Received: " + tag);
      }
      // Id 200, the highest this helper serves: (200 - 1) / 50 = 3, while 201 already gives 4.
      case  LAYOUT_LAYOUTPROGRESSDASHBOARDMYEXERCISES: {
        if ("layout/layout_progress_dashboard_my_exercises_0".equals(tag)) {
          return new MyTricksBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_progress_dashboard_my_exercises is invalid. Received: " + tag);
      }
    }
    // Reached when internalId has no case here.
    return null;
  }

  /**
   * Handles internal ids 201 to 262: the generated ones from layout_progress_dashboard_my_favorites
   * through tooltip_workout_trick, then the layouts added after them. It uses the same exact-tag rule: a match builds the binding, and anything
   * else throws IllegalArgumentException with the received tag.
   */
  private ViewDataBinding internalGetViewDataBinding5(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Cases here do not follow the ids: 260 comes first, and ids from 201 to 230 are mixed with
    // later ones. The switch picks by value, so reordering cases changes nothing.
    switch(internalId) {
      // Id 260. Unlike the POTTY-named constants, this one carries the rendatia name itself; it is
      // bound by RendatiaTrackerBinding.
      case  LAYOUT_RENDATIATRACKERDETAILLAYOUT: {
        if ("layout/rendatia_tracker_detail_layout_0".equals(tag)) {
          return new RendatiaTrackerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rendatia_tracker_detail_layout is invalid. Received: " + tag);
      }
      // Id 204: the empty exercise cell gets ViewImageCardBinding, while
      // layout_progress_empty_my_exercise at 203, further down, gets EmptyExerciseBinding.
      case  LAYOUT_LAYOUTPROGRESSEMPTYMYEXERCISECELL: {
        if ("layout/layout_progress_empty_my_exercise_cell_0".equals(tag)) {
          return new ViewImageCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_progress_empty_my_exercise_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSUBSCRIPTIONSAVINGSBANNER: {
        if ("layout/layout_subscription_savings_banner_0".equals(tag)) {
          return new SubscriptionSavingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_subscription_savings_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSUBSCRIPTIONRESUBSCRIBEHEADER: {
        if ("layout/layout_subscription_resubscribe_header_0".equals(tag)) {
          return new ResubscribeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_subscription_resubscribe_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSUBSCRIPTIONNORMALHEADER: {
        if ("layout/layout_subscription_normal_header_0".equals(tag)) {
          return new LayoutSubscriptionNormalHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_subscription_normal_header is invalid. Received: " + tag);
      }
      // Id 222: the trial explanation layout is bound by SubscriptionDetailsBinding.
      case  LAYOUT_LAYOUTTRIALEXPLANATION: {
        if ("layout/layout_trial_explanation_0".equals(tag)) {
          return new SubscriptionDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_trial_explanation is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSUBSCRIPTIONSTICKYBUTTON: {
        if ("layout/layout_subscription_sticky_button_0".equals(tag)) {
          return new SubscriptionPlanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_subscription_sticky_button is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTRAININGREMINDERONBOARDINGHEADER: {
        if ("layout/layout_training_reminder_onboarding_header_0".equals(tag)) {
          return new ReminderIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_training_reminder_onboarding_header is invalid. Received: " + tag);
      }
      // Id 254: card_button is bound by ButtonIconBindingImpl; (254 - 1) / 50 = 5.
      case  LAYOUT_CARDBUTTON: {
        if ("layout/card_button_0".equals(tag)) {
          return new ButtonIconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_button is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSUBSCRIPTIONTIERSUCCESSSTORIES: {
        if ("layout/layout_subscription_tier_success_stories_0".equals(tag)) {
          return new SubscriptionTestimonialsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_subscription_tier_success_stories is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTRICKOVERVIEWTOOLBAR: {
        if ("layout/layout_trick_overview_toolbar_0".equals(tag)) {
          return new LayoutTrickOverviewToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_trick_overview_toolbar is invalid. Received: " + tag);
      }
      // Id 248: trick_overview_layout gets TrickOverviewCheckBinding, and
      // layout_trick_overview_toolbar at 223, just above, gets its own class. The two tags share
      // only part of their text.
      case  LAYOUT_TRICKOVERVIEWLAYOUT: {
        if ("layout/trick_overview_layout_0".equals(tag)) {
          return new TrickOverviewCheckBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for trick_overview_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPAGE: {
        if ("layout/list_item_page_0".equals(tag)) {
          return new ListItemPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_page is invalid. Received: " + tag);
      }
      // Id 250, the last of block 4. Its literal keeps the double underscore of the resource name.
      case  LAYOUT_ITEMTRICKACHIEVEMENT: {
        if ("layout/item_trick__achievement_0".equals(tag)) {
          return new AchievementItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trick__achievement is invalid. Received: " + tag);
      }
      // Id 251, the first of block 5. The resource is named just reminders, so its tag is
      // "layout/reminders_0".
      case  LAYOUT_REMINDERS: {
        if ("layout/reminders_0".equals(tag)) {
          return new RendatiaRemindersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for reminders is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIONBUTTONS: {
        if ("layout/action_buttons_0".equals(tag)) {
          return new ActionButtonsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for action_buttons is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDGUIDELINESIGNINSTEPS: {
        if ("layout/card_guideline_signin_steps_0".equals(tag)) {
          return new ContentCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for card_guideline_signin_steps is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCARD: {
        if ("layout/item_card_0".equals(tag)) {
          return new ItemCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_card is invalid. Received: " + tag);
      }
      // Id 257: the login layout is bound by LoginFormBinding.
      case  LAYOUT_LOGIN: {
        if ("layout/login_0".equals(tag)) {
          return new LoginFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for login is invalid. Received: " + tag);
      }
      case  LAYOUT_THEORYPLAYER: {
        if ("layout/theory_player_0".equals(tag)) {
          return new TheoryPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theory_player is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSUBSCRIPTIONCOMBINEDHEADER: {
        if ("layout/layout_subscription_combined_header_0".equals(tag)) {
          return new LayoutSubscriptionCombinedHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_subscription_combined_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTWEIGHTINNERARTICLES: {
        if ("layout/layout_weight_inner_articles_0".equals(tag)) {
          return new LayoutWeightInnerArticlesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_weight_inner_articles is invalid. Received: " + tag);
      }
      // Id 225: the empty weight graph is bound by WeightHeaderBindingImpl, the plain graph at 226
      // by WeightGraphBindingImpl and the combined graph at 227 by WeightGraphSectionBinding.
      case  LAYOUT_LAYOUTWEIGHTINNEREMPTYGRAPH: {
        if ("layout/layout_weight_inner_empty_graph_0".equals(tag)) {
          return new WeightHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_weight_inner_empty_graph is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTWEIGHTINNERGRAPH: {
        if ("layout/layout_weight_inner_graph_0".equals(tag)) {
          return new WeightGraphBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_weight_inner_graph is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTWEIGHTINNERGRAPHCOMBINED: {
        if ("layout/layout_weight_inner_graph_combined_0".equals(tag)) {
          return new WeightGraphSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_weight_inner_graph_combined is invalid. Received: " + tag);
      }
      // Id 208 gets SnackBarBinding, and layout_snackbar_component at 209 gets
      // LayoutSnackbarComponentBindingImpl. The literals differ only by the _animation part.
      case  LAYOUT_LAYOUTSNACKBARANIMATIONCOMPONENT: {
        if ("layout/layout_snackbar_animation_component_0".equals(tag)) {
          return new SnackBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_snackbar_animation_component is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTRAININGTOOLSSECTIONV2: {
        if ("layout/layout_training_tools_section_v2_0".equals(tag)) {
          return new LayoutTrainingToolsSectionV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_training_tools_section_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_SCHEDULEITEM: {
        if ("layout/schedule_item_0".equals(tag)) {
          return new ScheduleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for schedule_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSUBSCRIPTIONAPPLYDISCOUNT: {
        if ("layout/layout_subscription_apply_discount_0".equals(tag)) {
          return new CouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_subscription_apply_discount is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTREGULARTRACKERCARD: {
        if ("layout/layout_regular_tracker_card_0".equals(tag)) {
          return new LayoutRegularTrackerCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_regular_tracker_card is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSNACKBARCOMPONENT: {
        if ("layout/layout_snackbar_component_0".equals(tag)) {
          return new LayoutSnackbarComponentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_snackbar_component is invalid. Received: " + tag);
      }
      // Ids 245, 246 and 247 are three toolbar layouts, each with its own class. The tag
      // "layout/toolbar_0" matches none of the first two cases, because each test needs the whole
      // string.
      case  LAYOUT_TOOLBARLAYOUT: {
        if ("layout/toolbar_layout_0".equals(tag)) {
          return new ToolbarLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBARFRAME: {
        if ("layout/toolbar_frame_0".equals(tag)) {
          return new ToolbarFrameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_frame is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBAR: {
        if ("layout/toolbar_0".equals(tag)) {
          return new ToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_TRIALSTATUSCARD: {
        if ("layout/trial_status_card_0".equals(tag)) {
          return new TrialStatusCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for trial_status_card is invalid. Received: " + tag);
      }
      // Id 202: the empty articles layout is bound by LibraryEmptyBindingImpl.
      case  LAYOUT_LAYOUTPROGRESSEMPTYARTICLES: {
        if ("layout/layout_progress_empty_articles_0".equals(tag)) {
          return new LibraryEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_progress_empty_articles is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPROGRESSEMPTYMYEXERCISE: {
        if ("layout/layout_progress_empty_my_exercise_0".equals(tag)) {
          return new EmptyExerciseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_progress_empty_my_exercise is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPROGRESSTABEMPTYSTATE: {
        if ("layout/layout_progress_tab_empty_state_0".equals(tag)) {
          return new CardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_progress_tab_empty_state is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRESUBSCRIBEGRAPH: {
        if ("layout/layout_resubscribe_graph_0".equals(tag)) {
          return new LayoutResubscribeGraphBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_resubscribe_graph is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSUBSCRIPTIONTIEREXPLANATION: {
        if ("layout/layout_subscription_tier_explanation_0".equals(tag)) {
          return new LayoutSubscriptionTierExplanationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_subscription_tier_explanation is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSUBSCRIPTIONTIERTRAINERSIMAGES: {
        if ("layout/layout_subscription_tier_trainers_images_0".equals(tag)) {
          return new ThreeImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_subscription_tier_trainers_images is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTRAININGREMINDERDEFAULTHEADER: {
        if ("layout/layout_training_reminder_default_header_0".equals(tag)) {
          return new LayoutTrainingReminderDefaultHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_training_reminder_default_header is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLTIPTRICKDETAILSCLICKER: {
        if ("layout/tooltip_trick_details_clicker_0".equals(tag)) {
          return new TooltipTrickDetailsClickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tooltip_trick_details_clicker is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLTIPWORKOUTCLICKER: {
        if ("layout/tooltip_workout_clicker_0".equals(tag)) {
          return new TooltipWorkoutClickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tooltip_workout_clicker is invalid. Received: " + tag);
      }
      // Id 230: (230 - 1) / 50 = 4.
      case  LAYOUT_TOOLTIPWORKOUTTRICK: {
        if ("layout/tooltip_workout_trick_0".equals(tag)) {
          return new TooltipWorkoutTrickBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tooltip_workout_trick is invalid. Received: " + tag);
      }
      // Id 231: (231 - 1) / 50 = 4, the same block as 230 just above.
      case  LAYOUT_CHECKEDTEXTITEM: {
        if ("layout/checked_text_item_0".equals(tag)) {
          return new CheckedTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for checked_text_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBUTTON: {
        if ("layout/item_button_0".equals(tag)) {
          return new ButtonCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_button is invalid. Received: " + tag);
      }
      // Id 233: layout_header is bound by ItemTextBindingImpl.
      case  LAYOUT_LAYOUTHEADER: {
        if ("layout/layout_header_0".equals(tag)) {
          return new ItemTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLOADINGBUTTONS: {
        if ("layout/layout_loading_buttons_0".equals(tag)) {
          return new FrameTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_loading_buttons is invalid. Received: " + tag);
      }
      case  LAYOUT_TEXTCARD: {
        if ("layout/text_card_0".equals(tag)) {
          return new CardTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for text_card is invalid. Received: " + tag);
      }
      case  LAYOUT_BUTTONTEXTITEM: {
        if ("layout/button_text_item_0".equals(tag)) {
          return new StatusTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for button_text_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BUTTONTEXT: {
        if ("layout/button_text_0".equals(tag)) {
          return new ViewButtonLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for button_text is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDITEM: {
        if ("layout/card_item_0".equals(tag)) {
          return new MaterialCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for card_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCHECKEDITEM: {
        if ("layout/layout_checked_item_0".equals(tag)) {
          return new CheckedItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_checked_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ICONTEXTLAYOUT: {
        if ("layout/icon_text_layout_0".equals(tag)) {
          return new ImageCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for icon_text_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IMAGETEXTITEM: {
        if ("layout/image_text_item_0".equals(tag)) {
          return new ItemIconTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for image_text_item is invalid. Received: " + tag);
      }
      // Id 242: image_view is a layout resource name here, not a view class, and it is bound by
      // SingleImageBindingImpl.
      case  LAYOUT_IMAGEVIEW: {
        if ("layout/image_view_0".equals(tag)) {
          return new SingleImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for image_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSIGNEDVALUE: {
        if ("layout/layout_signed_value_0".equals(tag)) {
          return new LayoutSignedValueBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_signed_value is invalid. Received: " + tag);
      }
      case  LAYOUT_TEXTINPUT: {
        if ("layout/text_input_0".equals(tag)) {
          return new TextInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for text_input is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIONCARD: {
        if ("layout/action_card_0".equals(tag)) {
          return new ActionCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for action_card is invalid. Received: " + tag);
      }
      // Id 262, the highest internal id: (262 - 1) / 50 = 5.
      case  LAYOUT_RECYCLERLISTLAYOUT: {
        if ("layout/recycler_list_layout_0".equals(tag)) {
          return new RecyclerListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_list_layout is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 201 to 262, which getDataBinder never sends to this helper.
    return null;
  }

  /**
   * Returns the layout id for a root tag of the form "layout/<name>_0", or 0 when the tag names no
   * layout of this table. DataBindingUtil uses it to bind a view that was inflated without this
   * class.
   */
  @Override
  public int getLayoutId(String tag) {
    // All three checks pass before any substring is taken. A null tag, or one lacking the
    // "layout/" prefix or the "_0" suffix, returns 0 without reflection. Example:
    // "layout/toolbar_0" passes, while "layout/toolbar_1" and "toolbar_0" do not.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    // Cuts the 7-character prefix and the last two characters. Example:
    // "layout/fragment_settings_0" becomes "fragment_settings". Only the final _0 goes, so
    // "layout/cell_library_trick_step_2_0" becomes "cell_library_trick_step_2".
    String name = tag.substring("layout/".length(), tag.length() - 2);
    // No result is cached; each call repeats the reflective lookup.
    try {
      // Reads the static int field of LayoutIds whose name equals the stripped tag; null is passed
      // as the object because the field is static. A name with no public field there throws
      // NoSuchFieldException, which the catch below turns into 0.
      int layoutId = LayoutIds.class.getField(name).getInt(null);
      // A field that exists but whose value was never put still yields 0. The value returned is
      // the resource id, not the internal id: for fragment_settings it is
      // LayoutIds.fragment_settings, not 141.
      return INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      // ReflectiveOperationException covers both NoSuchFieldException and IllegalAccessException,
      // so either failure reads as "no such layout".
      return 0;
    }
  }

  /**
   * Returns the name of a BR variable id, or null for an id BR does not declare.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // getFields returns every public field of BR, inherited ones included, in an order the
    // reflection API leaves unspecified. If two fields held the same value, which name comes back
    // would not be fixed.
    for (java.lang.reflect.Field field : BR.class.getFields()) {
      try {
        // Passing null reads the field as a static value and compares it with localId.
        if (field.getInt(null) == localId) {
          // Returns at the first match; fields after it are not read.
          return field.getName();
        }
      } catch (IllegalAccessException e) {
        // An IllegalAccessException ends the whole search with null, and the remaining fields are
        // not tried.
        return null;
      }
    }
    // Also reached when BR has no public fields, since the loop then never runs.
    return null;
  }

  /**
   * Array form of getDataBinder, taking several root views for one layout. It repeats the
   * null-or-empty guard, the table lookup and the missing-tag check of the single-view form.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table is read, so views[0] is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view form: an absent resource id gives 0 and skips the tag check,
    // so views of unknown layouts need no tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view of the array is checked for a tag
      final Object tag = views[0].getTag();
      // For a known layout whose first view has no tag, this throws a RuntimeException with the
      // same message as the single-view form.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
