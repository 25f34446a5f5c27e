// Stand-in for WhisperLink's TInternalCommunicationChannelFactory (SDK not rebuilt): a channel factory for transports inside this device.
package com.amazon.whisperlink.transport;

public interface TInternalCommunicationChannelFactory extends TCommunicationChannelFactory {
}
