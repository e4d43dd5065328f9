package f.j.a.d.a.parse;

import java.io.File;

public final class FileCleaner {

    private FileCleaner() {
    }

    /** Deletes everything inside the folder; the folder itself stays. */
    public static void clean(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            clean(child);
            child.delete();
        }
    }
}
