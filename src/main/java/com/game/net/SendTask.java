/*
 * Performs one HTTP POST for a Request on a TaskRunner thread and routes the reply. It builds
 * parameters from the request, posts them to GameFacade.serverUrl with the transport's client,
 * reads a leading int and then buffers the rest of the body. It reads a message id from that
 * buffer, looks up its RequestType, parses the data into a new Request from that type, and passes
 * the result to the type's handler. Transport or parse exceptions call fail, which reports the
 * failure to the transport and to FailureNotifier, and no handler runs.
 */
package com.game.net;

import com.game.core.GameFacade;
import com.game.core.ServerSession;
import com.game.core.request.RequestType;
import com.game.error.GameException;
import com.game.manager.RequestTracker;
import com.game.protocol.DataReader;
import com.game.transport.HttpTransport;
import com.game.ui.ResponseHandler;
import com.game.ui.notice.FailureNotifier;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

final class SendTask implements Runnable{
    /**
     * The Request whose send created this task. It is stored, but run works only with request.
     */
    final Request owner;
    final Request request;
    final HttpTransport transport;
    
    SendTask(Request request, Request requestParam, HttpTransport transport){
        owner = request;
        this.request = requestParam;
        this.transport = transport;
    }

    @Override
    public final void run(){
        String url;
        Map params;
        DataInputStream inputStream;
        RequestType type;
        Request response;
        
        RequestTracker.getInstance().onSend();
        url = GameFacade.serverUrl;
        params = request.buildParams();
        
        inputStream = null;
        type = null;
        response = null;
        System.out.println((new StringBuilder("url--")).append(url).toString());
        System.out.println((new StringBuilder("send---")).append(request.getMessageId()).toString());
        HttpEntity httpEntity = null;
        try {
            DefaultHttpClient httpClient = transport.getClient();
            HttpPost httpPost = new HttpPost(url);
            transport.setParams(httpPost, params);
            // If this throws, httpEntity stays null, the reading block is skipped and fail has
            // already been called.
            httpEntity = httpClient.execute(httpPost).getEntity();
        } catch (Exception e){
            e.printStackTrace();
            fail();
        }
        if(null != httpEntity){
            try{
                InputStream inputStream1 = httpEntity.getContent();
                inputStream = new DataInputStream(inputStream1);
                // A leading int of zero or less means there is no payload. The stream is closed
                // and a notice printed, with no response and no call to fail.
                if(inputStream.readInt() <= 0){
                     inputStream.close();
                    System.out.println("\u670D\u52A1\u5668\u6CA1\u6709\u56DE\u590D\u4FE1\u606F\uFF01");
                } else{
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    // If a read fails here, the reply is treated as failed and nothing is parsed.
                    try{
                        byte buffer[] = new byte[1024];
                        // The body is copied in 1024-byte chunks until read returns -1. The
                        // leading int has already been consumed, so it is not part of the buffer.
                        for (int i = inputStream.read(buffer); i != -1; i = inputStream.read(buffer)){
                            outputStream.write(buffer, 0, i);
                        }
                    }catch(Exception exception){
                        exception.printStackTrace();
                        // The wrapped IOException reaches the outer catch, which calls fail.
                        throw new IOException(exception);
                    }finally{
                        inputStream.close();
                        outputStream.close();
                    }
                    DataReader resource = DataReader.fromBytes(outputStream.toByteArray());
                    System.out.println((new StringBuilder("-----\u63A5\u6536\u6570\u636E\u5927\u5C0F:")).append(resource.size()).toString());
                    int messageId = resource.readMessageId();
                    System.out.println((new StringBuilder("\u5BA2\u6237\u7AEF\u6536\u5230\u6D88\u606FID :")).append(messageId).toString());
                    // An unknown id is logged and its reader released, leaving response null. No
                    // handler runs and fail is not called.
                    type = ServerSession.getInstance().getEnumById(messageId);
                    if(type != null){
                        // response is assigned only after parsing succeeds. The reader is released
                        // either way.
                        Request parsed = type.newResponse();
                        try{
                            parsed.onResponse(resource);
                        }finally{
                            resource.release();
                        }
                        response = parsed;
                    } else {
                        System.out.println((new StringBuilder("\u63A5\u6536\u6D88\u606F\u53F7 \uFF1A")).append(messageId).append(" ,\u627E\u4E0D\u5230\u7EC4\u7EC7\uFF01").toString());
                        resource.release();
                    }
                }
            }catch(Exception exception){
                // This also catches exceptions thrown by onResponse, after the inner finally has
                // released the reader.
                exception.printStackTrace();
                response = null;
                fail();
            }finally{
                // The stream may already be closed by an earlier branch; close errors are ignored
                // here.
                if(inputStream != null){
                    try{
                        inputStream.close();
                    }catch(IOException ex){
                    }
                }
            }
        }
        // response is non-null only after a successful parse, and then type is non-null too. A
        // GameException from the handler is only printed; any other exception leaves run.
        if(null != response){
            ResponseHandler callback = type.getHandler();
            if(callback != null){
                try{
                    callback.handle(response);
                }catch(GameException handlerError){
                    handlerError.printStackTrace();
                }
            }
        }
    }
    
    /** Marks the request failed and tells the failure listener its message id. */
    private void fail(){
        transport.failRequest(request);
        // A notifier error is printed and swallowed, so it never interrupts the failure path that
        // called fail.
        try {
            FailureNotifier.getInstance().notifyFailure(request.getMessageId());
        } catch(GameException notifyError) {
            notifyError.printStackTrace();
        }
    }
}
