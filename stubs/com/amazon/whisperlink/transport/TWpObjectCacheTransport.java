// Stand-in for WhisperLink's TWpObjectCacheTransport (SDK not rebuilt): the in-process transport kind, used only in type checks.
package com.amazon.whisperlink.transport;

import o.a.a.o.e_2;

public abstract class TWpObjectCacheTransport extends e_2 {
}
