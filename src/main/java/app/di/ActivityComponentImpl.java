/*
 * Builds the dependency graph for one activity. It is created with the application component, the
 * activity-retained parent and the activity itself. It supplies the set of view-model class names
 * that Hilt may construct, injects MainActivity, and opens fragment builders that receive this
 * component as their parent. One WorkConstraints per component is built lazily from the activity
 * and memoized through DoubleCheck. MainActivity and RevisionFragment, which reaches it through
 * activityComponent.viewModelFactoryProvider, therefore receive the same object.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.SetBuilder;

import com.weldevo.bestmirror.core.app.main.presentation.MainActivity;


import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Provider;

import premium.PremiumStatusChecker;


import app.work.constraints.WorkConstraints;

public final class ActivityComponentImpl extends ActivityComponentBase {
    /**
     * Application-wide graph; injectMainActivity reads its premium helper provider, and it is
     * handed unchanged to every builder created here.
     */
    public final AppComponent appComponent;

    /**
     * Parent component, passed unchanged to fragment builders and to the view-model component
     * builder.
     */
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Reference to this component, handed to the nested provider and to fragment builders.
     */
    public final ActivityComponentImpl self = this;

    /**
     * Activity that this graph serves; WorkConstraints is constructed from it each time the raw
     * provider runs.
     */
    public final Activity activity;

    /**
     * Despite its name, this provider yields WorkConstraints rather than a view-model factory.
     */
    public Provider<WorkConstraints> viewModelFactoryProvider;

    public ActivityComponentImpl(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent, Activity activity) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activity = activity;

        // DoubleCheck builds the object under a lock on the first get and returns that same
        // instance afterwards. Without the wrapper, each injection would get a fresh
        // WorkConstraints.
        this.viewModelFactoryProvider = DoubleCheck.provider(new ViewModelFactoryProvider<>(self));
    }

    /**
     * Each call builds a new factory-factory: the name set is rebuilt and paired with a new
     * ViewModelFactoryImpl. Hilt creates view models whose class name is in the set through the
     * view-model component, and others through the default factory.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Fully qualified class names are matched exactly, so a misspelled or missing name sends
        // that view model to the default factory. A repeated name adds nothing, since the result
        // is a set. FragmentComponentImpl forwards its own lookup here, so fragments see the same
        // names.
        SetBuilder<String> builder = SetBuilder.newSetBuilder(26);
        builder.add("com.weldevo.bestmirror.features.aboutus.presentation.AboutUsViewModel");
        builder.add("com.weldevo.bestmirror.features.revision.addcomparison.presentation.AddComparisonViewModel");
        builder.add("com.weldevo.bestmirror.features.photoeditor.dialog.emoji.presentation.AddEmojiViewModel");
        builder.add("com.weldevo.bestmirror.features.photoeditor.dialog.text.presentation.AddTextViewModel");
        builder.add("com.weldevo.bestmirror.features.revision.profile.comparison.presentation.dialog.blockedwarning.presentation.BlockedBradeRelViewModel");
        builder.add("com.weldevo.bestmirror.features.gallery.external.presentation.ExternalGalleryViewModel");
        builder.add("com.weldevo.bestmirror.features.frontcamera.presentation.FrontCameraViewModel");
        builder.add("com.weldevo.bestmirror.features.gallery.pager.presentation.GalleryPagerViewModel");
        builder.add("com.weldevo.bestmirror.core.app.main.presentation.MainViewModel");
        builder.add("com.weldevo.bestmirror.features.menu.presentation.MenuViewModel");
        builder.add("com.weldevo.bestmirror.features.gallery.mirror.presentation.MirrorGalleryViewModel");
        builder.add("com.weldevo.bestmirror.features.mirror.tutorial.presentation.MirrorTutorialViewModel");
        builder.add("com.weldevo.bestmirror.features.mirror.presentation.MirrorViewModel");
        builder.add("com.weldevo.bestmirror.features.revision.offline.presentation.OfflineViewModel");
        builder.add("com.weldevo.bestmirror.features.revision.home.presentation.RevisionViewModel");
        builder.add("com.weldevo.bestmirror.features.youtube.presentation.search.SearchViewModel");
        builder.add("com.weldevo.bestmirror.features.revision.common.selectphoto.presentation.SelectPhotoViewModel");
        builder.add("com.weldevo.bestmirror.features.settings.presentation.SettingsViewModel");
        builder.add("com.weldevo.bestmirror.features.revision.addcomparison.steps.description.presentation.StepDescriptionViewModel");
        builder.add("com.weldevo.bestmirror.features.revision.addcomparison.steps.selectphotos.presentation.StepSelectPhotosViewModel");
        builder.add("com.weldevo.bestmirror.features.revision.register.steps.settings.presentation.StepSettingsViewModel");
        builder.add("com.weldevo.bestmirror.features.revision.home.presentation.dialog.suspendwarning.presentation.SuspendWarningViewModel");
        builder.add("com.weldevo.bestmirror.features.youtube.presentation.taglist.TagViewModel");
        builder.add("com.weldevo.bestmirror.features.youtube.presentation.player.YoutubePlayerViewModel");
        builder.add("com.weldevo.bestmirror.features.youtube.presentation.youtubelist.YoutubeViewModel");
        builder.add("com.weldevo.bestmirror.features.sale.presentation.SaleViewModel");
        builder.add("com.weldevo.bestmirror.features.revision.splash.presentation.RevisionSplashViewModel");
        builder.add("com.weldevo.bestmirror.features.revision.start.presentation.StartViewModel");
        builder.add("com.weldevo.bestmirror.features.revision.login.presentation.LoginViewModel");
        builder.add("com.weldevo.bestmirror.features.premiumoffer.presentation.PremiumOfferViewModel");
        builder.add("com.weldevo.bestmirror.features.revision.tutorial.presentation.RevisionTutorialViewModel");
        builder.add("com.weldevo.bestmirror.features.revision.menu.blockedusers.presentation.BlockedUsersViewModel");
        builder.add("com.weldevo.bestmirror.features.revision.menu.deleteconfirm.presentation.DeleteConfirmViewModel");
        builder.add("com.weldevo.bestmirror.features.revision.report.blockuser.presentation.BlockUserViewModel");
        builder.add("com.weldevo.bestmirror.features.revision.report.blockuserconfirm.presentation.BlockUserConfirmViewModel");
        builder.add("com.weldevo.bestmirror.features.revision.report.reportconfirm.presentation.ReportConfirmViewModel");
        builder.add("com.weldevo.bestmirror.features.revision.report.reportcomparison.presentation.ReportComparisonViewModel");
        builder.add("com.weldevo.bestmirror.features.revision.report.selectcomparison.presentation.SelectComparisonToReportViewModel");
        builder.add("com.weldevo.bestmirror.features.revision.report.reportuser.presentation.ReportUserViewModel");
        // The revision menu (index 800 in ViewModelFactories).
        builder.add("com.weldevo.bestmirror.features.revision.menu.presentation.RevisionMenuViewModel");
        builder.add("com.weldevo.bestmirror.features.revision.profile.presentation.ProfileViewModel");
        builder.add("com.weldevo.bestmirror.features.revision.profile.edit.presentation.ProfileEditViewModel");
        builder.add("com.weldevo.bestmirror.features.revision.register.presentation.RegisterViewModel");
        builder.add("com.weldevo.bestmirror.features.revision.register.steps.personalinfo.presentation.StepPersonalInfoViewModel");
        builder.add("com.weldevo.bestmirror.features.revision.register.steps.interests.presentation.StepInterestsViewModel");
        // Empty, single-element or copied unmodifiable set, depending on the number of names
        Set<String> set = builder.build();
        // ViewModelFactoryImpl gets only the app and retained components; Hilt supplies the
        // SavedStateHandle later through its builder methods.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(set, new ViewModelFactoryImpl(appComponent, activityRetainedComponent));
    }

    @Override
    public final void injectMainActivity(MainActivity mainActivity) {
        // This is the memoized WorkConstraints, the same instance that RevisionFragment receives
        // when injected under this activity.
        mainActivity.workConstraints = viewModelFactoryProvider.get();
        // A new PremiumStatusChecker is built on every injection, wrapping the premium helper
        // taken from the app component.
        mainActivity.premiumStatusChecker = new PremiumStatusChecker(appComponent.premiumHelperProvider.get());
    }

    /**
     * Returns a new builder per call; the fragment must be set on it before build, or the
     * component gets a null fragment.
     */
    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder(appComponent, activityRetainedComponent, self);
    }

    /**
     * Unmemoized source behind viewModelFactoryProvider. The unchecked cast in get only holds when
     * T is WorkConstraints; any other T fails with a ClassCastException where the result is used.
     */
    public static final class ViewModelFactoryProvider<T>
            implements Provider<T> {
        public final ActivityComponentImpl activityComponent;

        public ViewModelFactoryProvider(ActivityComponentImpl activityComponent) {
            this.activityComponent = activityComponent;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // Reads the activity field at call time and passes it straight into the constructor,
            // so a null activity reaches WorkConstraints unchanged.
            return (T) new WorkConstraints(activityComponent.activity);
        }
    }
}
