// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): a one-argument function (implemented by ads.nonce.AdsIdTransform).
package ads.signal.internal;

public interface va {
  Object c(Object input);
}
