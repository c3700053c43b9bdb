// Stand-in for libGDX's Android backend, which needs a GL surface and Android native libraries that
// Robolectric cannot provide; GL is a no-op here.
package com.badlogic.gdx.backends.android;

import android.content.res.AssetManager;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/** An internal file: a path in the app's assets, read through the AssetManager. */
public class AndroidFileHandle extends FileHandle {
    private final AssetManager assets;

    /**
     * Every handle made here is Internal, whereas libGDX's AndroidFileHandle takes the file type
     * as an argument and also serves other types.
     */
    AndroidFileHandle(AssetManager assets, String path) {
        super(path.replace('\\', '/'), FileType.Internal);
        this.assets = assets;
    }

    AndroidFileHandle(AssetManager assets, File file) {
        super(file, FileType.Internal);
        this.assets = assets;
    }

    @Override
    public FileHandle child(String name) {
        name = name.replace('\\', '/');
        if (file.getPath().length() == 0) {
            return new AndroidFileHandle(assets, new File(name));
        }
        return new AndroidFileHandle(assets, new File(file, name));
    }

    @Override
    public FileHandle sibling(String name) {
        name = name.replace('\\', '/');
        if (file.getPath().length() == 0) {
            throw new GdxRuntimeException("Cannot get the sibling of the root.");
        }
        return parent().child(name);
    }

    @Override
    public FileHandle parent() {
        File parent = file.getParentFile();
        return new AndroidFileHandle(assets, parent == null ? new File("") : parent);
    }

    @Override
    public InputStream read() {
        try {
            return assets.open(path());
        } catch (IOException e) {
            throw new GdxRuntimeException("Error reading file: " + file + " (" + type + ")", e);
        }
    }

    @Override
    public FileHandle[] list() {
        try {
            String[] names = assets.list(path());
            FileHandle[] handles = new FileHandle[names.length];
            for (int i = 0; i < names.length; i++) {
                handles[i] = child(names[i]);
            }
            return handles;
        } catch (IOException e) {
            throw new GdxRuntimeException("Error listing children: " + file + " (" + type + ")", e);
        }
    }

    @Override
    public FileHandle[] list(String suffix) {
        FileHandle[] all = list();
        int count = 0;
        for (FileHandle handle : all) {
            if (handle.name().endsWith(suffix)) {
                all[count++] = handle;
            }
        }
        FileHandle[] handles = new FileHandle[count];
        System.arraycopy(all, 0, handles, 0, count);
        return handles;
    }

    @Override
    public boolean isDirectory() {
        try {
            return assets.list(path()).length > 0;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public boolean exists() {
        try {
            assets.open(path()).close();
            return true;
        } catch (IOException e) {
            return isDirectory();
        }
    }

    /** The size in bytes, counted by reading the asset (compressed assets have no descriptor). */
    @Override
    public long length() {
        long length = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = assets.open(path())) {
            for (int n; (n = in.read(buffer)) != -1;) {
                length += n;
            }
        } catch (IOException e) {
            return 0;
        }
        return length;
    }
}
