// Stand-in for GeTui's obfuscated push manager (d.d.c.b.h): b(...) is its init. There is no push
// server here; transmit(payload) plays one, handing a transmitted message to the GTIntentService
// subclass that the app's manifest registers.
package d.d.c.b;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

public class h {

    private static Context appContext;
    private static String appId;
    private static String clientId;
    private static int messageCount;

    public static void b(Context context, String id, String key) {
        appContext = context.getApplicationContext();
        appId = id;
        clientId = UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Delivers one transmitted message to the registered intent service. Returns false when the
     * push is not initialized or the manifest registers no GTIntentService.
     */
    public static boolean transmit(byte[] payload) {
        if (appContext == null) {
            return false;
        }
        GTIntentService service = findIntentService();
        if (service == null) {
            return false;
        }
        messageCount++;
        GTTransmitMessage message = new GTTransmitMessage(appId, "task" + messageCount,
                "msg" + messageCount, payload, appContext.getPackageName(), clientId);
        service.onReceiveMessageData(appContext, message);
        return true;
    }

    private static GTIntentService findIntentService() {
        ServiceInfo[] services;
        try {
            services = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(),
                    PackageManager.GET_SERVICES).services;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        if (services == null) {
            return null;
        }
        for (ServiceInfo info : services) {
            Class<?> cls;
            try {
                cls = Class.forName(info.name, false, appContext.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            if (GTIntentService.class.isAssignableFrom(cls)) {
                try {
                    return (GTIntentService) cls.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }
}
