/*
 * Shows a remote-control screen whose buttons each send one fixed pattern through an
 * IrCommandSender, and may open a prompt dialog when the view is created. onCreateView reads a
 * stored flag, gets the IR manager, application context and activity into fields, shows the dialog
 * unless the flag is set, and registers this fragment as the click listener for fifteen buttons.
 * onClick maps the pressed view's id to a pattern string, builds a sender from those fields and
 * calls send, so clicks depend on onCreateView having filled the fields first. The dialog field is
 * shared between showCustomDialog and onDestroyView, which dismisses it.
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

import bindings.FragmentWestingTvRemoteFourBinding;
import ir.IrCommandSender;
import rca.smart.tv.remote.MainActivity;
import rca.smart.tv.remote.R;
import rca.smart.tv.remote.rcatvremote.RemoteSelection;

/**
 * Acts as its own click listener, so every remote button is handled by the single onClick switch
 * below.
 */
public class IrRemoteFragment extends Fragment implements View.OnClickListener {
    /**
     * Application context taken in onCreateView and passed to every sender; unlike the activity,
     * it is not tied to this screen's lifetime.
     */
    Context appContext;
    /**
     * Host activity saved in onCreateView and handed to each sender alongside the context.
     */
    Activity activity;

    private FragmentWestingTvRemoteFourBinding binding;
    /**
     * Copy of the stored "tt" preference; true means the prompt dialog is skipped.
     */
    boolean dontShowAgain;
    /**
     * Stays null on platforms below KitKat, because the service is only requested on API 19 and
     * above, and is passed to senders as it is.
     */
    private ConsumerIrManager irManager;
    /**
     * The prompt dialog of the current view, or null if none was shown; onDestroyView dismisses it.
     */
    private AlertDialog dialog;


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // Inflated with attachToRoot false because the fragment returns the root view and the
        // framework attaches it to the container.
        binding = FragmentWestingTvRemoteFourBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        // Read the stored flag that suppresses the dialog
        SharedPreferences pref = getActivity().getSharedPreferences("checkbox", Context.MODE_PRIVATE);
        // With the default of false, a missing key shows the dialog, so it appears until the key
        // is stored as true.
        dontShowAgain = pref.getBoolean("tt", false);
        RemoteSelection remoteSelection = new RemoteSelection();
        // onResume runs after onCreateView and calls setSelectionVisibility with VISIBLE, so the
        // GONE passed here does not stay in effect once the fragment is resumed.
        remoteSelection.setSelectionVisibility(getActivity(), View.GONE);

        // ConsumerIrManager and CONSUMER_IR_SERVICE exist only from KitKat, so the lookup is
        // guarded by the SDK level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
        }
        appContext = getActivity().getBaseContext().getApplicationContext();

        activity = getActivity();

        // Display the dialog unless the stored flag suppresses it
        if (!dontShowAgain) {
            // Receives the just-inflated root, which is not yet attached to the window when the
            // dialog is built.
            showCustomDialog(view);
        }

        // Set the onClickListeners.
        view.findViewById(R.id.Channel_Down).setOnClickListener(this);
        view.findViewById(R.id.Volume_Down).setOnClickListener(this);
        view.findViewById(R.id.Menu).setOnClickListener(this);
        view.findViewById(R.id.Channel_Up).setOnClickListener(this);
        view.findViewById(R.id.one).setOnClickListener(this);
        view.findViewById(R.id.two).setOnClickListener(this);
        view.findViewById(R.id.three).setOnClickListener(this);
        view.findViewById(R.id.four).setOnClickListener(this);
        view.findViewById(R.id.five).setOnClickListener(this);
        view.findViewById(R.id.six).setOnClickListener(this);
        view.findViewById(R.id.seven).setOnClickListener(this);
        view.findViewById(R.id.Volume_Up).setOnClickListener(this);
        view.findViewById(R.id.eight).setOnClickListener(this);
        view.findViewById(R.id.nine).setOnClickListener(this);
        view.findViewById(R.id.Power).setOnClickListener(this);


        // Senders built in onClick read the fields set above, so they must be set before any click
        // can arrive.
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the binding so the destroyed view hierarchy is not held by the fragment while it
        // lives on.
        binding = null;
        // The dialog's window belongs to the activity, so it goes with the view. onCreateView
        // shows it again while the flag is unset.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        RemoteSelection remoteSelection = new RemoteSelection();
        // This runs on every resume, including the first one right after onCreateView. The VISIBLE
        // set here always replaces the GONE set at creation.
        remoteSelection.setSelectionVisibility(getActivity(), View.VISIBLE);
    }

    /**
     * Builds and shows the prompt dialog, sized from the activity window, and stores it in the
     * dialog field so onDestroyView can dismiss it.
     */
    public void showCustomDialog(View view) {
        // Get the window visible display frame
        Rect displayRect = new Rect();
        // Fills the rect with the part of the window not covered by system decorations, which is
        // the basis for the size below.
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(displayRect);

        // Create the AlertDialog.Builder with a custom style
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog);

        // Inflate a custom view with a minimum size of 50% of the visible frame
        ViewGroup root = view.findViewById(android.R.id.content);
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.customview, root, false);
        // The cast truncates, so a visible frame of 1081 by 2001 pixels gives minimums of 540 by
        // 1000.
        int width = (int) (displayRect.width() * 0.5f); // 50% of the visible width
        int height = (int) (displayRect.height() * 0.5f); // 50% of the visible height
        customView.setMinimumWidth(width);
        customView.setMinimumHeight(height);
        builder.setView(customView);

        // Create the dialog instance
        dialog = builder.create();
        Button buttonOk = customView.findViewById(R.id.buttonOk);
        Button buttonNo = customView.findViewById(R.id.buttonNo);

        // OK closes the dialog first, then launches MainActivity from the host activity.
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
            }
        });
        // No only closes the dialog and leaves the stored flag unchanged, so the dialog is shown
        // again on the next onCreateView.
        buttonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // show is called last, after the view and both listeners are in place.
        dialog.show();


    }


    /**
     * Chooses a pattern and sender by the clicked view's id; the id is also passed into the sender
     * together with the view itself.
     */
    @Override
    public void onClick(View v) {

        // Left unassigned until a case runs; the default branch returns, so send is only reached
        // with a sender set.
        IrCommandSender sender;
        switch (v.getId()) {
            case R.id.Channel_Down:
                // Each pattern is kept as one comma-separated string built by concatenation; it is
                // passed to the sender as text and is not parsed here.
                String patternCH_DOWN = "3927, 3876, 493, 1989, 493, 1989, 476, 1989, 493, 1989, 493, 986, 476,"
                        + " 986, 493, 1989, 493, 986, 476, 1989, 493, 1989, 493, 986, 476, 986,"
                        + " 493, 986, 493, 986, 476, 986, 493, 986, 493, 1989, 493, 1972, 493,"
                        + " 986, 493, 1989, 493, 969, 493, 986, 493, 1989, 493, 1972, 493,"
                        + " 4760";

                // All fifteen cases pass the same fixed number and the same fields; only the id
                // and the pattern string differ between buttons.
                sender = new IrCommandSender(v, appContext, R.id.Channel_Down, 57971, patternCH_DOWN, irManager, activity);

                break;


            case R.id.Channel_Up:
                String patternCH_UP = "3927, 3876, 493, 1989, 493, 1989, 476, 1989, 493, 1989, 493, 986, 476, 986,"
                        + " 493, 1989, 493, 986, 476, 1989, 493, 1989, 493, 986, 476, 1989,"
                        + " 493, 986, 493, 986, 476, 986, 493, 986, 493, 1989, 476, 1989,"
                        + " 493, 986, 493, 1989, 476, 986, 493, 986, 493, 1989, 476, 986,"
                        + " 493, 4777";
                sender = new IrCommandSender(v, appContext, R.id.Channel_Up, 57971, patternCH_UP, irManager, activity);
                break;


            case R.id.Power:
                String patternPOWER = "3944, 3876, 493, 1972, 493, 1989, 493, 1989, 476, 1989, 493, 986, 493, 986,"
                        + " 476, 1989, 493, 986, 493, 1989, 476, 986, 493, 1989, 493, 986,"
                        + " 476, 986, 493, 986, 493, 986, 493, 986, 476, 1989, 493, 1989, 493, 986,"
                        + " 476, 1989, 493, 986, 493, 1989, 476, 986, 493, 1989, 493, 4794";
                sender = new IrCommandSender(v, appContext, R.id.Power, 57971, patternPOWER, irManager, activity);
                break;

            case R.id.Menu:
                String patternMENU = "3927, 3876, 493, 1989, 493, 1989, 476, 1989, 493, 1989, 493, 986, 476,"
                        + " 986, 493, 1989, 493, 1972, 493, 1989, 493, 1989, 476, 1989,"
                        + " 493, 1989, 493, 986, 476, 986, 493, 986, 493, 986, 493, 1972,"
                        + " 493, 1989, 493, 986, 493, 986, 476, 986, 493, 986, 493, 986,"
                        + " 476, 986, 493, 4794";

                sender = new IrCommandSender(v, appContext, R.id.Menu, 57971, patternMENU, irManager, activity);
                break;

            case R.id.Volume_Down:
                String patternVOL_DOWN = "3927, 3876, 493, 1989, 493, 1989, 476, 1989, 493, 1989, 493, 986, 476,"
                        + " 986, 493, 1989, 493, 986, 476, 1989, 493, 1989, 493, 1972,"
                        + " 493, 986, 493, 986, 493, 986, 476, 986, 493, 986, 493, 1989,"
                        + " 476, 1989, 493, 986, 493, 1989, 476, 986, 493, 986, 493, 986,"
                        + " 493, 1972, 493, 4828";

                sender = new IrCommandSender(v, appContext, R.id.Volume_Down, 57971, patternVOL_DOWN, irManager, activity);
                break;

            case R.id.Volume_Up:
                String patternVOL_UP = "3944, 3876, 493, 1972, 493, 1989, 493, 1989, 476, 1989, 493, 986, 493,"
                        + " 986, 476, 1989, 493, 986, 493, 1989, 476, 1989, 493, 1989,"
                        + " 493, 1989, 476, 986, 493, 986, 493, 986, 476, 986, 493, 1989,"
                        + " 493, 1989, 476, 986, 493, 1989, 493, 986, 493, 969, 493, 986,"
                        + " 493, 986, 493, 4828";

                sender = new IrCommandSender(v, appContext, R.id.Volume_Up, 57971, patternVOL_UP, irManager, activity);
                break;

            case R.id.one:

                String pattern1 = "3927, 3876, 493, 1989, 493, 1989, 476, 1989, 493, 1989, 493, 986, 476,"
                        + " 986, 493, 1989, 493, 1972, 493, 986, 493, 986, 493, 986,"
                        + " 476, 1989, 493, 986, 493, 986, 476, 986, 493, 986, 493, 1989,"
                        + " 493, 1972, 493, 986, 493, 986, 493, 1972, 493, 1989, 493, 1989,"
                        + " 476, 986, 493, 4828";
                sender = new IrCommandSender(v, appContext, R.id.one, 57971, pattern1, irManager, activity);
                break;

            case R.id.two:
                String pattern2 = "3927, 3876, 493, 1989, 493, 1989, 476, 1989, 493, 1989, 493, 986, 476,"
                        + " 986, 493, 1989, 493, 1972, 493, 986, 493, 986, 493, 1989,"
                        + " 476, 986, 493, 986, 493, 986, 476, 986, 493, 986, 493, 1989,"
                        + " 493, 1972, 493, 986, 493, 986, 493, 1972, 493, 1989, 493, 986, 493, 1972,"
                        + " 493, 4794";
                sender = new IrCommandSender(v, appContext, R.id.two, 57971, pattern2, irManager, activity);
                break;

            case R.id.three:
                String pattern3 = "3944, 3876, 493, 1972, 493, 1989, 493, 1989, 476, 1989, 493, 986, 493,"
                        + " 986, 476, 1989, 493, 1989, 493, 986, 476, 986, 493, 1989,"
                        + " 493, 1989, 476, 986, 493, 986, 493, 986, 493, 986, 476, 1989,"
                        + " 493, 1989, 493, 986, 476, 986, 493, 1989, 493, 1972, 493, 986,"
                        + " 493, 986, 493, 4777";
                sender = new IrCommandSender(v, appContext, R.id.three, 57971, pattern3, irManager, activity);
                break;
            case R.id.four:
                String pattern4 = "3927, 3876, 493, 1989, 493, 1989, 476, 1989, 493, 1989, 493, 986, 476,"
                        + " 986, 493, 1989, 493, 1972, 493, 986, 493, 1989, 493, 986,"
                        + " 476, 986, 493, 986, 493, 986, 476, 986, 493, 986, 493, 1989,"
                        + " 493, 1972, 493, 986, 493, 986, 493, 1972, 493, 986, 493, 1989,"
                        + " 493, 1972, 493, 4811";

                sender = new IrCommandSender(v, appContext, R.id.four, 57971, pattern4, irManager, activity);
                break;
            case R.id.five:
                String pattern5 = "3927, 3876, 493, 1989, 493, 1989, 476, 1989, 493, 1989, 493, 986, 476,"
                        + " 986, 493, 1989, 493, 1972, 493, 986, 493, 1989, 493, 986,"
                        + " 476, 1989, 493, 986, 493, 986, 476, 986, 493, 986, 493, 1989,"
                        + " 476, 1989, 493, 986, 493, 986, 493, 1972, 493, 986, 493, 1989,"
                        + " 476, 986, 493, 4777";
                sender = new IrCommandSender(v, appContext, R.id.five, 57971, pattern5, irManager, activity);
                break;
            case R.id.six:
                String pattern6 = "3927, 3876, 493, 1989, 493, 1989, 476, 1989, 493, 1989, 493, 986, 476,"
                        + " 986, 493, 1989, 493, 1972, 493, 986, 493, 1989, 493, 1972,"
                        + " 493, 986, 493, 986, 493, 986, 476, 986, 493, 986, 493, 1989,"
                        + " 476, 1989, 493, 986, 493, 986, 493, 1972, 493, 986, 493, 986,"
                        + " 493, 1972, 493, 4760";
                sender = new IrCommandSender(v, appContext, R.id.six, 57971, pattern6, irManager, activity);
                break;
            case R.id.seven:
                String pattern7 = "3944, 3876, 493, 1972, 493, 1989, 493, 1989, 476, 1989, 493, 986, 493,"
                        + " 986, 476, 1989, 493, 1989, 493, 986, 476, 1989, 493, 1989,"
                        + " 493, 1989, 476, 986, 493, 986, 493, 986, 476, 986, 493, 1989,"
                        + " 493, 1989, 476, 986, 493, 986, 493, 1989, 493, 969, 493, 986,"
                        + " 493, 986, 493, 4777";
                sender = new IrCommandSender(v, appContext, R.id.seven, 57971, pattern7, irManager, activity);
                break;
            case R.id.eight:
                String pattern8 = "3927, 3876, 493, 1989, 493, 1989, 476, 1989, 493, 1989, 493, 986, 476,"
                        + " 986, 493, 1989, 493, 1972, 493, 1989, 493, 986, 493, 986,"
                        + " 476, 986, 493, 986, 493, 986, 476, 986, 493, 986, 493, 1989,"
                        + " 493, 1972, 493, 986, 493, 986, 493, 986, 476, 1989, 493, 1989,"
                        + " 493, 1972, 493, 4760";
                sender = new IrCommandSender(v, appContext, R.id.eight, 57971, pattern8, irManager, activity);
                break;
            case R.id.nine:
                String pattern9 = "3927, 3876, 493, 1989, 493, 1989, 476, 1989, 493, 1989, 493, 986, 476,"
                        + " 986, 493, 1989, 493, 1972, 493, 1989, 493, 986, 493, 986,"
                        + " 476, 1989, 493, 986, 493, 986, 476, 986, 493, 986, 493, 1989,"
                        + " 476, 1989, 493, 986, 493, 986, 493, 969, 493, 1989, 493, 1989,"
                        + " 476, 986, 493, 4743";
                sender = new IrCommandSender(v, appContext, R.id.nine, 57971, pattern9, irManager, activity);
                break;

            // Ids with no case return here, before send, so an unknown view sends nothing.
            default:
                return;
        }

        // Runs once per click on the sender that was just created, so each press builds a new
        // sender and sends once.
        sender.send();
    }
}
