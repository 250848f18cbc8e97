/*
 * Builds the dependency graph for one fragment. Its constructor wires index-keyed providers (0 to
 * 10, plus 700) backed by FragmentProvider.get. The inject methods copy provider results or newly
 * built factories into fields on the fragment being injected. DoubleCheck wraps the fragment-bound
 * helpers (indices 1, 2, 7, 8 and 9), so each is made once per component, while SingleCheck wraps
 * the factories and the marker objects. injectRevisionScreen and injectReportScreen dispatch on
 * the fragment's runtime type, and the view-model factory lookup is forwarded to the activity
 * component.
 */
package app.di;

import app.injection2.AddFrameDialog;
import app.injection2.AddFrameViewModel;
import com.weldevo.bestmirror.features.photoeditor.dialog.frame.domain.model.EditorFrame;

import ri.AddStickerDialog;
import ri.AddStickerViewModel;

import androidx.fragment.app.Fragment;

import app.photoedit.PhotoEditorManager;
import manager.GpuImageManager;
import app.photoedit.UCropManager;

import com.weldevo.bestmirror.features.mirror.presentation.MirrorFragment;
import com.weldevo.bestmirror.features.mirror.utils.camera.TorchManager;
import com.weldevo.bestmirror.features.photo.presentation.PhotoFragment;
import com.weldevo.bestmirror.features.photo.presentation.PhotoViewModel;
import com.weldevo.bestmirror.features.photoeditor.dialog.sticker.domain.model.EditorSticker;
import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment;
import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;

import app.editor.usecases.GetEditorFramesUseCase;
import app.editor.usecases.GetEditorStickersUseCase;

import photoeditor.PhotoEditorProvider;

import app.gallery.external.ExternalGalleryFragment;

import vh.MediaRepository;

import java.util.List;

import javax.inject.Provider;

import mediaphotos.MediaStorePhotosUseCase;

import app.mirror.gallery.MirrorGalleryFragment;

import app.photo.usecase.DeletePhotoUseCase;

import gallery.usecase.ClearPhotosUseCase;
import gallery.usecase.DeletePhotosUseCase;

import com.weldevo.bestmirror.features.revision.comparisonpreview.presentation.ComparisonPreviewFragment;
import com.weldevo.bestmirror.features.revision.home.presentation.RevisionFragment;
import revisionhelper.RevisionHelper;
import com.weldevo.bestmirror.features.revision.comparisonpreview.presentation.ComparisonPreviewViewModel;
import com.weldevo.bestmirror.features.revision.suspendorblocked.presentation.SuspendOrBlockedFragment;
import com.weldevo.bestmirror.features.revision.suspendorblocked.presentation.SuspendOrBlockedViewModel;
// The report flow's screens (index 700).
import com.weldevo.bestmirror.features.revision.report.presentation.ReportFragment;
import com.weldevo.bestmirror.features.revision.report.presentation.ReportViewModel;
import com.weldevo.bestmirror.features.revision.report.blockuser.presentation.BlockUserFragment;
import com.weldevo.bestmirror.features.revision.report.blockuserconfirm.presentation.BlockUserConfirmFragment;
import com.weldevo.bestmirror.features.revision.report.reportcomparison.presentation.ReportComparisonFragment;
import com.weldevo.bestmirror.features.revision.report.reportconfirm.presentation.ReportConfirmFragment;
import com.weldevo.bestmirror.features.revision.report.reportuser.presentation.ReportUserFragment;
import com.weldevo.bestmirror.features.revision.report.selectcomparison.presentation.SelectComparisonToReportFragment;
import services.AppServices;
import com.weldevo.bestmirror.features.revision.owner.presentation.OwnerFragment;
import com.weldevo.bestmirror.features.revision.owner.presentation.OwnerViewModel;
import com.weldevo.bestmirror.features.revision.owner.tocompares.presentation.ComparesViewModel;
import com.weldevo.bestmirror.features.revision.owner.tocompares.presentation.OwnerToComparesFragment;


public final class FragmentComponentImpl extends FragmentComponentBase {
    /**
     * Source of app-wide dependencies, such as the database, repositories, analytics and
     * directories, read by both the providers and the inject methods.
     */
    public final AppComponent appComponent;

    /**
     * Fragment this graph was built for; it is handed to the helpers created in cases 1, 2, 7, 8
     * and 9.
     */
    public final Fragment fragment;

    /**
     * Parent component; supplies the shared WorkConstraints and the view-model factory-factory.
     */
    public final ActivityComponentImpl activityComponent;

    /**
     * Yields the EmptyHolderA built in case 0.
     */
    public Provider<Object> objectProvider;

    /**
     * Yields the PhotoEditorProvider from case 1, built once per component and bound to this
     * fragment.
     */
    public Provider<PhotoEditorProvider> tagProvider;

    /**
     * Yields the TorchManager from case 2, built once per component around this fragment.
     */
    public Provider<TorchManager> torchManagerProvider;

    /**
     * Yields the PhotoViewModel.Factory from case 3.
     */
    public Provider<PhotoViewModel.Factory> photoViewModelFactoryProvider;

    /**
     * Yields the AddFrameViewModel.Factory from case 4.
     */
    public Provider<AddFrameViewModel.Factory> mirrorFactoryProvider;

    /**
     * Yields the AddStickerViewModel.Factory from case 5.
     */
    public Provider<AddStickerViewModel.Factory> stickerFactoryProvider;

    /**
     * Yields the PhotoEditorViewModel.Factory from case 6.
     */
    public Provider<PhotoEditorViewModel.Factory> photoEditorFactoryProvider;

    /**
     * Yields the UCropManager from case 7.
     */
    public Provider<UCropManager> cameraProvider;

    /**
     * Yields the GpuImageManager from case 8.
     */
    public Provider<GpuImageManager> torchProvider;

    /**
     * Yields the PhotoEditorManager from case 9.
     */
    public Provider<PhotoEditorManager> photoEditorProvider;

    /**
     * Yields the EmptyHolderF built in case 10.
     */
    public Provider<Object> objectProvider2;

    // The report flow's shared view-model factory (index 700), one for all its screens.
    public Provider<ReportViewModel.ReportViewModelFactory> reportViewModelFactoryProvider;

    public FragmentComponentImpl(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent,
            ActivityComponentImpl activityComponent, Fragment fragment) {
        this.appComponent = appComponent;

        this.fragment = fragment;

        this.activityComponent = activityComponent;

        // SingleCheck memoizes without locking, so concurrent first calls could build more than
        // one instance; DoubleCheck locks on first creation. The third argument must match a case
        // in FragmentProvider.get, or the first get throws AssertionError.
        this.objectProvider = SingleCheck.provider(new FragmentProvider<>(appComponent, this, 0));
        this.tagProvider = DoubleCheck.provider(new FragmentProvider<>(appComponent, this, 1));
        this.torchManagerProvider = DoubleCheck.provider(new FragmentProvider<>(appComponent, this, 2));
        this.photoViewModelFactoryProvider = SingleCheck.provider(new FragmentProvider<>(appComponent, this, 3));
        this.mirrorFactoryProvider = SingleCheck.provider(new FragmentProvider<>(appComponent, this, 4));
        this.stickerFactoryProvider = SingleCheck.provider(new FragmentProvider<>(appComponent, this, 5));
        this.photoEditorFactoryProvider = SingleCheck.provider(new FragmentProvider<>(appComponent, this, 6));
        this.cameraProvider = DoubleCheck.provider(new FragmentProvider<>(appComponent, this, 7));
        this.torchProvider = DoubleCheck.provider(new FragmentProvider<>(appComponent, this, 8));
        this.photoEditorProvider = DoubleCheck.provider(new FragmentProvider<>(appComponent, this, 9));
        this.objectProvider2 = SingleCheck.provider(new FragmentProvider<>(appComponent, this, 10));
        this.reportViewModelFactoryProvider = SingleCheck.provider(new FragmentProvider<>(appComponent, this, 700));
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegates to the activity component so that fragments and their activity use the same
        // name set; each call still builds a new factory-factory there.
        return activityComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public final void injectBottomSheet(MirrorGalleryFragment mirrorGalleryFragment) {
        // The provider is still resolved, although nothing is stored on the fragment
        tagProvider.get();
    }

    @Override
    public final void inject(AddFrameDialog addFrameDialog) {
        // SingleCheck returns the same AddFrameViewModel.Factory for every dialog injected through
        // this component.
        addFrameDialog.addFrameViewModelFactory = mirrorFactoryProvider.get();
    }

    @Override
    public final void injectSixthPlainFragment() {}

    @Override
    public final void injectPhotoFragment(PhotoFragment photoFragment) {
        // tagProvider is DoubleCheck-backed, so PhotoFragment and MirrorFragment injected through
        // this component get the same PhotoEditorProvider, bound to this component's fragment.
        photoFragment.viewModelFactory = photoViewModelFactoryProvider.get();
        photoFragment.photoEditorProvider = tagProvider.get();
    }

    @Override
    public final void inject(MirrorFragment mirrorFragment) {
        mirrorFragment.torchManager = torchManagerProvider.get();
        mirrorFragment.photoEditorProvider = tagProvider.get();
        // photoDir comes straight from the app component's provider rather than from a
        // fragment-scoped one.
        mirrorFragment.photoDir = appComponent.photoDirProvider.get();
    }

    @Override
    public final void inject() {}

    @Override
    public final void injectEleventhPlainFragment() {}

    @Override
    public final void injectEighthPlainFragment() {}

    @Override
    public final void injectSeventhPlainFragment() {}

    @Override
    public final void injectFifthPlainFragment() {}

    @Override
    public final void injectStickerAdapter(AddStickerDialog addStickerDialog) {
        // Always the same memoized factory; the dialog supplies the sticker list when it calls
        // create.
        addStickerDialog.addStickerViewModelFactory = stickerFactoryProvider.get();
    }

    @Override
    public final void injectTenthPlainFragment() {}

    @Override
    public final void injectNinthPlainFragment() {}

    @Override
    public final void injectExternalGalleryFragment(ExternalGalleryFragment externalGalleryFragment) {
        // The provider is still resolved, although nothing is stored on the fragment
        tagProvider.get();
    }

    @Override
    public final void inject2() {}

    @Override
    public final void inject(PhotoEditorFragment photoEditorFragment) {
        // A SingleCheck factory plus three DoubleCheck managers, each manager constructed around
        // this component's fragment.
        photoEditorFragment.photoEditorViewModelFactory = photoEditorFactoryProvider.get();
        photoEditorFragment.uCropManager = cameraProvider.get();
        photoEditorFragment.gpuImageManager = torchProvider.get();
        photoEditorFragment.photoEditorManager = photoEditorProvider.get();
    }

    @Override
    public final void injectFourthPlainFragment() {}

    /**
     * The revision screens: the suspended-or-blocked screen, the comparison preview, my profile
     * photo and my comparison's preview get the factories of their view models, which take the
     * screen's arguments; the feed gets its work
     * constraints; the others take nothing.
     */
    @Override
    public final void injectRevisionScreen(Fragment fragment) {
        // The first matching instanceof wins, and a fragment matching none of these types falls
        // through to injectReportScreen. RevisionFragment receives the activity's memoized
        // WorkConstraints. The lambdas read the analytics, API and cache-directory providers each
        // time create is called, not at injection.
        if (fragment instanceof SuspendOrBlockedFragment) {
            ((SuspendOrBlockedFragment) fragment).suspendOrBlockedViewModelFactory = userStatusType ->
                    new SuspendOrBlockedViewModel(userStatusType, appComponent.firebaseAnalyticsProvider.get());
        } else if (fragment instanceof RevisionFragment) {
            ((RevisionFragment) fragment).revisionHelper = new RevisionHelper();
            ((RevisionFragment) fragment).workManagerHelper = activityComponent.viewModelFactoryProvider.get();
        } else if (fragment instanceof ComparisonPreviewFragment) {
            ((ComparisonPreviewFragment) fragment).comparisonPreviewViewModelFactory = (topPhotoPath, bottomPhotoPath) ->
                    new ComparisonPreviewViewModel(topPhotoPath, bottomPhotoPath, appComponent.firebaseAnalyticsProvider.get());
        } else if (fragment instanceof com.weldevo.bestmirror.features.revision.profile.photo.presentation.ProfilePhotoFragment) {
            // my profile photo: the chosen photo is cropped square in the upload cache, then uploaded
            ((com.weldevo.bestmirror.features.revision.profile.photo.presentation.ProfilePhotoFragment) fragment).profilePhotoViewModelFactory = photoPath ->
                    new com.weldevo.bestmirror.features.revision.profile.photo.presentation.ProfilePhotoViewModel(photoPath,
                            new app.revision.usecase.PrepareImageToUploadUseCase(new images.ImageFiles(appComponent.contextModule.context, appComponent.tmpCacheDirProvider.get())),
                            ViewModelFactories.profileEditRepository(appComponent), appComponent.firebaseAnalyticsProvider.get());
        } else if (fragment instanceof com.weldevo.bestmirror.features.revision.profile.comparison.presentation.ProfileComparisonPreviewFragment) {
            ((com.weldevo.bestmirror.features.revision.profile.comparison.presentation.ProfileComparisonPreviewFragment) fragment).profileComparisonPreviewViewModelFactory = (comparison, comparisonId) ->
                    new com.weldevo.bestmirror.features.revision.profile.comparison.presentation.ProfileComparisonPreviewViewModel(comparison, comparisonId, appComponent.revisionApiProvider.get(), appComponent.firebaseAnalyticsProvider.get());
        } else {
            // A fragment that matches neither the report checks nor the owner checks there
            // receives no fields.
            injectReportScreen(fragment);
        }
    }

    /** The report flow's screens each get the flow's shared view-model factory. */
    private void injectReportScreen(Fragment fragment) {
        // Each report branch reads the same SingleCheck factory, so the report screens injected by
        // this component share one ReportViewModelFactory. ReportConfirmFragment additionally gets
        // a new AppServices on each injection.
        if (fragment instanceof ReportFragment) {
            ((ReportFragment) fragment).reportViewModelFactory = reportViewModelFactoryProvider.get();
        } else if (fragment instanceof BlockUserFragment) {
            ((BlockUserFragment) fragment).reportViewModelFactory = reportViewModelFactoryProvider.get();
        } else if (fragment instanceof BlockUserConfirmFragment) {
            ((BlockUserConfirmFragment) fragment).reportViewModelFactory = reportViewModelFactoryProvider.get();
        } else if (fragment instanceof ReportUserFragment) {
            ((ReportUserFragment) fragment).reportViewModelFactory = reportViewModelFactoryProvider.get();
        } else if (fragment instanceof ReportConfirmFragment) {
            ((ReportConfirmFragment) fragment).reportViewModelFactory = reportViewModelFactoryProvider.get();
            ((ReportConfirmFragment) fragment).appServices = new AppServices();
        } else if (fragment instanceof ReportComparisonFragment) {
            ((ReportComparisonFragment) fragment).reportViewModelFactory = reportViewModelFactoryProvider.get();
        } else if (fragment instanceof SelectComparisonToReportFragment) {
            ((SelectComparisonToReportFragment) fragment).reportViewModelFactory = reportViewModelFactoryProvider.get();
        }
        // The owner screens: another user's profile and their comparisons share one view model.
        OwnerViewModel.OwnerViewModelFactory ownerViewModelFactory = owner ->
                new OwnerViewModel(owner, appComponent.revisionApiProvider.get(), appComponent.firebaseAnalyticsProvider.get());
        // This chain runs after the report chain whatever that chain matched. A
        // SelectComparisonToReportFragment that is neither owner type therefore gets both the
        // report factory and this owner factory. The owner lambda is built on every call, even
        // when no branch uses it.
        if (fragment instanceof OwnerFragment) {
            ((OwnerFragment) fragment).ownerViewModelFactory = ownerViewModelFactory;
        } else if (fragment instanceof OwnerToComparesFragment) {
            ((OwnerToComparesFragment) fragment).ownerViewModelFactory = ownerViewModelFactory;
            ((OwnerToComparesFragment) fragment).ownerToComparesViewModelFactory = initialPosition ->
                    new ComparesViewModel(initialPosition, appComponent.firebaseAnalyticsProvider.get());
        } else if (fragment instanceof SelectComparisonToReportFragment) {
            ((SelectComparisonToReportFragment) fragment).ownerViewModelFactory = ownerViewModelFactory;
        }
    }

    @Override
    public final void injectThirdPlainFragment() {}

    @Override
    public final void injectLoginFragment(com.weldevo.bestmirror.features.revision.login.presentation.LoginFragment loginFragment) {
        // LoginFragment gets a new WorkManagerHelper built from the app context, not the
        // activity's shared WorkConstraints. Its network state provider comes from
        // settingsStoreProvider.
        loginFragment.workManagerHelper = new com.weldevo.bestmirror.core.work.WorkManagerHelper(appComponent.contextModule.context);
        loginFragment.analyticsHelper = new com.weldevo.bestmirror.core.analytics.AnalyticsHelper(appComponent.firebaseAnalyticsProvider.get());
        loginFragment.networkStateProvider = appComponent.settingsStoreProvider.get();
    }

    /**
     * Raw, unmemoized factory behind every provider field. The index picks which object get
     * builds, and T must match that object's type, because the unchecked cast only fails where the
     * caller uses the result.
     */
    public static final class FragmentProvider<T>
            implements Provider<T> {
        public final AppComponent appComponent;

        public final FragmentComponentImpl fragmentComponent;

        public final int index;

        public FragmentProvider(AppComponent appComponent, FragmentComponentImpl fragmentComponent, int index) {
            this.appComponent = appComponent;
            this.fragmentComponent = fragmentComponent;
            this.index = index;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // Indices 0 to 10 and 700 are handled; any other index throws AssertionError carrying
            // the index, at the first get rather than at construction.
            switch (index) {
                case 0:
                return (T) new EmptyHolderA();

                case 1:
                // Pulls the photo directory, the database's photo DAO, and the frames and stickers
                // repositories from the app component, then wraps them in a new MediaRepository
                // and new use cases for this fragment.
                return (T) new PhotoEditorProvider(fragmentComponent.fragment, appComponent.photoDirProvider.get(), new MediaRepository(appComponent.mirrorRoomDatabaseProvider.get().getPhotoDao()), new GetEditorFramesUseCase(appComponent.framesRepositoryProvider.get()), new GetEditorStickersUseCase(appComponent.stickersRepositoryProvider.get()));

                case 2:
                return (T) new TorchManager(fragmentComponent.fragment);

                case 3:
                return (T) new PhotoViewModel.Factory() {
                  @Override
                  public final PhotoViewModel create(int position, boolean showRightArrow) {
                    // Each create builds a new PhotoViewModel with fresh use cases over the
                    // downloads DAO and the media store repository. The caller's values pass
                    // through unchanged: create(3, true) hands 3 and true straight to the view
                    // model.
                    return new PhotoViewModel(new ClearPhotosUseCase(appComponent.downloadsDaoProvider.get()), new MediaStorePhotosUseCase(appComponent.mediaStoreRepositoryProvider.get()), new DeletePhotoUseCase(new DeletePhotosUseCase(appComponent.downloadsDaoProvider.get())), position, showRightArrow, appComponent.firebaseAnalyticsProvider.get());
                  }
                };

                case 4:
                return (T) new AddFrameViewModel.Factory() {
                  @Override
                  public final AddFrameViewModel create(List<EditorFrame> photos, String type) {
                    // The frames and the type string come from the caller unchanged; only
                    // analytics is taken from the graph.
                    return new AddFrameViewModel(photos, type, appComponent.firebaseAnalyticsProvider.get());
                  }
                };

                case 5:
                // The stickers come from the caller.
                return (T) new AddStickerViewModel.Factory() {
                  @Override
                  public final AddStickerViewModel create(List<EditorSticker> stickers) {
                    return new AddStickerViewModel(stickers, appComponent.firebaseAnalyticsProvider.get());
                  }
                };

                case 6:
                return (T) new PhotoEditorViewModel.Factory() {
                  @Override
                  public final PhotoEditorViewModel create(String photoUriString, boolean isCroppingModeOpened) {
                    return new PhotoEditorViewModel(photoUriString, isCroppingModeOpened, appComponent.firebaseAnalyticsProvider.get());
                  }
                };

                case 7:
                // Cases 7 to 9 each wrap this component's fragment, and the DoubleCheck wrappers
                // in the constructor make each one once per component.
                return (T) new UCropManager(fragmentComponent.fragment);

                case 8:
                return (T) new GpuImageManager(fragmentComponent.fragment);

                case 9:
                return (T) new PhotoEditorManager(fragmentComponent.fragment);

                case 10:
                return (T) new EmptyHolderF();

                case 700:
                // The report flow's view model for the arguments its report screen was opened with.
                return (T) (ReportViewModel.ReportViewModelFactory) args -> new ReportViewModel(args, appComponent.firebaseAnalyticsProvider.get());

                default: throw new AssertionError(index);
            }
        }
    }
}
