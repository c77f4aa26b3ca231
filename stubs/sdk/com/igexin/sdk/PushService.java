// Stand-in for GeTui's push SDK (com.igexin.sdk): the push channel's service. The channel itself
// is d.d.c.b.h here, so the service has nothing to run.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
