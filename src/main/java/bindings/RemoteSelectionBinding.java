/*
 * Binds the activity_remote_selection layout, a DrawerLayout root holding an app bar view and a
 * NavigationView drawer. bind finds the app bar, binds it through AppBarBinding.bind, then finds
 * nav_view; rootView and drawerLayout end up as the same root object.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import rca.smart.tv.remote.R;

public final class RemoteSelectionBinding {
    private final DrawerLayout rootView;

    public final AppBarBinding appBar;
    public final DrawerLayout drawerLayout;
    public final NavigationView navView;

    private RemoteSelectionBinding(DrawerLayout rootView, AppBarBinding appBarBinding,
            DrawerLayout drawerLayout, NavigationView navView) {
        this.rootView = rootView;
        this.appBar = appBarBinding;
        this.drawerLayout = drawerLayout;
        this.navView = navView;
    }

    public DrawerLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload with no parent, so the root gets no layout params from a parent and is
     * never attached.
     */
    public static RemoteSelectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RemoteSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_remote_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RemoteSelectionBinding bind(View rootView) {
        int id;
        id = R.id.app_bar_remote_selection;
        View appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
            // AppBarBinding.bind throws its own NullPointerException naming an absent fab, fag or
            // toolbar, so nav_view is only searched once the whole app bar is present.
            AppBarBinding appBarBinding = AppBarBinding.bind(appBar);
            DrawerLayout drawerLayout = (DrawerLayout) rootView;
            id = R.id.nav_view;
            NavigationView navView = (NavigationView) ViewBindings.findChildViewById(rootView, id);
            if (navView != null) {
                return new RemoteSelectionBinding((DrawerLayout) rootView, appBarBinding, drawerLayout, navView);
            }
        }
        // Only an absent app_bar_remote_selection or nav_view reaches here, since app bar failures
        // throw inside AppBarBinding.bind.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
