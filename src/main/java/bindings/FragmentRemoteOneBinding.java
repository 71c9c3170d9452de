/*
 * Binds the fragment_rcatvremote01 remote-control layout, a ScrollView root with an AllButtons
 * layout and channel, volume, navigation, power, menu, input, return, exit, select and digit views
 * beneath it. inflate builds the view tree and passes it to bind, which checks 26 required IDs one
 * after another and either constructs the binding or throws a NullPointerException naming the
 * first ID not found. The binding keeps only the root ScrollView, which callers reach through
 * getRoot.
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

public final class FragmentRemoteOneBinding {
    /**
     * Root of the bound tree; the constructor receives this view twice, as rootView and as
     * nineInput, both produced by casting the same object in bind.
     */
    private final ScrollView rootView;

    /**
     * Takes every view bind resolved, in the order bind finds them except that nineInput sits
     * after four; of these parameters only rootView is assigned to a field.
     */
    private FragmentRemoteOneBinding(ScrollView rootView, RelativeLayout AllButtons,
            TextView ChannelDown, TextView ChannelUp, TextView Exit, TextView Input, TextView Menu,
            TextView Mute, TextView NavigateDown, TextView NavigateLeft, TextView NavigateRight,
            TextView NavigateUp, TextView Power, TextView Return, TextView Select,
            TextView VolumeDown, TextView VolumeUp, TextView eight, TextView five, TextView four,
            ScrollView nineInput, TextView nine, TextView one, TextView seven, TextView six,
            TextView three, TextView two, TextView zero) {
        this.rootView = rootView;
    }

    /**
     * Returns the same ScrollView object that bind received as its root.
     */
    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentRemoteOneBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflater uses parent only to build layout params and
        // returns the new ScrollView itself, which bind needs as its search root; attaching is
        // done afterwards by addView.
        View root = inflater.inflate(R.layout.fragment_rcatvremote01, parent, false);
        // With attachToParent true and a null parent, addView throws a NullPointerException before
        // bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves each required view with ViewBindings.findChildViewById, which searches the
     * descendants of rootView and yields null when none has the ID. Every lookup runs only after
     * all earlier ones succeeded, so the nesting order decides which ID an error reports: with
     * both Mute and Power absent, the chain stops at Mute, Power is never searched and the message
     * names Mute.
     */
    public static FragmentRemoteOneBinding bind(View rootView) {
        // Set just before each lookup, so when a null sends control out of the nested ifs it still
        // holds the ID of the view that was not found.
        int id;
        id = R.id.AllButtons;
        // Each cast assumes the view carrying the ID has the named widget type; a view of another
        // type raises ClassCastException here instead of the missing-view message.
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
                        id = R.id.Input;
                        // Input sits between Exit and Menu in the chain, so an absent Input is
                        // reported before any menu or navigation key is searched.
                        TextView Input = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (Input != null) {
                            id = R.id.Menu;
                            TextView Menu = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (Menu != null) {
                                id = R.id.Mute;
                                TextView Mute = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (Mute != null) {
                                    // The four navigation IDs are checked down, left, right, up; a
                                    // layout lacking several of them reports the first in that
                                    // order.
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
                                                        id = R.id.Return;
                                                        TextView Return = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (Return != null) {
                                                            id = R.id.Select;
                                                            TextView Select = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (Select != null) {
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
                                                                                    // nineInput is the root itself, taken by a cast
                                                                                    // instead of a lookup because findChildViewById
                                                                                    // searches only below the root; it cannot be null,
                                                                                    // so the chain goes on without a check. A root that
                                                                                    // is not a ScrollView fails here with
                                                                                    // ClassCastException, after the first 19 lookups
                                                                                    // have already succeeded.
                                                                                    ScrollView nineInput = (ScrollView) rootView;

                                                                                    // The digits resume with nine, then one, seven, six,
                                                                                    // three, two and zero, which is the order in which
                                                                                    // their absence is reported.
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
                                                                                                            id = R.id.zero;
                                                                                                            TextView zero = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (zero != null) {
                                                                                                                // Reached only after zero, the 26th lookup, is
                                                                                                                // found; the root is cast again to ScrollView for
                                                                                                                // the rootView parameter, the same object as
                                                                                                                // nineInput.
                                                                                                                return new FragmentRemoteOneBinding((ScrollView) rootView, AllButtons, ChannelDown, ChannelUp, Exit, Input, Menu, Mute, NavigateDown, NavigateLeft, NavigateRight, NavigateUp, Power, Return, Select, VolumeDown, VolumeUp, eight, five, four, nineInput, nine, one, seven, six, three, two, zero);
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
        }
        // Reached once any lookup returns null; id then holds that lookup's ID, and
        // getResourceName expands it into the full package:type/entry name so the message
        // identifies the view by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        // A view that is not found is reported as this NullPointerException, so bind never returns
        // null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
