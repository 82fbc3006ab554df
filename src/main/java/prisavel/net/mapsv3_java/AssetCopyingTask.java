package prisavel.net.mapsv3_java;

import android.content.Context;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;

/**
 * Copies the map file from the app's assets into its files folder, where the map view can read it.
 * Returns whether it copied: without forceCopy an existing copy is kept.
 */
public class AssetCopyingTask implements Callable<Boolean> {

    public static final String MAP_FILE = "azerbaijan.map";

    private final Context context;
    private final boolean forceCopy;

    public AssetCopyingTask(Context context, boolean forceCopy) {
        this.context = context;
        this.forceCopy = forceCopy;
    }

    public static File mapFile(Context context) {
        return new File(context.getFilesDir(), MAP_FILE);
    }

    @Override
    public Boolean call() throws Exception {
        File file = mapFile(context);
        // An existing file counts as already copied and is never compared with the asset. It is
        // replaced only when forceCopy is set.
        if (file.exists() && !forceCopy) {
            return false;
        }
        try (InputStream in = context.getAssets().open(MAP_FILE)) {
            // REPLACE_EXISTING lets a forced copy overwrite the old file. Without it Files.copy
            // throws when the target exists.
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return true;
    }
}
