/*
 * Holds typed references to the main and secondary floating action buttons and the toolbar of an
 * app bar whose root must be a CoordinatorLayout, otherwise the cast at construction throws
 * ClassCastException. bind looks the three views up under the given root and returns a binding
 * only when all are present; RemoteSelectionBinding calls it on the app bar view it finds.
 */
package bindings;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import rca.smart.tv.remote.R;

public final class AppBarBinding {
    public final FloatingActionButton fab;
    public final FloatingActionButton secondaryFab;
    public final Toolbar toolbar;

    private AppBarBinding(CoordinatorLayout rootView, FloatingActionButton fab,
            FloatingActionButton secondaryFab, Toolbar toolbar) {
        this.fab = fab;
        this.secondaryFab = secondaryFab;
        this.toolbar = toolbar;
    }

    /**
     * Checks fab, then fag, then toolbar; id always holds the last ID tried, so if fab is found
     * but fag is not, the exception names fag and toolbar is never searched.
     */
    public static AppBarBinding bind(View rootView) {
        int id;
        id = R.id.fab;
        FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
        if (fab != null) {
            id = R.id.fag;
            FloatingActionButton secondaryFab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if (secondaryFab != null) {
                id = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                if (toolbar != null) {
                    return new AppBarBinding((CoordinatorLayout) rootView, fab, secondaryFab, toolbar);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
