/*
 * Shows a grid of TV remote keys and turns each tap into one infrared transmission. onCreateView
 * inflates the layout and reads a stored flag to decide whether to pop up a hint dialog. It also
 * fetches the ConsumerIrManager on API 19 and up, caches the activity and application context in
 * fields, and registers this fragment as the click listener for the key views. onClick maps the
 * tapped view's id to a fixed comma-separated string of integers and hands it, with those cached
 * fields, to a new IrCommandSender whose send() runs once. The fields set in onCreateView must be
 * in place before any tap arrives, since onClick reads them directly.
 */
package rca.smart.tv.remote.rcatvremote.ui.gallery;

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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import bindings.FragmentRemoteOneBinding;

import ir.IrCommandSender;

import rca.smart.tv.remote.MainActivity;
import rca.smart.tv.remote.R;
import rca.smart.tv.remote.rcatvremote.RemoteSelection;

import viewmodel.GalleryViewModel;

/**
 * A single instance serves as the shared View.OnClickListener for every key, so onClick can tell
 * keys apart only by view id.
 */
public class GalleryFragment extends Fragment implements View.OnClickListener{

    /**
     * Set in onCreateView and cleared in onDestroyView, so any code running between those calls
     * must null-check it.
     */
    private FragmentRemoteOneBinding binding;
    /**
     * Scoped to this fragment by ViewModelProvider(this), so the same model survives view
     * recreation; this class only observes its text.
     */
    private GalleryViewModel viewModel;
    /**
     * Cached from requireActivity() in onCreateView and handed to every IrCommandSender; it stays
     * null until onCreateView first runs.
     */
    Activity activity;
    /**
     * Assigned only when SDK_INT is at least KITKAT; on older releases it stays null, and that
     * value is what onClick passes on.
     */
    private ConsumerIrManager irManager;
    /**
     * Application-wide context obtained through the activity's base context, passed to every
     * IrCommandSender alongside the activity.
     */
    Context appContext;
    /**
     * Loaded from key "tt" of the "checkbox" preferences each time the view is created; true
     * suppresses the hint dialog. This class only reads the key.
     */
    boolean hintDismissed;
    /**
     * The hint dialog of the current view, or null if none was shown; onDestroyView dismisses it.
     */
    private AlertDialog alertDialog;

    /**
     * Runs each time the view is created, including after onDestroyView, so every listener and
     * cached field here is rebuilt per view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing this rather than the activity gives each fragment instance its own
        // GalleryViewModel, not one shared across fragments.
        viewModel=new ViewModelProvider(this).get(GalleryViewModel.class);
        // attachToRoot is false: the container only supplies layout params, and the fragment
        // manager attaches the returned root itself.
        binding = FragmentRemoteOneBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        // requireActivity() throws IllegalStateException if the fragment is not attached;
        // MODE_PRIVATE keeps the "checkbox" file to this app.
        SharedPreferences sharedPreferences=requireActivity().getSharedPreferences("checkbox",Context.MODE_PRIVATE);

        // The default of false means a missing key, as on a fresh install, makes the hint dialog
        // appear.
        hintDismissed= sharedPreferences.getBoolean("tt",false);
        // A new RemoteSelection is built here and another in onResume; neither is kept in a field.
        RemoteSelection remoteSelection=new RemoteSelection();

        // Called with GONE when the view is created; onResume calls it again with VISIBLE.
        remoteSelection.setSelectionVisibility(requireActivity(),View.GONE);

        // ConsumerIrManager and CONSUMER_IR_SERVICE were added in API 19, so this guard keeps
        // older releases from reaching them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.irManager = (ConsumerIrManager) requireActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
        }
        // Taking the application context gives the sender a context not bound to this activity;
        // the activity itself is passed separately as well.
        appContext=requireActivity().getBaseContext().getApplicationContext();

        activity=requireActivity();


        // The dialog is shown while the view is still being created, before the key listeners are
        // attached; its window belongs to the activity, not to root.
        if(!hintDismissed){
            showCustomDialog(root);
        }

       // The same listener goes on 25 views, and every id here has a matching case in onClick.
       // findViewById returns null if the layout lacks an id, so each id must exist in the
       // inflated layout or this chain throws.
       root.findViewById(R.id.Channel_Down).setOnClickListener(this);
        root.findViewById(R.id.Navigate_Up).setOnClickListener(this);
        root.findViewById(R.id.Return).setOnClickListener(this);
        root.findViewById(R.id.Input).setOnClickListener(this);
        root.findViewById(R.id.Volume_Down).setOnClickListener(this);
        root.findViewById(R.id.Navigate_Down).setOnClickListener(this);
        root.findViewById(R.id.Menu).setOnClickListener(this);
        root.findViewById(R.id.Mute).setOnClickListener(this);
        root.findViewById(R.id.Navigate_Right).setOnClickListener(this);
        root.findViewById(R.id.Exit).setOnClickListener(this);
        root.findViewById(R.id.Channel_Up).setOnClickListener(this);
        root.findViewById(R.id.zero).setOnClickListener(this);
        root.findViewById(R.id.one).setOnClickListener(this);
        root.findViewById(R.id.two).setOnClickListener(this);
        root.findViewById(R.id.three).setOnClickListener(this);
        root.findViewById(R.id.four).setOnClickListener(this);
        root.findViewById(R.id.five).setOnClickListener(this);
        root.findViewById(R.id.six).setOnClickListener(this);
        root.findViewById(R.id.seven).setOnClickListener(this);
        root.findViewById(R.id.Volume_Up).setOnClickListener(this);
        root.findViewById(R.id.eight).setOnClickListener(this);
        root.findViewById(R.id.Select).setOnClickListener(this);
        root.findViewById(R.id.nine).setOnClickListener(this);
        root.findViewById(R.id.Power).setOnClickListener(this);
        root.findViewById(R.id.Navigate_Left).setOnClickListener(this);


        // Observer lifetime is bound to getViewLifecycleOwner(), not to this fragment instance.
        viewModel.getText().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
            }
        });

        // The binding's root is returned; the same view was passed to showCustomDialog and
        // searched there.
        return root;
    }

    /**
     * Runs before the view hierarchy is torn down; the fragment instance and its fields other than
     * binding outlive it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        // The dialog's window belongs to the activity, so it goes with the view. onCreateView
        // shows it again while the flag is unset.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    /**
     * Runs after onCreateView on first display and again on every later return to the foreground,
     * so while this fragment is in front the selection ends up VISIBLE.
     */
    @Override
    public void onResume() {
        super.onResume();
        RemoteSelection selection=new RemoteSelection();

        // Same call as in onCreateView, but with VISIBLE instead of GONE.
        selection.setSelectionVisibility(requireActivity(),View.VISIBLE);
    }

    /**
     * Builds the hint dialog from a custom layout, sizes it against the visible window, wires its
     * two buttons and shows it, storing it in alertDialog so onDestroyView can dismiss it.
     */
    public void showCustomDialog(View root){
        // Filled in below by getWindowVisibleDisplayFrame; its width and height size the dialog.
        Rect displayRectangle = new Rect();
        Window window = requireActivity().getWindow();
        // Fills the rect with the part of the activity window not covered by system decorations
        // such as the status bar.
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        // R.style.CustomAlertDialog themes the dialog; requireContext() throws if the fragment is
        // detached.
        AlertDialog.Builder builder= new AlertDialog.Builder(requireContext(),R.style.CustomAlertDialog);
        ViewGroup viewGroup=root.findViewById(android.R.id.content);
        // Inflated with attachToRoot false so the view has no parent and can be handed to
        // builder.setView.
        View dialog= LayoutInflater.from(requireActivity()).inflate(R.layout.customview,viewGroup,false);
        // Minimum size is half of the visible frame, truncated by the int cast: a 1081 by 2201
        // frame gives 540.5 and 1100.5, so at least 540 by 1100 pixels.
        dialog.setMinimumWidth((int)(displayRectangle.width() * 0.5f));
        dialog.setMinimumHeight((int)(displayRectangle.height() * 0.5f));

        builder.setView(dialog);
        // Created before the listeners are set so that the OK and No handlers can dismiss it.
        alertDialog=builder.create();
        // Both buttons are looked up inside the dialog's own layout, not the fragment root; if
        // customview lacks either id the setOnClickListener call below throws.
        Button buttonOk=dialog.findViewById(R.id.buttonOk);
        Button buttonNo=dialog.findViewById(R.id.buttonNo);

        // Dismisses first, then launches MainActivity with an intent carrying no extras or flags.
        // Neither button handler writes the "tt" preference.
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                Intent i=new Intent(requireActivity(), MainActivity.class);
                startActivity(i);
            }
        });

        // Only closes the dialog; nothing is stored, so the next onCreateView reads the same flag
        // as before.
        buttonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        // alertDialog keeps pointing at this dialog after a button dismisses it, so onDestroyView
        // may dismiss it a second time, which Dialog treats as a no-op.
        alertDialog.show();
    }

    /**
     * Each branch builds an IrCommandSender from the tapped view, appContext, the view id, the
     * value 59000, that key's string, irManager and activity; only the string differs from key to
     * key.
     */
    @Override
    public void onClick(View view){
        // The id is also passed to the sender, so the sender receives both the view and its id.
        int id=view.getId();
        // Declared without a value; Java's definite-assignment rule requires every path reaching
        // send() to assign it, which is why default returns instead of breaking.
        IrCommandSender sender;
        // switch needs the R.id values to be compile-time constants.
        switch(id){
            // Each string literal is split across lines only for reading; the + joins fold into
            // one constant at compile time. Every piece but the last ends with a comma and space,
            // so numbers at the joins stay separated.
            case R.id.Channel_Down:
                sender = new IrCommandSender(view, appContext, id, 59000, "3744, 3744, 496, 1856, 496, 1856, " +
                        "496, 1856, 496, 1856, 496, 896, 512, 880, 512, " +
                        "1856, 496, 896, 496, 1856, 512, 1840, 496, 896, " +
                        "544, 848, 512, 896, 544, 848, 496, 896, 496, " +
                        "896, 512, 1856, 496, 1840, 512, 896, 496, 1856, " +
                        "496, 896, 528, 864, 512, 1840, 512, 1840, 512, 7696",irManager,activity);
                break;
            // Differs from the Channel_Down string in only some of its values, so edits must be
            // checked against the right key.
            case R.id.Channel_Up:
                sender = new IrCommandSender(view, appContext, id, 59000, "3744, 3744, 528, 1824, 496, 1856, " +
                        "496, 1856, 496, 1856, 496, 896, 512, 880, 512, " +
                        "1856, 496, 896, 496, 1856, 496, 1856, 496, 896, " +
                        "512, 1840, 512, 880, 512, 896, 496, 896, 496, " +
                        "896, 512, 1840, 512, 1840, 512, 880, 512, 1856, " +
                        "496, 896, 496, 896, 496, 1856, 496, 896, 512, 7696",irManager,activity);
                break;
            // 59000 is repeated in every case; changing it for one key leaves the others
            // unchanged.
            case R.id.Menu:
                sender = new IrCommandSender(view, appContext, id, 59000, "3744, 3744, 496, 1856, 496, 1856, 496, " +
                        "1856, 496, 1856, 496, 896, 512, 880, " +
                        "512, 896, 496, 896, 496, 1856, 496, " +
                        "896, 512, 880, 512, 896, 496, 896, " +
                        "496, 896, 512, 880, 512, 896, 496, " +
                        "1856, 544, 1808, 496, 1856, 496, 1856, " +
                        "496, 896, 512, 1840, 512, 1840, 512, " +
                        "1840, 512, 7696",irManager,activity);
                break;
            // Follows the same layout as the other keys: one literal, then irManager and activity
            // last.
            case R.id.Exit:
                sender = new IrCommandSender(view, appContext, id, 59000, "3744, 3744, 496, 1856, 496, 1856, " +
                        "496, 1856, 496, 1856, 496, 896, 512, 880, " +
                        "512, 896, 496, 896, 496, 896, 512, " +
                        "1840, 512, 1840, 512, 896, 496, 896, " +
                        "528, 864, 496, 896, 544, 848, 512, " +
                        "1856, 496, 1856, 496, 1856, 496, 1856, " +
                        "512, 1840, 496, 896, 496, 896, 512, " +
                        "1840, 512, 7696",irManager,activity);
                break;
            // Unlike most keys this string begins 3744, 3728 and ends with 7712; it is kept
            // exactly as written.
            case R.id.Input:
                sender = new IrCommandSender(view, appContext, id, 59000, "3744, 3728, 512, 1840, 512, 1856, 496, 1856, " +
                        "496, 1856, 496, 1856, 496, 896, 496, " +
                        "1856, 496, 896, 512, 880, 512, 896, " +
                        "496, 1856, 496, 1856, 496, 896, 496, " +
                        "896, 512, 880, 512, 896, 496, 896, " +
                        "496, 1856, 496, 896, 512, 1840, 512, " +
                        "1840, 512, 1856, 496, 896, 496, 896, " +
                        "496, 7712",irManager,activity);
                break;
            // Navigate_Down pairs with the Navigate_Up, Navigate_Left and Navigate_Right cases
            // further down.
            case R.id.Navigate_Down:
                sender = new IrCommandSender(view, appContext, id, 59000, "3744, 3744, 496, 1856, 496, 1856, " +
                        "496, 1856, 496, 1856, 496, 896, 512, 1840, " +
                        "512, 896, 496, 1856, 496, 1856, 528, 864, " +
                        "496, 896, 544, 848, 512, 896, 544, 848, " +
                        "496, 896, 496, 896, 512, 1856, 496, 896, " +
                        "496, 1856, 496, 896, 496, 896, 512, 1840, " +
                        "512, 1840, 512, 1840, 512, 7696",irManager,activity);
                break;

            // Return and Exit are separate views with separate strings.
            case R.id.Return:
                sender = new IrCommandSender(view, appContext, id, 59000, "3744, 3744, 496, 1856, 496, 1856, " +
                        "496, 1856, 496, 1856, 496, 896, 512, 880, " +
                        "512, 1856, 496, 896, 496, 896, 496, " +
                        "1856, 496, 1856, 512, 1840, 512, 880, " +
                        "512, 896, 496, 896, 496, 896, 512, " +
                        "1840, 512, 1840, 512, 880, 512, 1856, " +
                        "496, 1856, 528, 864, 496, 896, 496, " +
                        "896, 512, 7696",irManager,activity);
                break;

            // The ten digit keys, bound to ids zero through nine, each carry their own string.
            case R.id.zero:
                sender = new IrCommandSender(view, appContext, id, 59000, "3744, 3744, 496, 1856, 496, 1856, " +
                        "496, 1856, 496, 1856, 496, 896, 512, 880, " +
                        "512, 1856, 496, 1856, 496, 896, 512, " +
                        "880, 496, 896, 528, 880, 512, 880, " +
                        "528, 864, 496, 896, 544, 848, 512, " +
                        "1856, 496, 1856, 496, 896, 496, 896, " +
                        "496, 1856, 512, 1840, 512, 1840, 512, " +
                        "1840, 512, 7696",irManager,activity);
                break;
            case R.id.one:
                sender = new IrCommandSender(view, appContext, id, 59000, "3744, 3744, 528, 1824, 496, 1856, " +
                        "496, 1856, 496, 1856, 496, 896, 512, 880, " +
                        "512, 1856, 496, 1856, 496, 896, 496, " +
                        "896, 512, 880, 528, 1824, 512, 896, " +
                        "496, 896, 496, 896, 496, 896, 512, " +
                        "1856, 496, 1840, 512, 896, 496, 896, " +
                        "496, 1856, 512, 1840, 496, 1856, 496, " +
                        "896, 512, 7696",irManager,activity);
                break;
            // Like every case, the sender is only built here; nothing is transmitted until send()
            // after the switch.
            case R.id.two:
                sender = new IrCommandSender(view, appContext, id, 59000, "3744, 3744, 496, 1856, 496, 1856, " +
                        "496, 1856, 496, 1856, 496, 896, 512, 880, " +
                        "512, 1856, 496, 1856, 496, 896, 512, " +
                        "880, 496, 1856, 544, 848, 512, 896, " +
                        "496, 896, 496, 896, 496, 896, 512, " +
                        "1856, 496, 1840, 512, 896, 496, 896, " +
                        "496, 1856, 528, 1824, 496, 896, 512, " +
                        "1840, 512, 7696",irManager,activity);
                break;
            case R.id.three:
                sender = new IrCommandSender(view, appContext, id, 59000, "3744, 3744, 496, 1856, 496, 1856, " +
                        "496, 1856, 496, 1856, 496, 896, 512, 880, " +
                        "512, 1856, 544, 1808, 496, 896, 496, " +
                        "896, 496, 1856, 512, 1840, 512, 880, " +
                        "512, 896, 496, 896, 496, 896, 512, " +
                        "1840, 512, 1840, 512, 880, 512, 896, " +
                        "496, 1856, 496, 1856, 496, 896, 496, " +
                        "896, 512, 7696",irManager,activity);
                break;
            // The digit strings differ from each other in only a few places, so copying one as a
            // starting point for another needs each value checked.
            case R.id.four:
                sender = new IrCommandSender(view, appContext, id, 59000, "3744, 3744, 496, 1856, 496, 1856, " +
                        "496, 1856, 496, 1856, 496, 896, 512, 880, " +
                        "512, 1856, 496, 1856, 496, 896, 512, " +
                        "1840, 496, 896, 544, 848, 512, 896, " +
                        "544, 848, 496, 896, 496, 896, 512, " +
                        "1856, 496, 1840, 512, 896, 496, 896, " +
                        "496, 1856, 528, 864, 512, 1840, 512, " +
                        "1840, 512, 7696",irManager,activity);
                break;
            case R.id.five:
                sender = new IrCommandSender(view, appContext, id, 59000, "3744, 3744, 496, 1856, 496, 1856, " +
                        "496, 1856, 496, 1856, 496, 896, 512, 880, " +
                        "512, 1856, 496, 1856, 496, 896, 512, " +
                        "1840, 496, 896, 544, 1808, 512, 880, " +
                        "512, 896, 496, 896, 496, 896, 512, " +
                        "1840, 512, 1840, 512, 880, 512, 896, " +
                        "496, 1856, 544, 848, 496, 1856, 496, " +
                        "896, 512, 7696",irManager,activity);
                break;
            // One sender is created per tap; none is reused between clicks.
            case R.id.six:
                sender = new IrCommandSender(view, appContext, id, 59000, "3744, 3744, 496, 1856, 496, 1856, " +
                        "496, 1856, 496, 1856, 496, 896, 512, 880, " +
                        "512, 1856, 496, 1856, 496, 896, 512, " +
                        "1840, 496, 1856, 496, 896, 512, 880, " +
                        "512, 896, 496, 896, 496, 896, 512, " +
                        "1840, 512, 1840, 512, 880, 512, 896, " +
                        "496, 1856, 528, 864, 496, 896, 544, " +
                        "1808, 512, 7696",irManager,activity);
                break;
            case R.id.seven:
                sender = new IrCommandSender(view, appContext, id, 59000, "3744, 3744, 496, 1856, 496, 1856, " +
                        "496, 1856, 496, 1856, 496, 896, 512, 880, " +
                        "512, 1856, 496, 1856, 496, 896, 512, " +
                        "1840, 496, 1856, 496, 1856, 496, 896, " +
                        "512, 880, 512, 896, 496, 896, 496, " +
                        "1856, 496, 1856, 496, 896, 528, 880, " +
                        "496, 1856, 496, 896, 496, 896, 496, " +
                        "896, 512, 7696",irManager,activity);
                break;
            // A typo such as a missing comma inside a piece would merge two numbers into one
            // without any compile error.
            case R.id.eight:
                sender = new IrCommandSender(view, appContext, id, 59000, "3744, 3744, 496, 1856, 496, 1856, " +
                        "496, 1856, 496, 1856, 496, 896, 512, 880, " +
                        "512, 1856, 496, 1856, 496, 1856, 528, " +
                        "864, 496, 896, 544, 848, 512, 896, " +
                        "544, 848, 496, 896, 496, 896, 512, " +
                        "1856, 496, 1840, 512, 896, 496, 896, " +
                        "496, 896, 512, 1840, 512, 1840, 512, " +
                        "1840, 512, 7696",irManager,activity);
                break;
            case R.id.nine:
                sender = new IrCommandSender(view, appContext, id, 59000, "3744, 3744, 496, 1856, 496, 1856, " +
                        "496, 1856, 496, 1856, 496, 896, 512, 880, " +
                        "512, 1856, 496, 1856, 496, 1856, 528, " +
                        "864, 496, 896, 544, 1808, 512, 880, " +
                        "512, 896, 496, 896, 496, 896, 512, " +
                        "1840, 512, 1840, 512, 880, 512, 896, " +
                        "496, 896, 496, 1856, 512, 1840, 496, " +
                        "896, 512, 7696",irManager,activity);
                break;
            // Like Input, this string begins 3744, 3728 and ends with 7712.
            case R.id.Power:
                sender = new IrCommandSender(view, appContext, id, 59000, "3744, 3728, 512, 1840, 512, 1840, " +
                        "512, 1856, 496, 1856, 496, 896, 496, " +
                        "896, 496, 1856, 512, 880, 512, 1840, " +
                        "512, 896, 496, 1856, 496, 896, 496, " +
                        "896, 512, 880, 512, 896, 496, 896, " +
                        "496, 1856, 496, 1856, 496, 896, 512, " +
                        "1840, 512, 896, 496, 1856, 496, 896, " +
                        "496, 1856, 496, 7712",irManager,activity);
                break;
            // Select is registered in onCreateView like the other 24 keys, so it reaches this
            // case.
            case R.id.Select:
                sender = new IrCommandSender(view, appContext, id, 59000, "3744, 3744, 496, 1856, 496, 1856, " +
                        "496, 1856, 496, 1856, 496, 1856, 496, " +
                        "1856, 512, 1840, 528, 1824, 512, 880, " +
                        "512, 1856, 496, 896, 496, 896, 496, " +
                        "896, 512, 880, 512, 896, 496, 896, " +
                        "496, 896, 512, 880, 512, 896, 496, " +
                        "896, 496, 1856, 512, 880, 512, 1840, " +
                        "544, 1808, 512, 7696",irManager,activity);
                break;
            // This string starts with 3728 rather than 3744; it is kept exactly as written.
            case R.id.Navigate_Up:
                sender = new IrCommandSender(view, appContext, id, 59000, "3728, 3744, 496, 1856, 496, 1856, " +
                        "496, 1856, 496, 1856, 496, 896, 512, 1840, " +
                        "512, 896, 496, 1856, 496, 1856, 512, " +
                        "880, 496, 896, 528, 1824, 512, 880, " +
                        "512, 896, 496, 896, 496, 896, 512, " +
                        "1840, 512, 880, 512, 1856, 496, 896, " +
                        "496, 896, 512, 1840, 496, 1856, 496, " +
                        "896, 512, 7696",irManager,activity);
                break;
            // The two horizontal navigation keys have separate strings.
            case R.id.Navigate_Right:
                sender = new IrCommandSender(view, appContext, id, 59000, "3744, 3744, 496, 1856, 496, 1856, " +
                        "496, 1856, 496, 1856, 496, 896, 512, 1840, " +
                        "512, 896, 496, 1856, 496, 896, 512, " +
                        "1840, 496, 1856, 496, 1856, 496, 896, " +
                        "512, 880, 512, 896, 496, 896, 496, " +
                        "1856, 496, 896, 512, 1840, 528, 880, " +
                        "496, 1856, 496, 896, 496, 896, 496, " +
                        "896, 512, 7696",irManager,activity);
                break;
            case R.id.Navigate_Left:
                sender = new IrCommandSender(view, appContext, id, 59000, "3744, 3744, 496, 1856, 496, 1856, " +
                        "496, 1856, 496, 1856, 496, 896, 512, 1840, " +
                        "512, 896, 496, 1856, 496, 896, 496, " +
                        "1856, 512, 1840, 496, 896, 512, 880, " +
                        "512, 896, 496, 896, 496, 896, 512, " +
                        "1840, 512, 880, 512, 1840, 512, 896, " +
                        "496, 1856, 528, 864, 496, 896, 544, " +
                        "1808, 512, 7696",irManager,activity);
                break;
            // Volume_Down and Volume_Up are separate cases with separate strings.
            case R.id.Volume_Down:
                sender = new IrCommandSender(view, appContext, id, 59000, "3744, 3744, 496, 1856, 496, 1856, " +
                        "496, 1856, 496, 1856, 496, 896, 512, 880, " +
                        "512, 1856, 496, 896, 496, 1856, 512, " +
                        "1840, 496, 1856, 496, 896, 512, 880, " +
                        "512, 896, 496, 896, 496, 896, 512, " +
                        "1840, 512, 1840, 512, 880, 512, 1856, " +
                        "512, 880, 528, 864, 496, 896, 544, " +
                        "1808, 512, 7696",irManager,activity);
                break;
            case R.id.Volume_Up:
                sender = new IrCommandSender(view, appContext, id, 59000, "3744, 3744, 496, 1856, 496, 1856, " +
                        "496, 1856, 496, 1856, 496, 896, 512, 880, " +
                        "512, 1856, 496, 896, 496, 1856, 512, " +
                        "1840, 496, 1856, 496, 1856, 496, 896, " +
                        "512, 880, 512, 896, 496, 896, 496, " +
                        "1856, 496, 1856, 496, 896, 528, 1824, " +
                        "512, 896, 496, 896, 496, 896, 496, " +
                        "896, 512, 7696",irManager,activity);
                break;
            // Last mapped key; any id not listed above falls through to default.
            case R.id.Mute:
                sender = new IrCommandSender(view, appContext, id, 59000, "3744, 3744, 496, 1856, 496, 1856, " +
                        "496, 1856, 496, 1856, 496, 896, 512, 880, " +
                        "512, 1856, 496, 1856, 496, 1856, 528, " +
                        "1824, 496, 1856, 496, 1856, 496, 896, " +
                        "496, 896, 512, 896, 496, 896, 496, " +
                        "1856, 512, 1840, 496, 896, 544, 848, " +
                        "512, 896, 496, 896, 496, 896, 496, " +
                        "896, 512, 7696",irManager,activity);
                break;
            // Returning here skips send() and leaves sender unassigned, which the
            // definite-assignment rule allows only because this path ends.
            default:
                return;

        }
        // Reached only through a break, so sender always holds the instance built by the matching
        // case.
        sender.send();
    }

}
