/*
 * Renders the TV remote screen and turns each button tap into a command for whichever connection
 * ConnectedDeviceManager reports. Each click listener plays haptic feedback, then walks a fixed
 * chain of connection checks and sends through the first one that matches: SamsungControl key
 * names, FireTvControl "input keyevent" command strings, MouseControl button names,
 * AndroidTVManager key codes, VizioKeyCode values through KeyControl, or a generic Connect SDK
 * capability. It then counts the press, and the count opens RatePromptHelper's prompt once.
 * Separately, onCreateView starts a Play in-app review request and a ten-second timer that opens a
 * custom rating dialog unless a stored preference flag is set; onDestroyView cancels that timer.
 */
package app.remote;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.MouseControl;
import com.connectsdk.service.capability.PowerControl;
import com.connectsdk.service.capability.TVControl;
import com.connectsdk.service.capability.VizioKeyCode;
import com.connectsdk.service.capability.VolumeControl;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import rating.RatePromptHelper;

import rca.smart.tv.remote.R;
import rca.smart.tv.remote.utils.androidtv.AndroidTVManager;

import devices.ConnectedDeviceManager;
import devices.FireTvControl;
import devices.SamsungControl;

/**
 * Fragment whose view is rebuilt on each onCreateView, which rebinds the buttons, reloads the
 * rating flag, resets the press count and starts a new review request and timer.
 */
public class RemoteControlFragment extends Fragment {

    /**
     * Bound by view id in onCreateView. Each button gets its own click listener there, so these
     * fields hold the views of the current layout only.
     */
    private ImageButton btnUp, btnLeft, btnRight, btnDown, btnOk, btnOnOff, btnGuide, btnHdmi, btnHome;
    private ImageButton btnVolUp, btnVolDown, btnChUp, btnChDown, btnTools, btnInfo, btnBack, btnExit;
    private ImageButton btnMenu, btnMute, btnSource;

    /**
     * Built and prepared in onCreateView; onRemoteKeyPressed uses it to show the rate prompt on
     * the fifth key press.
     */
    private RatePromptHelper ratePromptHelper;
    /**
     * Copy of the "buffer1" flag from the "haverate" preferences, read once per onCreateView. The
     * timer's onFinish reads this copy, so a value written later by the dialog's second button is
     * only seen after the next onCreateView.
     */
    Boolean ratedFlag;
    /**
     * Key-press counter for the current view; onCreateView resets it to 1 and onRemoteKeyPressed
     * increments it.
     */
    int actionCount;

    /**
     * Play in-app review manager created in onCreateView. requestReview reuses it to launch the
     * flow with the reviewInfo its request returned.
     */
    ReviewManager reviewManager;
    /**
     * Stays null until a review request succeeds; requestReview returns early while it is null.
     */
    private ReviewInfo reviewInfo;
    /**
     * The ten-second rating timer of the current view; onDestroyView cancels it.
     */
    private CountDownTimer ratingTimer;
    /**
     * Completion callback for the review request made in onCreateView. A successful task stores
     * its ReviewInfo for requestReview; on failure the field keeps its earlier value, which is
     * null unless an earlier request succeeded.
     */
    private void onReviewInfoReceived(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
// We can get the ReviewInfo object
            Log.v(">>>>>>myTag","Review can be requested");
            reviewInfo = task.getResult();
        } else {
// There was some problem, continue regardless of the result.
            Log.v(">>>>>>myTag","error");
        }
    }

    /**
     * Completion callback for launchReviewFlow; it only logs and ignores the task's outcome.
     */
    private static void onReviewFlowFinished(Task<Void> task) {
        Log.v(">>>>>>myTag","Review process completed");
    }

    /**
     * Inflates the remote layout without attaching it to the container. It then prepares the
     * rating helpers, resets the press counter, starts the review request and rating timer, and
     * binds a listener to every button before returning the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_remote, container, false);

        // The helper takes both the context and the activity. prepare() runs here, before any key
        // press can reach showRatePrompt.
        ratePromptHelper = new RatePromptHelper(getContext(), getActivity());
        ratePromptHelper.prepare();

        // Starting at 1 makes onRemoteKeyPressed reach 6 on the fifth press (2, 3, 4, 5, 6). Each
        // new view starts the count again.
        actionCount = 1;

        // The request runs asynchronously. reviewInfo stays null until the listener sees a
        // successful task, so requestReview does nothing while the request is pending.
        reviewManager = ReviewManagerFactory.create(getContext());
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> onReviewInfoReceived(task));

        // Same preference file and key that the dialog's second button writes; a missing key reads
        // as false, so the timer offers the dialog.
        SharedPreferences sharedPreferences =
                getActivity().getSharedPreferences("haverate",
                        Context.MODE_PRIVATE);
        ratedFlag = sharedPreferences.getBoolean("buffer1", false);

        // Offer the rating dialog after ten seconds unless the user has already rated
        ratingTimer = new CountDownTimer(10000, 20000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            // Runs once, ten seconds after the view is created, unless onDestroyView has
            // cancelled it.
            @Override
            public void onFinish() {
                // showRatingDialog calls requireActivity and builds a dialog. If the fragment has
                // been detached when the timer fires, the exception is caught and no dialog
                // appears.
                try {
                    if(!ratedFlag) {
                        showRatingDialog();
                    }
                } catch (Exception ignored) {
                }
            }
        }.start();

        // Every id must exist in fragment_remote; a missing one leaves the field null, and the
        // setOnClickListener call below would then throw.
        btnUp = v.findViewById(R.id.btn_up);
        btnLeft = v.findViewById(R.id.btn_left);
        btnRight = v.findViewById(R.id.btn_right);
        btnDown = v.findViewById(R.id.btn_down);
        btnOk = v.findViewById(R.id.btn_ok);

        btnOnOff = v.findViewById(R.id.btn_onoff);
        btnGuide = v.findViewById(R.id.btn_guide);
        btnHdmi = v.findViewById(R.id.btn_hdmi);
        btnHome = v.findViewById(R.id.btn_home);

        btnVolUp = v.findViewById(R.id.btn_volup);
        btnVolDown = v.findViewById(R.id.btn_voldown);
        btnChUp = v.findViewById(R.id.btn_chup);
        btnChDown = v.findViewById(R.id.btn_chdown);

        btnTools = v.findViewById(R.id.btn_tools);
        btnInfo = v.findViewById(R.id.btn_info);
        btnBack = v.findViewById(R.id.btn_back);
        btnExit = v.findViewById(R.id.btn_exit);

        btnMenu = v.findViewById(R.id.btn_menu);
        btnMute = v.findViewById(R.id.btn_mute);
        btnSource = v.findViewById(R.id.btn_source);

        // OK key. The usesMouseButtons check comes before isAndroidTvConnected, so a connection
        // that passes both sends a MouseControl "ENTER" button, not a D-pad centre key code.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Haptic feedback runs first on every tap, whether or not any branch below sends a
                // command.
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (ConnectedDeviceManager.getInstance(getActivity()).isSamsungConnected()) {
                    SamsungControl.getInstance(getActivity()).sendKey("KEY_ENTER");
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isFireTvConnected()) {
                    // Fire TV path: a shell "input keyevent" command string with a trailing
                    // newline, passed to FireTvControl as text.
                    FireTvControl.getInstance(getActivity()).sendCommand("input keyevent 66\n");
                } else if (ConnectedDeviceManager.getInstance(getActivity()).usesMouseButtons()) {
                    // Nothing is sent if there is no device or it lacks MouseControl; the empty
                    // branches only serve to skip the call.
                    if (ConnectedDeviceManager.getInstance(getActivity()).isDeviceConnected()) {
                        if (ConnectedDeviceManager.getInstance(getActivity()).getDevice() == null) {
                        } else if (ConnectedDeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class) == null ) {
                        } else {
                            ConnectedDeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class).button("ENTER");
                        }
                    }
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isAndroidTvConnected()) {
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(KeyEvent.KEYCODE_DPAD_CENTER);
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isDeviceConnected()
                        && ConnectedDeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class) != null) {
                    ConnectedDeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class).ok(null);
                }
                // Counted for the rate prompt even when no branch sent anything, for example with
                // no device connected.
                onRemoteKeyPressed();
            }
        });

        // Up key; the log lines tag which branch handled the press.
        btnUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (ConnectedDeviceManager.getInstance(getActivity()).isSamsungConnected()) {
                    Log.v(">>>>FireTvControl", ">>>SamsungControl");
                    SamsungControl.getInstance(getActivity()).sendKey("KEY_UP");
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isFireTvConnected()) {
                    Log.v(">>>>FireTvControl", ">>>FireTVControl");
                    FireTvControl.getInstance(getActivity()).sendCommand("input keyevent 19\n");
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isAndroidTvConnected()) {
                    Log.v(">>>>FireTvControl", ">>>AndroidTVManager");
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(KeyEvent.KEYCODE_DPAD_UP);
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isDeviceConnected()
                        && ConnectedDeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class) != null) {
                    Log.v(">>>>FireTvControl", ">>>StreamingManager");
                    ConnectedDeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class).up(null);
                }
                onRemoteKeyPressed();
            }
        });

        // Left key, same chain as Up: Samsung, Fire TV, Android TV, then the generic KeyControl
        // fallback.
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (ConnectedDeviceManager.getInstance(getActivity()).isSamsungConnected()) {
                    SamsungControl.getInstance(getActivity()).sendKey("KEY_LEFT");
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isFireTvConnected()) {
                    FireTvControl.getInstance(getActivity()).sendCommand("input keyevent 21\n");
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isAndroidTvConnected()) {
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(KeyEvent.KEYCODE_DPAD_LEFT);
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isDeviceConnected()
                        && ConnectedDeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class) != null) {
                    ConnectedDeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class).left(null);
                }
                onRemoteKeyPressed();
            }
        });

        // Right key, same branch order as Up and Left.
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (ConnectedDeviceManager.getInstance(getActivity()).isSamsungConnected()) {
                    SamsungControl.getInstance(getActivity()).sendKey("KEY_RIGHT");
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isFireTvConnected()) {
                    FireTvControl.getInstance(getActivity()).sendCommand("input keyevent 22\n");
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isAndroidTvConnected()) {
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(KeyEvent.KEYCODE_DPAD_RIGHT);
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isDeviceConnected()
                        && ConnectedDeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class) != null) {
                    ConnectedDeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class).right(null);
                }
                onRemoteKeyPressed();
            }
        });

        // Down key, same branch order as the other arrow keys.
        btnDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (ConnectedDeviceManager.getInstance(getActivity()).isSamsungConnected()) {
                    SamsungControl.getInstance(getActivity()).sendKey("KEY_DOWN");
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isFireTvConnected()) {
                    FireTvControl.getInstance(getActivity()).sendCommand("input keyevent 20\n");
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isAndroidTvConnected()) {
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(KeyEvent.KEYCODE_DPAD_DOWN);
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isDeviceConnected()
                        && ConnectedDeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class) != null) {
                    ConnectedDeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class).down(null);
                }
                onRemoteKeyPressed();
            }
        });

        // Power key. The Vizio branch comes before the generic one, so a Vizio connection never
        // reaches the PowerControl fallback.
        btnOnOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (ConnectedDeviceManager.getInstance(getActivity()).isSamsungConnected()) {
                    SamsungControl.getInstance(getActivity()).sendKey("KEY_POWER");
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isFireTvConnected()) {
                    FireTvControl.getInstance(getActivity()).sendCommand("input keyevent 26\n");
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isAndroidTvConnected()) {
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(KeyEvent.KEYCODE_POWER);
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isVizioConnected()) {
                    // Vizio alternates between POWER and POWER_ON on each press
                    if (powerOn) {
                        // powerOn starts true, so the first press sends POWER and sets it false,
                        // the second sends POWER_ON and sets it true, and so on. The field lives
                        // on the fragment instance, so the state survives a rebuilt view but not a
                        // new fragment.
                        powerOn=!powerOn;
                        ConnectedDeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class).sendVizeoKeyCode(VizioKeyCode.POWER, null);
                    } else {
                        powerOn=!powerOn;
                        ConnectedDeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class).sendVizeoKeyCode(VizioKeyCode.POWER_ON, null);
                    }
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isDeviceConnected()
                        && ConnectedDeviceManager.getInstance(getActivity()).getDevice().getCapability(PowerControl.class) != null) {
                    // The generic path can only turn the device off; PowerControl gives it no
                    // toggle here.
                    ConnectedDeviceManager.getInstance(getActivity()).getDevice().getCapability(PowerControl.class).powerOff(null);
                }
                onRemoteKeyPressed();
            }
        });

        // Home key.
        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (ConnectedDeviceManager.getInstance(getActivity()).isSamsungConnected()) {
                    // SamsungControl decides which key name applies: KEY_CONTENTS when
                    // usesContentsKey() is true, KEY_HOME otherwise.
                    if (!SamsungControl.getInstance(getActivity()).usesContentsKey()) {
                        SamsungControl.getInstance(getActivity()).sendKey("KEY_HOME");
                    } else {
                        SamsungControl.getInstance(getActivity()).sendKey("KEY_CONTENTS");
                    }
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isFireTvConnected()) {
                    FireTvControl.getInstance(getActivity()).sendCommand("input keyevent 3\n");
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isAndroidTvConnected()) {
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(KeyEvent.KEYCODE_HOME);
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isDeviceConnected()
                        && ConnectedDeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class) != null) {
                    ConnectedDeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class).home(null);
                }
                onRemoteKeyPressed();
            }
        });

        // HDMI key. Only three connection types are handled; on any other connection the tap sends
        // nothing but still counts as a press.
        btnHdmi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (ConnectedDeviceManager.getInstance(getActivity()).isSamsungConnected()) {
                    SamsungControl.getInstance(getActivity()).sendKey("KEY_HDMI");
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isAndroidTvConnected()) {
                    // Always the first HDMI input key code; there is no cycling between inputs.
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(KeyEvent.KEYCODE_TV_INPUT_HDMI_1);
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isVizioConnected()) {
                    ConnectedDeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class).sendVizeoKeyCode(VizioKeyCode.KEY_HDMI, null);
                }
                onRemoteKeyPressed();
            }
        });

        // Guide key. Like HDMI, it has no Fire TV or generic fallback.
        btnGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (ConnectedDeviceManager.getInstance(getActivity()).isSamsungConnected()) {
                    SamsungControl.getInstance(getActivity()).sendKey("KEY_GUIDE");
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isAndroidTvConnected()) {
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(KeyEvent.KEYCODE_GUIDE);
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isVizioConnected()) {
                    ConnectedDeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class).sendVizeoKeyCode(VizioKeyCode.GUIDE, null);
                }
                onRemoteKeyPressed();
            }
        });

        // Volume up. The generic fallback needs the VolumeControl capability, not KeyControl.
        btnVolUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (ConnectedDeviceManager.getInstance(getActivity()).isSamsungConnected()) {
                    SamsungControl.getInstance(getActivity()).sendKey("KEY_VOLUP");
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isFireTvConnected()) {
                    FireTvControl.getInstance(getActivity()).sendCommand("input keyevent 24\n");
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isAndroidTvConnected()) {
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(KeyEvent.KEYCODE_VOLUME_UP);
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isDeviceConnected()
                        && ConnectedDeviceManager.getInstance(getActivity()).getDevice().getCapability(VolumeControl.class) != null) {
                    ConnectedDeviceManager.getInstance(getActivity()).getDevice().getCapability(VolumeControl.class).volumeUp(null);
                }
                onRemoteKeyPressed();
            }
        });

        // Volume down; same branch order and capability as volume up.
        btnVolDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (ConnectedDeviceManager.getInstance(getActivity()).isSamsungConnected()) {
                    SamsungControl.getInstance(getActivity()).sendKey("KEY_VOLDOWN");
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isFireTvConnected()) {
                    FireTvControl.getInstance(getActivity()).sendCommand("input keyevent 25\n");
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isAndroidTvConnected()) {
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(KeyEvent.KEYCODE_VOLUME_DOWN);
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isDeviceConnected()
                        && ConnectedDeviceManager.getInstance(getActivity()).getDevice().getCapability(VolumeControl.class) != null) {
                    ConnectedDeviceManager.getInstance(getActivity()).getDevice().getCapability(VolumeControl.class).volumeDown(null);
                }
                onRemoteKeyPressed();
            }
        });

        // Channel up. The generic fallback uses the TVControl capability.
        btnChUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (ConnectedDeviceManager.getInstance(getActivity()).isSamsungConnected()) {
                    SamsungControl.getInstance(getActivity()).sendKey("KEY_CHUP");
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isFireTvConnected()) {
                    FireTvControl.getInstance(getActivity()).sendCommand("input keyevent 166\n");
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isAndroidTvConnected()) {
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(KeyEvent.KEYCODE_CHANNEL_UP);
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isDeviceConnected()
                        && ConnectedDeviceManager.getInstance(getActivity()).getDevice().getCapability(TVControl.class) != null) {
                    ConnectedDeviceManager.getInstance(getActivity()).getDevice().getCapability(TVControl.class).channelUp(null);
                }
                onRemoteKeyPressed();
            }
        });

        // Channel down; same branch order and TVControl capability as channel up.
        btnChDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (ConnectedDeviceManager.getInstance(getActivity()).isSamsungConnected()) {
                    SamsungControl.getInstance(getActivity()).sendKey("KEY_CHDOWN");
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isFireTvConnected()) {
                    FireTvControl.getInstance(getActivity()).sendCommand("input keyevent 167\n");
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isAndroidTvConnected()) {
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(KeyEvent.KEYCODE_CHANNEL_DOWN);
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isDeviceConnected()
                        && ConnectedDeviceManager.getInstance(getActivity()).getDevice().getCapability(TVControl.class) != null) {
                    ConnectedDeviceManager.getInstance(getActivity()).getDevice().getCapability(TVControl.class).channelDown(null);
                }
                onRemoteKeyPressed();
            }
        });

        // Back key, with the usual four-way chain ending in KeyControl.back.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (ConnectedDeviceManager.getInstance(getActivity()).isSamsungConnected()) {
                    SamsungControl.getInstance(getActivity()).sendKey("KEY_RETURN");
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isFireTvConnected()) {
                    FireTvControl.getInstance(getActivity()).sendCommand("input keyevent 4\n");
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isAndroidTvConnected()) {
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(KeyEvent.KEYCODE_BACK);
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isDeviceConnected()
                        && ConnectedDeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class) != null) {
                    ConnectedDeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class).back(null);
                }
                onRemoteKeyPressed();
            }
        });

        // Tools key. The chain has a mouse-button branch before Android TV, and its last branch is
        // Vizio, with no generic KeyControl fallback.
        btnTools.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (ConnectedDeviceManager.getInstance(getActivity()).isSamsungConnected()) {
                    SamsungControl.getInstance(getActivity()).sendKey("KEY_TOOLS");
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isFireTvConnected()) {
                    FireTvControl.getInstance(getActivity()).sendCommand("input keyevent 176\n");
                } else if (ConnectedDeviceManager.getInstance(getActivity()).usesMouseButtons()) {
                    if (ConnectedDeviceManager.getInstance(getActivity()).isDeviceConnected()) {
                        if (ConnectedDeviceManager.getInstance(getActivity()).getDevice() == null) {
                        } else if (ConnectedDeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class) == null ) {
                        } else {
                            ConnectedDeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class).button("TOOLS");
                        }
                    }
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isAndroidTvConnected()) {
                    // The Android TV branch maps Tools to the all-apps key code.
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(KeyEvent.KEYCODE_ALL_APPS);
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isVizioConnected()) {
                    ConnectedDeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class).sendVizeoKeyCode(VizioKeyCode.TOOLS, null);
                }
                onRemoteKeyPressed();
            }
        });

        // Exit key. There is no Fire TV branch, so on Fire TV only the press count changes.
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (ConnectedDeviceManager.getInstance(getActivity()).isSamsungConnected()) {
                    SamsungControl.getInstance(getActivity()).sendKey("KEY_EXIT");
                } else if (ConnectedDeviceManager.getInstance(getActivity()).usesMouseButtons()) {
                    if (ConnectedDeviceManager.getInstance(getActivity()).isDeviceConnected()) {
                        if (ConnectedDeviceManager.getInstance(getActivity()).getDevice() == null) {
                        } else if (ConnectedDeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class) == null ) {
                        } else {
                            ConnectedDeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class).button("EXIT");
                        }
                    }
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isAndroidTvConnected()) {
                    // The Android TV branch sends the same BACK key code as the Back button.
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(KeyEvent.KEYCODE_BACK);
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isVizioConnected()) {
                    ConnectedDeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class).sendVizeoKeyCode(VizioKeyCode.EXIT, null);
                }
                onRemoteKeyPressed();
            }
        });

        // Info key. It has no Android TV branch and no generic fallback, so those connections only
        // count the press.
        btnInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (ConnectedDeviceManager.getInstance(getActivity()).isSamsungConnected()) {
                    SamsungControl.getInstance(getActivity()).sendKey("KEY_INFO");
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isFireTvConnected()) {
                    FireTvControl.getInstance(getActivity()).sendCommand("input keyevent 165\n");
                } else if (ConnectedDeviceManager.getInstance(getActivity()).usesMouseButtons()) {
                    if (ConnectedDeviceManager.getInstance(getActivity()).isDeviceConnected()) {
                        if (ConnectedDeviceManager.getInstance(getActivity()).getDevice() == null) {
                        } else if (ConnectedDeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class) == null ) {
                        } else {
                            ConnectedDeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class).button("INFO");
                        }
                    }
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isVizioConnected()) {
                    ConnectedDeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class).sendVizeoKeyCode(VizioKeyCode.INFO, null);
                }
                onRemoteKeyPressed();
            }
        });

        // Menu key; same branch layout as Tools.
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (ConnectedDeviceManager.getInstance(getActivity()).isSamsungConnected()) {
                    SamsungControl.getInstance(getActivity()).sendKey("KEY_MENU");
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isFireTvConnected()) {
                    FireTvControl.getInstance(getActivity()).sendCommand("input keyevent 82\n");
                } else if (ConnectedDeviceManager.getInstance(getActivity()).usesMouseButtons()) {
                    if (ConnectedDeviceManager.getInstance(getActivity()).isDeviceConnected()) {
                        if (ConnectedDeviceManager.getInstance(getActivity()).getDevice() == null) {
                        } else if (ConnectedDeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class) == null ) {
                        } else {
                            ConnectedDeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class).button("MENU");
                        }
                    }
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isAndroidTvConnected()) {
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(KeyEvent.KEYCODE_MENU);
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isVizioConnected()) {
                    ConnectedDeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class).sendVizeoKeyCode(VizioKeyCode.MENU, null);
                }
                onRemoteKeyPressed();
            }
        });

        // Mute key; same branch layout as Tools, with the Android TV mute key code.
        btnMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (ConnectedDeviceManager.getInstance(getActivity()).isSamsungConnected()) {
                    SamsungControl.getInstance(getActivity()).sendKey("KEY_MUTE");
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isFireTvConnected()) {
                    FireTvControl.getInstance(getActivity()).sendCommand("input keyevent 91\n");
                } else if (ConnectedDeviceManager.getInstance(getActivity()).usesMouseButtons()) {
                    if (ConnectedDeviceManager.getInstance(getActivity()).isDeviceConnected()) {
                        if (ConnectedDeviceManager.getInstance(getActivity()).getDevice() == null) {
                        } else if (ConnectedDeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class) == null ) {
                        } else {
                            ConnectedDeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class).button("MUTE");
                        }
                    }
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isAndroidTvConnected()) {
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(KeyEvent.KEYCODE_VOLUME_MUTE);
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isVizioConnected()) {
                    ConnectedDeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class).sendVizeoKeyCode(VizioKeyCode.MUTE, null);
                }
                onRemoteKeyPressed();
            }
        });

        // Source key; same branch layout as Tools. Android TV gets the TV-input key code, unlike
        // the HDMI button's fixed first input.
        btnSource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (ConnectedDeviceManager.getInstance(getActivity()).isSamsungConnected()) {
                    SamsungControl.getInstance(getActivity()).sendKey("KEY_SOURCE");
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isFireTvConnected()) {
                    FireTvControl.getInstance(getActivity()).sendCommand("input keyevent 178\n");
                } else if (ConnectedDeviceManager.getInstance(getActivity()).usesMouseButtons()) {
                    if (ConnectedDeviceManager.getInstance(getActivity()).isDeviceConnected()) {
                        if (ConnectedDeviceManager.getInstance(getActivity()).getDevice() == null) {
                        } else if (ConnectedDeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class) == null ) {
                        } else {
                            ConnectedDeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class).button("SOURCE");
                        }
                    }
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isAndroidTvConnected()) {
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(KeyEvent.KEYCODE_TV_INPUT);
                } else if (ConnectedDeviceManager.getInstance(getActivity()).isVizioConnected()) {
                    ConnectedDeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class).sendVizeoKeyCode(VizioKeyCode.SOURCE, null);
                }
                onRemoteKeyPressed();
            }
        });

        // The view is returned unattached; the fragment framework adds it to the container.
        return v;
    }

    /**
     * Stops this view's rating timer, so it cannot show the dialog once the remote has left the
     * screen. The next onCreateView starts a new one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ratingTimer is always set before this runs, because onCreateView assigns it before any
        // button wiring.
        ratingTimer.cancel();
    }

    /**
     * Vizio power toggle state, read and flipped only by the power button's Vizio branch; it
     * starts true, so the first press sends POWER.
     */
    private boolean powerOn = true;

    // Shows the rate prompt once, on the fifth key press
    public void onRemoteKeyPressed() {
        actionCount++;
        // Equality rather than >= means the prompt fires only on the press that makes the count 6;
        // later presses go past it and do not prompt again for this view.
        if (actionCount == 6) {
            ratePromptHelper.showRatePrompt(getActivity());
        }
    }

    /**
     * Launches the Play in-app review with the reviewInfo from the request made in onCreateView.
     * While that request has failed or not yet completed reviewInfo is null, and nothing is
     * launched.
     */
    public void requestReview() {
        if (reviewInfo == null) {
            return;
        }
        // Launching needs the activity and a ReviewInfo from a successful request; the result is
        // only logged by onReviewFlowFinished.
        Task<Void> flow = reviewManager.launchReviewFlow(getActivity(), reviewInfo);
        flow.addOnCompleteListener(task -> onReviewFlowFinished(task));
    }

    /**
     * Builds and shows the custom rating dialog. Of its two buttons, the first only closes it; the
     * second stores the flag that stops future timer-driven showings and then asks Play for an
     * in-app review.
     */
    public void showRatingDialog() {
// Alert Dialog Builder
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog);
// Get Layout View
        ViewGroup viewGroup = requireActivity().findViewById(android.R.id.content);
        LayoutInflater layoutInflater = LayoutInflater
                .from(getContext());
        final View dialogView = layoutInflater.inflate(R.layout.dialog_smart,
                viewGroup, false);
        builder.setView(dialogView);
        builder.setMessage("Is your Remote Working?");
        // The dialog is created before the button listeners are set, so those listeners can
        // capture it and dismiss it.
        final AlertDialog alertDialog = builder.create();

        // Both buttons are looked up in the inflated dialog view, not the fragment view, so their
        // ids must exist in dialog_smart.
        TextView btnRateLater = dialogView
                .findViewById(R.id.dialog_rating_button_rate_later);
        // Dismiss only: no flag is written, so the timer of the next view shows the dialog again.
        btnRateLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        TextView btnDontRate = dialogView
                .findViewById(R.id.dialog_rating_button_never_rate);
        btnDontRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes "buffer1" = true to the same preferences that onCreateView reads. From
                // the next view on, ratedFlag is true and the timer skips the dialog.
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("haverate", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("buffer1", true);
                // apply() writes asynchronously; the in-memory preferences already hold the new
                // value for any later read.
                editor.apply();
                // If the review request has not succeeded yet, requestReview returns without
                // launching anything, but the flag above is still stored.
                requestReview();
                alertDialog.dismiss();
            }
        });
        // Nothing else limits how often this runs: only ratedFlag, checked by the timer, decides
        // whether the dialog appears.
        alertDialog.show();
    }
}
