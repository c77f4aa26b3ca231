/*
 * Receives callbacks from the push SDK's intent service, and only message data changes app state.
 * onReceiveMessageData reads the transmitted payload as a JSON object and stores its forceUpdate
 * flag in AppPrefs. The client-id and command callbacks only log, and the others are empty.
 */
package com.solralin.easyfind.ui.service;

import android.content.Context;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.solralin.easyfind.net.session.AppPrefs;

import org.json.JSONException;
import org.json.JSONObject;

public class GeTuiIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        // A message with no payload is only logged and leaves the stored force-update flag as it
        // was.
        if (payload == null) {
            Log.e("GTIntentService", "receiver payload = null");
        } else {
            // Decodes the bytes with the platform default charset before parsing.
            String json = new String(payload);
            try {
                JSONObject object = new JSONObject(json);
                // getInt throws JSONException when the key is missing or not numeric; the catch
                // below then leaves the stored flag unchanged.
                int force = object.getInt("forceUpdate");
                // Only the value 1 sets the flag, so 0, 2 or any other number clears it.
                if (force == 1) {
                    AppPrefs.getInstance().setForceUpdate(true);
                }else{
                    AppPrefs.getInstance().setForceUpdate(false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + cmdMessage);
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }
}
