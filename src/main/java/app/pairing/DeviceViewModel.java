/*
 * Holds a CharSequence message as LiveData and exposes it read-only through getMessage.
 */
package app.pairing;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class DeviceViewModel extends ViewModel {
    private MutableLiveData<CharSequence> message = new MutableLiveData<>();

    public LiveData<CharSequence> getMessage() {
        return message;
    }
}
