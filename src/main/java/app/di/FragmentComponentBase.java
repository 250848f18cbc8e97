/*
 * Declares the abstract fragment-level component. It gathers the injector interfaces for the app's
 * fragments and dialogs, plus Hilt's fragment entry point for view-model factories, so a single
 * implementation class serves each of those screens. FragmentComponentImpl supplies the method
 * bodies, and Hilt casts the built component to the injector interface of the fragment being
 * injected.
 */
package app.di;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import app.injection2.GeneratedInjector;

import addsticker.AddStickerInjector;



import externalgallery.ExternalGalleryInjector;

import mirror.ui.MirrorFragmentInjector;

import mirrorgallery.MirrorGalleryInjector;

import photoeditor.ui.PhotoEditorInjector;

import com.weldevo.bestmirror.features.revision.common.presentation.RevisionScreenInjector;

/**
 * Adding an injector interface to this list obliges FragmentComponentImpl to implement its method,
 * or the build fails to compile.
 */
public abstract class FragmentComponentBase
        implements FragmentComponent, app.injection.FragmentInjector,
                fragments.FragmentInjector,
                ui.FragmentInjector,
                ExternalGalleryInjector,
                MirrorGalleryInjector,
                fifthscreen.FragmentInjector,
                sixthscreen.FragmentInjector,
                MirrorFragmentInjector,
                eighthscreen.FragmentInjector,
                ninthscreen.FragmentInjector,
                GeneratedInjector,
                AddStickerInjector,
                twelfthscreen.FragmentInjector,
                PhotoEditorInjector,
                fourteenthscreen.FragmentInjector,
                fifteenthscreen.FragmentInjector,
                sixteenthscreen.FragmentInjector,
                seventeenthscreen.FragmentInjector,
                eighteenthscreen.FragmentInjector,
                com.weldevo.bestmirror.features.revision.login.presentation.LoginFragment_GeneratedInjector,
                RevisionScreenInjector,
                DefaultViewModelFactories.FragmentEntryPoint,
                GeneratedComponent {
}
