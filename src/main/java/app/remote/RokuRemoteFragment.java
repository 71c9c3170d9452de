/*
 * Shows a remote-control screen and turns button touches into Roku key commands for the connected
 * device. onCreateView inflates the layout, finds the sixteen buttons and wires the four arrow
 * buttons to separate key-down and key-up events, while the other twelve send one key press per
 * click. All three senders read the current device's IP from ConnectedDeviceManager and forward
 * the key to RokuApi; a null or empty IP shows the noroku message instead. sendKeyPress and
 * sendKeyUp then call onKeyPressFinished.
 */
package app.remote;

import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import rca.smart.tv.remote.R;
import devices.ConnectedDeviceManager;
import roku.RokuApi;

public class RokuRemoteFragment extends Fragment {

	/**
	 * One field per remote button, all assigned in onCreateView before any listener can fire.
	 */
	private ImageButton powerButton;
	private ImageButton backButton;
	private ImageButton homeButton;
	private ImageButton okButton;
	private ImageButton leftButton;
	private ImageButton upButton;
	private ImageButton rightButton;
	private ImageButton downButton;
	private ImageButton refreshButton;
	private ImageButton muteButton;
	private ImageButton starButton;
	private ImageButton backwardButton;
	private ImageButton playButton;
	private ImageButton forwardButton;
	private ImageButton volumeDownButton;
	private ImageButton volumeUpButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.fragment_remote_roku, container, false);
		powerButton = view.findViewById(R.id.btn_on_off);
		backButton = view.findViewById(R.id.btn_back);
		homeButton = view.findViewById(R.id.btn_home);
		okButton = view.findViewById(R.id.btn_ok);
		leftButton = view.findViewById(R.id.btn_left);
		upButton = view.findViewById(R.id.btn_up);
		rightButton = view.findViewById(R.id.btn_right);
		downButton = view.findViewById(R.id.btn_down);
		refreshButton = view.findViewById(R.id.btn_refresh);
		// The mute button is found by the btn_record id but sends VolumeMute.
		muteButton = view.findViewById(R.id.btn_record);
		starButton = view.findViewById(R.id.btn_star);
		backwardButton = view.findViewById(R.id.btn_backward);
		playButton = view.findViewById(R.id.btn_play);
		forwardButton = view.findViewById(R.id.btn_forward);
		volumeDownButton = view.findViewById(R.id.btn_voldown);
		volumeUpButton = view.findViewById(R.id.btn_volup);

		// A touch listener is used instead of a click listener so the key-down goes out when the
		// finger lands and the key-up when it lifts. ACTION_CANCEL, which a parent sends when it
		// takes over the gesture, releases the key too; moves and other actions are ignored.
		// Returning false leaves the event unconsumed, so the button still shows its pressed state.
		downButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				int action = event.getAction();
				// Haptic feedback is given only when the finger lands, not on release.
				if (action == MotionEvent.ACTION_DOWN) {
					view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
					// A press and lift sends a Down key-down followed by a Down key-up; with an
					// empty IP the noroku Toast therefore appears twice, once for each event.
					sendKeyDown("Down");
				}
				if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
					sendKeyUp("Down");
				}
				return false;
			}
		});
		rightButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				int action = event.getAction();
				if (action == MotionEvent.ACTION_DOWN) {
					view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
					sendKeyDown("Right");
				}
				if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
					sendKeyUp("Right");
				}
				return false;
			}
		});
		leftButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				int action = event.getAction();
				if (action == MotionEvent.ACTION_DOWN) {
					view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
					sendKeyDown("Left");
				}
				if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
					sendKeyUp("Left");
				}
				return false;
			}
		});
		upButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				int action = event.getAction();
				if (action == MotionEvent.ACTION_DOWN) {
					view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
					sendKeyDown("Up");
				}
				if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
					sendKeyUp("Up");
				}
				return false;
			}
		});
		// The remaining buttons use click listeners, which fire once after the finger lifts inside
		// the button and send a single combined key press.
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
				sendKeyPress("Select");
			}
		});
		powerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
				sendKeyPress("Power");
			}
		});
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
				sendKeyPress("Back");
			}
		});
		homeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
				sendKeyPress("Home");
			}
		});
		refreshButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
				// The refresh button sends the InstantReplay key.
				sendKeyPress("InstantReplay");
			}
		});
		muteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
				sendKeyPress("VolumeMute");
			}
		});
		starButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
				// The star button sends the Info key.
				sendKeyPress("Info");
			}
		});
		backwardButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
				sendKeyPress("Rev");
			}
		});
		forwardButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
				sendKeyPress("Fwd");
			}
		});
		playButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
				sendKeyPress("Play");
			}
		});
		volumeUpButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
				sendKeyPress("VolumeUp");
			}
		});
		volumeDownButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
				sendKeyPress("VolumeDown");
			}
		});

		return view;
	}

	public void sendKeyPress(String key){
		// With no connected device nothing is sent and no message is shown. With a device but a
		// null or empty IP, the noroku Toast is shown instead. In both cases onKeyPressFinished
		// still runs.
		if (ConnectedDeviceManager.getInstance(requireActivity()).getDevice() != null) {
			// requireActivity throws IllegalStateException once the fragment is detached, so these
			// senders only work while the fragment is attached.
			String ip = ConnectedDeviceManager.getInstance(requireActivity()).getDevice().getIpAddress();

			if (ip != null && ip.length() > 0) {
				RokuApi.getInstance().sendKeyPress(ip, key);
			} else {

				Toast.makeText(requireContext(), getString(R.string.noroku), Toast.LENGTH_LONG).show();
			}
		}

		onKeyPressFinished();
	}

	public void sendKeyDown(String key){
		// Unlike the other two senders, a missing device returns early here, and
		// onKeyPressFinished is never called from key-down. On an arrow button the hook therefore
		// runs once per gesture, on release or cancel.
		if (ConnectedDeviceManager.getInstance(requireActivity()).getDevice() == null) {
			return;
		}

		String ip = ConnectedDeviceManager.getInstance(requireActivity()).getDevice().getIpAddress();

		if (ip != null && ip.length() > 0) {
			RokuApi.getInstance().sendKeyDown(ip, key);
		} else {
			Toast.makeText(requireContext(), getString(R.string.noroku), Toast.LENGTH_LONG).show();
		}
	}

	public void sendKeyUp(String key){
		if (ConnectedDeviceManager.getInstance(requireActivity()).getDevice() != null) {
			String ip = ConnectedDeviceManager.getInstance(requireActivity()).getDevice().getIpAddress();

			if (ip != null && ip.length() > 0) {
				// The same key name is used for down and up, so the device can match the release
				// to its press.
				RokuApi.getInstance().sendKeyUp(ip, key);
			} else {
				Toast.makeText(requireContext(), getString(R.string.noroku), Toast.LENGTH_LONG).show();
			}
		}

		// Runs whether or not anything was sent.
		onKeyPressFinished();
	}

	/**
	 * Empty hook called after each key press and key-up; the class is public and not final, so a
	 * subclass can override it to react to finished keys.
	 */
	public void onKeyPressFinished() {
	}
}
