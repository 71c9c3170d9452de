/*
 * Binds the fragment_westing_t_v_remote4 layout, a ScrollView root with an AllButtons layout and
 * channel, volume, power, menu, mute, exit, select, stop and digit views beneath it. inflate
 * builds the tree and passes it to bind, which requires 20 IDs in nested order and throws a
 * NullPointerException naming the first one absent; unlike the other two remote bindings it checks
 * no navigation keys and no zero. Only the root is kept.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import rca.smart.tv.remote.R;

public final class FragmentWestingTvRemoteFourBinding {
    /**
     * The same object bind passes to the constructor as nineInput.
     */
    private final ScrollView rootView;

    /**
     * Arguments arrive in lookup order with nineInput after four; only rootView is assigned.
     */
    private FragmentWestingTvRemoteFourBinding(ScrollView rootView, RelativeLayout AllButtons,
            TextView ChannelDown, TextView ChannelUp, TextView Exit, TextView Menu, TextView Mute,
            TextView Power, TextView Select, TextView Stop, TextView VolumeDown, TextView VolumeUp,
            TextView eight, TextView five, TextView four, ScrollView nineInput, TextView nine,
            TextView one, TextView seven, TextView six, TextView three, TextView two) {
        this.rootView = rootView;
    }

    /**
     * Returns the ScrollView that bind cast from its argument.
     */
    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentWestingTvRemoteFourBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the new root rather than parent, so bind searches
        // the remote layout itself while parent still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_westing_t_v_remote4, parent, false);
        // With a null parent and attachToParent true, this addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup runs only if the previous one found its view; for example, a layout lacking both
     * Stop and eight reports Stop, because the chain ends at Stop before eight is tried.
     */
    public static FragmentWestingTvRemoteFourBinding bind(View rootView) {
        // Always holds the most recent ID looked up, which is the absent one when the chain
        // breaks.
        int id;
        id = R.id.AllButtons;
        // The cast expects the widget type named here; a view of another type with this ID throws
        // ClassCastException instead of the missing-view error.
        RelativeLayout AllButtons = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (AllButtons != null) {
            id = R.id.Channel_Down;
            TextView ChannelDown = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ChannelDown != null) {
                id = R.id.Channel_Up;
                TextView ChannelUp = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (ChannelUp != null) {
                    id = R.id.Exit;
                    TextView Exit = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (Exit != null) {
                        id = R.id.Menu;
                        TextView Menu = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (Menu != null) {
                            id = R.id.Mute;
                            TextView Mute = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (Mute != null) {
                                id = R.id.Power;
                                TextView Power = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (Power != null) {
                                    id = R.id.Select;
                                    TextView Select = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (Select != null) {
                                        // Stop is checked after Select and before the volume keys;
                                        // neither of the other remote bindings looks it up.
                                        id = R.id.Stop;
                                        TextView Stop = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (Stop != null) {
                                            id = R.id.Volume_Down;
                                            TextView VolumeDown = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (VolumeDown != null) {
                                                id = R.id.Volume_Up;
                                                TextView VolumeUp = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (VolumeUp != null) {
                                                    id = R.id.eight;
                                                    TextView eight = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (eight != null) {
                                                        id = R.id.five;
                                                        TextView five = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (five != null) {
                                                            id = R.id.four;
                                                            TextView four = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (four != null) {
                                                                // The root is cast to serve as nineInput, since
                                                                // findChildViewById looks only below the root; after
                                                                // 14 successful lookups, a root that is not a
                                                                // ScrollView fails here with ClassCastException.
                                                                ScrollView nineInput = (ScrollView) rootView;

                                                                id = R.id.nine;
                                                                TextView nine = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (nine != null) {
                                                                    id = R.id.one;
                                                                    TextView one = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (one != null) {
                                                                        id = R.id.seven;
                                                                        TextView seven = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (seven != null) {
                                                                            id = R.id.six;
                                                                            TextView six = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (six != null) {
                                                                                id = R.id.three;
                                                                                TextView three = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (three != null) {
                                                                                    // two is the 20th and last lookup; this chain has no
                                                                                    // zero check.
                                                                                    id = R.id.two;
                                                                                    TextView two = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (two != null) {
                                                                                        // All 20 views exist; rootView is cast again, giving
                                                                                        // the same object as nineInput.
                                                                                        return new FragmentWestingTvRemoteFourBinding((ScrollView) rootView, AllButtons, ChannelDown, ChannelUp, Exit, Menu, Mute, Power, Select, Stop, VolumeDown, VolumeUp, eight, five, four, nineInput, nine, one, seven, six, three, two);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when a lookup returns null; getResourceName gives the failing ID's
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // bind reports an absent view only by throwing, never by returning null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
