// Adapter: Glide's DataSource under the obfuscated name the app uses; holds the com.bumptech.glide.load.DataSource value.
package f.e.a.l;

import com.bumptech.glide.load.DataSource;

public final class a {

    public final DataSource dataSource;

    public a(DataSource dataSource) {
        this.dataSource = dataSource;
    }
}
