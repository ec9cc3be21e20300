// Stand-in for glide-transformations' BlurTransformation as the code calls it, d.a.a.a.a_2 (not served): the same as jp.wasabeef.glide.transformations.BlurTransformation.
package d.a.a.a;

import android.content.Context;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class a_2 extends BlurTransformation {
    public a_2(Context context, int radius, int sampling) {
        super(context, radius, sampling);
    }
}
