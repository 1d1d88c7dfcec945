package com.zalnonix.utils.takephoto.permission;

import com.zalnonix.utils.takephoto.app.TakePhoto;
import com.zalnonix.utils.takephoto.model.InvokeParam;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Puts a permission check before every TakePhoto call: the listener answers for each call, and
 * the call runs now unless the answer is WAIT (it runs later through
 * PermissionManager.handlePermissionsResult) or DENIED.
 */
public class TakePhotoInvocationHandler implements InvocationHandler {

    public interface InvokeListener {
        PermissionManager.PermissionType invoke(InvokeParam invokeParam);
    }

    private final InvokeListener listener;
    private TakePhoto delegate;

    private TakePhotoInvocationHandler(InvokeListener listener) {
        this.listener = listener;
    }

    public static TakePhotoInvocationHandler of(InvokeListener listener) {
        return new TakePhotoInvocationHandler(listener);
    }

    /**
     * Returns a TakePhoto that forwards to delegate after the check.
     */
    public Object bind(TakePhoto delegate) {
        this.delegate = delegate;
        return Proxy.newProxyInstance(delegate.getClass().getClassLoader(), new Class<?>[]{TakePhoto.class}, this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(delegate, args);
            }
            PermissionManager.PermissionType type = listener.invoke(new InvokeParam(delegate, method, args));
            if (PermissionManager.PermissionType.WAIT.equals(type)
                    || PermissionManager.PermissionType.DENIED.equals(type)) {
                return null;
            }
            return method.invoke(delegate, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }
}
