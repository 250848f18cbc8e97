/*
 * Mixes static StringBuilder and composer helpers and a provider factory with interface methods
 * that each forward to a single call, plus a surface supplier for a camera SurfaceRequest.
 */
package androidx.activity;

import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Bundle;
import android.view.Surface;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.z0_2;
import androidx.compose.runtime.h_2;

import app.di.AppComponent;

import com.yandex.mobile.ads.impl.hu0;
import com.yandex.mobile.ads.impl.lm_2;
import com.yandex.mobile.ads.impl.oq0;
import com.yandex.mobile.ads.impl.q81;
import com.yandex.mobile.ads.impl.rt1;
import com.yandex.mobile.ads.impl.ut;
import com.yandex.mobile.ads.impl.wf_2;
import com.yandex.mobile.ads.impl.yt;

import d2.e_2$a_2$a;

import java.util.Map;

import javax.inject.Provider;

public final class b_2 implements z0_2.d_2, wf_2.a_2, lm_2.a_2, yt {

    /**
     * Appends the int and then the char and returns the whole buffer, earlier text included; e.g.
     * "x=" with 5 and ';' gives "x=5;".
     */
    public static String b(StringBuilder sb, int i, char c) {
        sb.append(i);
        sb.append(c);
        return sb.toString();
    }

    public static Provider c(AppComponent component, int id) {
        AppComponent.SwitchProvider switchProvider = new AppComponent.SwitchProvider<>(component, id);
        return rq.b_2.a(switchProvider);
    }

    public static void d(int i, h_2 composer, int i3, e_2$a_2$a apply) {
        composer.z(i);
        composer.u(i3, apply);
    }

    /**
     * Appends the four parts in order and returns nothing, so the caller reads sb afterwards.
     */
    public static void e(StringBuilder sb, String str, String str3, int i, String str4) {
        sb.append(str);
        sb.append(str3);
        sb.append(i);
        sb.append(str4);
    }

    @Override
    public lm_2 a_7() {
        return oq0.f();
    }

    @Override
    public wf_2 fromBundle(Bundle bundle) {
        return hu0.c(bundle);
    }

    @Override
    public ut[] a() {
        return q81.c();
    }

    @Override
    public ut[] a(Uri uri, Map headers) {
        return rt1.a(this, uri, headers);
    }

    @Override
    public void a(SurfaceRequest request) {
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        int width = request.b.getWidth();
        int height = request.b.getHeight();
        // Sizes the texture's buffers to the requested resolution so frames arrive at that size
        // rather than a default one.
        surfaceTexture.setDefaultBufferSize(width, height);
        // Detaches the texture from the GL context it was created in, so it can be attached to
        // another context later.
        surfaceTexture.detachFromGLContext();
        Surface surface = new Surface(surfaceTexture);
        // The b0.d_2 object is given both the texture and the surface built from it.
        request.a(surface, kr.j_2.e(), new b0.d_2(surfaceTexture, surface));
    }

}
