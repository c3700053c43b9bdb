// Stand-in for libGDX's Android backend, which needs a GL surface and Android native libraries that
// Robolectric cannot provide; GL is a no-op here.
package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.content.res.AssetManager;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.files.FileHandle;

import java.io.File;

/**
 * Internal files are the app's assets; local files live in the app's files directory, external
 * ones in its external files directory; absolute and classpath files are plain java.io files and
 * class path resources.
 */
public class AndroidFiles implements Files {
    private final AssetManager assets;
    private final String localPath;
    private final String externalPath;

    public AndroidFiles(Context context) {
        assets = context.getAssets();
        localPath = withSlash(context.getFilesDir());
        externalPath = withSlash(context.getExternalFilesDir(null));
    }

    private static String withSlash(File dir) {
        if (dir == null) {
            return null;
        }
        String path = dir.getAbsolutePath();
        return path.endsWith("/") ? path : path + "/";
    }

    @Override
    public FileHandle getFileHandle(String path, FileType type) {
        if (type == FileType.Internal) {
            return new AndroidFileHandle(assets, path);
        }
        return new LocalFileHandle(path, type);
    }

    @Override
    public FileHandle classpath(String path) {
        return getFileHandle(path, FileType.Classpath);
    }

    @Override
    public FileHandle internal(String path) {
        return getFileHandle(path, FileType.Internal);
    }

    @Override
    public FileHandle external(String path) {
        return getFileHandle(path, FileType.External);
    }

    @Override
    public FileHandle absolute(String path) {
        return getFileHandle(path, FileType.Absolute);
    }

    @Override
    public FileHandle local(String path) {
        return getFileHandle(path, FileType.Local);
    }

    @Override
    public String getExternalStoragePath() {
        return externalPath;
    }

    @Override
    public boolean isExternalStorageAvailable() {
        return externalPath != null;
    }

    @Override
    public String getLocalStoragePath() {
        return localPath;
    }

    @Override
    public boolean isLocalStorageAvailable() {
        return true;
    }

    /** FileHandle's own behaviour for the non-asset types (its constructor is protected). */
    private static class LocalFileHandle extends FileHandle {
        LocalFileHandle(String path, FileType type) {
            super(path, type);
        }
    }
}
