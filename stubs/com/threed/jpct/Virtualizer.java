// Stand-in for jPCT-AE's Virtualizer (3D engine, not served by any registry): texture swapping to
// storage is not needed here, so it only takes its context.
package com.threed.jpct;

import android.content.Context;

public class Virtualizer {
    public void setContext(Context context) {
    }
}
