/*
 * Supplier that, on each get, maps the share fragment's config source to its app store link.
 */
package app.social.detail;

import app.config.AppConfig2;

public final class LazyPostsSupplier implements h.a.j0.o_2 {
    public final ShareFragment owner;

    public LazyPostsSupplier(ShareFragment owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        return owner.configSource.f(AppConfig2::getAppStoreLink);
    }
}
