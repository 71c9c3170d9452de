// Stand-in for the view-binding library's child-view lookup (androidx.viewbinding), which no
// registry here serves. Written from the binding classes that call it.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

public class ViewBindings {

    /**
     * Looks the id up among the root's children: returns the first view that a child's own
     * findViewById(id) finds, or null. A root that is not a ViewGroup finds nothing.
     */
    public static View findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        for (int i = 0; i < rootViewGroup.getChildCount(); i++) {
            View view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
