// Stand-in for libGDX's Android backend, which needs a GL surface and Android native libraries that
// Robolectric cannot provide; GL is a no-op here.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

/**
 * A GL20 that draws nothing. Every call returns the default of its return type, except what
 * shaders, textures and meshes need to be created: glGen and glCreate calls hand out fresh ids,
 * shaders compile and link, and GL_MAX_TEXTURE_SIZE is 4096.
 */
final class NoopGL20 implements InvocationHandler {
    private int nextId = 1;

    private NoopGL20() {
    }

    static GL20 create() {
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class },
                new NoopGL20());
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        if (method.getDeclaringClass() == Object.class) {
            switch (name) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    return "NoopGL20";
            }
        }
        switch (name) {
            case "glGetShaderiv":
                if ((Integer) args[1] == GL20.GL_COMPILE_STATUS) {
                    put((IntBuffer) args[2], 1);
                }
                return null;
            case "glGetProgramiv":
                int pname = (Integer) args[1];
                if (pname == GL20.GL_LINK_STATUS || pname == GL20.GL_VALIDATE_STATUS) {
                    put((IntBuffer) args[2], 1);
                }
                return null;
            case "glGetIntegerv":
                if ((Integer) args[0] == GL20.GL_MAX_TEXTURE_SIZE) {
                    put((IntBuffer) args[1], 4096);
                }
                return null;
            case "glCheckFramebufferStatus":
                return GL20.GL_FRAMEBUFFER_COMPLETE;
            default:
                break;
        }
        Class<?> type = method.getReturnType();
        if (name.startsWith("glGen") || name.startsWith("glCreate")) {
            if (type == int.class) {
                return nextId++;
            }
            // glGenTextures(n, buffer) and the like
            if (args != null && args.length == 2 && args[1] instanceof IntBuffer) {
                IntBuffer ids = (IntBuffer) args[1];
                int n = (Integer) args[0];
                for (int i = 0; i < n; i++) {
                    ids.put(ids.position() + i, nextId++);
                }
                return null;
            }
        }
        return defaultValue(type);
    }

    private static void put(IntBuffer buffer, int value) {
        buffer.put(buffer.position(), value);
    }

    private static Object defaultValue(Class<?> type) {
        if (type == int.class) {
            return 0;
        } else if (type == boolean.class) {
            return false;
        } else if (type == String.class) {
            return "";
        }
        return null;
    }
}
