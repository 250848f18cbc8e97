/*
 * Holds the views of the suspended-or-blocked screen: two Compose hosts, a title, a message and an
 * exit button. inflate is the only way to get an instance, as the constructor is private; it
 * inflates the layout and looks each view up once by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.weldevo.bestmirror.R;

/**
 * View binding for fragment_suspend_or_blocked.xml.
 */
public final class FragmentSuspendOrBlockedBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final ComposeView gradientView;
    @NonNull public final TextView title;
    @NonNull public final TextView message;
    @NonNull public final ComposeView suspendOrBlockedDateView;
    @NonNull public final Button exitButton;

    /**
     * The root is kept as a plain View, so no cast can fail whatever type the layout's top element
     * has.
     */
    private FragmentSuspendOrBlockedBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.gradientView = rootView.findViewById(R.id.gradient_view);
        this.title = rootView.findViewById(R.id.title);
        this.message = rootView.findViewById(R.id.message);
        this.suspendOrBlockedDateView = rootView.findViewById(R.id.suspend_or_blocked_date_view);
        this.exitButton = rootView.findViewById(R.id.exit_button);
    }

    @NonNull
    public static FragmentSuspendOrBlockedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attached by hand after inflating, so parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_suspend_or_blocked, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentSuspendOrBlockedBinding(root);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
