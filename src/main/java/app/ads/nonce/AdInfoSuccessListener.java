/*
 * Success callback that stores its result on the owning NonceAdRequester as nonceResponse and
 * copies that result's a value into nonce.
 */
package app.ads.nonce;

import f.j.b.e.o.e_2;

public final class AdInfoSuccessListener implements e_2 {
    public final NonceAdRequester owner;

    public AdInfoSuccessListener(NonceAdRequester adRequester) {
        owner = adRequester;
    }

    @Override
    public void onSuccess(Object o) {
        owner.nonceResponse = (f.j.a.a.a.c) o;
        owner.nonce = owner.nonceResponse.a;
    }
}
