// Stand-in for WhisperLink's TWhisperLinkTransport (SDK not rebuilt): a transport that carries the peer's identity.
package com.amazon.whisperlink.transport;

import o.a.a.o.e_2;

public abstract class TWhisperLinkTransport extends e_2 {
}
