package binding;

import androidx.viewbinding.ViewBinding;

/** A fragment's view binding: its root view. */
public interface FragmentViewBinding extends ViewBinding {
}
