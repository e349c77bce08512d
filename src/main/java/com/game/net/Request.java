/*
 * Base class for outgoing messages. Subclasses supply their own fields through addParams and parse
 * the server reply in onResponse. send takes one of three paths: it defers the request to
 * PendingRequests while the session disallows its code, drops some message ids when there is no
 * network, or registers it with HttpTransport and runs a SendTask on TaskRunner. That task later
 * calls buildParams and passes the parsed reply on.
 */
package com.game.net;

import com.game.core.ServerSession;
import com.game.common.PendingRequests;
import com.game.model.UserData;
import com.game.protocol.DataReader;
import com.game.transport.HttpTransport;
import com.game.transport.TaskRunner;

import java.util.HashMap;
import java.util.Map;

public abstract class Request {
    
    private int messageId;
    
    public Request(int msgId){
        messageId = msgId;
    }
    /**
     * The message id is read from the argument, not from this object; this object is passed to
     * SendTask only as its owner.
     */
    public final void send(Request request) {
        int msgId = request.messageId;
        // queue the request while the session does not allow this message yet
        if(ServerSession.needsBootstrap && !ServerSession.getInstance().isAllowedCode(msgId)){
            // The sequence advances even when the request is only queued.
            ServerSession.getInstance().nextSequence();
            PendingRequests.getInstance().enqueue(request);
            return;
        }
        // these messages are only sent with a network connection
        if(msgId == 66 || msgId == 68 || msgId == 62){
            if(!ServerSession.getInstance().isNetworkConnected()){
                // The request is dropped after a printed notice: it is not queued, failRequest is
                // not called, and no response follows.
                System.out.println("\u7F51\u7EDC\u5F02\u5E38,\u8BF7\u68C0\u67E5\u7F51\u7EDC");
                return;
            }
        }
        // The transport registers the request before the task is scheduled, so it is already known
        // when SendTask later calls failRequest.
        HttpTransport.getInstance().beginRequest(request);
        HttpTransport transport = HttpTransport.getInstance();
        TaskRunner.execute(new SendTask(this, request, transport));
    }

    public abstract void addParams(Map params);

    public final int getMessageId() {
        return messageId;
    }

    /**
     * The common keys are written before addParams, so a subclass that puts "mid" or another
     * shared key overrides it. userId is sent only for a logged-in user.
     */
    public final Map buildParams(){
        Map params = new HashMap();
        params.put("mid", messageId);
        params.put("versioncode", ServerSession.getInstance().getStatus());
        params.put("gameId", 1057);
        UserData userInfo = ServerSession.getInstance().getUserInfo();
        if(null != userInfo && userInfo.isLoggedIn()){
            params.put("userId", userInfo.getUserId());
        }
        addParams(params);
        return params;
    }
    
    
    public abstract void onResponse(DataReader dataReader);
}
