// Adapter: ExoPlayer's DashManifestParser under the obfuscated name the app uses; is a com.google.android.exoplayer2.source.dash.manifest.DashManifestParser.
package f.j.b.c.l2.v0.m;

import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;

public class d_2 extends DashManifestParser implements f.j.b.c.p2.x.a<DashManifest> {

    public d_2() {
        super();
    }
}
