/*
 * Drives MainActivity as the tests do and waits for the map to load or fail. It optionally types a
 * search, dumps the visible view tree as indented text and renders the decor view into a PNG. It
 * asserts nothing: the printed tree and the image are its output.
 */
package prisavel.net.mapsv3_java;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lapism.searchview.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric, runs the search given as -Dquery=..., prints what the screen
 * shows and saves it as target/screen.png: mvn -q test -Dtest=Launcher -Dquery=amenity=cafe
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView textHome = activity.findViewById(R.id.text_home);
        // Stops once the map has opened and the text is hidden, or once the text has left the
        // loading message, which also covers a failed copy.
        Idle.until(() -> textHome.getVisibility() == View.GONE || !"Loading map...".contentEquals(textHome.getText()));
        String query = System.getProperty("query");
        if (query != null) {
            SearchView searchView = activity.findViewById(R.id.searchView);
            searchView.setQuery(query, true);
            // A condition that never holds makes until run all 500 rounds, at least five seconds
            // of real time, so the query can answer before the dump.
            Idle.until(() -> false);
        }
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // The bitmap takes the decor view's laid-out size; createBitmap throws if either side is
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved as target/screen.png");
    }

    private static void print(View view, String indent) {
        // Hidden views and all their children are skipped, so the dump lists only what is visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id print only their class; the others add '#' and their resource entry
        // name.
        String name = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + name + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
