/*
 * Starts the launcher activity with no intent and walks its view tree, printing each shown
 * TextView with its class name. Button extends TextView, so button labels are printed too. Views
 * that are hidden are skipped, and any group's children are visited in layout order.
 */
package maps.mine.craft;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import maps.mine.craft.activities.MediaPlayerActivity;

/**
 * The README's start command: Robolectric as the Android host runs the launcher activity through
 * create, start and resume, and this prints the text that its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() {
        // setup() takes the activity through create, start and resume, so onCreate has already
        // filled the views.
        MediaPlayerActivity activity = Robolectric.buildActivity(MediaPlayerActivity.class).setup().get();
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown requires the view and all its parents to be visible.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("[" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
