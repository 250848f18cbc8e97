package com.weldevo.bestmirror.features.revision.common.presentation;

import androidx.fragment.app.Fragment;

/**
 * Injector of the revision screens that extend {@link RevisionHiltFragment}: the fragment
 * component fills in what each screen takes.
 */
public interface RevisionScreenInjector {
    void injectRevisionScreen(Fragment fragment);
}
