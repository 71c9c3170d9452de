// Stand-in for the Play Store, which Play's in-app review needs and no machine here has: a
// Robolectric shadow of ReviewManagerFactory.create that hands out the FakeReviewManager shipped in
// the review library itself, so requestReviewFlow succeeds and launchReviewFlow completes without
// showing anything. Registered for every Robolectric run, the start and the tests alike, in
// src/test/resources/robolectric.properties; compiled with the tests only.
package standin.shadows;

import android.content.Context;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ReviewManagerFactory.class)
public class ShadowReviewManagerFactory {

    @Implementation
    protected static ReviewManager create(Context context) {
        return new FakeReviewManager(context);
    }
}
