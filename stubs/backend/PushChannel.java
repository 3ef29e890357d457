// Stand-in for the app's backend: its WebSocket push channel; every frame to the client is a 10-character stamp followed by the JSON.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

public class PushChannel extends WebSocketServer implements Store.Pusher
{
	private final Store mStore;
	final CountDownLatch mStarted = new CountDownLatch( 1 );

	public PushChannel( InetSocketAddress address, Store store )
	{
		super( address );
		mStore = store;
		setReuseAddr( true );
		setDaemon( true );
		// a closed socket ends its client; no ping timer (the app sends its own heartbeat)
		setConnectionLostTimeout( 0 );
	}

	@Override
	public void onStart()
	{
		mStarted.countDown();
	}

	@Override
	public void onOpen( WebSocket conn, ClientHandshake handshake )
	{
		Store.Client client = new Store.Client();
		client.socket = conn;
		conn.setAttachment( client );
		mStore.open( client );
	}

	@Override
	public void onClose( WebSocket conn, int code, String reason, boolean remote )
	{
		Store.Client client = conn.getAttachment();
		if( client != null )
		{
			mStore.close( client );
		}
	}

	@Override
	public void onMessage( WebSocket conn, String message )
	{
		Store.Client client = conn.getAttachment();
		try
		{
			JsonElement frame = JsonParser.parseString( message );
			if( client != null && frame.isJsonObject() )
			{
				mStore.frame( client, frame.getAsJsonObject() );
			}
		}
		catch( RuntimeException e )
		{
			System.out.println( "[backend] bad frame: " + message );
		}
	}

	@Override
	public void onError( WebSocket conn, Exception ex )
	{
		if( conn == null )
		{
			// the server itself failed (e.g. the port is taken): let start() go on
			System.out.println( "[backend] push channel: " + ex );
			mStarted.countDown();
		}
	}

	@Override
	public void push( Store.Client client, JsonObject message )
	{
		WebSocket conn = ( WebSocket ) client.socket;
		try
		{
			if( conn != null && conn.isOpen() )
			{
				conn.send( String.format( "%010d", System.currentTimeMillis() / 1000 ) + message );
			}
		}
		catch( RuntimeException e )
		{
			// closed meanwhile: its onClose takes the client out
		}
	}
}
