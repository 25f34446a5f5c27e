// Stand-in for Connect SDK's ServiceCommandError (casting SDK not rebuilt): the error a device command reports.
package com.connectsdk.service.command;

public class ServiceCommandError extends Exception {
    public ServiceCommandError(String message) {
        super(message);
    }
}
