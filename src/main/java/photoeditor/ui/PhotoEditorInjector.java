/*
 * Declares the inject call that HiltFragmentBase makes on its component during attach.
 */
package photoeditor.ui;

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment;

public interface PhotoEditorInjector {
    void inject(PhotoEditorFragment photoEditorFragment);
}
