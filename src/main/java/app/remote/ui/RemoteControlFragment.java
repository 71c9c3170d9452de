/*
 * Shows a TV remote screen whose buttons each send a fixed IR code through IrCommandSender when
 * tapped. onCreateView inflates the layout, reads a stored tutorial flag, hides the
 * remote-selection view, fetches the consumer IR service on KitKat and later, and wires every
 * button to this fragment's onClick. onClick maps the tapped button's id to its code string and
 * sends it with the IR manager, application context and activity that onCreateView captured, so
 * clicks depend on onCreateView having run first. A tutorial dialog appears while the flag is
 * unset. onResume shows the selection view again, and onDestroyView releases the binding and
 * dismisses the dialog.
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
import android.widget.Button;

import androidx.fragment.app.Fragment;

import bindings.FragmentRemoteOneBinding;
import ir.IrCommandSender;
import rca.smart.tv.remote.MainActivity;
import rca.smart.tv.remote.R;
import rca.smart.tv.remote.rcatvremote.RemoteSelection;

/**
 * One listener instance serves all 25 buttons, so click handling for the whole screen lives in
 * onClick below.
 */
public class RemoteControlFragment extends Fragment implements View.OnClickListener {


    // Set in onCreateView, cleared in onDestroyView.
    private FragmentRemoteOneBinding binding;

    /**
     * Only assigned when the device runs KitKat or later. On older releases it stays null, and
     * that null is what every IrCommandSender receives.
     */
    private ConsumerIrManager irManager;

    /**
     * Application context captured in onCreateView and handed to each IrCommandSender alongside
     * the activity field.
     */
    Context appContext;

    /**
     * Refreshed from preferences on every onCreateView, so a value stored elsewhere takes effect
     * the next time the view is built.
     */
    boolean tutorialShown;

    /**
     * The tutorial dialog of the current view, or null if none was shown; onDestroyView dismisses
     * it.
     */
    private AlertDialog alertDialog;

    /**
     * The activity that hosted the fragment when the view was created. onClick passes it to each
     * sender without calling requireActivity() again.
     */
    Activity activity;

    /**
     * The order matters here. The context and activity fields are filled before the dialog and the
     * click listeners are set up, so no click can reach onClick while they are still unset.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself. Passing true would add the view a second time and fail.
        binding = FragmentRemoteOneBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        // A missing "tt" key reads as false, so the tutorial shows until something stores true.
        // This class only reads the flag and never writes it.
        SharedPreferences settings = this.requireActivity().getSharedPreferences("checkbox",Context.MODE_PRIVATE);
        tutorialShown = settings.getBoolean("tt", false);

        // The selection view is hidden while this screen is built, and onResume makes it visible
        // again. Both calls go through a fresh RemoteSelection instance, so any hiding done here
        // must be undone the same way.
        RemoteSelection selection = new RemoteSelection();
        selection.setSelectionVisibility(requireActivity(), View.GONE);


        // ConsumerIrManager and CONSUMER_IR_SERVICE exist only from API 19 (KitKat), so the lookup
        // is skipped on lower versions.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            irManager = (ConsumerIrManager)this.requireActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
        }

        // getBaseContext().getApplicationContext() resolves to the application context, which
        // outlives this fragment and its activity.
        appContext = this.requireActivity().getBaseContext().getApplicationContext();
        activity = this.requireActivity();

        //Shows dialog at start of Remote Fragment.
        if(!tutorialShown){
            // The root view is passed so the dialog can look up a parent for its inflated layout.
            showCustomDialog(view);
        }

        //Attaches onClickListener to buttons.
        view.findViewById(R.id.Channel_Down).setOnClickListener(this);
        // Every id registered here has a matching case in onClick. An id added to this list
        // without a case is still clickable but sends nothing.
        view.findViewById(R.id.Navigate_Up).setOnClickListener(this);
        view.findViewById(R.id.Input).setOnClickListener(this);
        view.findViewById(R.id.Return).setOnClickListener(this);
        view.findViewById(R.id.Volume_Down).setOnClickListener(this);
        view.findViewById(R.id.Navigate_Down).setOnClickListener(this);
        view.findViewById(R.id.Menu).setOnClickListener(this);
        view.findViewById(R.id.Mute).setOnClickListener(this);
        view.findViewById(R.id.Exit).setOnClickListener(this);
        view.findViewById(R.id.Navigate_Right).setOnClickListener(this);
        view.findViewById(R.id.Channel_Up).setOnClickListener(this);
        view.findViewById(R.id.zero).setOnClickListener(this);
        view.findViewById(R.id.one).setOnClickListener(this);
        view.findViewById(R.id.two).setOnClickListener(this);
        view.findViewById(R.id.three).setOnClickListener(this);
        view.findViewById(R.id.four).setOnClickListener(this);
        view.findViewById(R.id.five).setOnClickListener(this);
        view.findViewById(R.id.six).setOnClickListener(this);
        view.findViewById(R.id.Volume_Up).setOnClickListener(this);
        view.findViewById(R.id.seven).setOnClickListener(this);
        view.findViewById(R.id.Select).setOnClickListener(this);
        view.findViewById(R.id.eight).setOnClickListener(this);
        view.findViewById(R.id.nine).setOnClickListener(this);
        view.findViewById(R.id.Power).setOnClickListener(this);
        view.findViewById(R.id.Navigate_Left).setOnClickListener(this);

        // The returned root becomes the fragment's view, and binding refers to the same tree until
        // onDestroyView.
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed view tree be garbage-collected while the
        // fragment instance itself may live on, for example on the back stack.
        binding = null;
        // The dialog's window belongs to the activity, so it goes with the view. onCreateView
        // shows it again while the flag is unset.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    /**
     * Runs after every onCreateView and also whenever the host activity resumes, for example on
     * returning from the MainActivity opened by the dialog's OK button. The selection view is
     * therefore shown again each time.
     */
    @Override
    public void onResume() {
        super.onResume();

        RemoteSelection selection = new RemoteSelection();
        selection.setSelectionVisibility(requireActivity(), View.VISIBLE);
    }

    /**
     * Builds the tutorial dialog from the customview layout, stores it in alertDialog so
     * onDestroyView can dismiss it, and sizes its content to at least half of the visible window
     * frame.
     */
    public void showCustomDialog(View view) {

        Rect r = new Rect();
        // Fills r with the visible display frame of the activity window, and the two minimum sizes
        // below are taken from it.
        this.requireActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

        //get the builder
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.CustomAlertDialog);

        // findViewById searches only the given view and its descendants. Since attachToRoot is
        // false below, the result serves only as the parent for layout parameters.
        ViewGroup viewGroup = view.findViewById(android.R.id.content);

        //then we will inflate the custom alert dialog xml that we created
        View dialogView = LayoutInflater.from(this.requireActivity()).inflate(R.layout.customview, viewGroup, false);

        // The minimum sizes are half the frame, truncated by the int cast. A 1081 x 1921 frame
        // gives 540 x 960.
        dialogView.setMinimumWidth((int)(r.width()*.50f));
        dialogView.setMinimumHeight((int)(r.height()*.50f));


        builder.setView(dialogView);

        //finally creating the alert dialog and displaying it
        alertDialog = builder.create();

        //Then we need to finish initialization by finding the buttons on the custom view
        Button buttonOk = dialogView.findViewById(R.id.buttonOk);
        // Both buttons must exist in customview. The listeners below read alertDialog when
        // clicked, by which point it has been assigned above.
        Button buttonNo = dialogView.findViewById(R.id.buttonNo);

        // OK closes the dialog and opens MainActivity. It does not store the "tt" flag, so the
        // tutorial can appear again later.
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the new activity starts, so it is gone when the
                // user returns to this screen.
                alertDialog.dismiss();

                // RemoteControlFragment.this is needed because a plain this here refers to the
                // anonymous listener.
                Intent intent = new Intent(RemoteControlFragment.this.requireActivity(), MainActivity.class);
                RemoteControlFragment.this.startActivity(intent);


            }
        });

        // No only closes the dialog. Like OK, it leaves the stored flag untouched, so the dialog
        // returns the next time the view is created.
        buttonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog.dismiss();
            }
        });
        // Called from onCreateView, so the dialog appears while the screen is being built.
        alertDialog.show();
    }

    /**
     * Dispatches on the tapped view's id. Each case builds a new IrCommandSender from that view,
     * the application context, the same id, the constant 38095, the button's code string,
     * irManager and activity, then calls send() once. No sender is kept between presses, and ids
     * not listed fall through the switch and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Channel_Down:
                // The code strings are passed as literal text, and this method neither parses nor
                // checks them. Any change to their format must match what IrCommandSender reads.
                new IrCommandSender(v, appContext, R.id.Channel_Down, 38095,"3952, 3952, 494, 1976, 494, 1976, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 1976, 494, 988, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 988, 494, 988, 494, 988, 494, 988, 494, 1976, 494, 1976, 494, 988, 494, 1976, 494, 988, 494, 988, 494, 1976, 494, 1976, 494, 7722",irManager,activity).send();
                break;
            case R.id.Channel_Up:
                new IrCommandSender(v, appContext, R.id.Channel_Up, 38095,"3952, 3952, 494, 1976, 494, 1976, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 1976, 494, 988, 494, 1976, 494, 1976, 494, 988, 494, 1976, 494, 988, 494, 988, 494, 988, 494, 988, 494, 1976, 494, 1976, 494, 988, 494, 1976, 494, 988, 494, 988, 494, 1976, 494, 988, 494, 7748",irManager,activity).send();
                break;
            case R.id.Exit:
                new IrCommandSender(v, appContext, R.id.Exit, 38095,"3952, 3952, 494, 1976, 494, 1976, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 988, 494, 988, 494, 988, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 988, 494, 988, 494, 988, 494, 1976, 494, 1976, 494, 1976, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 1976, 494, 7748",irManager,activity).send();
                break;
            case R.id.Input:
                new IrCommandSender(v, appContext, R.id.Input, 38095,"3952, 3952, 494, 1976, 494, 1976, 494, 1976, 494, 1976, 494, 1976, 494, 988, 494, 1976, 494, 988, 494, 988, 494, 988, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 988, 494, 988, 494, 988, 494, 1976, 494, 988, 494, 1976, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 7696",irManager,activity).send();
                break;
            case R.id.Menu:
                new IrCommandSender(v, appContext, R.id.Menu, 38095,"3952, 3952, 494, 1976, 494, 1976, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 988, 494, 988, 494, 1976, 494, 988, 494, 988, 494, 988, 494, 988, 494, 988, 494, 988, 494, 988, 494, 1976, 494, 1976, 494, 1976, 494, 1976, 494, 988, 494, 1976, 494, 1976, 494, 1976, 494, 7748",irManager,activity).send();
                break;
            case R.id.Mute:
                new IrCommandSender(v, appContext, R.id.Mute, 38095,"3952, 3952, 494, 1976, 494, 1976, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 1976, 494, 1976, 494, 1976, 494, 1976, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 988, 494, 988, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 988, 494, 988, 494, 988, 494, 988, 494, 7748",irManager,activity).send();
                break;
            case R.id.Navigate_Down:
                new IrCommandSender(v, appContext, R.id.Navigate_Down, 38095,"3952, 3952, 494, 1976, 494, 1976, 494, 1976, 494, 1976, 494, 988, 494, 1976, 494, 988, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 988, 494, 988, 494, 988, 494, 988, 494, 988, 494, 1976, 494, 988, 494, 1976, 494, 988, 494, 988, 494, 1976, 494, 1976, 494, 1976, 494, 7722",irManager,activity).send();
                break;
            case R.id.Navigate_Left:
                new IrCommandSender(v, appContext, R.id.Navigate_Left, 38095,"3952, 3952, 494, 1976, 494, 1976, 494, 1976, 494, 1976, 494, 988, 494, 1976, 494, 988, 494, 1976, 494, 988, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 988, 494, 988, 494, 988, 494, 1976, 494, 988, 494, 1976, 494, 988, 494, 1976, 494, 988, 494, 988, 494, 1976, 494, 7722",irManager,activity).send();
                break;
            case R.id.Navigate_Right:
                new IrCommandSender(v, appContext, R.id.Navigate_Right, 38095,"3952, 3952, 494, 1976, 494, 1976, 494, 1976, 494, 1976, 494, 988, 494, 1976, 494, 988, 494, 1976, 494, 988, 494, 1976, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 988, 494, 988, 494, 1976, 494, 988, 494, 1976, 494, 988, 494, 1976, 494, 988, 494, 988, 494, 988, 494, 7722",irManager,activity).send();
                break;
            case R.id.Navigate_Up:
                new IrCommandSender(v, appContext, R.id.Navigate_Up, 38095,"3952, 3952, 494, 1976, 494, 1976, 494, 1976, 494, 1976, 494, 988, 494, 1976, 494, 988, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 1976, 494, 988, 494, 988, 494, 988, 494, 988, 494, 1976, 494, 988, 494, 1976, 494, 988, 494, 988, 494, 1976, 494, 1976, 494, 988, 494, 7722",irManager,activity).send();
                break;
            case R.id.Power:
                new IrCommandSender(v, appContext, R.id.Power, 38095,"3952, 3952, 494, 1976, 494, 1976, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 1976, 494, 988, 494, 1976, 494, 988, 494, 1976, 494, 988, 494, 988, 494, 988, 494, 988, 494, 988, 494, 1976, 494, 1976, 494, 988, 494, 1976, 494, 988, 494, 1976, 494, 988, 494, 1976, 494, 7722",irManager,activity).send();
                break;
            case R.id.Return:
                new IrCommandSender(v, appContext, R.id.Return, 38095,"3952, 3952, 494, 1976, 494, 1976, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 1976, 494, 988, 494, 988, 494, 1976, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 988, 494, 988, 494, 1976, 494, 1976, 494, 988, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 988, 494, 7748",irManager,activity).send();
                break;
            case R.id.Select:
                new IrCommandSender(v, appContext, R.id.Select, 38095,"3952, 3952, 494, 1976, 494, 1976, 494, 1976, 494, 1976, 494, 1976, 494, 1976, 494, 1976, 494, 1976, 494, 988, 494, 1976, 494, 988, 494, 988, 494, 988, 494, 988, 494, 988, 494, 988, 494, 988, 494, 988, 494, 988, 494, 988, 494, 1976, 494, 988, 494, 1976, 494, 1976, 494, 7722",irManager,activity).send();
                break;
            case R.id.Volume_Down:
                new IrCommandSender(v, appContext, R.id.Volume_Down, 38095,"3952, 3952, 494, 1976, 494, 1976, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 1976, 494, 988, 494, 1976, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 988, 494, 988, 494, 988, 494, 1976, 494, 1976, 494, 988, 494, 1976, 494, 988, 494, 988, 494, 988, 494, 1976, 494, 7748",irManager,activity).send();
                break;
            case R.id.Volume_Up:
                new IrCommandSender(v, appContext, R.id.Volume_Up, 38095,"3952, 3952, 494, 1976, 494, 1976, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 1976, 494, 988, 494, 1976, 494, 1976, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 988, 494, 988, 494, 1976, 494, 1976, 494, 988, 494, 1976, 494, 988, 494, 988, 494, 988, 494, 988, 494, 7748",irManager,activity).send();
                break;
            case R.id.eight:
                new IrCommandSender(v, appContext, R.id.eight, 38095,"3952, 3952, 494, 1976, 494, 1976, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 1976, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 988, 494, 988, 494, 988, 494, 988, 494, 988, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 988, 494, 1976, 494, 1976, 494, 1976, 494, 7722",irManager,activity).send();
                break;
            case R.id.five:
                new IrCommandSender(v, appContext, R.id.five, 38095,"3952, 3952, 494, 1976, 494, 1976, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 1976, 494, 1976, 494, 988, 494, 1976, 494, 988, 494, 1976, 494, 988, 494, 988, 494, 988, 494, 988, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 1976, 494, 988, 494, 1976, 494, 988, 494, 7748",irManager,activity).send();
                break;
            case R.id.four:
                new IrCommandSender(v, appContext, R.id.four, 38095,"3952, 3952, 494, 1976, 494, 1976, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 1976, 494, 1976, 494, 988, 494, 1976, 494, 988, 494, 988, 494, 988, 494, 988, 494, 988, 494, 988, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 1976, 494, 988, 494, 1976, 494, 1976, 494, 7748",irManager,activity).send();
                break;
            case R.id.nine:
                new IrCommandSender(v, appContext, R.id.nine, 38095,"3952, 3952, 494, 1976, 494, 1976, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 1976, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 1976, 494, 988, 494, 988, 494, 988, 494, 988, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 988, 494, 1976, 494, 1976, 494, 988, 494, 7722",irManager,activity).send();
                break;
            case R.id.one:
                new IrCommandSender(v, appContext, R.id.one, 38095,"3952, 3952, 494, 1976, 494, 1976, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 988, 494, 1976, 494, 988, 494, 988, 494, 988, 494, 988, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 1976, 494, 1976, 494, 1976, 494, 988, 494, 7748",irManager,activity).send();
                break;
            case R.id.seven:
                new IrCommandSender(v, appContext, R.id.seven, 38095,"3952, 3952, 494, 1976, 494, 1976, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 1976, 494, 1976, 494, 988, 494, 1976, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 988, 494, 988, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 1976, 494, 988, 494, 988, 494, 988, 494, 7748",irManager,activity).send();
                break;
            case R.id.six:
                new IrCommandSender(v, appContext, R.id.six, 38095,"3952, 3952, 494, 1976, 494, 1976, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 1976, 494, 1976, 494, 988, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 988, 494, 988, 494, 988, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 1976, 494, 988, 494, 988, 494, 1976, 494, 7748",irManager,activity).send();
                break;
            case R.id.three:
                new IrCommandSender(v, appContext, R.id.three, 38095,"3952, 3952, 494, 1976, 494, 1976, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 988, 494, 988, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 7748",irManager,activity).send();
                break;
            case R.id.two:
                new IrCommandSender(v, appContext, R.id.two, 38095,"3952, 3952, 494, 1976, 494, 1976, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 1976, 494, 988, 494, 988, 494, 988, 494, 988, 494, 988, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 1976, 494, 1976, 494, 988, 494, 1976, 494, 7748",irManager,activity).send();
                break;
            // zero is the last of the 25 cases, and the switch has no default branch.
            case R.id.zero:
                new IrCommandSender(v, appContext, R.id.zero, 38095,"3952, 3952, 494, 1976, 494, 1976, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 988, 494, 988, 494, 988, 494, 988, 494, 988, 494, 988, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 1976, 494, 1976, 494, 1976, 494, 1976, 494, 7722",irManager,activity).send();
                break;
        }
    }
}
