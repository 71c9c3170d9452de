/*
 * Binds the fragment_rcatvremote03 remote-control layout, a ScrollView root with an AllButtons
 * layout and channel, volume, navigation, power, menu, exit, select, source and digit views
 * beneath it. inflate creates the tree and calls bind, which requires 25 IDs in a fixed nested
 * order and returns the binding only when all are found; otherwise it throws a
 * NullPointerException naming the first ID absent. Only the root is kept, exposed through getRoot.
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

public final class FragmentRemoteThreeBinding {
    /**
     * The same view that bind casts to ScrollView; bind also passes it to the constructor as
     * nineInput.
     */
    private final ScrollView rootView;

    /**
     * Parameters follow bind's lookup order, with nineInput placed after four; only rootView is
     * stored.
     */
    private FragmentRemoteThreeBinding(ScrollView rootView, RelativeLayout AllButtons,
            TextView ChannelDown, TextView ChannelUp, TextView Exit, TextView Menu, TextView Mute,
            TextView NavigateDown, TextView NavigateLeft, TextView NavigateRight,
            TextView NavigateUp, TextView Power, TextView Select, TextView Source,
            TextView VolumeDown, TextView VolumeUp, TextView eight, TextView five, TextView four,
            ScrollView nineInput, TextView nine, TextView one, TextView seven, TextView six,
            TextView three, TextView two, TextView zero) {
        this.rootView = rootView;
    }

    /**
     * Returns the ScrollView that bind was given, unchanged.
     */
    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentRemoteThreeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false gives the new root layout params from parent
        // while returning the root itself, so bind searches the remote layout rather than parent.
        View root = inflater.inflate(R.layout.fragment_rcatvremote03, parent, false);
        // addView is the only attach step; a null parent with attachToParent true fails here with
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the freshly inflated root whether or not it was attached.
        return bind(root);
    }

    /**
     * Each findChildViewById call searches below rootView and returns null when no descendant has
     * the ID, and a null ends the chain at once. For example, with Select and Source both absent,
     * Select is searched, found absent, and the error names Select while Source is never tried.
     */
    public static FragmentRemoteThreeBinding bind(View rootView) {
        // Overwritten before every lookup, so after a failed check it names the absent view for
        // the error path.
        int id;
        id = R.id.AllButtons;
        // A view with this ID but of another widget type throws ClassCastException at the cast,
        // not the missing-view error.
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
                                // The navigation keys are checked in the order down, left, right,
                                // up, so the earliest absent one in that order is the one
                                // reported.
                                id = R.id.Navigate_Down;
                                TextView NavigateDown = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (NavigateDown != null) {
                                    id = R.id.Navigate_Left;
                                    TextView NavigateLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (NavigateLeft != null) {
                                        id = R.id.Navigate_Right;
                                        TextView NavigateRight = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (NavigateRight != null) {
                                            id = R.id.Navigate_Up;
                                            TextView NavigateUp = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (NavigateUp != null) {
                                                id = R.id.Power;
                                                TextView Power = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (Power != null) {
                                                    id = R.id.Select;
                                                    TextView Select = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (Select != null) {
                                                        // Source stands where the first remote layout checks
                                                        // Input and Return; here it is looked up after
                                                        // Select and before the volume keys.
                                                        id = R.id.Source;
                                                        TextView Source = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (Source != null) {
                                                            id = R.id.Volume_Down;
                                                            TextView VolumeDown = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (VolumeDown != null) {
                                                                id = R.id.Volume_Up;
                                                                TextView VolumeUp = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (VolumeUp != null) {
                                                                    // From here the digit views are checked as eight,
                                                                    // five, four, nine, one, seven, six, three, two,
                                                                    // zero.
                                                                    id = R.id.eight;
                                                                    TextView eight = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (eight != null) {
                                                                        id = R.id.five;
                                                                        TextView five = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (five != null) {
                                                                            id = R.id.four;
                                                                            TextView four = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (four != null) {
                                                                                // The root doubles as nineInput; findChildViewById
                                                                                // never matches the root, so it is cast directly and
                                                                                // needs no null check. Coming after 18 successful
                                                                                // lookups, this is where a root that is not a
                                                                                // ScrollView fails with ClassCastException.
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
                                                                                                    id = R.id.two;
                                                                                                    TextView two = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (two != null) {
                                                                                                        // zero is the 25th and final lookup.
                                                                                                        id = R.id.zero;
                                                                                                        TextView zero = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (zero != null) {
                                                                                                            // All 25 lookups succeeded, so the binding is built;
                                                                                                            // rootView is cast once more, yielding the same
                                                                                                            // object as nineInput.
                                                                                                            return new FragmentRemoteThreeBinding((ScrollView) rootView, AllButtons, ChannelDown, ChannelUp, Exit, Menu, Mute, NavigateDown, NavigateLeft, NavigateRight, NavigateUp, Power, Select, Source, VolumeDown, VolumeUp, eight, five, four, nineInput, nine, one, seven, six, three, two, zero);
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
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName converts the failing id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // bind never returns null: an absent view always surfaces as this NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
