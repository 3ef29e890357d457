/*
 * Wraps a WebSocket connection, tracks open state in isConnect, and forwards open, close, error
 * and text events to one listener. The first ten characters are stripped from each text message
 * before it is forwarded. heartbeat sends a msgType 0 ping only while connected.
 */
package com.kx.network.socket;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class SocketClient extends WebSocketClient
{
	public boolean          isConnect = false;
	public OnMessageListener mListener;

	public SocketClient( URI serverUri )
	{
		super( serverUri );
	}
	public void heartbeat()
	{
		if( isConnect )
		{
			String pingMessage = "{\"msgType\":0}";
			send( pingMessage );
		}
	}
	public void disconnect()
	{
		if( isConnect )
		{
			mListener = null;
			close();
		}
	}

    @Override
    public void onOpen( ServerHandshake handshakedata )
    {
        isConnect = true;
        if( mListener != null )
        {
            mListener.onOpen();
        }
    }

    @Override
    public void onMessage( String message )
    {
        try
        {
            if( mListener != null )
            {
                // A message shorter than ten characters throws here and is dropped by the catch.
                mListener.onMessage( message.substring( 10 ) );
            }
        }
        catch ( Exception ignored )
        {
        }
    }

    @Override
    public void onClose( int code, String reason, boolean remote )
    {
        isConnect = false;

        if( mListener != null )
        {
            mListener.onClose();
        }
    }

	@Override
	public void onError( Exception ex )
	{
		if( mListener != null )
		{
			mListener.onError();
		}
	}

    public void setOnMessageListener( OnMessageListener listener )
    {
        // Only the first listener is kept; disconnect clears it, so an onClose after disconnect
        // reaches no listener.
        if( mListener == null )
            mListener = listener;
    }
	public interface OnMessageListener
	{
		void onClose();
		void onOpen();
		void onMessage( String message );
		void onError();

	}
}
