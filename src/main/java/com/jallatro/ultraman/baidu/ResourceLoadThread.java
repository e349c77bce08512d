package com.jallatro.ultraman.baidu;

import com.jallatro.actor.TextureLoader;

final class ResourceLoadThread extends Thread {
    ResourceLoadThread() {
    }

    /**
     * If appContext is null, nothing loads and isUpdate keeps its value.
     */
    public final void run() {
        if (MyLogo.appContext != null) {
            TextureLoader.init(MyLogo.appContext);
            MyLogo.isUpdate = true;
        }
    }
}
