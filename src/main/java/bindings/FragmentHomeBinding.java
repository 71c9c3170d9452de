/*
 * Binds the fragment_home layout, whose root FrameLayout is exposed both through getRoot and as
 * container, since bind casts that one view for both. inflate creates the layout and hands it to
 * bind, which requires mainGrid and then textGrid to exist under the root and otherwise throws a
 * NullPointerException naming the first one absent.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import rca.smart.tv.remote.R;

public final class FragmentHomeBinding {
    private final FrameLayout rootView;

    public final FrameLayout container;

    private FragmentHomeBinding(FrameLayout rootView, FrameLayout container, GridLayout mainGrid,
            TextView textGrid) {
        this.rootView = rootView;
        this.container = container;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so parent only supplies layout params and the call returns the new
        // view rather than parent; attaching is then done by addView, which throws
        // NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentHomeBinding bind(View rootView) {
        int id;
        FrameLayout container = (FrameLayout) rootView;

        id = R.id.mainGrid;
        GridLayout mainGrid = (GridLayout) ViewBindings.findChildViewById(rootView, id);
        if (mainGrid != null) {
            id = R.id.textGrid;
            TextView textGrid = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textGrid != null) {
                return new FragmentHomeBinding((FrameLayout) rootView, container, mainGrid, textGrid);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
