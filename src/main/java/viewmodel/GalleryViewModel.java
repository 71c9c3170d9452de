package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

// SKELETON (phase 1): to be written by the IR issue.
public class GalleryViewModel extends ViewModel {
    public LiveData<String> getText() {
        return new MutableLiveData<>();
    }
}
