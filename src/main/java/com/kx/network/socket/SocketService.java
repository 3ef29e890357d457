/*
 * Android bound service that owns one SocketClient, connected to the host passed in the binding
 * intent, and relays its messages as ordered broadcasts inside the app. A single background timer,
 * started on the first open, pings every five seconds while the socket is open and reconnects once
 * it is closed. Incoming JSON is routed by msgType to the package name plus .Socket.System or
 * .Socket.Site. Callers reach send through the binder, and onDestroy tears down the socket and the
 * timer.
 */
package com.kx.network.socket;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kx.common.AppMeta;
import com.kx.common.cache.Cache;

import java.net.URI;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SocketService extends Service implements SocketClient.OnMessageListener
{
    public SocketClient       mClient       = null;
    public ScheduledExecutorService mTimerService = null;

    @Override
    public IBinder onBind( Intent intent)
    {
        try
        {
            // A missing host makes URI.create throw; the catch swallows it, mClient is not set, no
            // timer starts, and a binder is still returned.
            String uri = intent.getStringExtra( "host" );

            mClient = new SocketClient( URI.create( uri ) );
            mClient.setOnMessageListener( this );
            if( !mClient.connectBlocking(5, TimeUnit.SECONDS) )
            {
                // not open yet: the timer started by onOpen reconnects it
                onOpen();
            }
        }
        catch( Exception ignored )
        {
        }
        return new SocketServiceBinder();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        if( mClient != null )
        {
            mClient.disconnect();
            mClient = null;
        }
        if( mTimerService != null && !mTimerService.isShutdown() )
        {
            mTimerService.shutdown();
            mTimerService = null;
        }

        Cache.setValue( Cache.CACHE_KEY_SOCKET_CLIENT, "" );
    }
    @Override
    public void onOpen()
    {
        if( mTimerService == null )
        {
            mTimerService = Executors.newSingleThreadScheduledExecutor();
            mTimerService.scheduleAtFixedRate( new Runnable() {
                @Override
                public void run()
                {
                    // Copied to a local so that onDestroy setting mClient to null cannot break a
                    // run already in progress; while connecting or closing, neither branch fires.
                    SocketClient client = mClient;
                    try
                    {
                        if( client != null )
                        {
                            if( client.isOpen() && !client.isClosing() )
                            {
                                client.heartbeat();
                            }
                            else if( client.isClosed() )
                            {
                                    client.reconnect();
                            }
                        }
                    }
                    catch( Exception ignored )
                    {
                        // a throw would cancel the task for good; the next run tries again
                    }
                }
            }, 0, 5, TimeUnit.SECONDS );
        }
    }

    @Override
    public void onMessage( String message )
    {
        try
        {

            JsonObject object = ( JsonObject ) JsonParser.parseString( message );

            String    suffix = "";

            // For example, msgType 3 gives the action package name plus .Socket.System, and 106
            // gives .Socket.Site. A missing msgType throws and the message is dropped.
            if( object.get( "msgType" ).getAsInt() < MessageCode.MsgType_Room_Join )
            {
                suffix = ".System";
            }
            else if (object.get("msgType").getAsInt() < MessageCode.MsgType_Room_Join)
            {
                return;
            }
            else
            {
                suffix = ".Site";
            }
            broadcast( suffix, message );
        }
        catch (Exception ignored)
        {
        }
    }

    @Override
    public void onClose()
    {
    }

    @Override
    public void onError()
    {
    }

    public class SocketServiceBinder extends Binder
    {
        public SocketService service ()
        {
            return SocketService.this;
        }
    }

    public void send ( AppMeta meta )
    {
        String json = meta.toJson().toString();

        // Needs the client created in onBind; when the socket is not open, the message is dropped
        // rather than queued.
        if( mClient.isOpen() )
        {
            mClient.send( json );
        }
    }

    private void broadcast ( String suffix, String json )
    {
        Intent intent = new Intent( getPackageName() + ".Socket" + suffix );
        {
            intent.setPackage( getPackageName() );
            intent.putExtra( "message", json );
        }
        // setPackage keeps the broadcast inside this app, and because it is ordered, receivers get
        // it one at a time by priority.
        sendOrderedBroadcast( intent, null );
    }
}
