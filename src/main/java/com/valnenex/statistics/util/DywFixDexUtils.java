/*
 * Puts the classes in every .dex, .jar, .apk or .zip file of a folder ahead of the app's own
 * classes, by editing the app class loader's internal lookup list through reflection. For each
 * matching file, loadFixedDex builds a DexClassLoader over it, reads that loader's element array
 * and the app loader's, and writes a merged array back into the app loader with the new elements
 * first. The helpers get and field do the reflective reads, walking superclasses so inherited
 * private fields are found. Files are handled one at a time, and each merge builds on the previous
 * one.
 */
package com.valnenex.statistics.util;

import android.content.Context;

import com.valnenex.mobile.DywInjectInit;
import com.valnenex.mobile.log.Log;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;

import dalvik.system.DexClassLoader;

/**
 * Loads the fixed classes: each dex, jar, apk or zip in the folder goes in front of the app's own
 * dex elements, so its classes are found before the ones they fix.
 */
public class DywFixDexUtils {

    /**
     * Only classes the app loader has not loaded yet are affected, since a class already loaded
     * stays cached in its loader. Each file is prepended to the array left by the file before it,
     * so the file handled last sits at index 0 and wins when two files define the same class.
     * listFiles gives no order, so call order between files is not fixed.
     */
    public static void loadFixedDex(Context context, File dexDir) {
        // listFiles returns null when dexDir is not a directory or cannot be read; that case loads
        // nothing and logs nothing.
        File[] files = dexDir.listFiles();
        if (files == null) {
            return;
        }
        // All the loaders share this private directory as their optimized-output folder. getDir
        // creates it if it is missing.
        File optimizedDir = context.getDir(DywInjectInit.DEX_DIR, Context.MODE_PRIVATE);
        ClassLoader appLoader = context.getClassLoader();
        for (File file : files) {
            String name = file.getName();
            // The suffix test is case-sensitive, so a file named "PATCH.DEX" is skipped.
            if (!name.endsWith(".dex") && !name.endsWith(".jar") && !name.endsWith(".apk") && !name.endsWith(".zip")) {
                continue;
            }
            try {
                // The app loader is the parent, so the new loader still resolves the app's and the
                // platform's classes. A null library path means native libraries are not searched
                // in the archive.
                DexClassLoader fixLoader = new DexClassLoader(file.getAbsolutePath(), optimizedDir.getAbsolutePath(), null, appLoader);
                Object appPathList = get(appLoader, "pathList");
                Object fixElements = get(get(fixLoader, "pathList"), "dexElements");
                // This is read again on every pass, so it already holds the elements added for
                // earlier files.
                Object appElements = get(appPathList, "dexElements");
                int fixCount = Array.getLength(fixElements);
                int appCount = Array.getLength(appElements);
                // The new array takes its element type from the app's array, which the reflective
                // set below needs. Example: 1 new element and 3 app elements give an array of 4,
                // with the new one at index 0 and the app's at 1 to 3.
                Object elements = Array.newInstance(appElements.getClass().getComponentType(), fixCount + appCount);
                System.arraycopy(fixElements, 0, elements, 0, fixCount);
                System.arraycopy(appElements, 0, elements, fixCount, appCount);
                // Only this write changes class lookup. Any exception thrown before it leaves the
                // app loader as it was.
                field(appPathList.getClass(), "dexElements").set(appPathList, elements);
                Log.i("valnenex", "fixed dex loaded: " + name);
            } catch (Exception e) {
                Log.e("valnenex", "fixed dex " + name + " not loaded: " + e);
            }
        }
    }

    /**
     * Uses the owner's runtime class, so a field declared on any of its superclasses is also
     * found.
     */
    private static Object get(Object owner, String name) throws ReflectiveOperationException {
        return field(owner.getClass(), name).get(owner);
    }

    /**
     * Searches type and then each superclass, returning the first field with this name.
     * setAccessible lets private fields be read and written.
     */
    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        // Reached only when no class in the chain declares the field. The caller's catch in
        // loadFixedDex logs it.
        throw new NoSuchFieldException(name);
    }
}
