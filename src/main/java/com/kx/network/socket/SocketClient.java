package com.kx.network.socket;

import java.net.URI;

import m.a.e.b;
import m.a.k.g_2;

public class SocketClient extends b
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
    public void onOpen( g_2 handshakedata )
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
