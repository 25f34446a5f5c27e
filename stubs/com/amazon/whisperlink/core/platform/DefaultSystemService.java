// Stand-in for WhisperLink's DefaultSystemService (SDK not rebuilt): a system service offers a processor for its description.
package com.amazon.whisperlink.core.platform;

import com.amazon.whisperlink.service.Description;

import org.apache.thrift.TProcessor;

public abstract class DefaultSystemService {
    public abstract TProcessor createProcessor();

    public abstract Description getSystemServiceDescription();

    public abstract Object getProcessorImpl();
}
