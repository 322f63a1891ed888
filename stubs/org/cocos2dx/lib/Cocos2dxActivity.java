/*
 * Stand-in for the cocos2d-x engine's Cocos2dxActivity (the engine is not rebuilt):
 * it shows the engine's view and opens urls, nothing more.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    private static Activity sContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        setContentView(onCreateView());
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    public static void openUrl(String url) {
        sContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
