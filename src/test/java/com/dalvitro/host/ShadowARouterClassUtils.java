/*
 * Lists the classes directly inside a package by asking the test class loader for every class-path
 * root of the package's slash path and reading each one, entry by entry for a jar or as a
 * directory listing otherwise. Results are dotted class names without ".class", gathered in a set
 * so a class found under two roots appears once.
 */
package com.dalvitro.host;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;

/**
 * Host part: ARouter finds its generated route tables by scanning the APK's dex files, which this
 * host has none of; here they are listed from the class path instead.
 */
@Implements(className = "com.alibaba.android.arouter.utils.ClassUtils")
public class ShadowARouterClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
        Set<String> classes = new HashSet<>();
        String path = packageName.replace('.', '/');
        Enumeration<URL> roots = ShadowARouterClassUtils.class.getClassLoader().getResources(path);
        while (roots.hasMoreElements()) {
            URL url = roots.nextElement();
            if ("jar".equals(url.getProtocol())) {
                Enumeration<JarEntry> entries = ((JarURLConnection) url.openConnection()).getJarFile().entries();
                while (entries.hasMoreElements()) {
                    String name = entries.nextElement().getName();
                    // Keeps only entries one level below the package: for "a/b", "a/b/C.class"
                    // passes but "a/b/c/D.class" fails because a slash follows the prefix.
                    if (name.startsWith(path + "/") && name.endsWith(".class") && name.indexOf('/', path.length() + 1) < 0) {
                        // Six characters is the length of ".class".
                        classes.add(name.substring(0, name.length() - 6).replace('/', '.'));
                    }
                }
            } else {
                File[] files;
                try {
                    // listFiles returns only direct children, so subpackages are not entered; it
                    // gives null when the URL names no readable directory.
                    files = new File(url.toURI()).listFiles();
                } catch (URISyntaxException e) {
                    // Wrapping keeps the method's IOException signature.
                    throw new IOException(e);
                }
                for (File file : files == null ? new File[0] : files) {
                    String name = file.getName();
                    if (name.endsWith(".class")) classes.add(packageName + "." + name.substring(0, name.length() - 6));
                }
            }
        }
        return classes;
    }
}
