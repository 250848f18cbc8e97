/*
 * Supplies the app's view models, mapping each view model's class name to a SwitchingProvider that
 * builds a new instance on every get. The constructor stores the singleton and activity-retained
 * components plus one SavedStateHandle, then initialize creates one provider per view model, each
 * tagged with an integer index. getHiltViewModelMap publishes the name-to-provider pairs. A
 * provider's get switches on its index and wires use cases and repositories from the two
 * components' providers. For each view model, the index given in initialize, the case label in get
 * and the map key must all name the same class, since nothing else ties them together.
 */
package app.di;

import android.content.Context;

import dagger.internal.Preconditions;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import java.util.LinkedHashMap;

import images.ImageFiles;
import app.core.util.PremiumHelperWrapperImpl;
import app.emoji.EmojiLoader;
import app.editor.usecases.SetBooleanSettingUseCase;
import app.gallery.external.usecase.GetExternalPhotosUseCase;
import app.gallery.external.usecase.RemoveExternalPhotosUseCase;
import app.main.usecase.CheckAndMigrateUseCase;
import app.main.usecase.IncrementRunCountUseCase;
import app.main.usecase.UpdatePremiumStaffUseCase;
import app.main.usecase.UpdateShowSaleOnRunCountUseCase;
import app.mirror.usecase.ObserveFramesUseCase;
import app.mirror.usecase.ObserveMirrorSettingsUseCase;
import app.mirror.usecase.SaveBrightnessUseCase;
import app.mirror.usecase.SaveFilterUseCase;
import app.mirror.usecase.SaveFlipUseCase;
import app.mirror.usecase.SaveGridUseCase;
import app.mirror.usecase.SaveLightUseCase;
import app.mirror.usecase.SaveMirrorPhotoUseCase;
import app.mirror.usecase.SavePhotoUseCase;
import app.mirror.usecase.SaveRateShownUseCase;
import app.mirror.usecase.SaveTutorialShownUseCase;
import app.mirror.usecase.SaveZoomUseCase;
import app.mirror.usecase.SelectFrameUseCase;
import app.mirror.usecase.UnlockFrameUseCase;
import app.preferences.GetPreferencesUseCase;
import app.preferences.UpdatePreferencesUseCase;
import app.revision.blockedwarning.BlockedBradeRelUseCase;
import app.revision.state.ObserveRevisionStateUseCase;
import app.revision.state.RefreshRevisionStateUseCase;
import app.revision.suspend.GetSuspendWarningUseCase;
import app.revision.usecase.PrepareImageToUploadUseCase;
import app.revision.usecase.UploadToComparesUseCase;
import app.revision.usecase2.IsAfterLastSwipeTimeUseCase;
import app.revision.usecase2.GetToCompareListUseCase;
import app.revision.usecase2.IncrementToCompareSwipeForwardCountUseCase;
import app.revision.usecase2.ObserveNewBlockedToCompareUseCase;
import app.revision.usecase2.ObserveToCompareSwipeCountUseCase;
import app.revision.usecase2.ResetToCompareSwipeCountUseCase;
import app.settings.usecase.GetAppSettingsUseCase;
import app.usecase.GetDataUseCase;
import app.usecase.ListItemsUseCase;
import app.usecase.SetEnabledUseCase;
import app.usecase2.GetInterestsUseCase;
import app.usecase2.GetUserUseCase;
import gallery.usecase.ClearPhotosUseCase;
import gallery.usecase.DeletePhotosUseCase;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.weldevo.bestmirror.core.app.main.presentation.MainViewModel;
import com.weldevo.bestmirror.features.aboutus.presentation.AboutUsViewModel;
import com.weldevo.bestmirror.features.frontcamera.presentation.FrontCameraViewModel;
import com.weldevo.bestmirror.features.gallery.external.presentation.ExternalGalleryViewModel;
import com.weldevo.bestmirror.features.gallery.mirror.presentation.MirrorGalleryViewModel;
import com.weldevo.bestmirror.features.gallery.pager.presentation.GalleryPagerViewModel;
import com.weldevo.bestmirror.features.menu.presentation.MenuViewModel;
import com.weldevo.bestmirror.features.sale.presentation.SaleViewModel;
import com.weldevo.bestmirror.features.mirror.presentation.MirrorViewModel;
import com.weldevo.bestmirror.features.mirror.tutorial.presentation.MirrorTutorialViewModel;
import com.weldevo.bestmirror.features.photoeditor.dialog.emoji.presentation.AddEmojiViewModel;
import com.weldevo.bestmirror.features.photoeditor.dialog.text.presentation.AddTextViewModel;
import com.weldevo.bestmirror.features.revision.addcomparison.presentation.AddComparisonViewModel;
import com.weldevo.bestmirror.features.revision.addcomparison.steps.description.presentation.StepDescriptionViewModel;
import com.weldevo.bestmirror.features.revision.addcomparison.steps.selectphotos.presentation.StepSelectPhotosViewModel;
import com.weldevo.bestmirror.features.revision.common.selectphoto.presentation.SelectPhotoViewModel;
import com.weldevo.bestmirror.features.revision.home.presentation.RevisionViewModel;
import com.weldevo.bestmirror.features.revision.home.presentation.dialog.suspendwarning.presentation.SuspendWarningViewModel;
import com.weldevo.bestmirror.features.revision.offline.presentation.OfflineViewModel;
import com.weldevo.bestmirror.features.revision.profile.comparison.presentation.dialog.blockedwarning.presentation.BlockedBradeRelViewModel;
import com.weldevo.bestmirror.features.revision.register.steps.settings.presentation.StepSettingsViewModel;
import com.weldevo.bestmirror.features.settings.presentation.SettingsViewModel;
import com.weldevo.bestmirror.features.youtube.presentation.player.YoutubePlayerViewModel;
import com.weldevo.bestmirror.features.youtube.presentation.taglist.TagViewModel;
import com.weldevo.bestmirror.features.youtube.presentation.youtubelist.YoutubeViewModel;

import youtube.usecase.ClickCheckGroupTagUseCase;
import youtube.usecase.ClickCheckOneTagUseCase;
import youtube.usecase.ClickClearAllTagUseCase;
import youtube.usecase.ClickLikeVideoUseCase;
import youtube.usecase.ClickUncheckGroupTagUseCase;
import youtube.usecase.ClickUncheckOneTagUseCase;
import youtube.usecase.GetChooseTagUseCase;
import youtube.usecase.GetTagsUseCase;
import youtube.usecase.GetTopHitsUseCase;
import youtube.usecase.GetTopTagsUseCase;
import youtube.usecase.GetVideoListByListIdUseCase;
import youtube.usecase.GetVideoListUseCase;
import youtube.usecase.GetVideoUseCase;
import youtube.usecase.GetVideoWithTagsUseCase;
import youtube.usecase.SaveChooseVideoUseCase;
import youtube.usecase.SearchVideosUseCase;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import com.weldevo.bestmirror.features.youtube.presentation.search.SearchViewModel;

/**
 * Holds both parent components and one SavedStateHandle. Every provider it creates points back to
 * it, so all view models built through this instance see that same handle.
 */
public final class ViewModelFactories extends ViewModelComponentBase {

   /**
    * Source of the app-wide dependencies (analytics, repositories, APIs, DAOs, the Room database
    * and the context module) that nearly every case in get reads.
    */
   public final AppComponent singletonComponent;

   /**
    * Supplies dispatcherProvider (cases 12, 15, 22, 23, 24 and clickLikeVideoUseCase) and
    * repositoryProvider (case 14); no other code here reads it.
    */
   public final ActivityRetainedComponentImpl activityRetainedComponent;

   /**
    * Read only by cases 23 and 703. Case 23 passes it to the view model itself; case 703 reads it
    * lazily, each time its user-id supplier runs.
    */
   public final SavedStateHandle savedStateHandle;

   /**
    * Provider fields stay null until initialize runs. They are raw-typed, so the unchecked cast in
    * get is the only link between a field and the class it builds.
    */
   public SwitchingProvider aboutUsViewModelProvider;

   public SwitchingProvider addComparisonViewModelProvider;

   public SwitchingProvider addEmojiViewModelProvider;

   public SwitchingProvider addTextViewModelProvider;

   /**
    * Index 4; its case reads revisionStoreProvider, which case 14 reads too.
    */
   public SwitchingProvider blockedBradeRelViewModelProvider;

   public SwitchingProvider externalGalleryViewModelProvider;

   public SwitchingProvider frontCameraViewModelProvider;

   public SwitchingProvider galleryPagerViewModelProvider;

   /**
    * Index 8; its case wires seven arguments, four of them over the settings repository.
    */
   public SwitchingProvider mainViewModelProvider;

   public SwitchingProvider menuViewModelProvider;

   public SwitchingProvider mirrorGalleryViewModelProvider;

   public SwitchingProvider mirrorTutorialViewModelProvider;

   /**
    * Index 12; its case has the longest dependency list here, twenty constructor arguments.
    */
   public SwitchingProvider mirrorViewModelProvider;

   public SwitchingProvider offlineViewModelProvider;

   /**
    * Index 14; its case is the only one that reads the activity-retained repositoryProvider.
    */
   public SwitchingProvider revisionViewModelProvider;

   public SwitchingProvider selectPhotoViewModelProvider;

   public SwitchingProvider settingsViewModelProvider;

   public SwitchingProvider stepDescriptionViewModelProvider;

   public SwitchingProvider stepSelectPhotosViewModelProvider;

   public SwitchingProvider stepSettingsViewModelProvider;

   public SwitchingProvider suspendWarningViewModelProvider;

   /**
    * Index 23; its case is one of only two that read savedStateHandle.
    */
   public SwitchingProvider youtubePlayerViewModelProvider;

   /**
    * Declared among the youtube providers, yet initialize gives it index 15, between the revision
    * and select-photo providers; the index, not the field order, picks the case.
    */
   public SwitchingProvider searchViewModelProvider;

   public SwitchingProvider tagViewModelProvider;

   public SwitchingProvider youtubeViewModelProvider;

   /**
    * Index 25, the last of the contiguous 0 to 25 block.
    */
   public SwitchingProvider saleViewModelProvider;
   // The revision's splash, start and login screens (indices 91 to 93).
   public SwitchingProvider revisionSplashViewModelProvider;

   public SwitchingProvider startViewModelProvider;

   public SwitchingProvider loginViewModelProvider;
   // The revision tutorial (index 94).
   public SwitchingProvider revisionTutorialViewModelProvider;

   // The premium offer screen (index 400); nothing navigates to it.
   public SwitchingProvider premiumOfferViewModelProvider;
   /**
    * Revision menu and report dialogs take indices 300 to 304, one per field from here down to
    * reportConfirmViewModelProvider, in declaration order.
    */
   public SwitchingProvider blockedUsersViewModelProvider;

   public SwitchingProvider deleteConfirmViewModelProvider;

   public SwitchingProvider blockUserViewModelProvider;

   public SwitchingProvider blockUserConfirmViewModelProvider;

   public SwitchingProvider reportConfirmViewModelProvider;

   // The report flow's report-comparison, select-comparison and report-user screens (indices 701 to 703).
   public SwitchingProvider reportComparisonViewModelProvider;

   public SwitchingProvider selectComparisonToReportViewModelProvider;

   public SwitchingProvider reportUserViewModelProvider;
   // The revision menu (index 800).
   public SwitchingProvider revisionMenuViewModelProvider;
   // my profile and its edit screen (indices 600 to 609)
   public SwitchingProvider profileViewModelProvider;

   /**
    * Index 601; its case gets its repository through profileEditRepository instead of building it
    * inline.
    */
   public SwitchingProvider profileEditViewModelProvider;
   // The register screen and its personal-info and interests steps (indices 500 to 502).
   public SwitchingProvider registerViewModelProvider;

   public SwitchingProvider stepPersonalInfoViewModelProvider;
   /**
    * Index 502; its case builds an InterestsRepository over the category API.
    */
   public SwitchingProvider stepInterestsViewModelProvider;

   /**
    * Takes the parents and the handle without null checks, so a null component surfaces later as a
    * NullPointerException inside get.
    */
   public ViewModelFactories(
       AppComponent singletonComponent,
       ActivityRetainedComponentImpl activityRetainedComponent, SavedStateHandle savedStateHandle) {
     this.singletonComponent = singletonComponent;
     this.activityRetainedComponent = activityRetainedComponent;
     this.savedStateHandle = savedStateHandle;
     // Must stay after the three assignments: each SwitchingProvider copies singletonComponent and
     // activityRetainedComponent when it is built and would otherwise keep null.
     initialize(savedStateHandle);
   }

   /**
    * Each provider gets a distinct index that must equal a case label in SwitchingProvider.get;
    * two providers sharing an index would build the same class. Assignment order has no effect,
    * because no provider depends on another.
    */
   private void initialize(final SavedStateHandle savedStateHandle) {
     // For example, AboutUsViewModel: the field aboutUsViewModelProvider gets index 0, and case 0
     // builds the view model from the analytics provider alone.
     this.aboutUsViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, ViewModelFactories.this, 0);
     this.addComparisonViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, ViewModelFactories.this, 1);
     this.addEmojiViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, ViewModelFactories.this, 2);
     this.addTextViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, ViewModelFactories.this, 3);
     this.blockedBradeRelViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, ViewModelFactories.this, 4);
     this.externalGalleryViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, ViewModelFactories.this, 5);
     this.frontCameraViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, ViewModelFactories.this, 6);
     this.galleryPagerViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, ViewModelFactories.this, 7);
     this.mainViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, ViewModelFactories.this, 8);
     this.menuViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, ViewModelFactories.this, 9);
     this.mirrorGalleryViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, ViewModelFactories.this, 10);
     this.mirrorTutorialViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, ViewModelFactories.this, 11);
     this.mirrorViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, ViewModelFactories.this, 12);
     this.offlineViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, ViewModelFactories.this, 13);
     this.revisionViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, ViewModelFactories.this, 14);
     this.searchViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, ViewModelFactories.this, 15);
     this.selectPhotoViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, ViewModelFactories.this, 16);
     this.settingsViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, ViewModelFactories.this, 17);
     this.stepDescriptionViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, ViewModelFactories.this, 18);
     this.stepSelectPhotosViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, ViewModelFactories.this, 19);
     this.stepSettingsViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, ViewModelFactories.this, 20);
     this.suspendWarningViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, ViewModelFactories.this, 21);
     this.tagViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, ViewModelFactories.this, 22);
     this.youtubePlayerViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, ViewModelFactories.this, 23);
     this.youtubeViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, ViewModelFactories.this, 24);
     // The sale screen's view model joined later: it takes the next index instead of its alphabetical place.
     this.saleViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, ViewModelFactories.this, 25);
     // The indices jump from 25 to 91 here. Switch labels need only be distinct, not contiguous.
     this.revisionSplashViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, ViewModelFactories.this, 91);
     this.startViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, ViewModelFactories.this, 92);
     this.loginViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, ViewModelFactories.this, 93);
     // Index 400 is assigned between 93 and 94. Because each provider stands alone, this placement
     // changes nothing in lookups.
     this.premiumOfferViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, ViewModelFactories.this, 400);
     this.revisionTutorialViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, ViewModelFactories.this, 94);
     // The 300 group starts here, followed by 701 to 703, 800, 600 to 601 and 500 to 502. No code
     // compares or orders these numbers; they only select a case.
     this.blockedUsersViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, ViewModelFactories.this, 300);
     this.deleteConfirmViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, ViewModelFactories.this, 301);
     this.blockUserViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, ViewModelFactories.this, 302);
     this.blockUserConfirmViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, ViewModelFactories.this, 303);
     this.reportConfirmViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, ViewModelFactories.this, 304);
     // The report flow's group; only 703's case reaches savedStateHandle, through this component.
     this.reportComparisonViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, ViewModelFactories.this, 701);
     this.selectComparisonToReportViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, ViewModelFactories.this, 702);
     this.reportUserViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, ViewModelFactories.this, 703);
     this.revisionMenuViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, ViewModelFactories.this, 800);
     // The 600 group is assigned after 800. Its edit provider gets its repository from
     // profileEditRepository inside its case.
     this.profileViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, ViewModelFactories.this, 600);
     this.profileEditViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, ViewModelFactories.this, 601);
     // Register group 500 to 502. Of the three, only 500 and 502 read component providers beyond
     // analytics.
     this.registerViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, ViewModelFactories.this, 500);
     this.stepPersonalInfoViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, ViewModelFactories.this, 501);
     this.stepInterestsViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, ViewModelFactories.this, 502);
   }

   /**
    * Builds a new ClickLikeVideoUseCase on every call. SearchViewModel, YoutubePlayerViewModel and
    * YoutubeViewModel (cases 15, 23 and 24) each get their own instance over the activity-retained
    * dispatcher.
    */
   public static ClickLikeVideoUseCase clickLikeVideoUseCase(ViewModelFactories viewModelFactories) {
     return new ClickLikeVideoUseCase(viewModelFactories.activityRetainedComponent.dispatcherProvider.get());
   }

   /**
    * Builds a new map per call but reuses the same provider objects. Whichever returned map a
    * lookup goes through, the view model comes from this component's providers.
    */
   @Override
   public final Map<String, Provider<ViewModel>> getHiltViewModelMap() {
     // The 26 equals the number of entries put below.
     Map map = new LinkedHashMap<>(26);
     // Keys are fully qualified class names, and a lookup must use that exact string.
     // LinkedHashMap resizes as the 45 puts below go past its initial capacity, and it keeps
     // insertion order for iteration.
     map.put("com.weldevo.bestmirror.features.aboutus.presentation.AboutUsViewModel", aboutUsViewModelProvider);
     map.put("com.weldevo.bestmirror.features.revision.addcomparison.presentation.AddComparisonViewModel", addComparisonViewModelProvider);
     map.put("com.weldevo.bestmirror.features.photoeditor.dialog.emoji.presentation.AddEmojiViewModel", addEmojiViewModelProvider);
     map.put("com.weldevo.bestmirror.features.photoeditor.dialog.text.presentation.AddTextViewModel", addTextViewModelProvider);
     map.put("com.weldevo.bestmirror.features.revision.profile.comparison.presentation.dialog.blockedwarning.presentation.BlockedBradeRelViewModel", blockedBradeRelViewModelProvider);
     map.put("com.weldevo.bestmirror.features.gallery.external.presentation.ExternalGalleryViewModel", externalGalleryViewModelProvider);
     map.put("com.weldevo.bestmirror.features.frontcamera.presentation.FrontCameraViewModel", frontCameraViewModelProvider);
     map.put("com.weldevo.bestmirror.features.gallery.pager.presentation.GalleryPagerViewModel", galleryPagerViewModelProvider);
     // MainViewModel sits under core.app rather than features, so its key's path differs from the
     // rest.
     map.put("com.weldevo.bestmirror.core.app.main.presentation.MainViewModel", mainViewModelProvider);
     map.put("com.weldevo.bestmirror.features.menu.presentation.MenuViewModel", menuViewModelProvider);
     map.put("com.weldevo.bestmirror.features.gallery.mirror.presentation.MirrorGalleryViewModel", mirrorGalleryViewModelProvider);
     map.put("com.weldevo.bestmirror.features.mirror.tutorial.presentation.MirrorTutorialViewModel", mirrorTutorialViewModelProvider);
     map.put("com.weldevo.bestmirror.features.mirror.presentation.MirrorViewModel", mirrorViewModelProvider);
     map.put("com.weldevo.bestmirror.features.revision.offline.presentation.OfflineViewModel", offlineViewModelProvider);
     map.put("com.weldevo.bestmirror.features.revision.home.presentation.RevisionViewModel", revisionViewModelProvider);
     // This key uses the pl.weldevo package, which matches its import. It differs from the
     // com.weldevo prefix used by every other key.
     map.put("com.weldevo.bestmirror.features.youtube.presentation.search.SearchViewModel", searchViewModelProvider);
     // Every key must be distinct: a put on an existing key replaces its provider, leaving one of
     // the two view models with no entry.
     map.put("com.weldevo.bestmirror.features.revision.common.selectphoto.presentation.SelectPhotoViewModel", selectPhotoViewModelProvider);
     map.put("com.weldevo.bestmirror.features.settings.presentation.SettingsViewModel", settingsViewModelProvider);
     map.put("com.weldevo.bestmirror.features.revision.addcomparison.steps.description.presentation.StepDescriptionViewModel", stepDescriptionViewModelProvider);
     map.put("com.weldevo.bestmirror.features.revision.addcomparison.steps.selectphotos.presentation.StepSelectPhotosViewModel", stepSelectPhotosViewModelProvider);
     map.put("com.weldevo.bestmirror.features.revision.register.steps.settings.presentation.StepSettingsViewModel", stepSettingsViewModelProvider);
     map.put("com.weldevo.bestmirror.features.revision.home.presentation.dialog.suspendwarning.presentation.SuspendWarningViewModel", suspendWarningViewModelProvider);
     map.put("com.weldevo.bestmirror.features.youtube.presentation.taglist.TagViewModel", tagViewModelProvider);
     map.put("com.weldevo.bestmirror.features.youtube.presentation.player.YoutubePlayerViewModel", youtubePlayerViewModelProvider);
     map.put("com.weldevo.bestmirror.features.youtube.presentation.youtubelist.YoutubeViewModel", youtubeViewModelProvider);
     // From here on, entries follow initialize's order of assignment, so iterating the map lists
     // them in that order.
     map.put("com.weldevo.bestmirror.features.sale.presentation.SaleViewModel", saleViewModelProvider);
     map.put("com.weldevo.bestmirror.features.revision.splash.presentation.RevisionSplashViewModel", revisionSplashViewModelProvider);
     map.put("com.weldevo.bestmirror.features.revision.start.presentation.StartViewModel", startViewModelProvider);
     map.put("com.weldevo.bestmirror.features.revision.login.presentation.LoginViewModel", loginViewModelProvider);
     // Placed between login (93) and revision tutorial (94), mirroring initialize; the provider
     // named here uses index 400.
     map.put("com.weldevo.bestmirror.features.premiumoffer.presentation.PremiumOfferViewModel", premiumOfferViewModelProvider);
     map.put("com.weldevo.bestmirror.features.revision.tutorial.presentation.RevisionTutorialViewModel", revisionTutorialViewModelProvider);
     map.put("com.weldevo.bestmirror.features.revision.menu.blockedusers.presentation.BlockedUsersViewModel", blockedUsersViewModelProvider);
     map.put("com.weldevo.bestmirror.features.revision.menu.deleteconfirm.presentation.DeleteConfirmViewModel", deleteConfirmViewModelProvider);
     map.put("com.weldevo.bestmirror.features.revision.report.blockuser.presentation.BlockUserViewModel", blockUserViewModelProvider);
     map.put("com.weldevo.bestmirror.features.revision.report.blockuserconfirm.presentation.BlockUserConfirmViewModel", blockUserConfirmViewModelProvider);
     map.put("com.weldevo.bestmirror.features.revision.report.reportconfirm.presentation.ReportConfirmViewModel", reportConfirmViewModelProvider);
     map.put("com.weldevo.bestmirror.features.revision.report.reportcomparison.presentation.ReportComparisonViewModel", reportComparisonViewModelProvider);
     map.put("com.weldevo.bestmirror.features.revision.report.selectcomparison.presentation.SelectComparisonToReportViewModel", selectComparisonToReportViewModelProvider);
     map.put("com.weldevo.bestmirror.features.revision.report.reportuser.presentation.ReportUserViewModel", reportUserViewModelProvider);
     // RevisionMenuViewModel maps to index 800 and comes before the 600 and 500 groups, both here
     // and in initialize.
     map.put("com.weldevo.bestmirror.features.revision.menu.presentation.RevisionMenuViewModel", revisionMenuViewModelProvider);
     map.put("com.weldevo.bestmirror.features.revision.profile.presentation.ProfileViewModel", profileViewModelProvider);
     map.put("com.weldevo.bestmirror.features.revision.profile.edit.presentation.ProfileEditViewModel", profileEditViewModelProvider);
     map.put("com.weldevo.bestmirror.features.revision.register.presentation.RegisterViewModel", registerViewModelProvider);
     // The register steps' keys share the revision.register.steps path with StepSettingsViewModel,
     // although that one belongs to the 0 to 25 block.
     map.put("com.weldevo.bestmirror.features.revision.register.steps.personalinfo.presentation.StepPersonalInfoViewModel", stepPersonalInfoViewModelProvider);
     map.put("com.weldevo.bestmirror.features.revision.register.steps.interests.presentation.StepInterestsViewModel", stepInterestsViewModelProvider);
     // The map always holds 45 entries at this point, so the non-empty branch is taken and callers
     // get a read-only view; a put on it throws UnsupportedOperationException.
     return map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
   }

   /** My profile as the edit screens change it, on the graph's API, user and interests (also for the photo screen). */
   public static com.weldevo.bestmirror.features.revision.profile.edit.presentation.ProfileRepository profileEditRepository(AppComponent singletonComponent) {
     // Returns a new ProfileRepository on each call, over the revision API, the recommendation
     // repository and the category API. Case 601 calls it once and hands that one instance to
     // three consumers.
     return new com.weldevo.bestmirror.features.revision.profile.edit.presentation.ProfileRepository(singletonComponent.revisionApiProvider.get(), singletonComponent.recommendationRepositoryProvider.get(), singletonComponent.categoryApiProvider.get());
   }

   /**
    * Returns an empty, immutable map, so no view model built here is registered for assisted
    * creation.
    */
   @Override
   public final Map<String, Object> getHiltViewModelAssistedMap() {
    return Collections.emptyMap();
  }
   /**
    * Builds the view model for its index on every get, with no caching, so repeated calls return
    * distinct instances. The cast to T is unchecked, so a wrong index fails only where the caller
    * uses the result.
    */
   public static final class SwitchingProvider<T> implements Provider<T> {
     /**
      * Copied from the owning component, so get can reach the app-wide providers without going
      * through viewModelCImpl.
      */
     public final AppComponent singletonComponent;

     public final ActivityRetainedComponentImpl activityRetainedComponent;

     /**
      * Back-reference used by cases 23 and 703 for savedStateHandle, and by cases 15, 23 and 24
      * for clickLikeVideoUseCase.
      */
     public final ViewModelFactories viewModelCImpl;

     /**
      * Selects the case in get. It is final, so a provider builds the same class for its whole
      * life.
      */
     public final int index;

     public SwitchingProvider(AppComponent singletonComponent,
         ActivityRetainedComponentImpl activityRetainedComponent,
         ViewModelFactories viewModelCImpl, int index) {
       this.singletonComponent = singletonComponent;
       this.activityRetainedComponent = activityRetainedComponent;
       this.viewModelCImpl = viewModelCImpl;
       this.index = index;
     }

     @SuppressWarnings("unchecked")
     @Override
     public final T get() {
       // Case order does not follow index order; for example, 400 sits between 93 and 94. Java
       // resolves labels by value, so only uniqueness matters.
       switch (index) {
         case 0: // com.weldevo.bestmirror.features.aboutus.presentation.AboutUsViewModel 
         return (T) new AboutUsViewModel(singletonComponent.firebaseAnalyticsProvider.get());

         case 1: { // com.weldevo.bestmirror.features.revision.addcomparison.presentation.AddComparisonViewModel 
         Context context = singletonComponent.contextModule.context;
         // Throws a NullPointerException if the context module holds null, before any use case for
         // this view model is built.
         Preconditions.checkNotNullFromProvides(context);
         // Each AddComparisonViewModel gets its own ImageFiles, built from the application
         // context and the temporary cache directory provider.
         return (T) new AddComparisonViewModel(new UploadToComparesUseCase(new PrepareImageToUploadUseCase(new ImageFiles(context, singletonComponent.tmpCacheDirProvider.get())), singletonComponent.revisionRepositoryProvider.get()), new PremiumHelperWrapperImpl(singletonComponent.premiumHelperProvider.get()), singletonComponent.firebaseAnalyticsProvider.get());
         }

         case 2: // com.weldevo.bestmirror.features.photoeditor.dialog.emoji.presentation.AddEmojiViewModel 
         // EmojiLoader is built fresh over inAppProvider; no other case reads that provider.
         return (T) new AddEmojiViewModel(new EmojiLoader(singletonComponent.inAppProvider.get()), singletonComponent.firebaseAnalyticsProvider.get());

         case 3: // com.weldevo.bestmirror.features.photoeditor.dialog.text.presentation.AddTextViewModel 
         return (T) new AddTextViewModel(singletonComponent.firebaseAnalyticsProvider.get());

         case 4: // com.weldevo.bestmirror.features.revision.profile.comparison.presentation.dialog.blockedwarning.presentation.BlockedBradeRelViewModel 
         // BlockedBradeRelUseCase reads revisionStoreProvider, the same provider case 14's
         // ObserveNewBlockedToCompareUseCase uses.
         return (T) new BlockedBradeRelViewModel(new BlockedBradeRelUseCase(singletonComponent.revisionStoreProvider.get()), singletonComponent.firebaseAnalyticsProvider.get());

         case 5: // com.weldevo.bestmirror.features.gallery.external.presentation.ExternalGalleryViewModel 
         // Both gallery use cases wrap mediaStoreRepositoryProvider's value; whether they share
         // one repository depends on that provider's scope.
         return (T) new ExternalGalleryViewModel(new GetExternalPhotosUseCase(singletonComponent.mediaStoreRepositoryProvider.get()), new RemoveExternalPhotosUseCase(singletonComponent.mediaStoreRepositoryProvider.get()), singletonComponent.firebaseAnalyticsProvider.get());

         case 6: // com.weldevo.bestmirror.features.frontcamera.presentation.FrontCameraViewModel 
         return (T) new FrontCameraViewModel(singletonComponent.firebaseAnalyticsProvider.get());

         case 7: // com.weldevo.bestmirror.features.gallery.pager.presentation.GalleryPagerViewModel 
         return (T) new GalleryPagerViewModel(singletonComponent.firebaseAnalyticsProvider.get());

         case 8: // com.weldevo.bestmirror.core.app.main.presentation.MainViewModel 
         // MainViewModel's seven arguments are positional. Four use cases wrap
         // settingsRepositoryProvider, and CheckAndMigrateUseCase combines the playlist repository
         // with the shared-preferences manager.
         return (T) new MainViewModel(new GetAppSettingsUseCase(singletonComponent.settingsRepositoryProvider.get()), new IncrementRunCountUseCase(singletonComponent.settingsRepositoryProvider.get()), new UpdateShowSaleOnRunCountUseCase(singletonComponent.settingsRepositoryProvider.get()), new CheckAndMigrateUseCase(singletonComponent.playlistRepositoryProvider.get(), singletonComponent.sharedPreferencesManagerProvider.get()), new UpdatePremiumStaffUseCase(singletonComponent.framesRepositoryProvider.get(), singletonComponent.stickersRepositoryProvider.get()), new SetBooleanSettingUseCase(singletonComponent.settingsRepositoryProvider.get()), singletonComponent.firebaseAnalyticsProvider.get());

         case 9: // com.weldevo.bestmirror.features.menu.presentation.MenuViewModel 
         // Same GetAppSettingsUseCase type as in case 8, but a separate instance per view model.
         return (T) new MenuViewModel(new GetAppSettingsUseCase(singletonComponent.settingsRepositoryProvider.get()), singletonComponent.firebaseAnalyticsProvider.get());

         case 10: // com.weldevo.bestmirror.features.gallery.mirror.presentation.MirrorGalleryViewModel 
         // Clear and delete both act on the downloads DAO, which case 12's SaveMirrorPhotoUseCase
         // and case 16's ClearPhotosUseCase also use.
         return (T) new MirrorGalleryViewModel(new ClearPhotosUseCase(singletonComponent.downloadsDaoProvider.get()), new DeletePhotosUseCase(singletonComponent.downloadsDaoProvider.get()), singletonComponent.firebaseAnalyticsProvider.get());

         case 11: // com.weldevo.bestmirror.features.mirror.tutorial.presentation.MirrorTutorialViewModel 
         return (T) new MirrorTutorialViewModel(new ListItemsUseCase(), singletonComponent.firebaseAnalyticsProvider.get());

         case 12: { // com.weldevo.bestmirror.features.mirror.presentation.MirrorViewModel 
         // Twelve use cases are built into locals before the context check below, so a null
         // context fails only after they are constructed; they are then discarded with the
         // exception.
         ObserveFramesUseCase observeFramesUseCase = new ObserveFramesUseCase(singletonComponent.framesRepositoryProvider.get());
         ObserveMirrorSettingsUseCase observeMirrorSettingsUseCase = new ObserveMirrorSettingsUseCase(singletonComponent.settingsRepositoryProvider.get());
         SelectFrameUseCase selectFrameUseCase = new SelectFrameUseCase(singletonComponent.framesRepositoryProvider.get(), singletonComponent.settingsRepositoryProvider.get());
         SaveZoomUseCase saveZoomUseCase = new SaveZoomUseCase(singletonComponent.settingsRepositoryProvider.get());
         GetPreferencesUseCase getPreferencesUseCase = new GetPreferencesUseCase(singletonComponent.playlistRepositoryProvider.get());
         SaveBrightnessUseCase saveBrightnessUseCase = new SaveBrightnessUseCase(singletonComponent.settingsRepositoryProvider.get());
         GetDataUseCase getDataUseCase = new GetDataUseCase(singletonComponent.settingsRepositoryProvider.get());
         SetEnabledUseCase setEnabledUseCase = new SetEnabledUseCase(singletonComponent.settingsRepositoryProvider.get());
         SaveFlipUseCase saveFlipUseCase = new SaveFlipUseCase(singletonComponent.settingsRepositoryProvider.get());
         SaveLightUseCase saveLightUseCase = new SaveLightUseCase(singletonComponent.settingsRepositoryProvider.get());
         SaveFilterUseCase saveFilterUseCase = new SaveFilterUseCase(singletonComponent.settingsRepositoryProvider.get());
         SaveGridUseCase saveGridUseCase = new SaveGridUseCase(singletonComponent.settingsRepositoryProvider.get());
         Context context = singletonComponent.contextModule.context;
         Preconditions.checkNotNullFromProvides(context);
         // MirrorViewModel takes twenty positional arguments. Its dispatcher comes from the
         // activity-retained component, and everything else comes from singleton providers or is
         // built here; SavePhotoUseCase is the only one handed the context directly.
         return (T) new MirrorViewModel(observeFramesUseCase, observeMirrorSettingsUseCase, selectFrameUseCase, saveZoomUseCase, getPreferencesUseCase, saveBrightnessUseCase, getDataUseCase, setEnabledUseCase, saveFlipUseCase, saveLightUseCase, saveFilterUseCase, saveGridUseCase, new SavePhotoUseCase(context), new UnlockFrameUseCase(singletonComponent.framesRepositoryProvider.get()), new SaveTutorialShownUseCase(singletonComponent.settingsRepositoryProvider.get()), new SaveRateShownUseCase(singletonComponent.settingsRepositoryProvider.get()), new SaveMirrorPhotoUseCase(singletonComponent.downloadsDaoProvider.get()), activityRetainedComponent.dispatcherProvider.get(), new UpdatePreferencesUseCase(singletonComponent.playlistRepositoryProvider.get()), singletonComponent.firebaseAnalyticsProvider.get());
         }

         case 13: // com.weldevo.bestmirror.features.revision.offline.presentation.OfflineViewModel 
         // Reads settingsStoreProvider, not settingsRepositoryProvider; case 91's SplashRepository
         // reads the same store.
         return (T) new OfflineViewModel(singletonComponent.settingsStoreProvider.get(), singletonComponent.firebaseAnalyticsProvider.get());

         case 14: // com.weldevo.bestmirror.features.revision.home.presentation.RevisionViewModel 
         // RevisionViewModel mixes sources: the two revision-state use cases take
         // repositoryProvider from the activity-retained component, while user, compare list,
         // swipe counters and blocked updates come from singleton providers.
         return (T) new RevisionViewModel(new GetUserUseCase(singletonComponent.recommendationRepositoryProvider.get()), new GetToCompareListUseCase(singletonComponent.revisionRepositoryProvider.get()), new ObserveToCompareSwipeCountUseCase(singletonComponent.settingsRepositoryProvider.get()), new IncrementToCompareSwipeForwardCountUseCase(singletonComponent.settingsRepositoryProvider.get()), new ResetToCompareSwipeCountUseCase(singletonComponent.settingsRepositoryProvider.get()), new ObserveRevisionStateUseCase(activityRetainedComponent.repositoryProvider.get()), new RefreshRevisionStateUseCase(activityRetainedComponent.repositoryProvider.get()), new IsAfterLastSwipeTimeUseCase(singletonComponent.settingsRepositoryProvider.get()), new ObserveNewBlockedToCompareUseCase(singletonComponent.revisionStoreProvider.get()), singletonComponent.firebaseAnalyticsProvider.get());

         case 15: // com.weldevo.bestmirror.features.youtube.presentation.search.SearchViewModel 
         // SearchViewModel gets no analytics. Every use case takes the activity-retained
         // dispatcher, and GetTopHitsUseCase wraps its own GetVideoWithTagsUseCase instead of
         // sharing one.
         return (T) new SearchViewModel(new SearchVideosUseCase(activityRetainedComponent.dispatcherProvider.get()), new GetTagsUseCase(activityRetainedComponent.dispatcherProvider.get()), new GetTopHitsUseCase(activityRetainedComponent.dispatcherProvider.get(), new GetVideoWithTagsUseCase(activityRetainedComponent.dispatcherProvider.get())), ViewModelFactories.clickLikeVideoUseCase(viewModelCImpl), new SaveChooseVideoUseCase(activityRetainedComponent.dispatcherProvider.get()));

         case 16: // com.weldevo.bestmirror.features.revision.common.selectphoto.presentation.SelectPhotoViewModel 
         // SelectPhotoViewModel pairs the downloads-DAO clear action with the media-store reader
         // that case 5 also uses.
         return (T) new SelectPhotoViewModel(new ClearPhotosUseCase(singletonComponent.downloadsDaoProvider.get()), new GetExternalPhotosUseCase(singletonComponent.mediaStoreRepositoryProvider.get()), singletonComponent.firebaseAnalyticsProvider.get());

         case 17: // com.weldevo.bestmirror.features.settings.presentation.SettingsViewModel 
         // Get and update preferences both wrap the playlist repository, as in case 12's
         // preference use cases.
         return (T) new SettingsViewModel(new GetPreferencesUseCase(singletonComponent.playlistRepositoryProvider.get()), new UpdatePreferencesUseCase(singletonComponent.playlistRepositoryProvider.get()), singletonComponent.firebaseAnalyticsProvider.get());

         case 18: // com.weldevo.bestmirror.features.revision.addcomparison.steps.description.presentation.StepDescriptionViewModel 
         // GetInterestsUseCase reads the category API, the same source used by case 502 and by
         // profileEditRepository.
         return (T) new StepDescriptionViewModel(new GetInterestsUseCase(singletonComponent.categoryApiProvider.get()), singletonComponent.firebaseAnalyticsProvider.get());

         case 19: // com.weldevo.bestmirror.features.revision.addcomparison.steps.selectphotos.presentation.StepSelectPhotosViewModel 
         return (T) new StepSelectPhotosViewModel(singletonComponent.firebaseAnalyticsProvider.get());

         case 20: // com.weldevo.bestmirror.features.revision.register.steps.settings.presentation.StepSettingsViewModel 
         // Although its package lies under the register steps, index 20 belongs to the 0 to 25
         // block, not the 500 group.
         return (T) new StepSettingsViewModel(singletonComponent.firebaseAnalyticsProvider.get());

         case 21: // com.weldevo.bestmirror.features.revision.home.presentation.dialog.suspendwarning.presentation.SuspendWarningViewModel 
         return (T) new SuspendWarningViewModel(new GetSuspendWarningUseCase(singletonComponent.settingsRepositoryProvider.get()), singletonComponent.firebaseAnalyticsProvider.get());

         case 22: // com.weldevo.bestmirror.features.youtube.presentation.taglist.TagViewModel 
         // TagViewModel's six use cases each do their own dispatcher lookup; none of them receives
         // analytics.
         return (T) new TagViewModel(new GetTopTagsUseCase(activityRetainedComponent.dispatcherProvider.get()), new ClickCheckGroupTagUseCase(activityRetainedComponent.dispatcherProvider.get()), new ClickUncheckGroupTagUseCase(activityRetainedComponent.dispatcherProvider.get()), new ClickCheckOneTagUseCase(activityRetainedComponent.dispatcherProvider.get()), new ClickUncheckOneTagUseCase(activityRetainedComponent.dispatcherProvider.get()), new ClickClearAllTagUseCase(activityRetainedComponent.dispatcherProvider.get()));

         case 23: // com.weldevo.bestmirror.features.youtube.presentation.player.YoutubePlayerViewModel 
         // savedStateHandle is read through viewModelCImpl, so it is the handle this component was
         // constructed with.
         return (T) new YoutubePlayerViewModel(new GetVideoUseCase(activityRetainedComponent.dispatcherProvider.get()), new GetVideoListByListIdUseCase(activityRetainedComponent.dispatcherProvider.get()), ViewModelFactories.clickLikeVideoUseCase(viewModelCImpl), viewModelCImpl.savedStateHandle);

         case 24: // com.weldevo.bestmirror.features.youtube.presentation.youtubelist.YoutubeViewModel 
         // ClickUncheckOneTagUseCase and ClickClearAllTagUseCase are new instances here, separate
         // from those built for TagViewModel in case 22.
         return (T) new YoutubeViewModel(new GetVideoListUseCase(activityRetainedComponent.dispatcherProvider.get(), new GetVideoWithTagsUseCase(activityRetainedComponent.dispatcherProvider.get())), new GetChooseTagUseCase(activityRetainedComponent.dispatcherProvider.get()), ViewModelFactories.clickLikeVideoUseCase(viewModelCImpl), new ClickUncheckOneTagUseCase(activityRetainedComponent.dispatcherProvider.get()), new ClickClearAllTagUseCase(activityRetainedComponent.dispatcherProvider.get()));

         case 25: // com.weldevo.bestmirror.features.sale.presentation.SaleViewModel
         // SaleViewModel takes the two repositories directly, with no use-case wrappers and no
         // analytics.
         return (T) new SaleViewModel(singletonComponent.settingsRepositoryProvider.get(), singletonComponent.sharedPreferencesManagerProvider.get());

         case 91: // com.weldevo.bestmirror.features.revision.splash.presentation.RevisionSplashViewModel
         // SplashNavigator gets the auth interceptor, which cases 92 and 93 also read.
         return (T) new com.weldevo.bestmirror.features.revision.splash.presentation.RevisionSplashViewModel(new repository.SplashRepository(singletonComponent.settingsStoreProvider.get()), new repository.SplashNavigator(singletonComponent.authInterceptorProvider.get()), singletonComponent.firebaseAnalyticsProvider.get());

         case 92: // com.weldevo.bestmirror.features.revision.start.presentation.StartViewModel
         // StartRepository combines the raw sharedPreferencesProvider with the auth interceptor;
         // sharedPreferencesProvider is distinct from the sharedPreferencesManagerProvider that
         // cases 8 and 25 use.
         return (T) new com.weldevo.bestmirror.features.revision.start.presentation.StartViewModel(new repository.StartRepository(singletonComponent.sharedPreferencesProvider.get(), singletonComponent.authInterceptorProvider.get()), singletonComponent.firebaseAnalyticsProvider.get());

         case 93: { // com.weldevo.bestmirror.features.revision.login.presentation.LoginViewModel
         Context context = singletonComponent.contextModule.context;
         // One GoogleLoginUseCase is both passed to the view model and wrapped by
         // FacebookLoginUseCase, so both login paths act through the same instance.
         com.weldevo.bestmirror.features.revision.login.domain.GoogleLoginUseCase googleLoginUseCase = new com.weldevo.bestmirror.features.revision.login.domain.GoogleLoginUseCase(singletonComponent.revisionApiProvider.get(), singletonComponent.authInterceptorProvider.get());
         // The login helpers from ConsentUseCase to ErrorLogger are built with no arguments;
         // LoginUseCase is the only one given the context.
         return (T) new com.weldevo.bestmirror.features.revision.login.presentation.LoginViewModel(new com.weldevo.bestmirror.features.revision.login.domain.LoginUseCase(context), new com.weldevo.bestmirror.features.revision.login.domain.FacebookLoginUseCase(googleLoginUseCase), googleLoginUseCase, new com.weldevo.bestmirror.features.revision.login.domain.ConsentUseCase(), new com.weldevo.bestmirror.features.revision.login.domain.OfflineHandler(), new com.weldevo.bestmirror.features.revision.login.domain.SignOutUseCase(), new com.weldevo.bestmirror.features.revision.login.domain.FirebaseTokenProvider(), new com.weldevo.bestmirror.features.revision.login.domain.ErrorReporter(), new com.weldevo.bestmirror.features.revision.login.domain.ErrorLogger(), singletonComponent.firebaseAnalyticsProvider.get());
         }

         case 400: // com.weldevo.bestmirror.features.premiumoffer.presentation.PremiumOfferViewModel
         return (T) new com.weldevo.bestmirror.features.premiumoffer.presentation.PremiumOfferViewModel(singletonComponent.firebaseAnalyticsProvider.get());

         case 94: { // com.weldevo.bestmirror.features.revision.tutorial.presentation.RevisionTutorialViewModel
         // The same TutorialRepository instance feeds TutorialStepsProvider and the view model, so
         // both read the same tutorial data.
         repository.TutorialRepository tutorialRepository = new repository.TutorialRepository();
         return (T) new com.weldevo.bestmirror.features.revision.tutorial.presentation.RevisionTutorialViewModel(new usecase.TutorialStepsProvider(tutorialRepository), tutorialRepository, singletonComponent.firebaseAnalyticsProvider.get());
         }

         case 300: // com.weldevo.bestmirror.features.revision.menu.blockedusers.presentation.BlockedUsersViewModel
         // Get and unblock both wrap blockedUsersApiProvider; no other case reads that API.
         return (T) new com.weldevo.bestmirror.features.revision.menu.blockedusers.presentation.BlockedUsersViewModel(new blockedusersdomain.GetBlockedUsersUseCase(singletonComponent.blockedUsersApiProvider.get()), new blockedusersdomain.UnblockUserUseCase(singletonComponent.blockedUsersApiProvider.get()), singletonComponent.firebaseAnalyticsProvider.get());

         case 301: // com.weldevo.bestmirror.features.revision.menu.deleteconfirm.presentation.DeleteConfirmViewModel
         return (T) new com.weldevo.bestmirror.features.revision.menu.deleteconfirm.presentation.DeleteConfirmViewModel(singletonComponent.firebaseAnalyticsProvider.get());

         case 302: // com.weldevo.bestmirror.features.revision.report.blockuser.presentation.BlockUserViewModel
         // BlockUserViewModel's ReportRepository wraps the recommendation repository, not the
         // revision API that cases 701 and 703 use.
         return (T) new com.weldevo.bestmirror.features.revision.report.blockuser.presentation.BlockUserViewModel(new reportdata.ReportRepository(singletonComponent.recommendationRepositoryProvider.get()), singletonComponent.firebaseAnalyticsProvider.get());

         case 303: // com.weldevo.bestmirror.features.revision.report.blockuserconfirm.presentation.BlockUserConfirmViewModel
         return (T) new com.weldevo.bestmirror.features.revision.report.blockuserconfirm.presentation.BlockUserConfirmViewModel(singletonComponent.firebaseAnalyticsProvider.get());

         case 304: // com.weldevo.bestmirror.features.revision.report.reportconfirm.presentation.ReportConfirmViewModel
         return (T) new com.weldevo.bestmirror.features.revision.report.reportconfirm.presentation.ReportConfirmViewModel(singletonComponent.firebaseAnalyticsProvider.get());

         // Cases 701 and 703 both pair the Room database with the revision API. The id supplier
         // returns the low 64 bits of a random UUID, so ids span the whole long range, negatives
         // included.
         case 701: // com.weldevo.bestmirror.features.revision.report.reportcomparison.presentation.ReportComparisonViewModel
         // Reasons from the database, the report to the server; each send gets a new request id.
         return (T) new com.weldevo.bestmirror.features.revision.report.reportcomparison.presentation.ReportComparisonViewModel(new usecase.ReportComparisonUseCase(singletonComponent.mirrorRoomDatabaseProvider.get()), new usecase.SendReportUseCase(singletonComponent.revisionApiProvider.get()), () -> java.util.UUID.randomUUID().getLeastSignificantBits(), singletonComponent.firebaseAnalyticsProvider.get());

         case 702: // com.weldevo.bestmirror.features.revision.report.selectcomparison.presentation.SelectComparisonToReportViewModel
         return (T) new com.weldevo.bestmirror.features.revision.report.selectcomparison.presentation.SelectComparisonToReportViewModel(singletonComponent.firebaseAnalyticsProvider.get());

         // The supplier reads the handle at call time, not at construction. If "report_args" is
         // absent, get returns null and getUserId throws a NullPointerException, so the arguments
         // must be in the handle before the view model asks for the user.
         case 703: // com.weldevo.bestmirror.features.revision.report.reportuser.presentation.ReportUserViewModel
         // The reported user is the one of the report flow's arguments, which the report screen passes on.
         return (T) new com.weldevo.bestmirror.features.revision.report.reportuser.presentation.ReportUserViewModel(new usecase.ReportDataSource(singletonComponent.mirrorRoomDatabaseProvider.get()), new usecase.ReportUseCase(singletonComponent.revisionApiProvider.get()), () -> viewModelCImpl.savedStateHandle.<com.weldevo.bestmirror.features.revision.report.presentation.model.ReportArgs>get("report_args").getUserId(), singletonComponent.firebaseAnalyticsProvider.get());

         case 800: // com.weldevo.bestmirror.features.revision.menu.presentation.RevisionMenuViewModel
         // Two separate RevisionUpdates instances go in as the first and third arguments, both
         // over the recommendation repository; the playlist repository is passed directly.
         return (T) new com.weldevo.bestmirror.features.revision.menu.presentation.RevisionMenuViewModel(new revision.RevisionUpdates(singletonComponent.recommendationRepositoryProvider.get()), new revision.RevisionRepository(singletonComponent.revisionApiProvider.get()), new revision.RevisionUpdates(singletonComponent.recommendationRepositoryProvider.get()), singletonComponent.playlistRepositoryProvider.get(), singletonComponent.firebaseAnalyticsProvider.get());

         case 600: // com.weldevo.bestmirror.features.revision.profile.presentation.ProfileViewModel
         // ProfileViewModel gets three helpers: two over the recommendation repository and
         // ProfileRootRepository over the revision API.
         return (T) new com.weldevo.bestmirror.features.revision.profile.presentation.ProfileViewModel(new userdata.ProfileRepository(singletonComponent.recommendationRepositoryProvider.get()), new profile.ProfileRootRepository(singletonComponent.revisionApiProvider.get()), new profile.ProfilePageLoader(singletonComponent.recommendationRepositoryProvider.get()), singletonComponent.firebaseAnalyticsProvider.get());

         case 601: { // com.weldevo.bestmirror.features.revision.profile.edit.presentation.ProfileEditViewModel
         // This one repository is passed to ProfileSource, to the view model and to
         // NotificationSource, so all three act on the same instance.
         com.weldevo.bestmirror.features.revision.profile.edit.presentation.ProfileRepository profileRepository = profileEditRepository(singletonComponent);
         return (T) new com.weldevo.bestmirror.features.revision.profile.edit.presentation.ProfileEditViewModel(new com.weldevo.bestmirror.features.revision.profile.edit.presentation.ProfileSource(profileRepository), profileRepository, new com.weldevo.bestmirror.features.revision.profile.edit.presentation.NotificationSource(profileRepository), singletonComponent.firebaseAnalyticsProvider.get());
         }

         case 500: { // com.weldevo.bestmirror.features.revision.register.presentation.RegisterViewModel
         // One register repository holds the user being registered; the profile use case reads it from there.
         registerdata.RegisterRepository registerRepository = new registerdata.RegisterRepository(singletonComponent.revisionApiProvider.get());
         // PermissionRepository, RegisterProgressState, UserManager and StringHandler are built
         // with no arguments for each RegisterViewModel; SignupPostProcessWorker gets the
         // recommendation repository.
         return (T) new com.weldevo.bestmirror.features.revision.register.presentation.RegisterViewModel(new registration.PermissionRepository(), new registerdata.ProfileRepository(registerRepository), registerRepository, new registerdata.SignupPostProcessWorker(singletonComponent.recommendationRepositoryProvider.get()), new registration.RegisterProgressState(), new session.UserManager(), new strings.StringHandler(), singletonComponent.firebaseAnalyticsProvider.get());
         }

         case 501: // com.weldevo.bestmirror.features.revision.register.steps.personalinfo.presentation.StepPersonalInfoViewModel
         // Both repositories are built with no arguments, leaving analytics as the only component
         // dependency.
         return (T) new com.weldevo.bestmirror.features.revision.register.steps.personalinfo.presentation.StepPersonalInfoViewModel(new userdata.UserRepository(), new personalinfostep.ProfileRepository(), singletonComponent.firebaseAnalyticsProvider.get());

         case 502: // com.weldevo.bestmirror.features.revision.register.steps.interests.presentation.StepInterestsViewModel
         // InterestsRepository reads the category API, the same one GetInterestsUseCase uses in
         // case 18.
         return (T) new com.weldevo.bestmirror.features.revision.register.steps.interests.presentation.StepInterestsViewModel(new interestsdata.InterestsRepository(singletonComponent.categoryApiProvider.get()), singletonComponent.firebaseAnalyticsProvider.get());

         // Reached only if a provider holds an index outside 0 to 25, 91 to 94, 300 to 304, 400, 500 to 502, 600, 601, 701 to 703 and 800, which initialize never
         // assigns.
         default: throw new AssertionError(index);
       }
     }
   }
}
