// Stand-in for WhisperLink's Registrar Thrift service (SDK not rebuilt): only its Iface type is used.
package com.amazon.whisperlink.service;

public class Registrar {
    public interface Iface {
    }
}
