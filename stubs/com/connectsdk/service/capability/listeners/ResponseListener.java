// Stand-in for Connect SDK's ResponseListener (casting SDK not rebuilt): success or error of one device command.
package com.connectsdk.service.capability.listeners;

import com.connectsdk.service.command.ServiceCommandError;

public interface ResponseListener<T> {
    void onSuccess(T object);

    void onError(ServiceCommandError error);
}
