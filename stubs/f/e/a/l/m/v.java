// Adapter: Glide's Resource under the obfuscated name the app uses; holds a com.bumptech.glide.load.engine.Resource.
package f.e.a.l.m;

import com.bumptech.glide.load.engine.Resource;

public class v<Z> {

    public final Resource<Z> resource;

    public v(Resource<Z> resource) {
        this.resource = resource;
    }

    public Z get() {
        return resource.get();
    }
}
