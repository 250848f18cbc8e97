/*
 * Declares the member-injection entry point that the fragment's generated component is cast to.
 */
package mirror.ui;

import com.weldevo.bestmirror.features.mirror.presentation.MirrorFragment;

public interface MirrorFragmentInjector {
  void inject(MirrorFragment hiltInternalUnsafeVariable);
}
