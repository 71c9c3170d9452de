/*
 * Shows a screen of TV remote buttons. On each tap it hands a fixed infrared timing pattern for
 * that button to an IrCommandSender and calls send. onCreateView inflates the layout, reads a
 * saved flag that decides whether a prompt dialog appears, hides the remote selection control,
 * gets the infrared service where the platform has it, and registers the fragment as the click
 * listener of each button. onResume shows the selection control again, and onDestroyView drops the
 * binding and dismisses any prompt. The prompt either just closes or opens MainActivity, and
 * neither choice writes the flag.
 */
package app.remote.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import bindings.FragmentRemoteThreeBinding;
import ir.IrCommandSender;
import rca.smart.tv.remote.MainActivity;
import rca.smart.tv.remote.R;
import rca.smart.tv.remote.rcatvremote.RemoteSelection;

/**
 * One onClick serves every button, because the fragment itself is the listener and the pressed
 * view's id picks the pattern.
 */
public class RemoteControlFragment2 extends Fragment implements View.OnClickListener{

    /**
     * Set in onCreateView and set back to null in onDestroyView, so it is non-null only between
     * those two calls.
     */
    private FragmentRemoteThreeBinding binding;

    /**
     * Fetched in onCreateView only on API 19 and above, where ConsumerIrManager exists, so on
     * older systems it stays null. It is passed unchanged to every IrCommandSender.
     */
    private ConsumerIrManager irManager;
    /**
     * The prompt dialog of the current view, or null if none was shown; onDestroyView dismisses it.
     */
    private AlertDialog alertDialog;
    /**
     * A copy of the "tt" preference, taken once per onCreateView. A change to the preference while
     * the view exists has no effect until the view is created again.
     */
    boolean dialogDismissed;
    /**
     * The application context, which lives for the whole process rather than one activity. Each
     * IrCommandSender receives it alongside the activity.
     */
    Context appContext;
    /**
     * Set in onCreateView and never cleared, so it keeps referring to the activity after
     * onDestroyView.
     */
    Activity activity;
    /**
     * Runs each time the fragment's view is created, for example on first display and when the
     * fragment comes back from the back stack. The flag read, the dialog and the listener setup
     * all repeat each time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself. Attaching it here as well would give the view a second parent and fail.
        binding = FragmentRemoteThreeBinding.inflate(inflater,container,false);
        View view = binding.getRoot();

        // The "tt" flag defaults to false, so the dialog shows until something stores true under
        // that key. This class only reads it.
        SharedPreferences checkbox = requireActivity().getSharedPreferences("checkbox", Context.MODE_PRIVATE);
        dialogDismissed = checkbox.getBoolean("tt", false);

        // onResume restores View.VISIBLE, so the two calls have to stay paired.
        new RemoteSelection().setSelectionVisibility(requireActivity(),View.GONE);

        // CONSUMER_IR_SERVICE and ConsumerIrManager were added in API 19, so the check keeps the
        // lookup off older systems, where irManager stays null.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            irManager = (ConsumerIrManager) requireActivity().getSystemService(Context.CONSUMER_IR_SERVICE);

        // Reached through the activity's base context, and the result is the application context,
        // not the activity.
        appContext = requireActivity().getBaseContext().getApplicationContext();

        activity = requireActivity();

        // The dialog is built on the new root view before any listener is registered. Showing it
        // does not wait for the user, so the buttons below still get their listeners.
        if(!dialogDismissed) {

            showDialog(view);
        }

        // Twenty-three ids are registered here, and onClick has a case for each of them. A button
        // added to the layout needs both a line here and a case there; if it is registered without
        // a case, its taps reach the default branch and send nothing.
        view.findViewById(R.id.Navigate_Up).setOnClickListener(this);
        view.findViewById(R.id.Navigate_Right).setOnClickListener(this);
        view.findViewById(R.id.Navigate_Left).setOnClickListener(this);
        view.findViewById(R.id.Menu).setOnClickListener(this);
        view.findViewById(R.id.Select).setOnClickListener(this);
        view.findViewById(R.id.one).setOnClickListener(this);
        view.findViewById(R.id.two).setOnClickListener(this);
        view.findViewById(R.id.four).setOnClickListener(this);
        view.findViewById(R.id.nine).setOnClickListener(this);
        view.findViewById(R.id.Power).setOnClickListener(this);
        view.findViewById(R.id.Volume_Down).setOnClickListener(this);
        view.findViewById(R.id.Navigate_Down).setOnClickListener(this);
        view.findViewById(R.id.Channel_Up).setOnClickListener(this);
        view.findViewById(R.id.eight).setOnClickListener(this);
        view.findViewById(R.id.Mute).setOnClickListener(this);
        view.findViewById(R.id.Exit).setOnClickListener(this);
        view.findViewById(R.id.three).setOnClickListener(this);
        view.findViewById(R.id.seven).setOnClickListener(this);
        view.findViewById(R.id.Volume_Up).setOnClickListener(this);
        view.findViewById(R.id.Channel_Down).setOnClickListener(this);
        view.findViewById(R.id.zero).setOnClickListener(this);
        view.findViewById(R.id.six).setOnClickListener(this);
        view.findViewById(R.id.five).setOnClickListener(this);

        return view;
    }
    /**
     * Runs when the view is torn down while the fragment itself may live on, for example on the
     * back stack, so only view-bound state is released here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, binding must not be read. onClick does not use it and works only with the
        // view it is given.
        binding = null;
        // The dialog's window belongs to the activity, so it goes with the view. onCreateView
        // shows it again while the flag is unset.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    /**
     * Runs after onCreateView on each visible start, so on first display the selection control is
     * hidden during view creation and shown again once the fragment is resumed. It also runs alone
     * after a pause, and then it simply sets VISIBLE again.
     */
    @Override
    public void onResume() {
        super.onResume();
        new RemoteSelection().setSelectionVisibility(requireActivity(),View.VISIBLE);
    }

    /**
     * Builds a dialog from R.layout.customview, sizes it against the activity's visible window,
     * wires its two buttons and shows it at once. The dialog is stored in alertDialog before show,
     * so both onDestroyView and the button listeners can reach it.
     */
    public void showDialog(View view) {
        Rect displayRectangle = new Rect();
        Window window = requireActivity().getWindow();
        // Fills displayRectangle with the part of the activity window not covered by system
        // decorations such as the status bar. Its width and height drive the minimum size below.
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(),R.style.CustomAlertDialog);

        ViewGroup viewGroup = view.findViewById(android.R.id.content);
        // With attachToRoot false, the parent is used only for layout parameters; the inflated
        // view gets its real parent from the dialog through setView.
        final View dialogView = LayoutInflater.from(requireActivity()).inflate(R.layout.customview, viewGroup, false);

        // Dialog takes at least half of the visible window area
        dialogView.setMinimumWidth((int) (displayRectangle.width() * 0.5f));
        // The int cast truncates the float products, so a visible frame of 1081 by 2001 pixels
        // gives minimums of 540 and 1000.
        dialogView.setMinimumHeight((int) (displayRectangle.height() * 0.5f));

        builder.setView(dialogView);
        // create must come before the listeners are written, since they call dismiss on the dialog
        // held in alertDialog. show comes last, once both buttons are wired.
        alertDialog = builder.create();

        Button ok = dialogView.findViewById(R.id.buttonOk);
        Button no = dialogView.findViewById(R.id.buttonNo);

        // OK dismisses the dialog and starts MainActivity. It does not store the "tt" flag.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener reads alertDialog at the moment of the tap, so it closes whichever
                // dialog the field holds then.
                alertDialog.dismiss();
                // requireActivity throws IllegalStateException when the fragment is detached. The
                // dialog is shown only while the view exists and is dismissed in onDestroyView, so
                // the fragment is attached when this runs.
                Intent switchActivity = new Intent(requireActivity(), MainActivity.class);
                startActivity(switchActivity);
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No only closes the dialog and leaves the user on this remote screen.
                alertDialog.dismiss();
            }
        });
        // show returns at once, so the dialog appears over the activity while onCreateView carries
        // on.
        alertDialog.show();
    }

    // Each button sends its raw IR timing pattern at 38 kHz
    @Override
    public void onClick(final View view) {
        // Maps the tapped view's id to one fixed pattern, builds a new IrCommandSender for it and
        // calls send. Nothing is cached, so each tap creates its own sender. The local starts as
        // null, and every case assigns it before break.
        IrCommandSender irCommandSender = null;
        // A switch on R.id values compiles only while those ids are constant expressions. If the
        // build makes resource ids non-final, this has to become an if-else chain.
        switch (view.getId()) {

            case R.id.Channel_Down:
                // Arguments in order are the tapped view, the application context, the same id the
                // case matched, a 38000 Hz carrier, the pattern as comma-separated durations, the
                // IR manager (null below API 19) and the activity. The other cases differ only in
                // the id and the pattern text.
                irCommandSender = new IrCommandSender(view, appContext, R.id.Channel_Down, 38000,
                        "8918, 4420, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 1612, 572, 520, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 520, 572, 1612, 572, 520, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 1612, 572, 1612, 572, 1612, 572, 39780, 8918, 2184, 572, 99112",
                        irManager, activity);
                break;
            case R.id.Channel_Up:
                irCommandSender = new IrCommandSender(view, appContext, R.id.Channel_Up, 38000,
                        "8918, 4420, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 1612, 572, 520, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 520, 572, 1612, 572, 520, 572, 1612, 572, 1612, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 39780, 8918, 2158, 572, 99112",
                        irManager, activity);
                break;
            case R.id.Exit:
                irCommandSender = new IrCommandSender(view, appContext, R.id.Exit, 38000,
                        "8918, 4420, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 1612, 572, 520, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 520, 572, 1612, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 1612, 572, 520, 572, 520, 572, 520, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 520, 572, 1612, 572, 1612, 572, 1612, 572, 39728, 8918, 2184, 572, 98956",
                        irManager, activity);
                break;
            case R.id.Menu:
                irCommandSender = new IrCommandSender(view, appContext, R.id.Menu, 38000,
                        "8918, 4420, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 1612, 572, 520, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 520, 572, 1612, 572, 520, 572, 1612, 572, 1612, 572, 520, 572, 520, 572, 1612, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 1612, 572, 1612, 572, 520, 572, 1612, 572, 1612, 572, 1612, 572, 39650, 8918, 2158, 572, 98800",
                        irManager, activity);
                break;
            case R.id.Mute:
                irCommandSender = new IrCommandSender(view, appContext, R.id.Mute, 38000,
                        "8918, 4446, 572, 546, 572, 546, 572, 546, 572, 546, 572, 546, 572, 1612, 572, 546, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 546, 572, 1612, 572, 546, 572, 1612, 572, 1612, 572, 1612, 572, 546, 572, 546, 572, 546, 572, 1612, 572, 546, 572, 546, 572, 546, 572, 546, 572, 1612, 572, 1612, 572, 1612, 572, 546, 572, 1612, 572, 39728, 8918, 2184, 572, 98956",
                        irManager, activity);
                break;
            case R.id.Navigate_Down:
                irCommandSender = new IrCommandSender(view, appContext, R.id.Navigate_Down, 38000,
                        "8918, 4420, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 1612, 572, 520, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 520, 572, 1612, 572, 520, 572, 1612, 572, 520, 572, 520, 572, 520, 572, 1612, 572, 520, 572, 1612, 572, 520, 572, 520, 572, 1612, 572, 1612, 572, 1612, 572, 520, 572, 1612, 572, 520, 572, 1612, 572, 39702, 8918, 2158, 572, 98956",
                        irManager, activity);
                break;

            case R.id.Navigate_Left:
                irCommandSender = new IrCommandSender(view, appContext, R.id.Navigate_Left, 38000,
                        "8918, 4420, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 1612, 572, 520, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 520, 572, 1612, 572, 520, 572, 520, 572, 1612, 572, 1612, 572, 520, 572, 1612, 572, 520, 572, 1612, 572, 520, 572, 1612, 572, 520, 572, 520, 572, 1612, 572, 520, 572, 1612, 572, 520, 572, 1612, 572, 39650, 8918, 2132, 572, 98800",
                        irManager, activity);
                break;

            case R.id.Navigate_Right:
                irCommandSender = new IrCommandSender(view, appContext, R.id.Navigate_Right, 38000,
                        "8918, 4420, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 1612, 572, 520, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 520, 572, 1612, 572, 520, 572, 520, 572, 520, 572, 1612, 572, 520, 572, 1612, 572, 520, 572, 520, 572, 520, 572, 1612, 572, 1612, 572, 520, 572, 1612, 572, 520, 572, 1612, 572, 1612, 572, 1612, 572, 39650, 8918, 2132, 572, 98800",
                        irManager, activity);
                break;

            case R.id.Navigate_Up:
                irCommandSender = new IrCommandSender(view, appContext, R.id.Navigate_Up, 38000,
                        "8918, 4420, 572, 494, 572, 494, 572, 494, 572, 494, 572, 494, 572, 1612, 572, 494, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 494, 572, 1612, 572, 494, 572, 1612, 572, 494, 572, 494, 572, 1612, 572, 1612, 572, 494, 572, 1612, 572, 494, 572, 494, 572, 1612, 572, 1612, 572, 494, 572, 494, 572, 1612, 572, 494, 572, 1612, 572, 39650, 8918, 2132, 572, 98800",
                        irManager, activity);
                break;
            case R.id.Power:
                irCommandSender = new IrCommandSender(view, appContext, R.id.Power, 38000,
                        "8918, 4420, 572, 494, 572, 494, 572, 494, 572, 494, 572, 494, 572, 1612, 572, 494, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 494, 572, 1612, 572, 494, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 494, 572, 1612, 572, 494, 572, 494, 572, 494, 572, 494, 572, 494, 572, 494, 572, 1612, 572, 494, 572, 1612, 572, 39650, 8918, 2158, 572, 98800",
                        irManager, activity);
                break;

            // Each pattern is literal text for one key, so editing a case changes only that key's
            // signal. This class passes the text on without checking it, so a typo here reaches
            // IrCommandSender as written.
            case R.id.Select:
                irCommandSender = new IrCommandSender(view, appContext, R.id.Select, 38000,
                        "8944, 4420, 572, 494, 572, 494, 572, 494, 572, 494, 572, 494, 572, 1612, 572, 494, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 494, 572, 1612, 572, 494, 572, 1612, 572, 494, 572, 1612, 572, 494, 572, 1612, 572, 494, 572, 1612, 572, 494, 572, 494, 572, 1612, 572, 494, 572, 1612, 572, 494, 572, 1612, 572, 494, 572, 1612, 572, 39650, 8918, 2158, 572, 98800",
                        irManager, activity);
                break;
            case R.id.Volume_Down:
                irCommandSender = new IrCommandSender(view, appContext, R.id.Volume_Down, 38000,
                        "8918, 4446, 572, 494, 572, 494, 572, 494, 572, 494, 572, 494, 572, 1612, 572, 494, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 494, 572, 1612, 572, 494, 572, 1612, 572, 494, 572, 1612, 572, 1612, 572, 1612, 572, 494, 572, 1612, 572, 494, 572, 494, 572, 1612, 572, 494, 572, 494, 572, 494, 572, 1612, 572, 494, 572, 1612, 572, 39728, 8918, 2158, 572, 98956",
                        irManager, activity);
                break;
            case R.id.Volume_Up:
                irCommandSender = new IrCommandSender(view, appContext, R.id.Volume_Up, 38000,
                        "8918, 4420, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 1612, 572, 520, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 520, 572, 1612, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 1612, 572, 520, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 520, 572, 1612, 572, 39754, 8918, 2184, 572, 98956",
                        irManager, activity);
                break;
            // The order of the cases has no effect, since the switch jumps straight to the label
            // equal to the view's id. The digit cases can sit anywhere among the others.
            case R.id.eight:
                irCommandSender = new IrCommandSender(view, appContext, R.id.eight, 38000,
                        "8944, 4420, 572, 494, 572, 494, 572, 494, 572, 494, 572, 494, 572, 1612, 572, 494, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 494, 572, 1612, 572, 494, 572, 494, 572, 494, 572, 494, 572, 1612, 572, 494, 572, 494, 572, 1612, 572, 494, 572, 1612, 572, 1612, 572, 1612, 572, 494, 572, 1612, 572, 1612, 572, 494, 572, 1612, 572, 39780, 8918, 2158, 572, 99112",
                        irManager, activity);
                break;

            case R.id.five:
                irCommandSender = new IrCommandSender(view, appContext, R.id.five, 38000,
                        "8918, 4446, 572, 494, 572, 494, 572, 494, 572, 494, 572, 494, 572, 1612, 572, 494, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 494, 572, 1612, 572, 494, 572, 494, 572, 494, 572, 1612, 572, 1612, 572, 494, 572, 494, 572, 1612, 572, 494, 572, 1612, 572, 1612, 572, 494, 572, 494, 572, 1612, 572, 1612, 572, 494, 572, 1612, 598, 39858, 8918, 2184, 572, 99268",
                        irManager, activity);
                break;

            case R.id.four:
                irCommandSender = new IrCommandSender(view, appContext, R.id.four, 38000,
                        "8918, 4420, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 1586, 572, 520, 572, 1586, 572, 1586, 572, 1586, 572, 1586, 572, 1586, 572, 1586, 572, 520, 572, 1586, 572, 520, 572, 1586, 572, 1586, 572, 1586, 572, 1586, 572, 520, 572, 520, 572, 1586, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 1586, 572, 1586, 572, 520, 572, 1586, 572, 39676, 8918, 2158, 572, 98800",
                        irManager, activity);
                break;
            case R.id.nine:
                irCommandSender = new IrCommandSender(view, appContext, R.id.nine, 38000,
                        "8918, 4420, 572, 494, 572, 494, 572, 494, 572, 494, 572, 494, 572, 1612, 572, 494, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 494, 572, 1612, 572, 494, 572, 494, 572, 1612, 572, 494, 572, 1612, 572, 494, 572, 494, 572, 494, 572, 494, 572, 1612, 572, 494, 572, 1612, 572, 494, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 39650, 8918, 2158, 572, 98800",
                        irManager, activity);
                break;
            case R.id.one:
                irCommandSender = new IrCommandSender(view, appContext, R.id.one, 38000,
                        "8918, 4420, 572, 494, 572, 494, 572, 494, 572, 494, 572, 494, 572, 1612, 572, 494, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 494, 572, 1612, 572, 494, 572, 1612, 572, 1612, 572, 494, 572, 494, 572, 1612, 572, 494, 572, 1612, 572, 494, 572, 494, 572, 494, 572, 1612, 572, 1612, 572, 494, 572, 1612, 572, 494, 572, 1612, 572, 39650, 8918, 2158, 572, 98800",
                        irManager, activity);
                break;
            case R.id.two:
                irCommandSender = new IrCommandSender(view, appContext, R.id.two, 38000,
                        "8918, 4420, 572, 494, 572, 494, 572, 494, 572, 494, 572, 494, 572, 1612, 572, 494, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 494, 572, 1612, 572, 494, 572, 494, 572, 494, 572, 494, 572, 494, 572, 1612, 572, 494, 572, 1612, 572, 494, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 494, 572, 1612, 572, 494, 572, 1612, 572, 39650, 8918, 2158, 572, 98800",
                        irManager, activity);
                break;
            case R.id.seven:
                irCommandSender = new IrCommandSender(view, appContext, R.id.seven, 38000,
                        "8918, 4446, 572, 494, 572, 494, 572, 494, 572, 494, 572, 494, 572, 1586, 572, 494, 572, 1586, 572, 1586, 572, 1586, 572, 1586, 572, 1586, 572, 1586, 572, 494, 572, 1586, 572, 494, 572, 1586, 572, 1586, 572, 494, 572, 1586, 572, 494, 572, 494, 572, 1586, 572, 494, 572, 494, 572, 494, 572, 1586, 572, 494, 572, 1586, 572, 1586, 572, 494, 572, 1586, 572, 39754, 8918, 2184, 572, 98956",
                        irManager, activity);
                break;

            case R.id.six:
                irCommandSender = new IrCommandSender(view, appContext, R.id.six, 38000,
                        "8918, 4420, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 1612, 572, 520, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 520, 572, 1612, 572, 520, 572, 520, 572, 1612, 572, 1612, 572, 1612, 572, 520, 572, 520, 572, 520, 572, 520, 572, 1612, 572, 520, 572, 520, 572, 520, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 39806, 8918, 2184, 572, 99112",
                        irManager, activity);
                break;
            case R.id.three:
                irCommandSender = new IrCommandSender(view, appContext, R.id.three, 38000,
                        "8918, 4420, 572, 494, 572, 494, 572, 494, 572, 494, 572, 494, 598, 1612, 572, 494, 598, 1612, 598, 1612, 598, 1612, 598, 1612, 598, 1612, 598, 1612, 572, 494, 598, 1612, 572, 494, 572, 494, 598, 1612, 572, 494, 572, 494, 598, 1612, 572, 494, 572, 494, 572, 494, 598, 1612, 572, 494, 598, 1612, 598, 1612, 572, 494, 598, 1612, 598, 1612, 598, 1612, 572, 39702, 8918, 2184, 572, 98956",
                        irManager, activity);
                break;
            case R.id.zero:
                irCommandSender = new IrCommandSender(view, appContext, R.id.zero, 38000,
                        "8918, 4446, 572, 494, 572, 494, 572, 494, 572, 494, 572, 494, 572, 1612, 572, 494, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 494, 572, 1612, 572, 494, 572, 494, 572, 494, 572, 1612, 572, 494, 572, 494, 572, 494, 572, 1612, 572, 494, 572, 1612, 572, 1612, 572, 494, 572, 1612, 572, 1612, 572, 1612, 572, 494, 572, 1612, 572, 39780, 8918, 2184, 572, 99112",
                        irManager, activity);
                break;

            // Returning here rather than breaking is what keeps the send call below from running
            // while irCommandSender is still null.
            default:
                return;
        }

        // Reached only after a matching case, so irCommandSender is set by this point. The call
        // runs on the main thread that delivered the click.
        irCommandSender.send();
    }
}
